// Stand-in for the vendor networking library's request body: a JSON OkHttp body.
package com.baijiahulian.common.networkv2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BJRequestBody {
    final RequestBody body;

    private BJRequestBody(RequestBody body) {
        this.body = body;
    }

    public static BJRequestBody createWithJson(String json) {
        return new BJRequestBody(RequestBody.create(MediaType.get("application/json; charset=utf-8"), json));
    }
}
