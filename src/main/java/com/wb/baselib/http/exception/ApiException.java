/*
 * Unchecked exception that carries an integer error code with its message.
 */
package com.wb.baselib.http.exception;

/**
 * 请求失败: 错误码 (接口的 status 或 ApiErrorCode) 与提示
 */
public class ApiException extends RuntimeException {
    private final int code;
    /**
     * Public and mutable; getMessage reads this field, not the copy passed to super.
     */
    public String message;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
