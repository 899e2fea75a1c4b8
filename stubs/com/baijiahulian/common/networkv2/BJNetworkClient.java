// Stand-in for the vendor networking library's client (com.baijiahulian networkv2): holds an OkHttp client.
package com.baijiahulian.common.networkv2;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class BJNetworkClient {
    final OkHttpClient okHttpClient;

    private BJNetworkClient(OkHttpClient client) {
        this.okHttpClient = client;
    }

    public static class Builder {
        public Builder setUnCheckCertificate(boolean unCheck) {
            return this;
        }

        public Builder setEnableLog(boolean enableLog) {
            return this;
        }

        public BJNetworkClient build() {
            return new BJNetworkClient(new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).build());
        }
    }
}
