// Stand-in for the vendor networking library's call: runs the OkHttp request asynchronously.
package com.baijiahulian.common.networkv2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class BJNetCall {
    private final BJNetworkClient client;
    private final Request.Builder builder;

    public BJNetCall(BJNetworkClient client, Request.Builder builder) {
        this.client = client;
        this.builder = builder;
    }

    public void executeAsync(Object tag, BJNetCallback callback) {
        client.okHttpClient.newCall(builder.tag(tag).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(new HttpException(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    callback.onResponse(new BJResponse(r.code(), r.message(), r.body() == null ? "" : r.body().string()));
                }
            }
        });
    }
}
