/*
 * Hosts a WhiteboardView that fills the layout and connects it to a playback room. attachPBRoom
 * builds the PPT view model, which reports the document list and page changes back through this
 * view's interface methods. It also builds the shape view model, whose shapes reach the whiteboard
 * through a ShapeDispatcher. Each page change is shown on the whiteboard first, and only a page
 * found in the document list leads to a request for its shapes.
 */
package com.baijiayun.playback.ppt;

import android.content.Context;
import android.widget.RelativeLayout;

import com.baijiayun.playback.mocklive.PBRoomImpl;
import com.baijiayun.playback.ppt.animppt.LPAnimChangeModel;
import com.baijiayun.playback.viewmodel.PPTVM;
import com.baijiayun.playback.viewmodel.ShapeVM;
import com.baijiayun.playback.viewmodel.impl.LPDocListViewModel;
import com.baijiayun.playback.viewmodel.impl.LPPPTViewModel;
import com.baijiayun.playback.viewmodel.impl.LPShapeViewModel;

import java.util.List;

/**
 * The document area of a playback room: the page in view with its whiteboard shapes, following the room's
 * page changes.
 */
public class PPTView extends RelativeLayout implements PPTVM.LPPPTFragmentInterface {
    private final WhiteboardView whiteboardView;
    private PPTVM pptVM;
    private ShapeVM shapeVM;
    private int maxPage;

    public PPTView(Context context) {
        super(context);
        whiteboardView = new WhiteboardView(context);
        addView(whiteboardView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void attachPBRoom(PBRoomImpl room) {
        whiteboardView.attachPBRoom(room);
        // The PPT view model gets this view as its callback, so initDocList and updatePage are
        // driven by it; both models are built before either is started.
        pptVM = new LPPPTViewModel(this, room.getSDKContext(), room.getDocListVM());
        shapeVM = new LPShapeViewModel(room.getSDKContext(), new ShapeDispatcher(whiteboardView));
        pptVM.start();
        shapeVM.start();
    }

    public WhiteboardView getWhiteboardView() {
        return whiteboardView;
    }

    @Override
    public void initDocList(List<LPDocListViewModel.DocModel> docModels) {
        whiteboardView.setDocList(docModels);
    }

    @Override
    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    @Override
    public void updatePage(LPAnimChangeModel model, boolean isFromUser) {
        // showPage has just cleared the old page's shapes, so they are requested again. getPage()
        // is passed rather than model.page because for document "0" it holds the page id. shapeVM
        // is null until attachPBRoom builds it.
        if (whiteboardView.showPage(model.docId, model.page) && shapeVM != null) {
            shapeVM.requestPageAllShape(model.docId, whiteboardView.getPage());
        }
    }

    public void destroy() {
        // The null checks let a view be destroyed even if attachPBRoom was never called.
        if (pptVM != null) pptVM.destroy();
        if (shapeVM != null) shapeVM.destroy();
        whiteboardView.destroy();
    }
}
