// Stand-in for the vendor networking library's failure type.
package com.baijiahulian.common.networkv2;

public class HttpException extends Exception {
    public HttpException(Throwable cause) {
        super(cause);
    }
}
