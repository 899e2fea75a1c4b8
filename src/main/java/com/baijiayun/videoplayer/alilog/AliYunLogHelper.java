/*
 * Collects log entries in memory and, while reporting is enabled, uploads them every 30 seconds as
 * one JSON batch through AliYunLogServer. Entries are built only on the main thread: calls from
 * other threads are forwarded through mainThreadHandler, and the interval timer delivers its ticks
 * on the main thread. While an upload is in flight, isReporting routes new entries into
 * backupLogList, and the response handler moves them back into the main batch. setConfig must
 * receive an http URL before anything is sent, and onDestroy stops the timer and sends what
 * remains after a 500 ms delay.
 */
package com.baijiayun.videoplayer.alilog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baijiahulian.common.networkv2.BJNetCallback;
import com.baijiahulian.common.networkv2.BJResponse;
import com.baijiahulian.common.networkv2.HttpException;
import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.playback.util.LPRxUtils;
import com.baijiayun.videoplayer.log.BJLog;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AliYunLogHelper {

    private static volatile AliYunLogHelper aliYunLogHelper;

    private String source;
    private String topic;
    private Map<String, String> tags;
    private String userName = "";
    private String userId = "";

    private Disposable timeDispose;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private Date date = new Date();
    private AliYunLogServer logServer;
    private String userAgent;
    private volatile boolean isReporting = false;
    /**
     * Builds entries that were handed over from worker threads; arg1 of 0 means an error entry and
     * 1 a normal one, matching the encoding in addLogs.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper(), message -> {
        addLogs(message.arg1 == 0, (String) message.obj);
        return false;
    });

    private String classId;
    private String token;
    private String sessionId;
    private int version;
    private String videoId;
    private boolean enableReport = false;
    private int logLevel = 1;

    private Gson gson;
    /**
     * logListOfMap is the batch sent on the next tick; backupLogList only holds entries created
     * while isReporting is true.
     */
    private List<Map<String, String>> logListOfMap;
    private List<Map<String, String>> backupLogList;
    private String url;

    private AliYunLogHelper() {
        logServer = new AliYunLogServer();
        gson = new Gson();
        logListOfMap = new ArrayList<>();
        backupLogList = new ArrayList<>();
    }

    /**
     * 获取单例
     */
    public static AliYunLogHelper getInstance() {
        if (aliYunLogHelper == null) {
            synchronized (AliYunLogHelper.class) {
                // The second check stops two threads that both passed the outer check from each
                // creating an instance.
                if (aliYunLogHelper == null) {
                    aliYunLogHelper = new AliYunLogHelper();
                }
            }
        }
        return aliYunLogHelper;
    }

    private void onBatchEvent() {
        if (logListOfMap.isEmpty()) {
            return;
        }
        // With reporting disabled, the pending batch is discarded instead of sent.
        if (!enableReport) {
            logListOfMap.clear();
            return;
        }
        // Keys whose values are empty are left out; __logs__ carries the list of entry maps
        // itself.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(topic)) {
            map.put("__topic__", topic);
        }
        if (!TextUtils.isEmpty(source)) {
            map.put("__source__", source);
        }
        if (tags != null && !tags.isEmpty()) {
            map.put("__tags__", tags);
        }
        map.put("__logs__", logListOfMap);
        String params = gson.toJson(map);
        // Set before the request so that entries added during the upload go to backupLogList
        // rather than into the list being serialized.
        isReporting = true;
        logServer.requestPost(url, params, new BJNetCallback() {
            @Override
            public void onFailure(HttpException e) {
                BJLog.e("upload fail");
                // Only the flag is reset here, so logListOfMap keeps its entries and is sent again
                // on the next tick.
                isReporting = false;

            }

            @Override
            public void onResponse(BJResponse response) {
                try {
                    // Any non-empty response body is logged as a failure, yet the finally block
                    // clears the batch in every case.
                    if (!TextUtils.isEmpty(response.getResponseString())) {
                        BJLog.e("upload fail" + response.getResponseString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Replaces the sent batch with the entries gathered meanwhile; for example, 10
                    // sent and 3 added during the upload leaves those 3 in logListOfMap.
                    logListOfMap.clear();
                    logListOfMap.addAll(backupLogList);
                    backupLogList.clear();
                    isReporting = false;
                }
            }
        });

    }

    private void openAutoReport() {
        // The first tick comes after 30 s and then every 30 s; errors from the stream are
        // swallowed.
        timeDispose = Observable.interval(30, 30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> onBatchEvent(), throwable -> {
                });
    }

    /**
     * 提交错误信息
     */
    public void addErrorLogs(String content) {
        addLogs(true, content);
    }

    /**
     * 提交日志信息,非主线程调用会自动切换到主线程
     */
    public void addLogs(String content) {
        addLogs(false, content);
    }

    /**
     * 不再使用时请务必调用该方法
     */
    public void onDestroy() {
        LPRxUtils.dispose(timeDispose);
        // Drops any entries still queued from worker threads before the final flush is scheduled.
        mainThreadHandler.removeCallbacksAndMessages(null);
        if (enableReport) {
            // 延迟发送最后的日志
            mainThreadHandler.postDelayed(() -> {
                // 如果此时备份中还有则全部放过去发
                if (logListOfMap.size() > 0 || backupLogList.size() > 0) {
                    // Backup entries are merged in here because no later response will move them
                    // back.
                    logListOfMap.addAll(backupLogList);
                    backupLogList.clear();
                    BJLog.e("report", "onDestroy 补发大小：" + logListOfMap.size());
                    onBatchEvent();
                }
            }, 500);
        }
    }


    public void setConfig(String url, int logLevel) {
        this.url = url + "/logstores/playback-log/track";
        this.enableReport = !TextUtils.isEmpty(url) && url.startsWith("http");
        this.logLevel = logLevel;
        if (this.enableReport) {
            LPRxUtils.dispose(timeDispose);
            openAutoReport();
        }
    }

    public AliYunLogHelper setPlaybackRoomInfo(String classId, String token, String sessionId) {
        return setPlaybackRoomInfo(classId, token, sessionId, 0);
    }

    public AliYunLogHelper setSource(String source) {
        this.source = source;
        return this;
    }

    public AliYunLogHelper setTags(Map<String, String> tags) {
        this.tags = tags;
        return this;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setUserInfo(String userName, String userId) {
        this.userName = userName;
        this.userId = userId;
    }

    public AliYunLogHelper setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }

    private AliYunLogHelper addLogs(boolean isError, String msg) {
        BJLog.d("addLog " + msg);
        // Starts the timer lazily if reporting was enabled without one; after onDestroy
        // timeDispose is disposed but not null, so the timer is not restarted.
        if (timeDispose == null && enableReport) {
            openAutoReport();
        }
        // The message carries only the type and text, so the timestamp and room fields are read
        // later, when the main thread handles it.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Message message = Message.obtain();
            message.arg1 = isError ? 0 : 1;
            message.obj = msg;
            mainThreadHandler.sendMessage(message);
        } else {
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("info_type", isError ? "错误信息" : "普通日志");
            // Entries carry class, token and session when a classId is set, otherwise only
            // video_id.
            if (!TextUtils.isEmpty(classId)) {
                stringMap.put("class_id", classId);
                stringMap.put("token", token);
                stringMap.put("session_id", sessionId);

            } else {
                stringMap.put("video_id", videoId);
            }
            stringMap.put("custom_domain", BJYPlayerSDK.CUSTOM_DOMAIN);
            stringMap.put("user_id", userId);
            stringMap.put("user_name", userName);
            stringMap.put("user-agent", userAgent);
            // A single shared Date and formatter are reused, which relies on this branch running
            // only on the main thread.
            date.setTime(System.currentTimeMillis());
            stringMap.put("timestamp", simpleDateFormat.format(date));
            stringMap.put("msg", msg);
            if (isReporting) {
                backupLogList.add(stringMap);
            } else {
                logListOfMap.add(stringMap);
            }
        }
        // Without reporting, the list is emptied once it grows past 500 entries so it cannot grow
        // without bound.
        if (Looper.myLooper() == Looper.getMainLooper() && !enableReport && logListOfMap.size() > 500) {
            logListOfMap.clear();
        }
        return this;
    }

    /**
     * version is stored but not added to entries.
     */
    public AliYunLogHelper setPlaybackRoomInfo(String classId, String token, String sessionId, int version) {
        this.classId = classId;
        this.token = token;
        this.sessionId = sessionId;
        this.version = version;
        return this;
    }
}
