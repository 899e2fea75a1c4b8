// Stand-in for the vendor's native VloudStream: keeps the config, observers, renders, sinks and
// switches of a local or a subscribed remote stream, and carries publish/subscribe, track, SEI and
// A/V state between the clients of a loopback room (VloudClientImp). No media flows, so renders
// and sinks get no data. Statistics reports (when the client turned them on) are built from the
// stream's configured rates, size and frame rate and the time it has been up, in the JSON form
// that VloudStatsReport parses.
package org.dalsano.webrtc.sdk;

import android.graphics.Bitmap;

import com.baijiayun.Size;
import com.baijiayun.VideoCapturer;
import com.baijiayun.VideoSink;
import com.baijiayun.VideoSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dalsano.webrtc.sdk.audio.AudioSink;
import org.dalsano.webrtc.sdk.bean.VloudStatsReport;
import org.dalsano.webrtc.sdk.bean.VloudStreamConfig;
import org.dalsano.webrtc.sdk.video.IVideoFrameListener;

/**
 * Pairs each local stream with one copy per viewing client, made on first request in remoteCopyFor
 * and kept in remoteCopies, so later A/V changes and SEI messages reach the same copy objects the
 * viewers were given. Publish and subscribe both go through connect, which stamps upSince and
 * posts the connection changes, plus track-added events for copies only. The statistics loop
 * reposts report on the client's signal handler until stopReportStatus removes it. In statsJson,
 * bytes are kbps × 125 × seconds, so 64 kbps over 10 s gives 80000 bytes.
 */
public class VloudStreamImp extends VloudStream {
    public enum ConnectionState { Inited, Connecting, Connected, Closed, Failed, Disconnected }

    public enum StreamState { Inited, Previewing, Publishing, Subscribing, Closed }

    public interface StreamVideoTrackObserver {
        void onVideoTrackAdded(VloudStream stream);
        void onVideoTrackRemoved(VloudStream stream);
    }

    public interface StreamAudioTrackObserver {
        void onAudioTrackAdded(VloudStream stream);
        void onAudioTrackRemoved(VloudStream stream);
    }

    public interface StreamInfoObserver {
        void onStreamFailed(VloudStream stream, int errorCode, String errorMsg);
        void onStreamConnectionChange(VloudStream stream, ConnectionState newState);
        void onStreamStateChange(VloudStream stream, StreamState newState);
        void onStreamReport(VloudStream stream, VloudStatsReport reports);
        void onStreamAudioReport(VloudStream stream, VloudStatsReport reports);
        void onStreamBridgeStateChange(VloudStream stream, boolean state);
        void onStreamAVStateChange(VloudStream stream, boolean isAudioEnable, boolean isVideoEnable);
        void onAnalyzeData(VloudStream stream, String data);
        void onAnalyzeError(VloudStream stream, String errorMsg);
        void onStartAnalyze(VloudStream stream, String code);
        void onStopAnalyze(VloudStream stream, String code);
        void onRecvSEIMsg(VloudStream stream, byte[] msg);
    }

    private VloudStreamConfig config;
    private final VloudStreamImp source;
    private final Map<VloudClientImp, VloudStreamImp> remoteCopies = new HashMap<>();
    private final DefaultVloudStreamObserver observer = new DefaultVloudStreamObserver();
    private final List<VideoSink> renders = new ArrayList<>();
    private final List<AudioSink> sinks = new ArrayList<>();
    private final Map<String, String> logos = new HashMap<>();
    private VloudClientImp client;
    private String userId;
    private boolean audioReceive = true;
    private boolean videoReceive = true;
    private int recordVolume = 100;
    private double volume = 1.0;
    private VideoCapturer capturer;
    private List<Size> captureSizes;
    private IVideoFrameListener frameListener;
    private VideoSource.EncMirrorMode mirrorMode = VideoSource.EncMirrorMode.NO_MIRROR;
    private String bridgeUrl;
    private int videoStreamIndex;
    private boolean previewing;
    private boolean published;
    private boolean subscribed;
    private long upSince;
    private final Runnable report = this::report;

    public VloudStreamImp(VloudStreamConfig config) {
        this(config, null, null);
    }

    private VloudStreamImp(VloudStreamConfig config, VloudStreamImp source, VloudClientImp client) {
        this.config = config;
        this.source = source;
        this.client = client;
        if (source != null) userId = source.userId;
    }

    void attach(VloudClientImp client) {
        this.client = client;
        userId = client.userId;
    }

    boolean isPublished() {
        return published;
    }

