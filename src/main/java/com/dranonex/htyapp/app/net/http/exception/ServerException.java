/*
 * Unchecked exception carrying a server error code alongside its message text.
 */
package com.dranonex.htyapp.app.net.http.exception;

public class ServerException extends RuntimeException {
    private final int errCode;

    public ServerException(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
