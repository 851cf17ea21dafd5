package com.dranonex.htyapp.modle.event;

/**
 * 描述: 退出登录
 */

public class EventQuit {
}
