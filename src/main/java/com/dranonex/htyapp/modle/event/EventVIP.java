package com.dranonex.htyapp.modle.event;

/**
 * 描述: VIP状态 (isVip)
 */
public class EventVIP {
    private int code;

    public EventVIP(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
