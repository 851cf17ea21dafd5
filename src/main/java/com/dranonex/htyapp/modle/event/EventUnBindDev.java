package com.dranonex.htyapp.modle.event;

/**
 * 描述: 设备取消绑定
 */

public class EventUnBindDev {
}
