/*
 * A WebView with JavaScript enabled that drives a page script: sizeChange and gotoPage each run
 * one script call. The room and router view are held here and released on destroy.
 */
package com.baijiayun.playback.ppt.animppt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import com.baijiayun.playback.PBRoom;
import com.baijiayun.playback.ppt.PPTView;

/**
 * Plays an animated (H5) PPT document in a web page hosted by the vendor; page changes are passed to it.
 */
public class LPAnimPPTView extends WebView {
    private PBRoom pbRoom;
    private PPTView routerListener;

    @SuppressLint("SetJavaScriptEnabled")
    public LPAnimPPTView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public void setPBRoom(PBRoom pbRoom) {
        this.pbRoom = pbRoom;
    }

    public void setRouterListener(PPTView routerListener) {
        this.routerListener = routerListener;
    }

    public void sizeChange() {
        evaluateJavascript("window.onresize && window.onresize()", null);
    }

    public void gotoPage(LPAnimChangeModel model) {
        // Each call runs only if the page defines the function. The document id goes in as a
        // quoted string, page and step go in as numbers, and the result is discarded.
        evaluateJavascript("window.gotoPage && window.gotoPage('" + model.docId + "'," + model.page + "," + model.step + ")", null);
    }

    @Override
    public void destroy() {
        pbRoom = null;
        routerListener = null;
        super.destroy();
    }
}
