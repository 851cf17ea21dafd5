package com.dranonex.htyapp.modle.event;

/**
 * 描述: 赞成功  刷新UI
 */

public class EventZan {
}
