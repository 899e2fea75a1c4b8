// Stand-in for the vendor networking library's response: code, message and body text.
package com.baijiahulian.common.networkv2;

public class BJResponse {
    private final int code;
    private final String message;
    private final String body;

    public BJResponse(int code, String message, String body) {
        this.code = code;
        this.message = message;
        this.body = body;
    }

    public String getResponseString() {
        return body;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public String message() {
        return message;
    }

    public int code() {
        return code;
    }
}
