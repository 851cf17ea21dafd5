package com.dranonex.htyapp.modle.event;

/**
 * 描述: 设备检测出错 (断路/短路)
 */

public class EventErrprBack {
    private String error;

    public EventErrprBack(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
