/*
 * Replays a recorded class from a signal file and a message file as if a live room server were
 * sending it, and pushes batches of signals to one registered listener. Public request methods
 * only enqueue a MessageTask. A single MessageLoopThread starts when the listener is set; it opens
 * the signal file, sends the document list and the state at time zero, then takes tasks one at a
 * time and answers each with doc, shape, user, message or other signal lists. In millisecond mode
 * a Timer cuts each position update's shapes into ten slices pushed every 100 ms, and it shares
 * the shape cursor with the loop under shapeLock. Message segments download in the background, and
 * each finished segment queues a request for all messages.
 */
package com.baijiayun.playback.signalanalysisengine;

import android.text.TextUtils;

import com.baijiayun.playback.bean.roomOutline.RoomOutlineBean;
import com.baijiayun.playback.bean.roomOutline.RoomOutlineListBean;
import com.baijiayun.playback.bean.roomOutline.RoomOutlineTextBean;
import com.baijiayun.playback.dataloader.PlayerDataLoader;
import com.baijiayun.playback.signalanalysisengine.file.MsgFileSegment;
import com.baijiayun.playback.signalanalysisengine.file.MsgSignalFile;
import com.baijiayun.playback.signalanalysisengine.file.SignalFile;
import com.baijiayun.playback.signalanalysisengine.signal.DocSignal;
import com.baijiayun.playback.signalanalysisengine.signal.Signal;
import com.baijiayun.playback.util.LPRxUtils;
import com.baijiayun.playback.util.PBJsonUtils;
import com.baijiayun.playback.util.RoomOutlineUtil;
import com.baijiayun.videoplayer.log.BJLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingDeque;

public class MockServer {
    /**
     * Tags passed as the extra argument of onSignalRecv to mark which kind of list is delivered;
     * lists sent without a tag are the other single signals.
     */
    private final static String LP_ROOM_SERVER_MOCK_DOC_LIST = "doc_list"; //用于配合mock服务器的输出回调
    private final static String LP_ROOM_SERVER_MOCK_SHAPE_LIST = "shape_list";
    private final static String LP_ROOM_SERVER_MOCK_USER_LIST = "user_list";
    private final static String LP_ROOM_SERVER_MOCK_MESSAGE_LIST = "message_list";

    /**
     * Static, so every MockServer instance shares it; requestUpdatePosition notifies on it.
     */
    private final static Object mLock = new Object();
    private final static String TAG = "MockServer";

    private MsgSignalFile mMsgSignalFile;
    private SignalFile mFile;
    private SAEngine.OnSignalListener mSignalListener;
    /**
     * Playback speed factor, kept between 1 and 2 by requestSpeedUp; the loop reads it to size
     * each update window in seconds.
     */
    private float speedUp = 1;

    /**
     * Work queue between caller threads and the loop; offer never blocks, and take blocks the loop
     * until a task arrives.
     */
    private LinkedBlockingDeque<MessageTask> mMessageQueue = new LinkedBlockingDeque<>();
    private MessageLoopThread mThread;

    /**
     * Current playback position in seconds, written by the loop thread on seek and on position
     * update.
     */
    private int offset;
    /**
     * Millisecond cursor of the shape slicing timer. It starts below zero, is reset to 0 on seek
     * and is moved to offset*1000 on each millisecond update. shapeEndOffset is where the current
     * run of slices stops, and shapeStepDuration is the width of one slice.
     */
    private int shapeOffset = -1000;
    private int shapeStepDuration;
    private int shapeEndOffset = -1000;
    /**
     * The loop replaces this timer under shapeLock, and the timer thread holds shapeLock while it
     * reads and advances the cursor.
     */
    private Timer shapeTimer;
    private final Object shapeLock = new Object();
    private PlayerDataLoader playerDataLoader;
    private Disposable disposable;

    /**
     * The loop thread is created here but not started; setOnSignalListener starts it. If the
     * message file has segments, each one is downloaded on an io thread and its offsets are
     * initialized there. On the main thread it is then marked initialized and a request for all
     * messages is queued, so one such task arrives per loaded segment. A failed download is only
     * logged.
     */
    public MockServer(SignalFile file, MsgSignalFile msgSignalFile) {
        mFile = file;
        mMsgSignalFile = msgSignalFile;
        mThread = new MessageLoopThread();

        //缓存少量消息
        playerDataLoader = new PlayerDataLoader();
        if (mMsgSignalFile.getSegments() != null) {
            disposable = Observable.fromArray(mMsgSignalFile.getSegments())
                    .flatMap(fileSegment -> playerDataLoader.getDownloadFileSegmentObservable(fileSegment))
                    .subscribeOn(Schedulers.io())
                    .doOnNext(MsgFileSegment::initOffset)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(fileSegment -> {
                                fileSegment.setIsInit(true);
                                requestAllMessages();
                            },
                            throwable -> {
                                BJLog.e(TAG, "message segment load failed: " + throwable.getMessage());
                            });
        }


    }

