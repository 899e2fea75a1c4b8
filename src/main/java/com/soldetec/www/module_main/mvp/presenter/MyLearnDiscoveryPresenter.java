/*
 * Loads discovery learning items for a category page by page. It keeps its own page counter
 * between calls so that load-more requests continue from where the last one stopped. The first
 * flag drives the full-screen loading, empty and error states, while loadmore decides whether
 * items are appended; every page received advances the counter. Subscriptions are passed to addSubscribe so the
 * base presenter tracks them.
 */
package com.soldetec.www.module_main.mvp.presenter;

import com.soldetec.www.module_main.bean.DiscoveryLearnItem;
import com.soldetec.www.module_main.mvp.contranct.MyLearnDiscoveryContranct;
import com.soldetec.www.module_main.mvp.model.MyLearnDiscoveryModel;
import com.wb.baselib.bean.ListResult;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BjyBaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyLearnDiscoveryPresenter extends MyLearnDiscoveryContranct.MyLearnDiscoveryPresenter {

    /**
     * Zero-based counter. Requests always ask for page + 1, so the server receives 1-based pages.
     */
    private int page = 0;

    public MyLearnDiscoveryPresenter(MyLearnDiscoveryContranct.MyLearnDiscoveryView mView) {
        this.mView = mView;
        mModel = new MyLearnDiscoveryModel();
    }

    @Override
    public void getLearList(int cateType, boolean first, boolean loadmore) {

        // A first load or a refresh restarts paging, so the request below asks for page 1.
        if (first || !loadmore) page = 0;
        HttpManager.newInstance()
                .commonRequest(mModel
                                .getLearnList(cateType, page + 1)
                        , new BjyBaseObserver<ListResult<DiscoveryLearnItem>>() {
                            @Override
                            public void onPreRequest() {
                                if (first) {
                                    mView.showLoadView();
                                }
                            }

                            @Override
                            public void onSuccess(ListResult<DiscoveryLearnItem> learnItem) {
                                List<DiscoveryLearnItem> lists = learnItem.getList();
                                if (lists != null && lists.size() > 0) {
                                    page++;
                                    mView.showContent(lists, loadmore);
                                    // A full page of 10 items means more may exist, so further
                                    // loading stays enabled. Any smaller page ends it.
                                    mView.finishRefresh(lists.size() == 10 ? true : false);
                                } else {
                                    // Only a first load switches to the empty state. An empty
                                    // refresh or load-more keeps what is already shown.
                                    if (first) {
                                        mView.showNoData();
                                    }
                                    mView.finishRefresh(false);
                                }
                            }

                            @Override
                            public void onFail(ApiException e) {
                                if (first) {
                                    mView.showErrorData();
                                }
                                mView.showToastMsg(e.getMessage());
                                mView.finishRefresh(true);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                addSubscribe(d);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
    }
}
