package com.dranonex.htyapp.modle.event;

/**
 * 描述: 报告展示完毕
 */

public class EventFinishReport {
}
