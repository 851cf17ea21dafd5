package com.dranonex.htyapp.modle.event;

/**
 * 描述: 我的发表
 */

public class EventMySendComment {
}
