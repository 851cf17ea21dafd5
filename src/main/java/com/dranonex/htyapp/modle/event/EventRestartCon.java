package com.dranonex.htyapp.modle.event;

/**
 * 描述: 重新连接
 */

public class EventRestartCon {
}
