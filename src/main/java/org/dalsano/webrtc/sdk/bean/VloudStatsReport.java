/*
 * Turns one JSON stats report from native code into a tree of plain Java objects. The outer
 * constructor reads the top-level keys and hands each section to a nested class that parses its
 * own part. Bandwidth, bitrate, packetLoss, resolution and quality are fetched as strings and
 * parsed again by their nested constructors, while statistics and each transport entry are passed
 * on as JSONObjects that are already parsed. Every constructor catches JSONException itself and
 * only prints it, so a failure leaves the remaining fields at their defaults instead of reaching
 * the caller. After construction, the getters and setters only read or replace fields.
 */
package org.dalsano.webrtc.sdk.bean;

import com.baijiayun.CalledByNative;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stream statistics parsed from the JSON report delivered by native code.
 */
public class VloudStatsReport {
    /**
     * Null when the report has no bandwidth key, and the same holds for bitrate, resolution,
     * quality, packetLoss, transport_new and statsStatistics.
     */
    public VldStatsBandWidth bandwidth;
    public VldStatsBitrate bitrate;
    public VldStatsResolution resolution;
    public VldStatsQuality quality;
    /**
     * Boxed Double, so an absent key stays null. framerate instead falls back to 0, which cannot
     * be told apart from a reported zero.
     */
    public Double avgAudioLevel;
    public Double audioLevel;
    public VldStatsPacketLoss packetLoss;
    /**
     * One entry per element of the transport array, in array order. It stays null, not empty, when
     * the key is absent, while an empty array gives a zero-length array.
     */
    public VldStatsNewTransport[] transport_new;
    public VldStatsStatistics statsStatistics;
    public int framerate;

    /**
     * Native callers reach this constructor by its single String parameter, so changing that
     * parameter changes the signature they look up.
     */
    @CalledByNative
    public VloudStatsReport(String jsonStr) {
        try {
            // Text that is not valid JSON throws here, and the catch then leaves every field at
            // its default: sections null, levels null and framerate 0.
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Keys are visited in this fixed order, and the first value of the wrong type throws
            // and ends parsing. For example, if getString rejects the bitrate value, statistics
            // and bandwidth are already set but packetLoss through transport stay unset.
            if (jsonObject.has("statistics"))
                statsStatistics = new VldStatsStatistics(jsonObject.getJSONObject("statistics"));
            if (jsonObject.has("bandwidth"))
                bandwidth = new VldStatsBandWidth(jsonObject.getString("bandwidth"));
            if (jsonObject.has("bitrate"))
                bitrate = new VldStatsBitrate(jsonObject.getString("bitrate"));
            if (jsonObject.has("packetLoss"))
                packetLoss = new VldStatsPacketLoss(jsonObject.getString("packetLoss"));
            if (jsonObject.has("resolution"))
                resolution = new VldStatsResolution(jsonObject.getString("resolution"));
            if (jsonObject.has("quality"))
                quality = new VldStatsQuality(jsonObject.getString("quality"));
            if (jsonObject.has("framerate"))
                framerate = jsonObject.getInt("framerate");
            if (jsonObject.has("avgAudioLevel"))
                avgAudioLevel = jsonObject.getDouble("avgAudioLevel");
            if (jsonObject.has("audioLevel"))
                audioLevel = jsonObject.getDouble("audioLevel");
            if (jsonObject.has("transport")) {
                JSONArray transportArray = jsonObject.getJSONArray("transport");
                // The array is sized up front from its length. If element i is not an object,
                // getJSONObject throws, the catch ends parsing and slots from i onward stay null.
                // For example, a three-element array with a bad second element yields entry, null,
                // null.
                transport_new = new VldStatsNewTransport[transportArray.length()];
                for (int i = 0; i < transportArray.length(); i++) {
                    JSONObject transport = transportArray.getJSONObject(i);
                    transport_new[i] = new VldStatsNewTransport(transport);
                }
            }
        } catch (JSONException e) {
            // The exception is only printed, so the caller receives a partly filled object with no
            // signal that parsing stopped early.
            e.printStackTrace();
        }
    }

    /**
     * Every setter in this class stores the given reference as is, with no copy and no null check.
     */
    public VldStatsStatistics getStatsStatistics() {
        return statsStatistics;
    }

    public void setStatsStatistics(VldStatsStatistics statsStatistics) {
        this.statsStatistics = statsStatistics;
    }

    public VldStatsBandWidth getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(VldStatsBandWidth bandwidth) {
        this.bandwidth = bandwidth;
    }

