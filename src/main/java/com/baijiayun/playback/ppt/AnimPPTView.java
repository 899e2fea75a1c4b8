/*
 * Shows an animated slide page inside a host PPTView, with a whiteboard layered over it. init
 * builds the web slide view and the whiteboard once, points the slide view at a URL made from room
 * data, and then stacks both full-size in the host. Later calls forward page changes, resizes,
 * document lists and tap listeners to the right child. destroy releases both views and nulls them,
 * so a later init builds new ones.
 */
package com.baijiayun.playback.ppt;

import android.view.GestureDetector;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baijiayun.log.BJFileLog;
import com.baijiayun.playback.PBRoom;
import com.baijiayun.playback.context.PBConstants;
import com.baijiayun.playback.mocklive.PBRoomImpl;
import com.baijiayun.playback.ppt.animppt.LPAnimChangeModel;
import com.baijiayun.playback.ppt.animppt.LPAnimPPTView;
import com.baijiayun.playback.ppt.photoview.OnViewTapListener;
import com.baijiayun.playback.viewmodel.impl.LPDocListViewModel;

import java.util.List;

public class AnimPPTView {

    private static final String TAG = "AnimPPTView";
    private PPTView pptView;
    /**
     * Created in initAnimPPT and nulled by destroy. sizeChange skips the call while it is null,
     * but updatePage does not check.
     */
    private LPAnimPPTView animPPTView;
    /**
     * Has the same lifetime as animPPTView. The tap-listener setters skip the call while it is
     * null, but setDocList does not check.
     */
    private WhiteboardView animPPTWhiteboard;

    public AnimPPTView(PPTView pptView) {
        this.pptView = pptView;
    }

    /**
     * Each view is first removed from pptView if it already has a parent, so a repeated init can
     * re-add the same views. Android's addView rejects a child that already has a parent. The
     * slide view is added before the whiteboard, so the whiteboard is drawn above it.
     */
    private void addView() {
        if (pptView == null || animPPTWhiteboard == null || animPPTView == null) {
            return;
        }
        if (animPPTWhiteboard.getParent() != null) {
            pptView.removeView(animPPTWhiteboard);
        }
        if (animPPTView.getParent() != null) {
            pptView.removeView(animPPTView);
        }
        // Both views share one LayoutParams instance that fills the host in both directions.
        RelativeLayout.LayoutParams wrapLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pptView.addView(animPPTView, wrapLP);
        pptView.addView(animPPTWhiteboard, wrapLP);
        // Runs only after both views are attached, so the slide view's size handling sees its new
        // parent.
        animPPTView.sizeChange();
    }

    private void initAnimPPT(PBRoom pbRoom) {
        // Both fields are null only on the first call or after destroy. In any other state init
        // reuses the existing views and only re-stacks them.
        if (animPPTView == null && animPPTWhiteboard == null) {
            animPPTView = new LPAnimPPTView(pptView.getContext());
            animPPTView.setPBRoom(pbRoom);
            animPPTWhiteboard = new WhiteboardView(pptView.getContext());
            animPPTWhiteboard.attachPBRoom(pbRoom);
            animPPTWhiteboard.setAnimPPT(true);
            animPPTView.setRouterListener(pptView);
            try {
                // The query carries the room id, the session id and the token, with "0" used when
                // the token is null, plus fixed user and flag values. The cast requires pbRoom to
                // be a PBRoomImpl. Any exception is caught and printed, which leaves the view
                // created but not loaded.
                String url = PBConstants.BASE_ANIM_PPT_URL
                        .concat("?class_id=").concat(String.valueOf(pbRoom.getRoomId()))
                        .concat("&session_id=").concat(((PBRoomImpl) pbRoom).getSessionId())
                        .concat("&token=").concat(pbRoom.getRoomToken() == null ? "0" : pbRoom.getRoomToken())
                        .concat("&user_avatar=").concat("")
                        .concat("&user_group=0")
                        .concat("&user_id=926180")
                        .concat("&user_name=PlaybackStudent")
                        .concat("&user_number=10086")
                        .concat("&user_type=0")
                        .concat("&can_page=0")
                        .concat("&has_whiteboard=1");
                animPPTView.loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void destroy() {
        if (animPPTView != null) {
            animPPTView.destroy();
            animPPTView = null;
        }
        if (animPPTWhiteboard != null) {
            animPPTWhiteboard.destroy();
            animPPTWhiteboard = null;
        }
    }

    public WhiteboardView getAnimPPTWhiteboard() {
        return animPPTWhiteboard;
    }

    /**
     * Creation must come before addView, because addView returns early while either view is null.
     */
    public void init(PBRoom pbRoom) {
        initAnimPPT(pbRoom);
        addView();
    }

    /**
     * Precondition: init has run and destroy has not been called since, because the whiteboard is
     * dereferenced directly here.
     */
    public void setDocList(List<LPDocListViewModel.DocModel> docModelList) {
        animPPTWhiteboard.setDocList(docModelList);
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener l) {
        if (animPPTWhiteboard != null) {
            animPPTWhiteboard.setOnDoubleTapListener(l);
        }
    }

    public void setOnViewTapListener(OnViewTapListener l) {
        if (animPPTWhiteboard != null) {
            animPPTWhiteboard.setOnViewTapListener(l);
        }
    }

    public void sizeChange() {
        if (animPPTView != null) {
            animPPTView.sizeChange();
        }
    }

    /**
     * Needs the same precondition as setDocList. The page number is only logged, and the whole
     * model is passed on to the slide view.
     */
    public void updatePage(LPAnimChangeModel model) {
        int page = model.page;
        BJFileLog.d(AnimPPTView.class, "updatePage page=" + page);

        animPPTView.gotoPage(model);
    }


}