    /** The stream as the viewer's client sees it. */
    synchronized VloudStreamImp remoteCopyFor(VloudClientImp viewer) {
        VloudStreamImp copy = remoteCopies.get(viewer);
        if (copy == null) {
            VloudStreamConfig.Builder b = VloudStreamConfig.Builder.create()
                    .setStreamId(config.getStreamId()).setHasAudio(config.getHasAudio()).setHasVideo(config.getHasVideo())
                    .setAudioEnable(config.getAudioEnable()).setVideoEnable(config.getVideoEnable())
                    .setAudioCodec(config.getAudioCodec()).setVideoCodec(config.getVideoCodec())
                    .setAudioBandWidth(config.getAudioBandWidth()).setFps(config.getFps());
            for (VloudStreamConfig.VideoInfo info : config.getVideoInfos()) {
                b.addVideoInfo(info.getWidth(), info.getHeight(), info.getBitrate());
            }
            copy = new VloudStreamImp(b.getConfig(), this, viewer);
            remoteCopies.put(viewer, copy);
        }
        return copy;
    }

    private void post(Runnable r) {
        if (client != null) client.signal.post(r);
    }

    private void connect() {
        upSince = System.currentTimeMillis();
        post(() -> {
            observer.onStreamConnectionChange(this, ConnectionState.Connecting);
            observer.onStreamConnectionChange(this, ConnectionState.Connected);
            if (source == null) return;
            if (source.config.getHasAudio()) observer.onAudioTrackAdded(this);
            if (source.config.getHasVideo()) observer.onVideoTrackAdded(this);
        });
    }

    @Override public boolean hasAudio() { return config.getHasAudio(); }
    @Override public boolean hasVideo() { return config.getHasVideo(); }
    @Override public String getStreamId() { return config.getStreamId(); }
    @Override public String getUserId() { return userId != null ? userId : config.getStreamId(); }
    @Override public String getRoomId() { return client == null ? null : client.roomId(); }
    @Override public boolean isLocal() { return source == null; }
    @Override public Map<String, String> getRelationalMap() { return new HashMap<>(); }
    @Override public boolean isAudioEnable() { return isLocal() ? config.getAudioEnable() : audioReceive; }
    @Override public boolean isVideoEnable() { return isLocal() ? config.getVideoEnable() : videoReceive; }
    @Override public VloudStreamConfig getConfig() { return config; }
    @Override public void setConfig(VloudStreamConfig rtcStreamConfig) { config = rtcStreamConfig; }
    @Override public synchronized void addRender(VideoSink sink) { renders.add(sink); }
    @Override public synchronized void removeRender(VideoSink sink) { renders.remove(sink); }

    @Override
    public void enableAudio(boolean enable) {
        if (isLocal()) {
            config.setAudioEnable(enable);
            announceAVState();
        } else {
            audioReceive = enable;
        }
    }

    @Override
    public void enableVideo(boolean enable) {
        if (isLocal()) {
            config.setVideoEnable(enable);
            announceAVState();
        } else {
            videoReceive = enable;
        }
    }

    private synchronized void announceAVState() {
        if (!published) return;
        for (final VloudStreamImp copy : remoteCopies.values()) {
            copy.config.setAudioEnable(config.getAudioEnable());
            copy.config.setVideoEnable(config.getVideoEnable());
            copy.post(() -> copy.observer.onStreamAVStateChange(copy, config.getAudioEnable(), config.getVideoEnable()));
        }
    }

    @Override public synchronized void addSink(AudioSink sink) { sinks.add(sink); }
    @Override public synchronized void removeSink(AudioSink sink) { sinks.remove(sink); }
    @Override public void setCameraCaptureSizeList(List<Size> list) { captureSizes = list; }
    @Override public void setVideoCapture(VideoCapturer capturer) { this.capturer = capturer; }
    @Override public void preview() { previewing = true; }
    @Override public void unPreview() { previewing = false; }

    @Override
    public void publish() {
        if (client == null || published) return;
        published = true;
        connect();
        client.publish(this);
    }

    @Override
    public void unPublish() {
        if (!published) return;
        published = false;
        stopReportStatus();
        client.unpublish(this);
        post(() -> observer.onStreamConnectionChange(this, ConnectionState.Closed));
    }

    @Override
    public void subscribe() {
        if (source == null || subscribed) return;
        subscribed = true;
        connect();
    }

    @Override
    public void unSubscribe() {
        subscribed = false;
        stopReportStatus();
    }

    @Override
    public void registerObserver(VloudStreamObserver rtcStreamObserver) {
        observer.setObserver(rtcStreamObserver);
    }

    @Override
    public void unregisterObserver() {
        observer.setObserver(null);
    }

    @Override public void setRecordVolume(int value) { recordVolume = value; }
    @Override public int getRecordVolume() { return recordVolume; }
    @Override public void startBridge(String url, int mediaProfileTypeIn) { bridgeUrl = url; }
    @Override public void startBridge(String url, int videoProfile, int audioProfile) { bridgeUrl = url; }
    @Override public void stopBridge() { bridgeUrl = null; }
    @Override public String getBridgeUrl() { return bridgeUrl; }
    @Override public void setVideoEncoderMirror(VideoSource.EncMirrorMode mode) { mirrorMode = mode; }

