package com.dranonex.htyapp.modle.event;

/**
 * 描述: 删除某个报告
 */

public class EventDeteleReport {
}