    public VldStatsBitrate getBitrate() {
        return bitrate;
    }

    public void setBitrate(VldStatsBitrate bitrate) {
        this.bitrate = bitrate;
    }

    public VldStatsPacketLoss getPacketLoss() {
        return packetLoss;
    }

    public void setPacketLoss(VldStatsPacketLoss packetLoss) {
        this.packetLoss = packetLoss;
    }

    public VldStatsResolution getResolution() {
        return resolution;
    }

    public void setResolution(VldStatsResolution resolution) {
        this.resolution = resolution;
    }

    public VldStatsQuality getQuality() {
        return quality;
    }

    public void setQuality(VldStatsQuality quality) {
        this.quality = quality;
    }

    /**
     * Returns 0 both when the report gave 0 and when it had no framerate key.
     */
    public int getFramerate() {
        return framerate;
    }

    public void setFramerate(int framerate) {
        this.framerate = framerate;
    }

    /**
     * May return null, and unboxing that result into a double without a check throws
     * NullPointerException.
     */
    public Double getAvgAudioLevel() {
        return avgAudioLevel;
    }

    public void setAvgAudioLevel(Double avgAudioLevel) {
        this.avgAudioLevel = avgAudioLevel;
    }


    public Double getAudioLevel() {
        return audioLevel;
    }

    public void setAudioLevel(Double audioLevel) {
        this.audioLevel = audioLevel;
    }

    public VldStatsNewTransport[] getTransport_new() {
        return transport_new;
    }

    /**
     * Stores the caller's array itself, so later changes to its elements show through
     * getTransport_new and toString.
     */
    public void setTransport_new(VldStatsNewTransport[] transport_new) {
        this.transport_new = transport_new;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each transport entry through its own toString and prints null
        // when transport_new is null. Null sections also print as null.
        return "VloudStatsReport{" +
                "bandwidth=" + bandwidth +
                ", bitrate=" + bitrate +
                ", packetLoss=" + packetLoss +
                ", resolution=" + resolution +
                ", quality=" + quality +
                ", framerate=" + framerate +
                ", avgAudioLevel=" + avgAudioLevel +
                ", audioLevel=" + audioLevel +
                ", transport_new=" + Arrays.toString(transport_new) +
                ", statsStatistics=" + statsStatistics +
                '}';
    }

    /**
     * Holds a total upload and download plus audio and video splits of the bandwidth section. All
     * six counters start at 0 and keep that value when their key is missing.
     */
    public static class VldStatsBandWidth {
        public long upload = 0;
        public long download = 0;
        public long audioUpload = 0;
        public long audioDownload = 0;
        public long videoUpload = 0;
        public long videoDownload = 0;

