package com.dranonex.htyapp.modle.bean;

/**
 * Read with fastjson, which fills the fields through the setters.
 */
public class MsgData {
    private int errorCode;
    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
