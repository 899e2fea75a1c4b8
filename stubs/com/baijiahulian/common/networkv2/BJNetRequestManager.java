// Stand-in for the vendor networking library's request manager: builds OkHttp calls tagged for cancelCalls.
package com.baijiahulian.common.networkv2;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class BJNetRequestManager {
    private final BJNetworkClient client;

    public BJNetRequestManager(BJNetworkClient client) {
        this.client = client;
    }

    public BJNetCall newGetCall(String url, Map<String, String> headers) {
        return new BJNetCall(client, request(url, headers).get());
    }

    public BJNetCall newPostCall(String url, BJRequestBody body, Map<String, String> headers) {
        return new BJNetCall(client, request(url, headers).post(body.body));
    }

    public void cancelCalls(Object tag) {
        for (Call call : client.okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    static Request.Builder request(String url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getValue() != null) builder.header(e.getKey(), e.getValue());
            }
        }
        return builder;
    }
}
