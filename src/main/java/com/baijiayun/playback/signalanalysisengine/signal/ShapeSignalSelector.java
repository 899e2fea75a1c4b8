/*
 * Turns shape_add, shape_append, shape_del and shape_update JSON into ShapeSignals, stored in
 * arrival order and queried by time window through slice. getAllShapes returns the incremental
 * window for one document page. getAllShapesExcludeUselessShape rebuilds a page from the full
 * window: it drops everything before the last clear-all delete, applies targeted deletes, and
 * removes appends that a later add with the same number replaces. On low-memory devices, runs of
 * appends to one shape are held in a side buffer so that a following add can replace them.
 */
package com.baijiayun.playback.signalanalysisengine.signal;

import android.os.Build;
import android.text.TextUtils;

import com.baijiayun.playback.signalanalysisengine.SAELogger;
import com.baijiayun.videoplayer.IncrementalSignalSelector;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ShapeSignalSelector extends IncrementalSignalSelector {


    private static final String LP_ROOM_SERVER_SHAPE_ADD = "shape_add";
    private static final String LP_ROOM_SERVER_SHAPE_DEL = "shape_del";
    private static final String LP_ROOM_SERVER_SHAPE_APPEND = "shape_append";
    private static final String LP_ROOM_SERVER_SHAPE_UPDATE = "shape_update";
    private static final String LP_ROOM_SERVER_SHAPE_LASER = "shape_laser";

    /**
     * Heap ceiling in megabytes at or below which shapeAddPrefer is turned on.
     */
    private static final int MAX_MEMORY_MB = 192;

    private List<ShapeSignal> shapeSignals = new ArrayList<>();
    /**
     * Side buffer of consecutive appends to currentShapeId, used only when shapeAddPrefer is on.
     */
    private List<ShapeSignal> shapeAppendSignals = new ArrayList<>();
    private boolean shapeAddPrefer = false;
    private String currentShapeId;

    public ShapeSignalSelector() {
        // True on API level 21 or lower, or when the maximum heap is 192 MB or less. For example,
        // a 128 MB heap gives 128.0 <= 192 and enables buffering.
        shapeAddPrefer = Build.VERSION.SDK_INT <= 21
                || ((float) (Runtime.getRuntime().maxMemory() * 1.0 / (1024 * 1024)) <= MAX_MEMORY_MB);
    }

    /**
     * Returns null when the JSON has no shape object. Otherwise doc_id, page, shape.id and
     * shape.number must be present, while shape.index is optional.
     */
    private ShapeSignal constructShapeSignal(String signalKey, int offsettime, int offsetTimeMs, JsonObject jsonObject) {
        if (!jsonObject.has("shape")) {
            return null;
        }
        ShapeSignal shapeSignal = new ShapeSignal(jsonObject, offsettime, signalKey, offsetTimeMs);
        shapeSignal.setDocId(jsonObject.get("doc_id").getAsString());
        shapeSignal.setPage(jsonObject.get("page").getAsInt());
        JsonObject shapeObject = jsonObject.get("shape").getAsJsonObject();
        shapeSignal.setShapeId(shapeObject.get("id").getAsString());
        if (shapeObject.has("index")) {
            shapeSignal.setIndex(shapeObject.get("index").getAsInt());
        }
        shapeSignal.setNumber(shapeObject.get("number").getAsString());
        return shapeSignal;
    }

    /**
     * For every shape_add, removes the shape_append signals between the previous add and it whose
     * number equals the add's number, keeping the add in their place. For example, [append n1,
     * append n2, add n1] becomes [append n2, add n1]. Appends after the last add are kept.
     */
    private List<ShapeSignal> handleRedundantShapeAppend(List<ShapeSignal> temp) {
        List<ShapeSignal> result = new ArrayList<>(temp);
        int appendIndex = -1;
        for (int i = 0; i < temp.size(); ++i) {
            if (LP_ROOM_SERVER_SHAPE_ADD.equals(temp.get(i).getMessageType())) {
                // appendIndex runs from just past the previous add (or from 0) up to i, so each
                // append is checked only against the next add.
                while (++appendIndex < i) {
                    if (LP_ROOM_SERVER_SHAPE_APPEND.equals(temp.get(appendIndex).getMessageType())) {
                        // Removal from the copy goes by identity, since Signal does not override
                        // equals, so positions in temp stay valid.
                        if (temp.get(i).getNumber().equals(temp.get(appendIndex).getNumber())) {
                            //删除多余的append
                            result.remove(temp.get(appendIndex));
                        }

                    }
                }
                appendIndex = i;
            }
        }
        return result;
    }

    /**
     * Finds the first shape_del with a non-empty shape id and treats that id as a comma-separated
     * list. It drops the del and every earlier signal whose shape id is in the list, then recurses
     * on the result. Each pass removes one del, so the recursion ends. For example, [add a, add b,
     * del "a,b", add a] gives [add a], because the later add survives. Signals without a shape id,
     * such as updates, are never matched.
     */
    private List<ShapeSignal> handleShapeDel(List<ShapeSignal> shapeSignals) {
        ShapeSignal shapeDel = null;
        int deleteToIndex = 0;
        for (int i = 0; i < shapeSignals.size(); ++i) {
            ShapeSignal shapeSignal = shapeSignals.get(i);
            if (LP_ROOM_SERVER_SHAPE_DEL.equals(shapeSignal.getMessageType()) && shapeSignal.getShapeId() != null && !shapeSignal.getShapeId().equals("")) {
                shapeDel = shapeSignal;
                deleteToIndex = i;
                break;
            }
        }
        if (shapeDel != null) {
            List<String> shapeIds = Arrays.asList(shapeDel.getShapeId().split(","));
            // Works on a copy, so the list passed in, which may be a subList view, is left
            // unchanged.
            List<ShapeSignal> result = new ArrayList<>(shapeSignals);
            result.remove(shapeDel);
            for (int i = 0; i < deleteToIndex; ++i) {
                if (shapeIds.contains(shapeSignals.get(i).getShapeId())) {
                    result.remove(shapeSignals.get(i));
                }
            }
            //针对shape_del(StringA,StringB),递归删除前面的
            return handleShapeDel(result);
        }
        return shapeSignals;
    }


    @Override
    public void clear() {
        shapeSignals.clear();
        shapeAppendSignals.clear();
        currentShapeId = null;
    }

    @Override
    public boolean doSelector(String signalKey, int offsettime, JsonObject jsonObject) {
        // -1001 marks a missing millisecond offset; Signal.getOffsetTimeStamp only uses values of
        // -1000 or more.
        int offsetTimeMs = -1001;
        if (jsonObject.has("offset_timestamp_ms")) {
            offsetTimeMs = jsonObject.get("offset_timestamp_ms").getAsInt();
        }
        switch (signalKey) {
            case LP_ROOM_SERVER_SHAPE_ADD:
            case LP_ROOM_SERVER_SHAPE_APPEND:
                ShapeSignal shapeSignal = constructShapeSignal(signalKey, offsettime, offsetTimeMs, jsonObject);
                if (shapeAddPrefer && shapeSignal != null) {
                    if (LP_ROOM_SERVER_SHAPE_APPEND.equals(signalKey)) {
                        // An append to a different shape flushes the buffered run into
                        // shapeSignals and resets the buffer; the append then starts the next run.
                        if (!TextUtils.isEmpty(currentShapeId) && !currentShapeId.equals(shapeSignal.getShapeId())) {
                            //先把缓存起来的加入显示队列，然后清空缓存
                            shapeSignals.addAll(shapeAppendSignals);
                            shapeAppendSignals.clear();
                        }
                        shapeAppendSignals.add(shapeSignal);
                        currentShapeId = shapeSignal.getShapeId();
                    } else {

                        // An add discards the buffered appends, so a run of appends followed by an
                        // add is stored as the add alone.
                        shapeAppendSignals.clear();
                        currentShapeId = "";
                        shapeSignals.add(shapeSignal);
                        SAELogger.log("shape shapeAdd" + shapeSignal.getShapeId());
                    }
                } else {
                    if (shapeSignal != null) {
                        shapeSignals.add(shapeSignal);
                    }
                }
                // Add and append count as handled only when a signal was built, i.e. when the JSON
                // had a shape.
                return shapeSignal != null;
            case LP_ROOM_SERVER_SHAPE_DEL:
                ShapeSignal shapeDelSignal = new ShapeSignal(jsonObject, offsettime, signalKey, offsetTimeMs);
                shapeDelSignal.setDocId(jsonObject.get("doc_id").getAsString());
                shapeDelSignal.setPage(jsonObject.get("page").getAsInt());
                // shape_id is kept raw. handleShapeDel splits it on commas, and an empty value
                // acts as clear-all in getAllShapesExcludeUselessShape.
                shapeDelSignal.setShapeId(jsonObject.get("shape_id").getAsString());
                shapeSignals.addAll(shapeAppendSignals);
                shapeAppendSignals.clear();
                shapeSignals.add(shapeDelSignal);
                break;
            case LP_ROOM_SERVER_SHAPE_UPDATE:
                ShapeSignal shapeUpdateSignal = new ShapeSignal(jsonObject, offsettime, signalKey, offsetTimeMs);
                shapeUpdateSignal.setDocId(jsonObject.get("doc_id").getAsString());
                shapeUpdateSignal.setPage(jsonObject.get("page").getAsInt());
                // Updates get a doc id and page but no shape id, so targeted deletes never remove
                // them.
                shapeSignals.addAll(shapeAppendSignals);
                shapeAppendSignals.clear();
                shapeSignals.add(shapeUpdateSignal);
                break;
            default:

                return false;
        }
        return true;
    }


    public List<? extends Signal> getAllShapes(String docId, int page, int start, int end) {
        // Uses the incremental slice, which moves the search cursor. The slice is a fresh copy, so
        // removing items here leaves shapeSignals intact.
        List<ShapeSignal> result = (List<ShapeSignal>) slice(start, end, false);
        for (Iterator<ShapeSignal> it = result.iterator(); it.hasNext(); ) {
            ShapeSignal signal = it.next();
            if (!signal.getDocId().equals(docId) || signal.getPage() != page) {
                it.remove();
            }
        }
        return result;
    }

    public List<? extends Signal> getAllShapesExcludeUselessShape(String docId, int page, int start, int end) {
        // Full slice from index 0, which also resets the search cursor.
        List<ShapeSignal> result = (List<ShapeSignal>) slice(start, end, true);
        for (Iterator<ShapeSignal> it = result.iterator(); it.hasNext(); ) {
            ShapeSignal signal = it.next();
            if (!signal.getDocId().equals(docId) || signal.getPage() != page) {
                it.remove();
            }
        }

        // 最后一条不带 shape_id 的 shape_del 会清空此前的全部图形
        int deleteIndex = -1;
        for (int i = result.size() - 1; i >= 0; --i) {
            ShapeSignal signal = result.get(i);
            if (LP_ROOM_SERVER_SHAPE_DEL.equals(signal.getMessageType())) {
                if (signal.getShapeId() == null || signal.getShapeId().equals("")) {
                    deleteIndex = i;
                    break;
                }
            }
        }
        // Keeps only signals after the last clear-all delete, or all of them when none exists. For
        // example, [add a, del "", add b, del "b"] keeps [add b, del "b"], which handleShapeDel
        // then empties.
        int deleteTo = deleteIndex != -1 && result.size() > deleteIndex ? deleteIndex + 1 : 0;
        List<ShapeSignal> handledDelList = handleShapeDel(result.subList(deleteTo, result.size()));
        // Targeted deletes run before the append cleanup, so appends to deleted shapes are already
        // gone.
        List<ShapeSignal> handledAppendList = handleRedundantShapeAppend(handledDelList);
        return handledAppendList;
    }

    @Override
    public List<? extends Signal> slice(int llastTime, int lastTime, boolean neetSelectAll) {
        int fromIndex;
        int toIndex;

        // neetSelectAll searches from index 0 and resets the cursor. Otherwise both searches begin
        // at the previous toIndex, which assumes windows advance in time.
        if (neetSelectAll) {
            fromIndex = SignalUtil.searchSignal(shapeSignals, llastTime, false);
            toIndex = SignalUtil.searchSignal(shapeSignals, lastTime, false);
            binarySearchStartIndex = 0;
        } else {
            fromIndex = SignalUtil.searchSignal(shapeSignals, binarySearchStartIndex, llastTime, false);
            toIndex = SignalUtil.searchSignal(shapeSignals, binarySearchStartIndex, lastTime, false);
            binarySearchStartIndex = toIndex;
        }

        List<? extends Signal> list = SignalUtil.subList(shapeSignals, fromIndex, toIndex);

        // Copied because SignalUtil.subList returns a view and getAllShapes removes items from the
        // result.
        return new ArrayList<>(list);
    }


}
