package com.dranonex.htyapp.modle.event;

/**
 * 描述: 删除设备
 */

public class EventDetele {
}
