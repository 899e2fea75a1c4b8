package com.baijiayun.playback.ppt.animppt;

/**
 * The page in view: document, page and animation step.
 */
public class LPAnimChangeModel {
    public String docId;
    public int page;
    public int step;

    public LPAnimChangeModel(String docId, int page, int step) {
        this.docId = docId;
        this.page = page;
        this.step = step;
    }
}
