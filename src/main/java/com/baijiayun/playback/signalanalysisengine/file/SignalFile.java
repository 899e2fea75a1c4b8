/*
 * Loads a recorded signal file, and optionally a separate user-signal file, into per-type
 * selectors, then answers range and state queries from them. open streams each file's top-level
 * JSON array through _dispatchSignals, which hands every record to the first selector in
 * mSignalSelectors that accepts it; afterwards every selector gets onSelectionEnd and isOpen turns
 * true, notifying observers. The getters delegate to the matching selector and only log when
 * called before open. close clears all selectors and sets isOpen back to false so open can run
 * again.
 */
package com.baijiayun.playback.signalanalysisengine.file;

import android.util.Log;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.playback.signalanalysisengine.SAELogger;
import com.baijiayun.playback.signalanalysisengine.signal.CustomBroadCastSignalSelector;
import com.baijiayun.playback.signalanalysisengine.signal.DocSignalSelector;
import com.baijiayun.playback.signalanalysisengine.signal.MediaInfoSignalSelector;
import com.baijiayun.playback.signalanalysisengine.signal.NoticeSignalSelector;
import com.baijiayun.playback.signalanalysisengine.signal.PlayMediaBroadcastSignalSelector;
import com.baijiayun.playback.signalanalysisengine.signal.PresenterChangeSelector;
import com.baijiayun.playback.signalanalysisengine.signal.ShapeSignalSelector;
import com.baijiayun.playback.signalanalysisengine.signal.Signal;
import com.baijiayun.playback.signalanalysisengine.signal.SignalSelector;
import com.baijiayun.playback.signalanalysisengine.signal.ToolBoxSignalSelector;
import com.baijiayun.playback.signalanalysisengine.signal.UserSignalSelector;
import com.baijiayun.playback.util.LPKVOSubject;
import com.baijiayun.videoplayer.alilog.AliYunLogHelper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;

import io.reactivex.Flowable;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 信令分析引擎
 */
public class SignalFile {
    private static final String TAG = "SignalFile";
    private File mSourceFile;
    private File mUserFile;
    /**
     * When true, open also routes records to mUserSignalSelector, provided
     * BJYPlayerSDK.enablePlaybackUserSignal is set as well.
     */
    private boolean isLoadUserSignal;

    private UserSignalSelector mUserSignalSelector = new UserSignalSelector();
    private DocSignalSelector mDocSignalSelector = new DocSignalSelector();
    private ShapeSignalSelector mShapeSignalSelector = new ShapeSignalSelector();
    private NoticeSignalSelector mNoticeSignalSelector = new NoticeSignalSelector();
    private PresenterChangeSelector mPresenterSignalSelector = new PresenterChangeSelector();
    private MediaInfoSignalSelector mMediaInfoSignalSelector = new MediaInfoSignalSelector();
    private PlayMediaBroadcastSignalSelector mPlayMediaBroadcastSignalSelector = new PlayMediaBroadcastSignalSelector();
    private ToolBoxSignalSelector mToolBoxSignalSelector = new ToolBoxSignalSelector();
    private CustomBroadCastSignalSelector customBroadCastSignalSelector = new CustomBroadCastSignalSelector();

    /**
     * Selectors are tried front to back and the first whose doSelector returns true takes the
     * record, so this order decides which selector gets a message type several could accept.
     * mUserSignalSelector is appended only by open.
     */
    private List<SignalSelector> mSignalSelectors = new ArrayList<>(Arrays.asList(mDocSignalSelector, mShapeSignalSelector,
            mNoticeSignalSelector, mPresenterSignalSelector, mMediaInfoSignalSelector, mPlayMediaBroadcastSignalSelector, mToolBoxSignalSelector, customBroadCastSignalSelector));

    /**
     * Selectors merged by getAllSingleSignals; doc, shape and user signals are left out and have
     * their own getters.
     */
    private SignalSelector[] mSignalSelectors2 = {mNoticeSignalSelector, mPresenterSignalSelector, mMediaInfoSignalSelector, mPlayMediaBroadcastSignalSelector, mToolBoxSignalSelector, customBroadCastSignalSelector};

    /**
     * Open state as an observable value; getObservableOfIsSignalFileOpen emits only its changes to
     * true.
     */
    private LPKVOSubject<Boolean> isOpen = new LPKVOSubject<>(false);
    /**
     * 判断信令时间戳是否是毫秒
     */
    private boolean isSupportMs = false;

    public SignalFile(File sourceFile, File userFile, boolean isLoadUserSignal) {
        mSourceFile = sourceFile;
        mUserFile = userFile;
        this.isLoadUserSignal = isLoadUserSignal;
    }

    /**
     * Consumes exactly one array element per call so the caller's hasNext loop always advances,
     * even when the record is skipped.
     */
    private void _dispatchSignals(JsonReader jsonReader) throws IOException {
        JsonElement element = TypeAdapters.JSON_ELEMENT.read(jsonReader);
        if (!(element instanceof JsonObject)) return;

        JsonObject jsonObject = (JsonObject) element;
        if (!jsonObject.has("message_type")) return;

        String messageType = jsonObject.get("message_type").getAsString();
        int offsetTimeStamp;
        // wb records are accepted without offset_timestamp and given -1; every other type must
        // carry offset_timestamp or is dropped.
        if (messageType.equals("wb")) {
            offsetTimeStamp = -1;
        } else if (!jsonObject.has("offset_timestamp")) {
            return;
        } else {
            offsetTimeStamp = jsonObject.get("offset_timestamp").getAsInt();
        }
        // One record with offset_timestamp_ms is enough to mark the whole file as
        // millisecond-based; nothing here clears the flag, not even close.
        if (!isSupportMs && jsonObject.has("offset_timestamp_ms")) {
            isSupportMs = true;
        }

        for (SignalSelector selector : mSignalSelectors) {
            if (selector.doSelector(messageType, offsetTimeStamp, jsonObject)) break;
        }
    }

