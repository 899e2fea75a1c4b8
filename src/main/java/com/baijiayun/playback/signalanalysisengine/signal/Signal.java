/*
 * Base record of one replayed signal: the raw JSON, its message type, a seconds offset and an
 * optional millisecond offset. getOffsetTimeStamp chooses which offset the selectors sort and
 * search by.
 */
package com.baijiayun.playback.signalanalysisengine.signal;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class Signal {
    /**
     * Gson uses these names when a Signal is deserialized from JSON.
     */
    @SerializedName("offset_timestamp")
    public int offsetTimeStamp = -1;
    @SerializedName("message_type")
    public String messageType;
    @SerializedName("offset_timestamp_ms")
    public int offsetTimeStampMs = -1001;

    /**
     * Holds the signal's JSON object; the constructors' signalText argument is stored as
     * messageType instead.
     */
    private JsonObject signalText;

    public Signal(JsonObject jsonObject, int offsettime, String signalText) {
        this.signalText = jsonObject;
        this.offsetTimeStamp = offsettime;
        this.messageType = signalText;

    }

    public Signal(JsonObject jsonObject, int offsettime, String signalText, int offsettimestampms) {
        this.signalText = jsonObject;
        this.offsetTimeStamp = offsettime;
        this.messageType = signalText;
        this.offsetTimeStampMs = offsettimestampms;
    }

    public String getMessageType() {
        return messageType;
    }

    public int getOffsetTimeStamp() {
        // Shape types and page_change use the millisecond offset when one was set: any value from
        // -1000 up, with the default -1001 meaning absent. For example, offset 12 with ms 12345
        // yields 12345, and without ms it yields 12. All other types use the seconds offset.
        if (messageType.contains("shape") && offsetTimeStampMs >= -1000) {
            return offsetTimeStampMs;
        }
        if ("page_change".equals(messageType)) {
            if (offsetTimeStampMs >= -1000) {
                return offsetTimeStampMs;
            }
        }
        return offsetTimeStamp;
    }

    public int getOffsetTimeStampMs() {
        return offsetTimeStampMs;
    }

    public JsonObject getSignal() {
        return signalText;
    }

    public void setOffsetTimeStampMs(int offsetTimeStampMs) {
        this.offsetTimeStampMs = offsetTimeStampMs;
    }

    public void setSignal(JsonObject signalText) {
        this.signalText = signalText;
    }
}
