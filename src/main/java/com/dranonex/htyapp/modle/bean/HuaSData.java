package com.dranonex.htyapp.modle.bean;

/**
 * Raw answer of the bean-count request; data is the count.
 */
public class HuaSData {
    private int errorCode;
    private String message;
    private int data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public int getData() {
        return data;
    }
}
