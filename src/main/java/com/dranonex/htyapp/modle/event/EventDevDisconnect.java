package com.dranonex.htyapp.modle.event;

/**
 * 描述: 设备断开
 */

public class EventDevDisconnect {
}
