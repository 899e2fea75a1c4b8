/*
 * Turns player events into playback-statistics reports sent as GET query strings. onVideoInit must
 * supply the VideoItem first, because until then onEvent drops every report. onPlayEvent and
 * onStatusChange map player event codes to named events such as play, pause, block and seek, and
 * move a position window, playBeginTime to playEndTime, that each report covers. onEvent merges
 * per-event and common fields, URL-encodes them onto the click host and fires the request through
 * BJYStatisticsServer. While playback runs, a Timer sends a "normal" report every reportInterval
 * seconds from its own thread, touching the same fields.
 */
package com.baijiayun.videoplayer.statistics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.baijiahulian.common.networkv2.BJNetCallback;
import com.baijiahulian.common.networkv2.BJResponse;
import com.baijiahulian.common.networkv2.HttpException;
import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.playback.context.PBConstants;
import com.baijiayun.playback.util.PBUtils;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.listeners.OnPlayerReportListener;
import com.baijiayun.videoplayer.log.BJLog;
import com.baijiayun.videoplayer.player.IPlayer;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.util.NetUtils;
import com.baijiayun.videoplayer.util.Utils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PlayerStatisticsHelper {
    private static final String TAG = "PlayerStatisticsHelper";
    private IPlayer internalPlayer;
    private Context context;
    /**
     * Holds the integer from VideoDefinition.getType(), which is reported through
     * convertDefinitionToString.
     */
    private int videoDefinition;

    private long fileSize;
    private String cdn;
    /**
     * Refreshed only by the start-play event. It stays 0 until then, and onEvent drops every
     * report while it is below 2.
     */
    private int netType;

    private OnPlayerReportListener onPlayerReportListener;

    /**
     * After each report, onEvent sets the begin position to the end position, so consecutive
     * reports cover adjoining windows of playback.
     */
    private long playBeginTime = 0;
    private long playEndTime = 0;
    private long prepareBeginTime = 0;
    /**
     * Wall-clock start of a counted stall, used to compute bufBlockTime.
     */
    private long buffBeginTime = 0;
    private long bufBlockTime;
    /**
     * Shared by firstplaywait, where it is the time since prepare began, and blockend, where it is
     * the stall length.
     */
    private long waitTime;

    private float videoRate = 1;
    private String fileType = "";
    private int clientType = 3;
    /**
     * In seconds; startCounting multiplies it by 1000 and needs it to be positive, because Timer
     * rejects a period of zero or less.
     */
    private int reportInterval = 120;
    /**
     * Buffering counts as a stall only while this is true. It first becomes true at the end of a
     * buffering cycle, so the initial load is never reported as a block, and it is cleared by
     * pause, stop, seek start, error and definition or CDN changes.
     */
    private boolean isBufBlock = false;
    private boolean isFirstPlay = true;
    private boolean isSeek = false;
    private boolean isNeedReportSeek = false;
    /**
     * 是否上报播放事件，切换清晰度后的下一次开始播放不上报*/
    private boolean isNeedReportPlay = true;

    private String uuid = null;
    private String userName;
    private String userIdentity;
    private int contentType = 0;
    private int seekTo = 0;

    /**
     * Null whenever no periodic report is scheduled, which lets startCounting avoid creating a
     * second timer.
     */
    private Timer updateTimer = null;

    public boolean isOnlineVideo = true;

    private VideoItem videoItem;

    private final String betaUrl = "http://click.baijiayun.com/gs.gif";
    private final String releaseUrl = "http://click.baijiayun.com/gs.gif";
    private final String testUrl = "http://test-click.baijiayun.com/gs.gif";
    /**
     * Set to null by release(), after which onEvent returns without reporting.
     */
    private BJYStatisticsServer statisticsServer = null;

    public PlayerStatisticsHelper() {
        super();
        statisticsServer = new BJYStatisticsServer();
    }

    public void setReportListener() {
    }

    public PlayerStatisticsHelper(Context context) {
        super();
        statisticsServer = new BJYStatisticsServer();
        // Unlike setContext, this does not set the user agent on the server.
        this.context = context.getApplicationContext();
    }


    public void setContext(Context context) {
        this.context = context.getApplicationContext();
        // The user agent is derived from the passed context, not the stored application context.
        statisticsServer.setUserAgent(PBUtils.getUAString(context));
    }


    /**
     * Joins the entries as key=value pairs separated by "&", with keys left as they are and values
     * URL-encoded; a null or empty value becomes an empty string. Order follows HashMap iteration,
     * so for example {event=play, uuid=a b} may give "event=play&uuid=a+b" or the reverse.
     */
    private String urlEncode(HashMap<String, String> paraMap) {
        Iterator<Map.Entry<String, String>> it = paraMap.entrySet().iterator();
        StringBuilder url = new StringBuilder();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            url.append(entry.getKey())
                    .append("=")
                    .append(TextUtils.isEmpty(entry.getValue()) ? "" : URLEncoder.encode(entry.getValue()));
            if (it.hasNext()) {
                url.append("&");
            }
        }
        return url.toString();
    }


    /**
     * Always inserts "?", so the base URL must not already carry a query.
     */
    private String addUrl(String url, String urlParam) {
        StringBuilder urlbuilder = new StringBuilder();
        urlbuilder.append(url)
                .append("?")
                .append(urlParam);

        url = urlbuilder.toString();
        return url;
    }

    /**
     * Trace: 2 and 4 become 3, 3 becomes 2, 5 becomes 4 and 6 becomes 5, while 0, 1 and any other
     * value become 0.
     */
    private int mapNetType(int netType) {
        switch (netType) {
            case 0:
                return 0;
            case 2:
            case 4:
                return 3;
            case 3:
                return 2;
            case 5:
                return 4;
            case 6:
                return 5;
        }
        return 0;
    }

    /**
     * Values 0 to 4 get named labels, and any other value is reported as "audio".
     */
    private String convertDefinitionToString(int videoDefinition) {
        switch (videoDefinition) {
            case 0:
                return "std";
            case 1:
                return "high";
            case 2:
                return "super";
            case 3:
                return "720p";
            case 4:
                return "1080p";
            default:
                return "audio";
        }
    }

    /**
     * Builds the event-specific fields. For example, begin 30000 and end 45000 give a duration of
     * 15000, in the same unit as the positions.
     */
    private void onEvent(String eventId, long PlayBeginTime, long playEndTime) {
        HashMap<String, String> param = new HashMap<>();
        param.put("uuid", uuid);
        param.put("type", "video_vod");     // 类型
        param.put("event", eventId);        // 事件，必填
        param.put("playbegintime", String.valueOf(PlayBeginTime));       // 起始播放位置
        param.put("playendtime", String.valueOf(playEndTime));         // 结束播放位置
        param.put("duration", String.valueOf(playEndTime - PlayBeginTime));     //两个时间轴的差值
        param.put("cdn", this.cdn);
        param.put("net", String.valueOf(mapNetType(this.netType)));     // 网络类型
        param.put("resolution", convertDefinitionToString(videoDefinition));    // 清晰度
        param.put("playfiletype", String.valueOf(this.fileType));  // 播放文件格式
        param.put("filesize", String.valueOf(this.fileSize));  // 视频文件的大小
        param.put("contenttype", Integer.toString(this.contentType));
        param.put("speedup", String.valueOf(videoRate));   // 播放倍速
        // Only blockend carries the stall length in "extern", only firstplaywait and blockend
        // carry "waittime", and only seek carries "seekto".
        if (eventId.equalsIgnoreCase("blockend")) {
            param.put("extern", String.valueOf(this.bufBlockTime));
        }
        if (eventId.equalsIgnoreCase("firstplaywait") || eventId.equalsIgnoreCase("blockend")) {
            param.put("waittime", String.valueOf(this.waitTime)); // 首次播放前(firstplaywait事件)或卡顿(blockend事件)的等待时间
        }
        if (eventId.equalsIgnoreCase("seek")) {
            param.put("seekto", String.valueOf(this.seekTo));
        }

        onEvent(eventId, param);
    }

    private String getClickUrl() {
        String url;
        // www默认特殊处理为路由网关
        if ("www".equals(BJYPlayerSDK.customAPIPrefix)) {
            url = BJYPlayerSDK.DEPLOY_TYPE == PBConstants.LPDeployType.Product ?
                    "https://click.".concat(BJYPlayerSDK.customEnvironmentSuffix) : "https://test-click.".concat(BJYPlayerSDK.customEnvironmentSuffix);
        } else if (BJYPlayerSDK.customAPIPrefix.endsWith("www")) {
            // 保留其他域名下www网关的路由能力
            url = "https://".concat(BJYPlayerSDK.customAPIPrefix.substring(0, BJYPlayerSDK.customAPIPrefix.lastIndexOf("www"))).concat("click.").concat(BJYPlayerSDK.customEnvironmentSuffix);
        } else {
            // 特殊域名不走路由
            url = "https://click.".concat(BJYPlayerSDK.customEnvironmentSuffix);
        }
        return url;
    }


    /**
     * Drops the report silently when no video is set, netType is below 2, or the helper was
     * released; otherwise it adds the common fields.
     */
    private void onEvent(String eventId, HashMap<String, String> eventParam) {
        if (videoItem == null || netType < 2 || statisticsServer == null) {
            return;
        }

        eventParam.put("clientype", String.valueOf(clientType));
        eventParam.put("partner_id", String.valueOf(videoItem.videoInfo.partnerId));
        eventParam.put("totaltime", String.valueOf(videoItem.duration * 1000L));
        eventParam.put("fid", String.valueOf(videoItem.videoId));
        eventParam.put("guid", String.valueOf(videoItem.guid));
        eventParam.put("version", "2.6.10");
        eventParam.put("user_name", userName);
        eventParam.put("user_number", String.valueOf(userIdentity));
        eventParam.put("is_online_video", isOnlineVideo ? "1" : "0");
        // Advances the window before the request is sent, so callers that need a different next
        // start, such as the seek and endplay cases, must overwrite playBeginTime afterwards.
        playBeginTime = playEndTime;

        // The listener sees the event name and the raw parameter map before the request is sent.
        if (onPlayerReportListener != null) {
            onPlayerReportListener.onReport("Event = " + eventId + ":");
            onPlayerReportListener.onReport(eventParam.toString());
        }

        String reportUrl = addUrl(getClickUrl().concat("/gs.gif"), urlEncode(eventParam));

        BJLog.d(TAG, "onEvent " + eventId);
        // The request runs asynchronously, and its callbacks only relay the outcome to the
        // listener; nothing is retried.
        statisticsServer.requestGet(reportUrl, new BJNetCallback() {
            @Override
            public void onFailure(HttpException e) {
                BJLog.e("yjm http fail  : ", e.toString());

                if (onPlayerReportListener != null) {
                    onPlayerReportListener.onReport("http fail " + e.toString());
                }
            }

            @Override
            public void onResponse(BJResponse response) {
                if (onPlayerReportListener != null) {
                    if (response.isSuccessful()) {
                        onPlayerReportListener.onReport("http : success");
                    } else {
                        onPlayerReportListener.onReport("http error : message " + response.message() + " code " + response.code());
                    }
                }
            }
        });
    }

    /**
     * Takes the uuid from one character past the last "uuid=" marker. If the marker is absent or
     * at index 0, or the substring call throws, the uuid set by onVideoInit is kept.
     */
    private void setUuid(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        int pos;
        int len = "uuid=".length();
        pos = data.lastIndexOf("uuid=");
        if (pos > 0) {
            try {
                uuid = data.substring(pos + len + 1);
            } catch (Exception ignored) {

            }
        }
    }


    /**
     * fileType becomes the text after the last dot, cut at the first "?" after it, so
     * "a/b.mp4?x=1" and "a/b.mp4" both give "mp4". A null URL or one without a dot leaves fileType
     * unchanged.
     */
    private void onChangeUrl(String url) {
        if (url != null) {
            int pos1 = url.lastIndexOf(".");
            int pos2;
            if (pos1 > 0) {
                String temp = url.substring(pos1 + 1);
                pos2 = temp.indexOf("?");
                if (pos2 > 0) {
                    this.fileType = url.substring(pos1 + 1, pos1 + pos2 + 1);
                } else {
                    this.fileType = url.substring(pos1 + 1);
                }
            }
        }
    }

    /**
     * The cases that read positions need setInternalPlayer first, and the start-play case also
     * needs a context for the network lookup.
     */
    public synchronized void onPlayEvent(int event, Bundle param) {
        switch (event) {
            case -99001:
                // 初始化，携带uuid
                setUuid(param.getString("string_data"));
                break;
            case -99018:
                // 准备开始
                prepareBeginTime = System.currentTimeMillis();
                break;
            case -99006:
                // Reports play at the player's current position and starts periodic reporting.
                playEndTime = internalPlayer.getCurrentPosition();
                onEvent("play", playBeginTime, playEndTime);
                startCounting();
                break;
            case -99016:
                // 播放完成
                playEndTime = internalPlayer.getCurrentPosition();
                onEvent("endplay", playBeginTime, playEndTime);
                // Restarts the window at position 0 once the completion report is out.
                playBeginTime = 0;
                destroyCounting();
                break;
            case -99004:
                // 开始播放
                if (!isNeedReportPlay) {
                    isNeedReportPlay = true;
                    return;
                }
                playEndTime = param.getInt("int_arg2");
                if (playBeginTime < 0) {
                    playBeginTime = 0;
                }
                if (playEndTime < 0) {
                    playEndTime = 0;
                }
                netType = NetUtils.getNetworkType(context);
                // onEvent moves playBeginTime to playEndTime here, so firstplaywait covers a
                // zero-length window. For example, 0 to 5000 is reported as play, then 5000 to
                // 5000 as firstplaywait.
                onEvent("play", playBeginTime, playEndTime);
                startCounting();

                if (isFirstPlay) {
                    waitTime = System.currentTimeMillis() - prepareBeginTime;
                    onEvent("firstplaywait", playBeginTime, playEndTime);
                }
                isFirstPlay = false;
                break;
            case -99013:
                // seek开始
                if (!isNeedReportSeek)return;

                playEndTime = internalPlayer.getCurrentPosition();
                destroyCounting();
                isBufBlock = false;
                isSeek = true;
                break;
            case -99010:
                // 缓冲开始
                if (isBufBlock) {
                    buffBeginTime = System.currentTimeMillis();
                    playEndTime = internalPlayer.getCurrentPosition();
                    onEvent("block", playBeginTime, playEndTime);
                    destroyCounting();
                }
                break;
            case -99011:
                // 缓冲结束，也用于seek结束
                if (isBufBlock) {
                    // For example, a stall starting at 1000 and ending at 3500 gives 2500, sent
                    // both as extern and as waittime.
                    bufBlockTime = System.currentTimeMillis() - buffBeginTime;
                    playEndTime = internalPlayer.getCurrentPosition();
                    waitTime = bufBlockTime;
                    onEvent("blockend", playBeginTime, playEndTime);
                    startCounting();

                }
                // The seek report ends at the position captured when the seek started, and seekto
                // is the landing position. The next window then starts at the landing point.
                if (isSeek && isNeedReportSeek) {
                    seekTo = internalPlayer.getCurrentPosition();
                    onEvent("seek", playBeginTime, playEndTime);
                    playBeginTime = seekTo;

                    startCounting();
                    isSeek = false;
                    // Both flags are cleared, so one needReportSeek() call covers one seek.
                    isNeedReportSeek = false;
                }
                // Arms stall detection for buffering that comes later.
                isBufBlock = true;
                break;
            case -99005:
                // 暂停
                playEndTime = param.getInt("int_arg1");
                onEvent("pause", playBeginTime, playEndTime);
                destroyCounting();
                isBufBlock = false;
                break;
            case -99007:
                // 停止
                isBufBlock = false;
                // Uses the last recorded end position rather than reading the player again.
                onEvent("endplay", playBeginTime, playEndTime);
                destroyCounting();
                break;
            case -99053:
                // 倍速变化
                videoRate = param.getFloat("float_data");
                break;
            default:
                break;
        }
    }

    /**
     * Stops the timer and cancels pending requests. No player events should be passed in
     * afterwards, because the player and context are gone.
     */
    public synchronized void release() {
        destroyCounting();
        statisticsServer.cancel();
        statisticsServer = null;
        internalPlayer = null;
        context = null;
    }


    public void onVideoInit(String savePath, VideoItem videoItem, VideoDefinition videoDefinition, String cdnBaseUrl, long size) {
        this.videoItem = videoItem;
        setReportInterval(videoItem.reportInterval);
        this.videoDefinition = videoDefinition.getType();
        this.cdn = cdnBaseUrl;
        this.fileSize = size;
        // Every video starts with a fresh uuid, which an init event carrying one may replace.
        this.uuid = Utils.getUUID();
        onChangeUrl(savePath);
    }

    public void onVideoDefinitionChange(int videoDefinition, long fileSize) {
        this.videoDefinition = videoDefinition;
        this.fileSize = fileSize;
        isBufBlock = false;
        // The next start-play event is skipped, and buffering is not counted as a stall until a
        // buffering cycle completes.
        isNeedReportPlay = false;
    }

    public void onCDNChange(String savePath, String cdnBaseUrl) {
        onChangeUrl(savePath);
        this.cdn = cdnBaseUrl;
        isBufBlock = false;
    }

    public synchronized void onStatusChange(PlayerStatus status) {
        if (status == PlayerStatus.STATE_ERROR) {
            isBufBlock = false;
            onEvent("playerror", playBeginTime, playEndTime);
            destroyCounting();
        }
    }

    public void setInternalPlayer(IPlayer iPlayer) {
        internalPlayer = iPlayer;
    }

    public void setReportInterval(int mReportInterval) {
        this.reportInterval = mReportInterval;
    }

    public void setUserInfo(String userName, String userIdentity) {
        this.userName = userName;
        this.userIdentity = userIdentity;
    }

    /**
     * Does nothing if a timer already runs. The first report comes one interval after the start,
     * for example every 120000 ms when reportInterval is 120, and it runs on the timer thread.
     */
    private void startCounting() {
        if (updateTimer != null || reportInterval <= 0)
            return;
        updateTimer = new Timer();
        TimerTask updateTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (PlayerStatisticsHelper.this) {
                    if (internalPlayer == null) {
                        return;
                    }
                    playEndTime = internalPlayer.getCurrentPosition();
                    onEvent("normal", playBeginTime, playEndTime);
                }
            }
        };
        updateTimer.schedule(updateTask, reportInterval * 1000, reportInterval * 1000);
    }

    private void destroyCounting() {
        if (updateTimer != null) {
            // A cancelled Timer cannot be rescheduled, so it is dropped and the next startCounting
            // builds a new one.
            updateTimer.cancel();
            updateTimer = null;
        }
    }


    public void setOnReportListener(OnPlayerReportListener listener) {
        this.onPlayerReportListener = listener;
    }

    /**
     * 播放器seek后上报
     */
    public void needReportSeek() {
        // One-shot: it enables reporting of the next seek only.
        isNeedReportSeek = true;
    }

}
