/*
 * Serves time-ranged message signals from a recording split into MsgFileSegment files, holding one
 * segment's messages at a time in a shared MessageSignalSelector. getSeekMessages maps the play
 * offset to a segment with findIndexOfOffset; when that differs from the loaded one, the selector
 * is cleared and refilled by loadSegment, which streams the segment's JSON array through
 * _dispatchSignals. The selector then slices the requested range.
 */
package com.baijiayun.playback.signalanalysisengine.file;

import com.baijiayun.playback.signalanalysisengine.signal.MessageSignalSelector;
import com.baijiayun.playback.signalanalysisengine.signal.Signal;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;

import java.io.FileReader;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class MsgSignalFile {
    private MsgFileSegment[] mMsgFileSegments;
    /**
     * Index of the segment whose messages mSignalSelector currently holds; -1 until the first
     * load, so the first matching call always loads.
     */
    private volatile int mCurrentSegmentIndex;
    private Gson gson;
    private static final int SEEK_MESSAGE_COUNT = 50;
    private MessageSignalSelector mSignalSelector = new MessageSignalSelector();

    public MsgSignalFile(MsgFileSegment[] segments) {
        this.gson = new Gson();
        this.mMsgFileSegments = segments;
        this.mCurrentSegmentIndex = -1;
    }

    public MsgFileSegment[] getSegments() {
        return mMsgFileSegments;
    }

    /**
     * Reads exactly one array element per call, so the hasNext loop advances even when the element
     * is dropped; non-objects and records lacking message_type or offset_timestamp are skipped.
     */
    private void _dispatchSignals(JsonReader jsonReader) throws IOException {
        JsonElement jsonElement = TypeAdapters.JSON_ELEMENT.read(jsonReader);
        if (!(jsonElement instanceof JsonObject)) {
            return;
        }

        JsonObject jsonObject = (JsonObject) jsonElement;
        if (!(jsonObject.has("message_type"))) {
            return;
        }
        if (!jsonObject.has("offset_timestamp")) {
            return;
        }

        String messageType = jsonObject.get("message_type").getAsString();
        int offsetTimestamp = jsonObject.get("offset_timestamp").getAsInt();
        mSignalSelector.doSelector(messageType, offsetTimestamp, jsonObject);
    }

    private int findIndexOfOffset(int offset) {
        for (int i = 0; i < mMsgFileSegments.length; i++) {
            MsgFileSegment fileSegment = mMsgFileSegments[i];
            if (!fileSegment.isInit) {
                continue;
            }

            // Segments are expected in ascending endOffset order, each covering (previous
            // endOffset, own endOffset]; the first also takes everything up to its end and the
            // last everything past it. With endOffsets 1000, 2000, 3000: offset 500 gives 0, 1500
            // gives 1, 5000 gives 2. Segments without isInit never match.
            if ((i == 0 && offset <= fileSegment.endOffset)
                    || (i == mMsgFileSegments.length - 1 && offset > fileSegment.endOffset)
                    || (i > 0 && offset <= fileSegment.endOffset && offset > mMsgFileSegments[i - 1].endOffset)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @param segment 文件片段
     * @throws IOException 读取文件异常
     */
    private void loadSegment(MsgFileSegment segment) throws IOException {
        if (segment == null || !segment.isInit) {
            return;
        }
        JsonReader jsonReader = gson.newJsonReader(new FileReader(segment.localFile));
        try {
            jsonReader.beginArray();
            while (jsonReader.hasNext()) {
                _dispatchSignals(jsonReader);
            }
            jsonReader.endArray();
        } finally {
            jsonReader.close();
        }
    }

    public void close() {
        mSignalSelector.clear();
    }

    public List<? extends Signal> getAllMessages(int seekOffsetMs, int playOffsetMs) {
        // Integer.MAX_VALUE as the count leaves the slice effectively uncapped, and
        // returnMeta4Null stays false unless a segment switch forces it.
        return getSeekMessages(seekOffsetMs, playOffsetMs, 0x7FFFFFFF, false);
    }

    public List<? extends Signal> getSeekMessages(int seekOffsetMs, int playOffsetMs) {
        return getSeekMessages(seekOffsetMs, playOffsetMs, SEEK_MESSAGE_COUNT, true);
    }

    public List<? extends Signal> getSeekMessages(int seekOffsetMs, int playOffsetMs, int maxRetrieveCount, boolean returnMeta4Null) {
        if (mMsgFileSegments == null) {
            return Collections.emptyList();
        }

        int segmentIndex = findIndexOfOffset(playOffsetMs);
        // A negative index keeps the already loaded messages; a new index discards them and forces
        // returnMeta4Null to true for this call.
        if (segmentIndex >= 0 && segmentIndex != mCurrentSegmentIndex) {
            mSignalSelector.clear();
            mCurrentSegmentIndex = segmentIndex;
            returnMeta4Null = true;
            try {
                loadSegment(mMsgFileSegments[mCurrentSegmentIndex]);
            } catch (IOException e) {
                mCurrentSegmentIndex = -1;
                e.printStackTrace();
            }
        }
        return mSignalSelector.sliceWithCount(seekOffsetMs, playOffsetMs, maxRetrieveCount, returnMeta4Null);
    }

    public void setMessageRetrieveModeTAOnly(boolean retrieveModeTAOnly) {
        mSignalSelector.setMessageModelTAOnly(retrieveModeTAOnly);
    }
}
