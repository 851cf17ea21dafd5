/*
 * Checked exception wrapping a cause together with an int code and an optional message. msg stays
 * null until setMsg is called.
 */
package com.dranonex.htyapp.app.net.http.exception;

public class ApiException extends Exception {
    private final int code;
    private String msg;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
