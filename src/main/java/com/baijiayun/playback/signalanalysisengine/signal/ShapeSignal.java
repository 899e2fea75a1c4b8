/*
 * Whiteboard shape signal carrying the document id, page, shape id, index and number.
 * ShapeSignalSelector reads these from the JSON to filter by page and to match deletes and
 * appends.
 */
package com.baijiayun.playback.signalanalysisengine.signal;

import com.google.gson.JsonObject;

public class ShapeSignal extends Signal {

    private String mDocId;
    private int mPage;
    /**
     * For shape_del this holds the raw shape_id, which may list several ids separated by commas.
     */
    private String mShapeId;
    /**
     * Stays 0 when the shape JSON has no index.
     */
    private int index;
    private String number;



    /**
     * Leaves offsetTimeStampMs at -1001, so getOffsetTimeStamp falls back to the seconds offset.
     */
    public ShapeSignal(JsonObject jsonObject, int offsettime, String signalkey) {
        super(jsonObject, offsettime, signalkey);
    }

    public String getDocId() {
        return mDocId;
    }

    public int getIndex() {
        return index;
    }

    public String getNumber() {
        return number;
    }

    public int getPage() {
        return mPage;
    }

    public String getShapeId() {
        return mShapeId;
    }

    public void setDocId(String mDocId) {
        this.mDocId = mDocId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPage(int mPage) {
        this.mPage = mPage;
    }

    public void setShapeId(String mShapeId) {
        this.mShapeId = mShapeId;
    }

    /**
     * ShapeSignalSelector uses this form for every shape type, so a millisecond offset, when
     * present, drives ordering.
     */
    public ShapeSignal(JsonObject jsonObject, int offsettime, String signalkey, int offsetTimeStampMs) {
        super(jsonObject,offsettime,signalkey,offsetTimeStampMs);
    }
}