    /**
     * Sends the shapes of one page within [startTime, endTime] in the file's millisecond units.
     * With no doc given, it looks up the doc current at startTime, and if there is none nothing is
     * sent. For docId "0" the page is addressed by pageId rather than by page number.
     */
    private void onBatchResponseShapeSignalsWithMillisecond(DocSignal curDocInfo, int startTime, int endTime) {
        if (null == curDocInfo) {
            curDocInfo = (DocSignal) mFile.getCurrentDoc(startTime);
        }
        if (null == curDocInfo) {
            return;
        }
        int pageIndex = curDocInfo.getPage();
        if ("0".equals(curDocInfo.getDocId())) {
            pageIndex = curDocInfo.getPageId();
        }

        List<? extends Signal> signals = mFile.getAllShapes(curDocInfo.getDocId(), pageIndex, startTime, endTime);
        onResponseSignals(signals, LP_ROOM_SERVER_MOCK_SHAPE_LIST);
    }

    /**
     * Sends the state for a range given in seconds: one doc signal, its page's shapes, then users,
     * other signals and messages. When the file supports milliseconds only the doc and shape
     * lookups are scaled. For example, a seek over 3..10 becomes 3000..10000 with useEndtime 9000,
     * while users and messages still get 3..10; without millisecond support useEndtime is 9. If no
     * doc is current, the whole batch is skipped, users and messages included.
     */
    private void onBatchResponseSignals(int startTime, int endTime, boolean isSeek) {
        int finalStartTime = startTime;
        int finalEndTime = endTime;
        //找到当前seek or update to 的时间对应的单个doc信息
        int useEndtime = endTime - 1;//知足当前请求范围的最后一个点
        boolean mockMsMode = mFile.isSupportMs();
        if (mockMsMode) {
            finalStartTime = startTime * 1000;
            finalEndTime = endTime * 1000;
            useEndtime = finalEndTime - 1000;//知足当前请求范围的最后一个点
        }

        DocSignal curDocInfo;
        if (isSeek) {//seek的话返回seek的终点的page信息，便于获取后续shape
            curDocInfo = (DocSignal) mFile.getCurrentDoc(useEndtime);
        } else {//update to 的话返回update to 位置的起点的page信息
            curDocInfo = (DocSignal) mFile.getCurrentDoc(finalStartTime);
        }

        if (null == curDocInfo) {
            return;
        }

        List<Signal> signals = new ArrayList<>(1);
        signals.add(curDocInfo);
        onResponseSignals(signals, LP_ROOM_SERVER_MOCK_DOC_LIST);
        int pageIndex = curDocInfo.getPage();
        if ("0".equals(curDocInfo.getDocId())) {
            pageIndex = curDocInfo.getPageId();
        }

        //seek的话返回seek的终点的shape信息
        if (isSeek) {
            // A seek asks the file to leave out the shapes it marks useless over the range, while
            // a position update sends every shape in the range.
            List<? extends Signal> docShapes = mFile.getAllShapesExcludeUselessShape(curDocInfo.getDocId(), pageIndex,
                    finalStartTime, finalEndTime);
            onResponseSignals(docShapes, LP_ROOM_SERVER_MOCK_SHAPE_LIST);
        } else {//update to的话返回update to 的起点的shape信息
            List<? extends Signal> docShapes = mFile.getAllShapes(curDocInfo.getDocId(), pageIndex, finalStartTime, finalEndTime);
            onResponseSignals(docShapes, LP_ROOM_SERVER_MOCK_SHAPE_LIST);
        }

        onResponseSignalsExcludeShape(startTime, endTime, isSeek);


    }

