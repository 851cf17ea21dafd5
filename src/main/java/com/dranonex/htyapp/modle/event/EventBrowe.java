package com.dranonex.htyapp.modle.event;

/**
 * 描述: 浏览精选页，正在加载，请稍候
 */

public class EventBrowe {
}
