/*
 * Response envelope with an error code, message and data. transform wraps data in Optional even
 * when it is null.
 */
package com.dranonex.htyapp.app.net.http.model;

public class ApiResult<T> {
    private int errorCode;
    private String message;
    private T data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public Optional<T> transform() {
        return new Optional<>(data);
    }
}
