package com.dranonex.htyapp.modle.event;

/**
 * 描述: 连接成功
 */

public class EventConnected {
}
