package com.dranonex.htyapp.modle.event;

/**
 * 描述: 测量结束
 */

public class EventFinish {
}
