/*
 * Maps any Throwable from a network call onto an ApiException with one of the ApiErrorCode values,
 * so observers only have to handle a single error type.
 */
package com.wb.baselib.http.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import java.net.ConnectException;

import org.json.JSONException;

/**
 * 构建exception 对象
 */
public class ApiErrorHelper {

    //处理网络请求异常
    public static ApiException handleCommonError(Throwable ex) {
        ex.printStackTrace();
        ApiException apiException = null;
        // Every HTTP failure gets HTTP_ERROR, whatever its actual status code; only the
        // exception's message text is kept.
        if (ex instanceof HttpException) {
            HttpException httpException = (HttpException) ex;
            apiException = new ApiException(ApiErrorCode.HTTP_ERROR, httpException.message());
        } else if (ex instanceof JsonParseException
                || ex instanceof JSONException
                || ex instanceof ParseException) {
            apiException = new ApiException(ApiErrorCode.PARSE_ERROR, ex.getMessage());
        } else if (ex instanceof ConnectException) {
            apiException = new ApiException(ApiErrorCode.NETWORD_ERROR, ex.getMessage());
        } else if (ex instanceof ApiException){
            apiException = ((ApiException) ex);
        }else {
            apiException = new ApiException(ApiErrorCode.UNKNOWN, ex.getMessage());
        }
        return apiException;
    }
}