    @Override
    public synchronized boolean sendSEIMsg(final byte[] msg, int repeatCount) {
        if (!published) return false;
        for (final VloudStreamImp copy : remoteCopies.values()) {
            if (copy.subscribed) copy.post(() -> copy.observer.onRecvSEIMsg(copy, msg));
        }
        return true;
    }

    @Override public void setVolume(double volume) { this.volume = volume; }
    @Override public void setLocalVideoFrameListener(IVideoFrameListener listener) { frameListener = listener; }

    @Override
    public void addTextLogo(String schemeId, String text, String fontPath, int x, int y, int width, int height, double scale) {
        logos.put(schemeId, text);
    }

    @Override
    public void addImageLogo(String schemeId, Bitmap logo, int x, int y, double scale) {
        logos.put(schemeId, "image");
    }

    @Override
    public void addImageLogo(String schemeId, Bitmap logo, int x, int y, int width, int height, double scale) {
        logos.put(schemeId, "image");
    }

    @Override public void removeLogo(String schemeId) { logos.remove(schemeId); }

    @Override
    public void startReportStatus() {
        if (client == null || !client.statisticsEnabled || client.statisticsIntervalMs <= 0) return;
        client.signal.removeCallbacks(report);
        client.signal.postDelayed(report, client.statisticsIntervalMs);
    }

    @Override
    public void stopReportStatus() {
        if (client != null) client.signal.removeCallbacks(report);
    }

    @Override public void toggleVideoStream(int streamIndex) { videoStreamIndex = streamIndex; }

    @Override
    public void release() {
        stopReportStatus();
        unPublish();
        synchronized (this) {
            renders.clear();
            sinks.clear();
        }
        capturer = null;
    }

    @Override
    long getNativeVloudStream() {
        return 0;
    }

    private void report() {
        observer.onStreamReport(this, new VloudStatsReport(statsJson()));
        client.signal.postDelayed(report, client.statisticsIntervalMs);
    }

    /** Rates in kbps; bytes are what the configured rates carry over the time the stream is up. */
    String statsJson() {
        VloudStreamConfig c = source != null ? source.config : config;
        boolean audioOn = c.getHasAudio() && c.getAudioEnable() && isAudioEnable();
        boolean videoOn = c.getHasVideo() && c.getVideoEnable() && isVideoEnable();
        int audioKbps = audioOn ? c.getAudioBandWidth() : 0;
        int videoKbps = videoOn ? c.getVideoBandWidth() : 0;
        double seconds = (System.currentTimeMillis() - upSince) / 1000.0;
        String dir = isLocal() ? "upload" : "download";
        String bytesKey = isLocal() ? "bytesSent" : "bytesReceived";
        List<VloudStreamConfig.VideoInfo> infos = c.getVideoInfos();
        VloudStreamConfig.VideoInfo top = infos == null || infos.isEmpty() || !videoOn ? null : infos.get(infos.size() - 1);
        try {
            JSONObject bitrate = new JSONObject().put(dir, audioKbps + videoKbps)
                    .put("audio", new JSONObject().put(dir, audioKbps))
                    .put("video", new JSONObject().put(dir, videoKbps));
            JSONObject loss = new JSONObject().put("total", 0)
                    .put("audio", new JSONObject().put("total", 0).put(dir, 0))
                    .put("video", new JSONObject().put("total", 0).put(dir, 0));
            JSONObject statistics = new JSONObject()
                    .put("audio", new JSONObject().put(bytesKey, (long) (audioKbps * 125 * seconds)))
                    .put("video", new JSONObject().put(bytesKey, (long) (videoKbps * 125 * seconds)));
            JSONObject quality = new JSONObject()
                    .put("audio", new JSONObject().put("codec", c.getAudioCodec()).put("jitter", 0).put("delay", 0))
                    .put("video", new JSONObject().put("codec", c.getVideoCodec()).put("jitter", 0).put("delay", 0));
            JSONObject transport = new JSONObject().put("type", "udp").put("localCandidateType", "host")
                    .put("remoteCandidateType", "host").put("networkType", "loopback").put("rtt", 0);
            return new JSONObject()
                    .put("statistics", statistics)
                    .put("bandwidth", bitrate)
                    .put("bitrate", bitrate)
                    .put("packetLoss", loss)
                    .put("resolution", new JSONObject().put("width", top == null ? 0 : top.getWidth())
                            .put("height", top == null ? 0 : top.getHeight()))
                    .put("quality", quality)
                    .put("framerate", videoOn ? c.getFps() : 0)
                    .put("transport", new JSONArray().put(transport))
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
