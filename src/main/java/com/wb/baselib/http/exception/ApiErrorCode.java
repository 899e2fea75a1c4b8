/*
 * Integer codes carried by ApiException to tell client-side failure kinds apart from the success
 * status 200.
 */
package com.wb.baselib.http.exception;

public interface ApiErrorCode {

    int ERROR_CLIENT_AUTHORIZED = 0;
    int SUCCUSE_CLIENT = 200;

    int UNKNOWN = 1000;

    int PARSE_ERROR = 1001;

    int NETWORD_ERROR = 1002;

    int HTTP_ERROR = 1003;
}
