/*
 * Extends Whiteboard with a page sheet, a page lookup and tap handling. setDocList supplies the
 * pages, and showPage finds one by document and page number, stores it and hands its size to the
 * Whiteboard, which refits the shape area. onDraw paints the white sheet and its label first and
 * the shapes on top. A GestureDetector turns touches into single-tap and double-tap callbacks.
 */
package com.baijiayun.playback.ppt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.baijiayun.playback.PBRoom;
import com.baijiayun.playback.ppt.photoview.OnViewTapListener;
import com.baijiayun.playback.viewmodel.impl.LPDocListViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The whiteboard over a document: it paints the page in view (a plain sheet with the document's name and
 * page number; over an animated PPT it stays transparent) and the page's shapes.
 */
public class WhiteboardView extends Whiteboard {
    private final Paint pagePaint = new Paint();
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private List<LPDocListViewModel.DocModel> docList = new ArrayList<>();
    private LPDocListViewModel.DocModel currentPage;
    private PBRoom pbRoom;
    private boolean isAnimPPT;
    private GestureDetector.OnDoubleTapListener onDoubleTapListener;
    private OnViewTapListener onViewTapListener;

    public WhiteboardView(Context context) {
        super(context);
        pagePaint.setColor(Color.WHITE);
        labelPaint.setColor(Color.DKGRAY);
        labelPaint.setTextSize(28);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the rest of the gesture coming to this view, so
                // taps and double taps can be detected.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The view tap listener hears every confirmed single tap, while the return value
                // comes from the double-tap listener alone, or false without one.
                if (onViewTapListener != null) onViewTapListener.onViewTap(WhiteboardView.this, e.getX(), e.getY());
                return onDoubleTapListener != null && onDoubleTapListener.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return onDoubleTapListener != null && onDoubleTapListener.onDoubleTap(e);
            }
        });
    }

    public void attachPBRoom(PBRoom pbRoom) {
        this.pbRoom = pbRoom;
    }

    public void setAnimPPT(boolean animPPT) {
        isAnimPPT = animPPT;
        invalidate();
    }

    public void setDocList(List<LPDocListViewModel.DocModel> docList) {
        // The list is copied, so later changes to the caller's list do not alter page lookup.
        this.docList = new ArrayList<>(docList);
    }

    public LPDocListViewModel.DocModel getCurrentPage() {
        return currentPage;
    }

    /**
     * Shows page `page` of document docId. Whiteboard pages (document "0") carry their shapes under the
     * page id. Returns false when the document list has no such page.
     */
    public boolean showPage(String docId, int page) {
        for (LPDocListViewModel.DocModel model : docList) {
            // This is a linear scan in which the first entry matching both document and page wins.
            // setPage also clears every shape of the previous page.
            if (model.docId.equals(docId) && model.page == page) {
                currentPage = model;
                setPage(docId, "0".equals(docId) ? model.pageId : page, model.width, model.height);
                return true;
            }
        }
        return false;
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener l) {
        onDoubleTapListener = l;
    }

    public void setOnViewTapListener(OnViewTapListener l) {
        onViewTapListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super.onTouchEvent runs only for events the detector does not handle.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The sheet is drawn before super.onDraw so shapes land on top of it; over an animated
        // PPT, or before any page is shown, nothing is drawn under the shapes.
        if (!isAnimPPT && currentPage != null) {
            float left = getOffsetWidth();
            float top = getOffsetHeight();
            canvas.drawRect(left, top, left + getCurrentWidth(), top + getCurrentHeight(), pagePaint);
            // Pages are counted from 0, so page 0 of 12 reads "1/12"; the label's baseline sits 16
            // px right of and 40 px below the sheet's top-left corner.
            canvas.drawText(currentPage.name + "  " + (currentPage.page + 1) + "/" + currentPage.totalPage,
                    left + 16, top + 40, labelPaint);
        }
        super.onDraw(canvas);
    }

    public void destroy() {
        pbRoom = null;
        onDoubleTapListener = null;
        onViewTapListener = null;
        // Clearing the shapes also drops any pending shape models and redraws the view empty.
        onShapeClear();
    }
}
