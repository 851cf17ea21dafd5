/*
 * Maps any Throwable from a request into an ApiException that carries an int code and a
 * user-facing message. The checks run in this order: HTTP status errors, ServerException (which
 * RxTransformer raises for nonzero result codes), JSON and parsing failures, connection,
 * certificate, timeout and host failures, an empty-data case, then a catch-all. HttpResultFunction
 * calls it so that every error reaching a subscriber has one type. Most branches replace the
 * default exception built at the top with a new one coded from ERROR.
 */
package com.dranonex.htyapp.app.net.http.exception;

import android.net.ParseException;
import android.util.Log;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.dranonex.htyapp.app.net.ApiConstants;

import java.io.NotSerializableException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.NoSuchElementException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionEngine {
    public static final int UNAUTHORIZED = 401;
    public static final int FORBIDDEN = 403;
    private static final String TAG = "ExceptionEngine";

    public static ApiException handleException(Throwable e) {
        ApiException ex;
        // This default exists so that branches which build no exception of their own still return
        // one. The NoSuchElementException branch relies on it and ends up with code UNKNOWN (1000)
        // and the message "data is null".
        ex = new ApiException(e, ERROR.UNKNOWN);
        ex.setMsg("未知错误");
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The raw HTTP status becomes the code. For example, a 404 gives code 404 with
            // HttpException's own message, not an ERROR constant.
            ex = new ApiException(e, httpException.code());
            switch (httpException.code()) {
                // 401 and 403 share one login-expired message. 403 is also the code
                // Constants.needToQuit reacts to.
                case UNAUTHORIZED:
                case FORBIDDEN:
                    ex.setMsg("登录过期," + "请重新登录");
                    break;
                default:
                    ex.setMsg(httpException.getMessage());
                    break;
            }
        } else if (e instanceof ServerException) {
            ServerException resultException = (ServerException) e;
            // Keeps the server's own code and message. For example, a null response from
            // RxTransformer arrives here as code 80000.
            ex = new ApiException(resultException, resultException.getErrCode());
            ex.setMsg(resultException.getMessage());
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof JsonSyntaxException
                || e instanceof JsonSerializer
                || e instanceof NotSerializableException
                || e instanceof ParseException
                || e instanceof JsonIOException
                || e instanceof MalformedJsonException) {
            // The message is copied from the new ApiException itself rather than set to a fixed
            // text.
            ex = new ApiException(e, ERROR.PARSE_ERROR);
            ex.setMsg(ex.getMessage());
        } else if (e instanceof ConnectException) {
            // Refused connections get NETWORD_ERROR (1002). Unknown hosts below show the same
            // message but get UNKNOWNHOST_ERROR (1009), so callers can tell them apart only by
            // code.
            ex = new ApiException(e, ERROR.NETWORD_ERROR);
            if (ApiConstants.isDebug) {
                Log.e(TAG, "handleException: ConnectException");
            }
            ex.setMsg("无法连接到服务器~~");
        } else if (e instanceof SSLHandshakeException) {
            ex = new ApiException(e, ERROR.SSL_ERROR);
            if (ApiConstants.isDebug) {
                Log.e(TAG, "handleException: SSLHandshakeException");
            }
            ex.setMsg("证书验证失败");
        } else if (e instanceof ConnectTimeoutException) {
            // Both the connect timeout and the socket timeout below map to TIMEOUT_ERROR (1005)
            // with the same message.
            ex = new ApiException(e, ERROR.TIMEOUT_ERROR);
            if (ApiConstants.isDebug) {
                Log.e(TAG, "handleException: ConnectTimeoutException");
            }
            ex.setMsg("连接服务器超时");
        } else if (e instanceof SocketTimeoutException) {
            ex = new ApiException(e, ERROR.TIMEOUT_ERROR);
            if (ApiConstants.isDebug) {
                Log.e(TAG, "handleException: SocketTimeoutException");
            }
            ex.setMsg("连接服务器超时");
        } else if (e instanceof UnknownHostException) {//domain
            ex = new ApiException(e, ERROR.UNKNOWNHOST_ERROR);
            if (ApiConstants.isDebug) {
                Log.e(TAG, "handleException: UnknownHostException");
            }
            ex.setMsg("无法连接到服务器~~");
        } else if (e instanceof NoSuchElementException) {// for optional's null
            ex.setMsg("data is null");

        } else {
            // The message appends e.getMessage(), so a throwable without a message shows "未知错误:
            // null".
            ex = new ApiException(e, ERROR.UNKNOWN);
            ex.setMsg("未知错误: " + e.getMessage());
        }
        return ex;
    }

    /**
     * 约定异常
     */
    public static class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORD_ERROR = 1002;
        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1003;

        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1004;

        /**
         * 连接超时
         */
        public static final int TIMEOUT_ERROR = 1005;

        /**
         * 调用错误
         */
        public static final int INVOKE_ERROR = 1006;

        /**
         * 类转换错误
         */
        public static final int CAST_ERROR = 1007;

        /**
         * 当前请求取消
         */
        public static final int REQUEST_CANCEL = 1008;


        /**
         * 未知的host
         */
        public static final int UNKNOWNHOST_ERROR = 1009;


    }
}