    private void checkFileStatus() {
        // Only logs, locally and to the error log helper with the caller's stack trace; the
        // calling getter still runs against selectors that may be empty.
        if (!isOpen.getParameter()) {
            AliYunLogHelper.getInstance().addErrorLogs("信令文件还未打开 \n" + Log.getStackTraceString(new Throwable()));
            Log.e(TAG, "信令文件还未打开");
        }
    }

    public void close() {
        // isOpen drops to false before the selectors are emptied; isSupportMs keeps its value.
        isOpen.setParameter(false);
        SAELogger.log("close isOpen=false");
        for (SignalSelector selector : mSignalSelectors) {
            selector.clear();
        }
    }

    /**
     * 获取所有用户信息
     */
    public List<? extends Signal> getAllUsers(int before) {
        checkFileStatus();

        // Returned as a new LinkedList, so callers can change it without touching the selector's
        // own list.
        return new LinkedList<>(mUserSignalSelector.getAllUsers(before));
    }

    public List<? extends Signal> getAllUsers(int start,int end, boolean isSeek) {
        checkFileStatus();
        return new LinkedList<>(mUserSignalSelector.slice(start, end,isSeek));
    }

    public List<? extends Signal> getAllDocs() {
        checkFileStatus();
        // Returned as the selector gives it, without the LinkedList copy used by most other
        // getters.
        return mDocSignalSelector.getAllDocs();
    }

    public List<? extends Signal> getAllDocs(int startTimeStamp) {
        checkFileStatus();
        return new LinkedList<>(mDocSignalSelector.getAllDocs(startTimeStamp));
    }

    public List<? extends Signal> getAllPageChange() {
        checkFileStatus();
        return mDocSignalSelector.getAllPageChange();
    }

    /**
     * 获取开始时间到结束时间的所有涂鸦信号
     */
    public List<? extends Signal> getAllShapes(String fileId, int page, int startTimeStamp, int endTimeStamp) {
        checkFileStatus();
        return new LinkedList<>(mShapeSignalSelector.getAllShapes(fileId, page, startTimeStamp, endTimeStamp));
    }

    public List<? extends Signal> getAllShapesExcludeUselessShape(String fileId, int page, int startTimeStamp, int endTimeStamp) {
        checkFileStatus();
        return new LinkedList<>(mShapeSignalSelector.getAllShapesExcludeUselessShape(fileId, page, startTimeStamp, endTimeStamp));
    }


    public List<? extends Signal> getAllSingleSignals(int startTimeStamp, int lastTimeStamp, boolean isSeek) {
        checkFileStatus();
        List<Signal> allSignals = new LinkedList<>();
        // Concatenates each selector's slice in array order, skipping null slices; nothing sorts
        // the result, so it is grouped by selector rather than by time.
        for (SignalSelector selector : mSignalSelectors2) {
            List<? extends Signal> signals = selector.slice(startTimeStamp, lastTimeStamp, isSeek);
            if (signals != null) {
                allSignals.addAll(signals);
            }
        }
        return allSignals;
    }

    public String getDocName(String fid) {
        checkFileStatus();
        return mDocSignalSelector.getDocName(fid);
    }

    public Signal getCurrentDoc(int start) {
        checkFileStatus();
        return mDocSignalSelector.getCurrentDoc(start);
    }

    public List<? extends Signal> getLastAnnouncement() {
        checkFileStatus();
        return mNoticeSignalSelector.getLastAnnouncement();
    }

    public String getFids() {
        return mDocSignalSelector.getFids();
    }

    public File getSourceFile() {
        return mSourceFile;
    }

    public boolean isOpen() {
        return isOpen.getParameter();
    }

    public Flowable<Boolean> getObservableOfIsSignalFileOpen() {
        // Emits only when isOpen becomes true; the false set by close is filtered out.
        return isOpen.newObservableOfParameterChanged().filter(aBoolean -> aBoolean);
    }

    public boolean isSupportMs() {
        return isSupportMs;
    }

    public void open() throws IOException {
        // A second open while open throws IllegalStateException; close must come first.
        if (isOpen()) {
            throw new IllegalStateException("已经打开了信令文件，需要再次打开请先关闭文件!");
        }
        if (BJYPlayerSDK.enablePlaybackUserSignal && isLoadUserSignal) {
            mSignalSelectors.add(mUserSignalSelector);
        }

        //  读取文件
        Gson gson = new Gson();
        // The source file is read fully before the user file, so selectors receive all source
        // records first; if reading throws, open exits before isOpen is set.
        JsonReader jsonReader = gson.newJsonReader(new FileReader(mSourceFile));
        try {
            jsonReader.beginArray();
            while (jsonReader.hasNext()) {
                _dispatchSignals(jsonReader);
            }
            jsonReader.endArray();
        } finally {
            jsonReader.close();
        }

        //读取用户信令文件
        if (mUserFile != null) {
            JsonReader jsonReader2 = gson.newJsonReader(new FileReader(mUserFile));
            try {
                jsonReader2.beginArray();
                while (jsonReader2.hasNext()) {
                    _dispatchSignals(jsonReader2);
                }
                jsonReader2.endArray();
            } finally {
                jsonReader2.close();
            }
        }

        // onSelectionEnd runs only after both files are dispatched, and isOpen flips last so
        // observers are notified only once every selector has finished.
        for (SignalSelector selector : mSignalSelectors) {
            selector.onSelectionEnd();
        }
        isOpen.setParameter(true);
    }
}
