// Stand-in for OkGo 3.x (com.lzy.okgo): error for an HTTP answer that is not a success (code >= 300 or none).
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {

    private final int code;

    public HttpException(int code, String message) {
        super("HTTP " + code + " " + message);
        this.code = code;
    }

    public HttpException(String message) {
        super(message);
        this.code = -1;
    }

    public int code() {
        return code;
    }
}
