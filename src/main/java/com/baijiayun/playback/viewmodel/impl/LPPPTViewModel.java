/*
 * Forwards document list changes and page index changes from the document list view model to a
 * listener, delivered on the Android main thread. start subscribes to both streams, and stop,
 * which destroy also calls, disposes them. The listener may be null, in which case events are
 * dropped.
 */
package com.baijiayun.playback.viewmodel.impl;

import com.baijiayun.playback.context.LPSDKContext;
import com.baijiayun.playback.util.LPRxUtils;
import com.baijiayun.playback.viewmodel.DocListVM;
import com.baijiayun.playback.viewmodel.PPTVM;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class LPPPTViewModel extends LPBaseViewModel implements PPTVM {


    private LPPPTFragmentInterface mListener;

    private DocListVM mDocListViewModel;

    private Disposable docListSubscription;
    private Disposable pageChangeSubscription;

    public LPPPTViewModel(LPPPTFragmentInterface listener, LPSDKContext lpsdkContext, DocListVM docListVM) {
        super(lpsdkContext);
        mDocListViewModel = docListVM;
        this.mListener = listener;
    }

    @Override
    public void destroy() {
        stop();
    }


    @Override
    public void start() {
        // onBackpressureBuffer(1000) holds up to 1000 pending items while the main thread catches
        // up; errors on this stream are swallowed by the empty handler.
        docListSubscription = mDocListViewModel.getObservableOfDocListChanged()
                .onBackpressureBuffer(1000)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(docListChangedModel -> {
                    if (mListener != null) {
                        mListener.initDocList(docListChangedModel);
                    }
                }, throwable -> {
                });
        pageChangeSubscription = mDocListViewModel.getObservableOfDocPageIndex()
                .onBackpressureBuffer(1000)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lpDocPageIndexModel -> {
                    if (mListener != null) {
                        // The max page is raised only for viewers who are not a teacher or
                        // assistant, or when no current user is known; every viewer still gets the
                        // page update.
                        if (getLPSDKContext().getCurrentUser() == null ||
                                !getLPSDKContext().isTeacherOrAssistant()) {
                            mListener.setMaxPage(lpDocPageIndexModel.page);
                        }
                        mListener.updatePage(lpDocPageIndexModel, false);
                    }
                });
    }

    @Override
    public void stop() {
        LPRxUtils.dispose(docListSubscription);
        LPRxUtils.dispose(pageChangeSubscription);
    }
}
