/*
 * Sends a JSON string as an asynchronous POST with logging headers and passes the result to the
 * caller's callback. Every call is tagged with this instance, so cancel() aborts all requests it
 * started.
 */
package com.baijiayun.videoplayer.alilog;

import android.text.TextUtils;

import com.baijiahulian.common.networkv2.BJNetCallback;
import com.baijiahulian.common.networkv2.BJNetRequestManager;
import com.baijiahulian.common.networkv2.BJNetworkClient;
import com.baijiahulian.common.networkv2.BJRequestBody;
import com.baijiayun.videoplayer.log.BJLog;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class AliYunLogServer {

    private BJNetRequestManager mRequestManager;

    public AliYunLogServer() {
        BJNetworkClient client = new BJNetworkClient.Builder().setUnCheckCertificate(false).build();
        mRequestManager = new BJNetRequestManager(client);
    }

    public void cancel() {
        if (mRequestManager != null) {
            mRequestManager.cancelCalls(this);
        }
    }

    public void requestPost(String url, String postParam, BJNetCallback callback) {
        // Returns without invoking the callback, so a caller waiting on that callback hears
        // nothing.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(postParam)) {
            BJLog.e("postParam or url is empty");
            return;
        }
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("x-log-apiversion", "0.6.0");
        // The size is taken from the string's UTF-8 encoded byte length.
        headerMap.put("x-log-bodyrawsize", String.valueOf(postParam.getBytes(Charset.forName("UTF-8")).length));
        headerMap.put("Content-Type", "application/json");

        // Passing this as the tag lets cancel() find these calls.
        mRequestManager.newPostCall(url, BJRequestBody.createWithJson(postParam), headerMap)
                .executeAsync(this, callback);
    }
}
