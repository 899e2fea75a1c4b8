/*
 * Sends statistics requests asynchronously through one request manager built on a default network
 * client. Every call is tagged with this instance, so cancel() can abort all pending calls at
 * once. Both request methods add a User-Agent header from setUserAgent(); if that was never
 * called, the header is put with a null value.
 */
package com.baijiayun.videoplayer.statistics;

import android.text.TextUtils;

import com.baijiahulian.common.networkv2.BJNetCallback;
import com.baijiahulian.common.networkv2.BJNetRequestManager;
import com.baijiahulian.common.networkv2.BJNetworkClient;
import com.baijiahulian.common.networkv2.BJRequestBody;
import com.baijiayun.videoplayer.log.BJLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计服务
 */

public class BJYStatisticsServer {
    private BJNetRequestManager mRequestManager;

    private String userAgent;

    public BJYStatisticsServer() {
        super();
        BJNetworkClient client = new BJNetworkClient.Builder().build();
        mRequestManager = new BJNetRequestManager(client);

    }


    private BJNetRequestManager getRequestManager() {
        return mRequestManager;
    }


    public void cancel() {
        if (mRequestManager != null) {
            // Aborts every call tagged with this instance. The manager is then dropped, so no
            // request may be made after cancel().
            mRequestManager.cancelCalls(this);
            mRequestManager = null;
        }
    }

    public void requestGet(String requestUrl, BJNetCallback callback) {
        // A null or empty URL is only logged, and the callback is never invoked, so the caller
        // gets no failure notice.
        if (TextUtils.isEmpty(requestUrl)) {
            BJLog.e("player statistics : ", "url is empty");
            return;
        }

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("User-Agent", userAgent);

        mRequestManager.newGetCall(requestUrl, headerMap).executeAsync(this, callback);
    }

    public void requestPost(String requestUrl, String postParam, BJNetCallback callback) {
        // Both the URL and the body are required, and the body is sent as JSON.
        if (TextUtils.isEmpty(requestUrl) || TextUtils.isEmpty(postParam)) {
            BJLog.e("player statistics : ", "postParam or url is empty");
            return;
        }
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("User-Agent", userAgent);

        getRequestManager().newPostCall(requestUrl, BJRequestBody.createWithJson(postParam), headerMap).executeAsync(this, callback);

    }


    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