        /**
         * Parses the text taken from the bandwidth key, and text that is not JSON leaves all six
         * counters at 0.
         */
        public VldStatsBandWidth(String str) {
            try {
                JSONObject bandObjects = new JSONObject(str);
                if (bandObjects.has("upload"))
                    upload = bandObjects.getInt("upload");
                if (bandObjects.has("download"))
                    download = bandObjects.getInt("download");

                // A missing audio object is replaced by an empty one, so the has checks simply
                // fail and the audio counters stay 0.
                JSONObject audioObject = bandObjects.has("audio") ? bandObjects.getJSONObject("audio") : new JSONObject();
                if (audioObject.has("upload"))
                    audioUpload = audioObject.getInt("upload");
                if (audioObject.has("download"))
                    audioDownload = audioObject.getInt("download");
                // Video has no such fallback. If the key is missing, getJSONObject throws and the
                // catch ends parsing, so the video counters stay 0 while upload, download and the
                // audio pair keep what was already read.
                JSONObject videoObject = bandObjects.getJSONObject("video");
                if (videoObject.has("upload"))
                    videoUpload = videoObject.getInt("upload");
                if (videoObject.has("download"))
                    videoDownload = videoObject.getInt("download");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public long getUpload() {
            return upload;
        }

        public void setUpload(long upload) {
            this.upload = upload;
        }

        public long getDownload() {
            return download;
        }

        public void setDownload(long download) {
            this.download = download;
        }

        public long getAudioUpload() {
            return audioUpload;
        }

        public void setAudioUpload(long audioUpload) {
            this.audioUpload = audioUpload;
        }

        public long getAudioDownload() {
            return audioDownload;
        }

        public void setAudioDownload(long audioDownload) {
            this.audioDownload = audioDownload;
        }

        public long getVideoUpload() {
            return videoUpload;
        }

        public void setVideoUpload(long videoUpload) {
            this.videoUpload = videoUpload;
        }

        public long getVideoDownload() {
            return videoDownload;
        }

        public void setVideoDownload(long videoDownload) {
            this.videoDownload = videoDownload;
        }

        @Override
        public String toString() {
            return "VldStatsBandWidth{" +
                    "upload=" + upload +
                    ", download=" + download +
                    ", audioUpload=" + audioUpload +
                    ", audioDownload=" + audioDownload +
                    ", videoUpload=" + videoUpload +
                    ", videoDownload=" + videoDownload +
                    '}';
        }
    }

    /**
     * Same layout and the same parsing steps as VldStatsBandWidth, applied to the text of the
     * bitrate section.
     */
    public static class VldStatsBitrate {
        public long upload = 0;
        public long download = 0;
        public long audioUpload = 0;
        public long audioDownload = 0;
        public long videoUpload = 0;
        public long videoDownload = 0;

        public VldStatsBitrate(String str) {
            try {
                JSONObject bandObjects = new JSONObject(str);
                if (bandObjects.has("upload"))
                    upload = bandObjects.getInt("upload");
                if (bandObjects.has("download"))
                    download = bandObjects.getInt("download");

                // The same empty-object fallback lets a report without audio still reach the video
                // lookup.
                JSONObject audioObject = bandObjects.has("audio") ? bandObjects.getJSONObject("audio") : new JSONObject();
                if (audioObject.has("upload"))
                    audioUpload = audioObject.getInt("upload");
                if (audioObject.has("download"))
                    audioDownload = audioObject.getInt("download");
                // A missing video key throws here, after the totals and audio values are already
                // stored.
                JSONObject videoObject = bandObjects.getJSONObject("video");
                if (videoObject.has("upload"))
                    videoUpload = videoObject.getInt("upload");
                if (videoObject.has("download"))
                    videoDownload = videoObject.getInt("download");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public long getUpload() {
            return upload;
        }

        public void setUpload(long upload) {
            this.upload = upload;
        }

        public long getDownload() {
            return download;
        }

        public void setDownload(long download) {
            this.download = download;
        }

        public long getAudioUpload() {
            return audioUpload;
        }

        public void setAudioUpload(long audioUpload) {
            this.audioUpload = audioUpload;
        }

        public long getAudioDownload() {
            return audioDownload;
        }

        public void setAudioDownload(long audioDownload) {
            this.audioDownload = audioDownload;
        }

        public long getVideoUpload() {
            return videoUpload;
        }

        public void setVideoUpload(long videoUpload) {
            this.videoUpload = videoUpload;
        }

        public long getVideoDownload() {
            return videoDownload;
        }

        public void setVideoDownload(long videoDownload) {
            this.videoDownload = videoDownload;
        }

        @Override
        public String toString() {
            // The per-media labels here use underscores, so this log output differs in form from
            // VldStatsBandWidth's.
            return "VldStatsBitrate{" +
                    "upload=" + upload +
                    ", download=" + download +
                    ", audio_upload=" + audioUpload +
                    ", audio_download=" + audioDownload +
                    ", video_upload=" + videoUpload +
                    ", video_download=" + videoDownload +
                    '}';
        }
    }

    /**
     * Width and height of the resolution section. Either stays 0 when its key is missing or the
     * text does not parse.
     */
    public static class VldStatsResolution {
        public int width = 0;
        public int height = 0;

        /**
         * Reads width and then height, so a wrongly typed width makes the catch skip height as
         * well.
         */
        public VldStatsResolution(String str) {

            try {
                JSONObject resolutionObject = new JSONObject(str);

                if (resolutionObject.has("width"))
                    width = resolutionObject.getInt("width");
                if (resolutionObject.has("height"))
                    height = resolutionObject.getInt("height");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        @Override
        public String toString() {
            return "VldStatsResolution{" +
                    "width=" + width +
                    ", height=" + height +
                    '}';
        }
    }

    /**
     * Holds separate quality data for audio and video. Each side stays null when its key is
     * absent, so both need a null check before use.
     */
    public static class VldStatsQuality {
        public VldStatsQualityData audio;
        public VldStatsQualityData video;

        /**
         * The section arrives as text and is parsed here before its audio and video objects are
         * handed on.
         */
        public VldStatsQuality(String str) {


            try {
                JSONObject bandObjects = new JSONObject(str);

                if (bandObjects.has("audio"))
                    audio = new VldStatsQualityData(bandObjects.getJSONObject("audio"));
                if (bandObjects.has("video"))
                    video = new VldStatsQualityData(bandObjects.getJSONObject("video"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public VldStatsQualityData getAudio() {
            return audio;
        }

        public void setAudio(VldStatsQualityData audio) {
            this.audio = audio;
        }

        public VldStatsQualityData getVideo() {
            return video;
        }

        public void setVideo(VldStatsQualityData video) {
            this.video = video;
        }

        @Override
        public String toString() {
            return "VldStatsQuality{" +
                    "audio=" + audio +
                    ", video=" + video +
                    '}';
        }
    }

    /**
     * Per-media quality counters read from an already parsed object. codec stays null and every
     * number stays 0 for any missing key.
     */
    public static class VldStatsQualityData {
        public String codec;
        public long ssrc = 0;
        public int nacks = 0;
        public int plis = 0;
        public int firs = 0;
        public int delay = 0;
        public long jitter = 0;

        /**
         * Each key is optional and checked in turn. A value of the wrong type stops at that key,
         * and the later keys keep their defaults.
         */
        public VldStatsQualityData(JSONObject jsonObject) {

            try {
                if (jsonObject.has("codec"))
                    codec = jsonObject.getString("codec");
                // ssrc is read with getLong into a long, whereas nacks, plis, firs, delay and
                // jitter are all read with getInt.
                if (jsonObject.has("ssrc"))
                    ssrc = jsonObject.getLong("ssrc");
                if (jsonObject.has("nacks"))
                    nacks = jsonObject.getInt("nacks");
                if (jsonObject.has("plis"))
                    plis = jsonObject.getInt("plis");
                if (jsonObject.has("firs"))
                    firs = jsonObject.getInt("firs");
                if (jsonObject.has("delay"))
                    delay = jsonObject.getInt("delay");
                if (jsonObject.has("jitter"))
                    jitter = jsonObject.getInt("jitter");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public String getCodec() {
            return codec;
        }

        public void setCodec(String codec) {
            this.codec = codec;
        }

        public long getSsrc() {
            return ssrc;
        }

        public void setSsrc(long ssrc) {
            this.ssrc = ssrc;
        }

        public int getNacks() {
            return nacks;
        }

        public void setNacks(int nacks) {
            this.nacks = nacks;
        }

        public int getPlis() {
            return plis;
        }

        public void setPlis(int plis) {
            this.plis = plis;
        }

        public int getFirs() {
            return firs;
        }

        public void setFirs(int firs) {
            this.firs = firs;
        }

        public int getDelay() {
            return delay;
        }

        public void setDelay(int delay) {
            this.delay = delay;
        }

        public long getJitter() {
            return jitter;
        }

        public void setJitter(long jitter) {
            this.jitter = jitter;
        }

        @Override
        public String toString() {
            // codec prints inside single quotes, and as null when it was never set.
            return "VldStatsQualityData{" +
                    "codec='" + codec + '\'' +
                    ", ssrc=" + ssrc +
                    ", nacks=" + nacks +
                    ", plis=" + plis +
                    ", firs=" + firs +
                    ", delay=" + delay +
                    ", jitter=" + jitter +
                    '}';
        }
    }

    /**
     * Loss counts: one overall total, plus a total, upload and download for each of audio and
     * video. Unlike bandwidth and bitrate, there is no top-level upload or download pair.
     */
    public static class VldStatsPacketLoss {
        public long total = 0;
        public long audioTotal = 0;
        public long audioUpload = 0;
        public long audioDownload = 0;
        public long videoTotal = 0;
        public long videoUpload = 0;
        public long videoDownload = 0;

        /**
         * Reads the total, then audio, then video, and a failure at any step keeps everything read
         * before it.
         */
        public VldStatsPacketLoss(String str) {

            try {
                JSONObject bandObjects = new JSONObject(str);
                if (bandObjects.has("total"))
                    total = bandObjects.getInt("total");
                // An absent audio object becomes an empty one, so all three audio counters stay 0
                // without an exception.
                JSONObject audioObject = bandObjects.has("audio") ? bandObjects.getJSONObject("audio") : new JSONObject();
                if (audioObject.has("total"))
                    audioTotal = audioObject.getInt("total");
                if (audioObject.has("upload"))
                    audioUpload = audioObject.getInt("upload");
                if (audioObject.has("download"))
                    audioDownload = audioObject.getInt("download");
                // A missing video key throws here, after the total and the audio values are
                // stored, leaving only the three video counters at 0.
                JSONObject videoObject = bandObjects.getJSONObject("video");
                if (videoObject.has("total"))
                    videoTotal = videoObject.getInt("total");
                if (videoObject.has("upload"))
                    videoUpload = videoObject.getInt("upload");
                if (videoObject.has("download"))
                    videoDownload = videoObject.getInt("download");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public long getAudioUpload() {
            return audioUpload;
        }

        public void setAudioUpload(long audioUpload) {
            this.audioUpload = audioUpload;
        }

        public long getAudioDownload() {
            return audioDownload;
        }

        public void setAudioDownload(long audioDownload) {
            this.audioDownload = audioDownload;
        }

        public long getVideoUpload() {
            return videoUpload;
        }

        public void setVideoUpload(long videoUpload) {
            this.videoUpload = videoUpload;
        }

        public long getVideoDownload() {
            return videoDownload;
        }

        public void setVideoDownload(long videoDownload) {
            this.videoDownload = videoDownload;
        }

        public long getTotal() {
            return total;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        public long getAudioTotal() {
            return audioTotal;
        }

        public void setAudioTotal(long audioTotal) {
            this.audioTotal = audioTotal;
        }

        public long getVideoTotal() {
            return videoTotal;
        }

        public void setVideoTotal(long videoTotal) {
            this.videoTotal = videoTotal;
        }

        @Override
        public String toString() {
            return "VldStatsPacketLoss{" +
                    "total=" + total +
                    ", audioTotal=" + audioTotal +
                    ", audioUpload=" + audioUpload +
                    ", audioDownload=" + audioDownload +
                    ", videoTotal=" + videoTotal +
                    ", videoUpload=" + videoUpload +
                    ", videoDownload=" + videoDownload +
                    '}';
        }
    }

    /**
     * One entry of the transport array: addresses, candidate types and network type as strings,
     * plus a round-trip time. Strings stay null and RTT stays 0 when their keys are absent.
     */
    public static class VldStatsNewTransport {
        public String ip;
        public String type;
        /**
         * Filled from the JSON key localIp, while the field and its accessors spell it localIP.
         */
        public String localIP;
        public String localCandidateType;
        public String remoteCandidateType;
        public String networkType;
        /**
         * Filled from the lowercase key rtt, read as an int and widened to long.
         */
        public long RTT = 0;

        /**
         * The outer constructor calls this once per array element. A bad value stops parsing of
         * this entry only, because the exception is caught here and not in the outer loop.
         */
        public VldStatsNewTransport(JSONObject jsonObject) {
            try {
                if (jsonObject.has("ip"))
                    ip = jsonObject.getString("ip");
                if (jsonObject.has("type"))
                    type = jsonObject.getString("type");
                if (jsonObject.has("localIp"))
                    localIP = jsonObject.getString("localIp");
                if (jsonObject.has("localCandidateType"))
                    localCandidateType = jsonObject.getString("localCandidateType");
                if (jsonObject.has("remoteCandidateType"))
                    remoteCandidateType = jsonObject.getString("remoteCandidateType");
                if (jsonObject.has("networkType"))
                    networkType = jsonObject.getString("networkType");
                if (jsonObject.has("rtt")) {
                    RTT = jsonObject.getInt("rtt");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLocalIP() {
            return localIP;
        }

        public void setLocalIP(String localIP) {
            this.localIP = localIP;
        }

        public String getLocalCandidateType() {
            return localCandidateType;
        }

        public void setLocalCandidateType(String localCandidateType) {
            this.localCandidateType = localCandidateType;
        }

        public String getRemoteCandidateType() {
            return remoteCandidateType;
        }

        public void setRemoteCandidateType(String remoteCandidateType) {
            this.remoteCandidateType = remoteCandidateType;
        }

        public String getNetworkType() {
            return networkType;
        }

        public void setNetworkType(String networkType) {
            this.networkType = networkType;
        }

        public long getRTT() {
            return RTT;
        }

        public void setRTT(long RTT) {
            this.RTT = RTT;
        }

        @Override
        public String toString() {
            // Each string prints inside single quotes, and as null when its key was absent.
            return "VldStatsNewTransport{" +
                    "ip='" + ip + '\'' +
                    ", type='" + type + '\'' +
                    ", localIP='" + localIP + '\'' +
                    ", localCandidateType='" + localCandidateType + '\'' +
                    ", remoteCandidateType='" + remoteCandidateType + '\'' +
                    ", networkType='" + networkType + '\'' +
                    ", RTT=" + RTT +
                    '}';
        }
    }

    /**
     * Byte and packet counts per media and direction from the statistics section. The fields are
     * private and reached only through the accessors.
     */
    public static class VldStatsStatistics {

        /**
         * All eight counters start at Java's default 0 without an explicit initializer.
         */
        private long audioBytesReceived;
        private long audioBytesSent;
        private long audioPacketsReceived;
        private long audioPacketsSent;
        private long videoBytesReceived;
        private long videoBytesSent;
        private long videoPacketsReceived;
        private long videoPacketsSent;

        /**
         * Receives the statistics object directly from the outer constructor rather than as text,
         * so no string parsing happens here.
         */
        public VldStatsStatistics(JSONObject statsStatisticsObject) {
            try {
                // Counts are read with getLong, so they go straight into the long fields with no
                // int step, unlike the counters of the bandwidth, bitrate and packetLoss sections.
                JSONObject audioObject = statsStatisticsObject.has("audio") ? statsStatisticsObject.getJSONObject("audio") : new JSONObject();
                if (audioObject.has("bytesReceived"))
                    audioBytesReceived = audioObject.getLong("bytesReceived");
                if (audioObject.has("bytesSent"))
                    audioBytesSent = audioObject.getLong("bytesSent");
                if (audioObject.has("packetsReceived"))
                    audioPacketsReceived = audioObject.getLong("packetsReceived");
                if (audioObject.has("packetsSent"))
                    audioPacketsSent = audioObject.getLong("packetsSent");

                // Video has no empty fallback, so a missing key throws after the four audio counts
                // are stored and leaves the four video counts at 0.
                JSONObject videoObject = statsStatisticsObject.getJSONObject("video");
                if (videoObject.has("bytesReceived"))
                    videoBytesReceived = videoObject.getLong("bytesReceived");
                if (videoObject.has("bytesSent"))
                    videoBytesSent = videoObject.getLong("bytesSent");
                if (videoObject.has("packetsReceived"))
                    videoPacketsReceived = videoObject.getLong("packetsReceived");
                if (videoObject.has("packetsSent"))
                    videoPacketsSent = videoObject.getLong("packetsSent");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public long getAudioBytesReceived() {
            return audioBytesReceived;
        }

        public void setAudioBytesReceived(long audioBytesReceived) {
            this.audioBytesReceived = audioBytesReceived;
        }

        public long getAudioBytesSent() {
            return audioBytesSent;
        }

        public void setAudioBytesSent(long audioBytesSent) {
            this.audioBytesSent = audioBytesSent;
        }

        public long getAudioPacketsReceived() {
            return audioPacketsReceived;
        }

        public void setAudioPacketsReceived(long audioPacketsReceived) {
            this.audioPacketsReceived = audioPacketsReceived;
        }

        public long getAudioPacketsSent() {
            return audioPacketsSent;
        }

        public void setAudioPacketsSent(long audioPacketsSent) {
            this.audioPacketsSent = audioPacketsSent;
        }

        public long getVideoBytesReceived() {
            return videoBytesReceived;
        }

        public void setVideoBytesReceived(long videoBytesReceived) {
            this.videoBytesReceived = videoBytesReceived;
        }

        public long getVideoBytesSent() {
            return videoBytesSent;
        }

        public void setVideoBytesSent(long videoBytesSent) {
            this.videoBytesSent = videoBytesSent;
        }

        public long getVideoPacketsReceived() {
            return videoPacketsReceived;
        }

        public void setVideoPacketsReceived(long videoPacketsReceived) {
            this.videoPacketsReceived = videoPacketsReceived;
        }

        public long getVideoPacketsSent() {
            return videoPacketsSent;
        }

        public void setVideoPacketsSent(long videoPacketsSent) {
            this.videoPacketsSent = videoPacketsSent;
        }

        @Override
        public String toString() {
            // Prints all eight counters, audio before video, with zeros shown for any that were
            // absent.
            return "VldStatsStatistics{" +
                    "audioBytesReceived=" + audioBytesReceived +
                    ", audioBytesSent=" + audioBytesSent +
                    ", audioPacketsReceived=" + audioPacketsReceived +
                    ", audioPacketsSent=" + audioPacketsSent +
                    ", videoBytesReceived=" + videoBytesReceived +
                    ", videoBytesSent=" + videoBytesSent +
                    ", videoPacketsReceived=" + videoPacketsReceived +
                    ", videoPacketsSent=" + videoPacketsSent +
                    '}';
        }
    }
}
