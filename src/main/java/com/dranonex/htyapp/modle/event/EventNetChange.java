package com.dranonex.htyapp.modle.event;

/**
 * 描述: 网络连接变化
 */

public class EventNetChange {
}
