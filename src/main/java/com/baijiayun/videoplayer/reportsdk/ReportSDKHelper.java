/*
 * Sends one statistics report per call as a single HTTP GET request. The SDK, app, network and
 * device fields of a PBSDKReportModel become query parameters on the given report URL, and the
 * room fields are added only for live sessions. A single lazily created instance holds one request
 * manager that is reused for every report. The request runs asynchronously, and its response or
 * failure is ignored.
 */
package com.baijiayun.videoplayer.reportsdk;

import android.net.Uri;
import android.text.TextUtils;

import com.baijiahulian.common.networkv2.BJNetCallback;
import com.baijiahulian.common.networkv2.BJNetworkClient;
import com.baijiahulian.common.networkv2.BJResponse;
import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.networkv2_rx.BJRxNetRequestManager;
import com.baijiayun.playback.bean.PBSDKReportModel;

import java.util.HashMap;
import java.util.Map;

public class ReportSDKHelper {

    private static ReportSDKHelper reportSDKHelper;
    /**
     * Built once in the constructor, so every report shares the same client settings: false passed
     * to setUnCheckCertificate, and logging disabled.
     */
    private final BJRxNetRequestManager mRequestManager;

    private ReportSDKHelper() {
        BJNetworkClient client = new BJNetworkClient.Builder()
                .setUnCheckCertificate(false)
                .setEnableLog(false)
                .build();
        mRequestManager = new BJRxNetRequestManager(client);
    }

    public static ReportSDKHelper getInstance() {
        // The check is repeated inside the lock, so two threads that both see null create only one
        // instance.
        if (reportSDKHelper == null) {
            synchronized (ReportSDKHelper.class) {
                if (reportSDKHelper == null) {
                    reportSDKHelper = new ReportSDKHelper();
                }
            }
        }
        return reportSDKHelper;
    }

    public void requestReport(String reportUrl, PBSDKReportModel sdkReportModel, boolean isLive) {
        // A null or empty URL sends nothing. Any other call needs a non-null model, because its
        // fields are read directly.
        if (TextUtils.isEmpty(reportUrl)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // sdk信息
        params.put("sdk_name", sdkReportModel.sdkName);
        params.put("sdk_version", sdkReportModel.sdkVersion);

        // app信息
        params.put("app_id", sdkReportModel.appId);
        params.put("app_name", sdkReportModel.appName);
        params.put("app_version", sdkReportModel.appVersion);
        params.put("app_build_version", sdkReportModel.appBuildVersion);
        params.put("app_platform", String.valueOf(sdkReportModel.appPlatForm));
        params.put("partner_id", sdkReportModel.partnerId);


        // 只有isLive时才传这些信息
        if (isLive) {
            // Numeric room fields are turned into text. For example, a roomType of 2 becomes "2".
            params.put("room_id", sdkReportModel.roomId);
            params.put("session_id", sdkReportModel.sessionId);
            params.put("room_type", String.valueOf(sdkReportModel.roomType));
            params.put("clip_version", String.valueOf(sdkReportModel.clipVersion));
        }

        // 直播或回放的id
        params.put("video_id", sdkReportModel.videoId);

        // 网络信息
        params.put("network_type", sdkReportModel.networkType);
        params.put("carrier_name", sdkReportModel.carrierName);

        // 设备信息
        params.put("system_name", sdkReportModel.systemName);
        params.put("system_version", sdkReportModel.systemVersion);
        params.put("device_supplier", sdkReportModel.deviceSupplier);
        params.put("device_model", sdkReportModel.deviceModel);
        params.put("device_version", sdkReportModel.deviceVersion);
        params.put("device_id", sdkReportModel.deviceId);
        params.put("screen_resolution", sdkReportModel.screenResolution);
        params.put("screen_size", sdkReportModel.screenSize);
        params.put("ext_info", sdkReportModel.extInfo);

        Uri.Builder buidler = Uri.parse(reportUrl).buildUpon();
        // The map is a HashMap, so the order of the query parameters is not the order they were
        // put in.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null or empty values are left out of the URL rather than sent as empty parameters.
            // For example, an empty carrierName adds no carrier_name key.
            if (TextUtils.isEmpty(entry.getValue())) {
                continue;
            }
            buidler.appendQueryParameter(entry.getKey(), entry.getValue());
        }

        // The helper itself is passed as the request's tag. Both callbacks are empty, so a failed
        // report is neither retried nor reported to the caller.
        mRequestManager.newGetCall(buidler.toString()).executeAsync(this, new BJNetCallback() {
            @Override
            public void onResponse(BJResponse bjResponse) {
            }

            @Override
            public void onFailure(HttpException e) {
            }
        });
    }

}