    /**
     * Non-shape part of a batch, always in seconds. A seek uses the file's seek-style queries for
     * users and messages, and an update uses the plain range queries.
     */
    private void onResponseSignalsExcludeShape(int startTime, int endTime, boolean isSeek) {
        List<? extends Signal> userList = mFile.getAllUsers(startTime, endTime, isSeek);
        onResponseSignals(userList, LP_ROOM_SERVER_MOCK_USER_LIST);

        List<? extends Signal> otherList = mFile.getAllSingleSignals(startTime, endTime, isSeek);
        onResponseSignals(otherList);

        //根据是否有之前拉取的消息文件,拉取消息
        List<? extends Signal> messageSignalList;
        if (isSeek) {
            messageSignalList = mMsgSignalFile.getSeekMessages(startTime, endTime);
        } else {
            messageSignalList = mMsgSignalFile.getAllMessages(startTime, endTime);
        }
        onResponseSignals(messageSignalList, LP_ROOM_SERVER_MOCK_MESSAGE_LIST);
    }

    /**
     * Exceptions thrown by the listener are caught and printed here, so a failing receiver does
     * not stop the loop thread or the shape timer. With no listener the list is dropped.
     */
    private void onResponseSignals(List<? extends Signal> signals, String extra) {
        try {
            if (null != mSignalListener) {
                mSignalListener.onSignalRecv(null, signals, extra);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onResponseSignals(List<? extends Signal> signals) {
        try {
            if (null != mSignalListener) {
                mSignalListener.onSignalRecv(null, signals);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAllDocs() {
        return mFile.getFids();
    }

    /**
     * Each request method only enqueues a task with a type code the loop switches on: 1 speed, 2
     * seek, 3 doc shapes, 4 users, 5 position update, 6 all messages, 7 announcement, 8 TA-only
     * mode. Results arrive later through the listener, on the loop or timer thread.
     */
    public void requestAllUsers() {
        MessageTask task = new MessageTask();
        task.messageType = 4;
        mMessageQueue.offer(task);
    }

    public void requestAllMessages() {
        MessageTask task = new MessageTask();
        task.messageType = 6;
        mMessageQueue.offer(task);
    }

    public void requestAnnouncement() {
        MessageTask task = new MessageTask();
        task.messageType = 7;
        mMessageQueue.offer(task);
    }

    /**
     * intValue carries the flag as 1 or 0, and the loop compares it with 1.
     */
    public void setMessageRetrieveModeTAOnly(boolean retrieveTAOnly) {
        MessageTask task = new MessageTask();
        task.messageType = 8;
        task.intValue = retrieveTAOnly ? 1 : 0;
        mMessageQueue.offer(task);
    }

    /**
     * intValue carries the page here. The loop reads this page's shapes from the start of the
     * recording up to the end of the last requested range.
     */
    public void requestDocShapes(String docId, int page) {
        MessageTask task = new MessageTask();
        task.messageType = 3;
        task.docId = docId;
        task.intValue = page;
        mMessageQueue.offer(task);
    }

    /**
     * The end is clamped to at least 0, but the start is passed as given. The loop compares the
     * two to choose between an incremental batch and a full replay after clearing.
     */
    public void requestSeekTo(int startTime, int endTime) {
        endTime = Math.max(0, endTime);
        MessageTask task = new MessageTask();
        task.messageType = 2;
        task.intValue = endTime;
        task.startOffset = startTime;
        mMessageQueue.offer(task);
        goOn();
    }

    /**
     * Negative positions become 0. The loop answers with the window from this position to the
     * position plus the speed factor.
     */
    public void requestUpdatePosition(int startTime) {
        startTime = Math.max(0, startTime);
        MessageTask task = new MessageTask();
        task.messageType = 5;
        task.intValue = startTime;
        mMessageQueue.offer(task);

        synchronized (mLock) {
            mLock.notifyAll();
        }
    }

    @Deprecated
    public void pause() {
    }

    @Deprecated
    public void goOn() {
    }


    public Observable<Boolean> getObservableOfIsSignalFileOpen() {
        return mFile.getObservableOfIsSignalFileOpen().toObservable();
    }

    /**
     * The NEW-state check keeps a second call from starting the thread again, which Thread.start
     * would reject with an exception. A later call only swaps the listener.
     */
    public void setOnSignalListener(SAEngine.OnSignalListener listener) {
        mSignalListener = listener;
        // the loop pushes the documents and the state at 0 as soon as the file is open: start it once
        // there is someone to hear them
        if (mThread.getState() == Thread.State.NEW) {
            mThread.start();
        }
    }

    /**
     * The factor is clamped to [1, 2]: 3.0 becomes 2 and 0.5 becomes 1.
     */
    public void requestSpeedUp(float speedUp) {
        MessageTask task = new MessageTask();
        task.messageType = 1;
        task.speed = Math.max(1, Math.min(speedUp, 2));
        mMessageQueue.offer(task);
        goOn();
    }

    /**
     * Builds the outline in the order RoomOutlineUtil leaves the entries after sorting them
     * against the recorded page changes. Each entry gives a type 0 header for its doc, followed by
     * type 1 entries for that doc's page changes.
     */
    public List<RoomOutlineBean> getRoomOutlineList(List<RoomOutlineListBean.RoomOutlineData> roomOutlineData) {
        List<RoomOutlineBean> roomOutlineBeanList = new ArrayList<>();
        @SuppressWarnings("unchecked") List<DocSignal> docList = (List<DocSignal>) mFile.getAllPageChange();
        RoomOutlineUtil.sortRoomOutlineList(roomOutlineData, docList);

        //  生成初始大纲
        for (RoomOutlineListBean.RoomOutlineData data : roomOutlineData) {
            String docId = data.getDocId();
            String docName = mFile.getDocName(docId);
            RoomOutlineBean headBean = new RoomOutlineBean(docId, docName, 0);
            roomOutlineBeanList.add(headBean);

            DocSignal lastPageSignal = null;
            // A page change is kept only if it belongs to this doc, has a positive offset, has
            // step 0, and comes more than 1000 ms after the last kept change of this doc. For
            // example, changes at 5000, 5600 and 7000 ms keep 5000 and 7000.
            for (DocSignal pageSignal : docList) {
                //  只获取本文档的页数,去除1s内的切换
                if (TextUtils.equals(pageSignal.getDocId(), docId)
                        && pageSignal.getOffsetTimeStamp() > 0
                        && pageSignal.getStep() == 0
                        && (lastPageSignal == null || pageSignal.offsetTimeStampMs - lastPageSignal.offsetTimeStampMs > 1000)) {
                    RoomOutlineTextBean textBean;
                    // Doc "0" is matched by pageId and other docs by page number, as in the signal
                    // batches.
                    if (TextUtils.equals(docId, "0")) {
                        textBean = RoomOutlineUtil.findFromList(roomOutlineData, docId, pageSignal.getPageId());
                    } else {
                        textBean = RoomOutlineUtil.findFromList(roomOutlineData, docId, pageSignal.getPage());
                    }
                    lastPageSignal = pageSignal;
                    roomOutlineBeanList.add(new RoomOutlineBean(docId, docName, 1,
                            textBean.getPage(), textBean.getText(),
                            pageSignal.offsetTimeStamp, pageSignal.offsetTimeStampMs));
                }
            }
        }

        // Drops each header not followed by a page entry. A header that is last, or is followed by
        // another header, is removed without advancing the index, so the next element is checked
        // at the same index. For example, [A header, B header, B page] becomes [B header, B page].
        int i = 0;
        while (i < roomOutlineBeanList.size()) {
            if (roomOutlineBeanList.get(i).getType() == 0) {
                if (i + 1 == roomOutlineBeanList.size() || roomOutlineBeanList.get(i + 1).getType() == 0) {
                    roomOutlineBeanList.remove(i);
                    continue;
                }
            }
            i++;
        }
        return roomOutlineBeanList;
    }

    /**
     * Cancels the slicing timer and interrupts the loop, so its blocked take throws and the loop
     * exits; it also stops message downloads. The loop's finally block then closes both files.
     */
    public void release() {
        if (shapeTimer != null) {
            shapeTimer.cancel();
        }
        mThread.interrupt();
        LPRxUtils.dispose(disposable);
        playerDataLoader.cancel();
        BJLog.e(TAG, "release");
    }

    /**
     * One queued request. intValue is the seek end, the new position, the page or the TA-only
     * flag, depending on messageType. startOffset is read only by seek, and speed only by speed
     * changes.
     */
    public static final class MessageTask {
        public float speed;
        public int intValue;
        public int messageType;
        public int startOffset;
        public String docId;
    }


    public class MessageLoopThread extends Thread {
        @Override
        public void run() {
            // If open throws IOException, nothing is sent and the loop never runs, but the finally
            // block still closes both files.
            try {
                mFile.open();
                SAELogger.log("SignalFile has been open");

                // Sends the full document list, then the state over -1..0 as a seek, so the
                // receiver starts from position 0.
                onResponseSignals(mFile.getAllDocs(), LP_ROOM_SERVER_MOCK_DOC_LIST);
                onBatchResponseSignals(-1, 0, true);

                // endOffset, declared next, is the end of the last requested range in seconds.
                // Later users, shapes and messages requests are answered up to that point.
                offset = 0;

                //最近一次请求范围的终点
                int endOffset = offset;
                while (true) {
                    try {
                        // Checked before each take; an interrupt that arrives during take surfaces
                        // instead as InterruptedException below.
                        if (Thread.interrupted()) {
                            break;
                        }
                        MessageTask task = mMessageQueue.take();
                        if (null == task) {
                            continue;
                        }
                        switch (task.messageType) {
                            case 1: {
                                SAELogger.log("speedUp " + task.speed);
                                speedUp = task.speed;
                            }
                            break;
                            case 2: { // seekTo
                                SAELogger.log("SAEngine2 seekTo " + task.intValue);
                                offset = task.intValue;
                                int startOffset = task.startOffset;
                                // The seek target plus one second forms the range end.
                                endOffset = offset + 1;

                                //  停止分片推送shape的定时器
                                synchronized (shapeLock) {
                                    // Stopping the slicing keeps an old timer from pushing shapes
                                    // of the previous position. Setting the cursor to 0 makes the
                                    // next millisecond update skip its catch-up step.
                                    if (shapeTimer != null) {
                                        shapeTimer.cancel();
                                        shapeTimer = null;
                                    }
                                    shapeOffset = 0;
                                }

                                // Moving forward, for example start 10 and target 30, sends only
                                // 10..31. Moving back, for example start 20 and target 5, gives 6
                                // <= 20: a mock_clear_cache signal is sent first, then everything
                                // over -1..6 is sent again.
                                if (endOffset > startOffset) {
                                    onBatchResponseSignals(startOffset, endOffset, true);
                                } else {
                                    Signal clearSignal = new Signal(PBJsonUtils.toJsonObject("{\"message_type\":\"mock_clear_cache\"}"),
                                            endOffset, "mock_clear_cache");
                                    List<Signal> signals = new ArrayList<>();
                                    signals.add(clearSignal);
                                    onResponseSignals(signals);
                                    onBatchResponseSignals(-1, endOffset, true);
                                }
                            }
                            break;
                            case 3: {
                                SAELogger.log("SAEngine2 get doc shapes docId:" + task.docId + ", page:" + task.intValue
                                        + ", endOffset:" + endOffset);
                                int endTime = endOffset;
                                int startTime;
                                // Shapes are read from the start of the recording (-1 s, or -1000
                                // ms when milliseconds are supported) up to endOffset, scaled the
                                // same way.
                                if (mFile.isSupportMs()) {
                                    endTime = endOffset * 1000;
                                    startTime = -1000;
                                } else {
                                    startTime = -1;
                                }

                                List<? extends Signal> docShapes = mFile.getAllShapesExcludeUselessShape(task.docId, task.intValue,
                                        startTime, endTime);
                                onResponseSignals(docShapes, LP_ROOM_SERVER_MOCK_SHAPE_LIST);
                            }
                            break;
                            case 4: {
                                SAELogger.log("get all users " + endOffset);
                                // Users are read at the end of the last requested range, not at
                                // offset.
                                List<? extends Signal> userList = mFile.getAllUsers(endOffset);
                                onResponseSignals(userList, LP_ROOM_SERVER_MOCK_USER_LIST);
                            }
                            break;
                            case 5: {//更新播放位置
                                endOffset = (int) (offset + speedUp * 1.0f);
                                offset = task.intValue;
                                // The window end is the position plus the speed, truncated: at
                                // speed 1.5 and position 20 it is 21, and at speed 2 it is 22.
                                endOffset = (int) (offset + speedUp * 1.0f);
                                SAELogger.log("update position " + task.intValue + " ~ " + endOffset);

                                // Without millisecond support the whole window is sent at once.
                                if (!mFile.isSupportMs()) {
                                    onBatchResponseSignals(offset, endOffset, false);
                                } else {
                                    synchronized (shapeLock) {
                                        if (shapeTimer != null) {
                                            shapeTimer.cancel();
                                            shapeTimer = null;
                                        }
                                        // If the previous run of slices, just cancelled, had not
                                        // reached the new position, the shapes from the cursor up
                                        // to offset*1000 are sent once, so none between the two
                                        // windows are skipped.
                                        if (shapeOffset > 0 && shapeOffset < offset * 1000) {
                                            SAELogger.log("shapeOffset " + shapeOffset + ", " + "shapeStepDuration=" + shapeStepDuration + ",page");
                                            SAELogger.log("手动补一次 " + shapeOffset + " ~ " + (offset * 1000));
                                            onBatchResponseShapeSignalsWithMillisecond(null, shapeOffset, offset * 1000);
                                        }
                                        onResponseSignalsExcludeShape(offset, endOffset, false);

                                        // The window is cut into ten slices: a 1 s window gives
                                        // 100 ms steps, and a 2 s window at speed 2 gives 200 ms
                                        // steps. The timer fires at once and then every 100 ms, so
                                        // the window's shapes are spread over about one second.
                                        shapeStepDuration = (endOffset - offset) * 1000 / 10;
                                        shapeOffset = offset * 1000;
                                        shapeEndOffset = endOffset * 1000;


                                        final Timer timer = new Timer();
                                        shapeTimer = timer;
                                        shapeTimer.schedule(new TimerTask() {
                                            @Override
                                            public void run() {
                                                synchronized (shapeLock) {
                                                    // A tick cancels itself in four cases: a newer timer
                                                    // has replaced it, the cursor has reached the window
                                                    // end, the loop thread has been interrupted, or the
                                                    // file is closed. isInterrupted here is the
                                                    // enclosing MessageLoopThread's.
                                                    if (timer != shapeTimer || shapeOffset >= shapeEndOffset || isInterrupted() || !mFile.isOpen()) {
                                                        this.cancel();
                                                        return;
                                                    }
                                                    SAELogger.log("slice shape start=" + shapeOffset + " ~ " + (shapeOffset + shapeStepDuration));
                                                    // Each slice first sends the doc current at the
                                                    // cursor, so page changes inside the window reach
                                                    // the receiver before that slice's shapes.
                                                    DocSignal docInfo = (DocSignal) mFile.getCurrentDoc(shapeOffset);
                                                    List<Signal> signals = new ArrayList<>(1);
                                                    if (docInfo != null) {
                                                        signals.add(docInfo);
                                                    }
                                                    if (!signals.isEmpty()) {
                                                        onResponseSignals(signals, LP_ROOM_SERVER_MOCK_DOC_LIST);
                                                    }
                                                    onBatchResponseShapeSignalsWithMillisecond(docInfo, shapeOffset, shapeOffset + shapeStepDuration);

                                                    shapeOffset += shapeStepDuration;
                                                }
                                            }
                                        }, 0, 100);
                                    }

                                }
                            }
                            break;
                            case 6: {//get all messages
                                SAELogger.log("get all messages " + endOffset);
                                // Messages from the start up to endOffset, with 200 and true
                                // passed to the file's seek query.
                                List<? extends Signal> messageSignalList = mMsgSignalFile.getSeekMessages(-1, endOffset, 200, true);
                                onResponseSignals(messageSignalList, LP_ROOM_SERVER_MOCK_MESSAGE_LIST);
                            }
                            break;
                            case 7: {//get last announcement
                                SAELogger.log("get announcement " + endOffset);
                                // Sent without an extra tag, like the other single signals.
                                List<? extends Signal> announcementList = mFile.getLastAnnouncement();
                                onResponseSignals(announcementList);
                            }
                            break;
                            case 8: {
                                SAELogger.log("mock_clear_message_only" + endOffset);
                                // The clear signal is stamped at offset. After the mode is
                                // switched, messages from the start up to offset are sent again
                                // under the new filter.
                                Signal clearSignal = new Signal(PBJsonUtils.toJsonObject("{\"message_type\":\"mock_clear_message_only\"}"),
                                        offset, "mock_clear_message_only");
                                List<Signal> signals = new ArrayList<>(1);
                                signals.add(clearSignal);
                                onResponseSignals(signals);

                                //重新setMode
                                mMsgSignalFile.setMessageRetrieveModeTAOnly(task.intValue == 1);
                                List<? extends Signal> messageSignalList = mMsgSignalFile.getSeekMessages(-1, offset);
                                onResponseSignals(messageSignalList, LP_ROOM_SERVER_MOCK_MESSAGE_LIST);
                            }
                            break;
                        }
                    } catch (Exception e) {
                        // A failing task is printed and the loop moves on to the next one; only an
                        // InterruptedException, as thrown by take after release, ends it.
                        e.printStackTrace();
                        if (e instanceof InterruptedException) {
                            break;
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                SAELogger.log("SignalFile open Failed.");
            } finally {
                // Runs however the loop ends, including after a failed open.
                if (shapeTimer != null) {
                    shapeTimer.cancel();
                    shapeTimer = null;
                }
                mFile.close();
                mMsgSignalFile.close();
            }
            SAELogger.log("MockServer has been destroy.");
        }

    }

}
