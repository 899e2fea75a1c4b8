/*
 * Shows one list of discovery items for the content type passed to newInstance. newInstance stores
 * that type in the arguments, and onCreateViewLazy reads it back. Every presenter request sends
 * the type with two flags. The first load, retry and bus reloads send (true, false),
 * pull-to-refresh sends (false, false), and load-more sends (false, true). Results come back
 * through showContent, and finishRefresh then decides whether load-more is allowed. Load-more
 * starts disabled, and only finishRefresh turns it on. Tapping an item routes to the discovery
 * detail screen.
 */
package com.soldetec.www.module_main.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.adapter.MyLearnDiscoveryAdapter;
import com.soldetec.www.module_main.bean.DiscoveryLearnItem;
import com.soldetec.www.module_main.mvp.contranct.MyLearnDiscoveryContranct;
import com.soldetec.www.module_main.mvp.presenter.MyLearnDiscoveryPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wb.baselib.adapter.CommonRecyclerAdapter;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.rxbus.taskBean.RxLoginBean;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.functions.Consumer;

import java.util.List;

public class MyLearnDiscoveryFragment extends MvpFragment<MyLearnDiscoveryContranct.MyLearnDiscoveryPresenter> implements MyLearnDiscoveryContranct.MyLearnDiscoveryView {

    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;


    private int type;
    private MyLearnDiscoveryAdapter adapter;

    /**
     * This is the way to build this fragment, because onCreateViewLazy reads "type" from the
     * arguments. A fragment built directly would have null arguments.
     */
    public static Fragment newInstance(int type) {
        Fragment fragment = new MyLearnDiscoveryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_mylearn_discovery_layout);

        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        multipleStatusView.showLoading();

        recyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

        swipeRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);

        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).defaultRefreSh();
        // Load-more stays off until the presenter's first finishRefresh(true).
        swipeRefreshLayout.setEnableLoadMore(false);

        // This fails with a null dereference if the fragment was not created through newInstance.
        // A bundle that lacks the key gives type 0.
        type = getArguments().getInt("type");

        mPresenter.getLearList(type, true ,false);

        adapter = new MyLearnDiscoveryAdapter(mActivity);

        recyclerView.setAdapter(adapter);
        // Listeners are attached after the adapter exists, because setListener registers the item
        // click on it.
        setListener();
        // reload on login type 1002
        RxBus.getIntanceBus().registerRxBus(this, RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean t) throws Exception {
                if (t.getLoginType() == 1002) {
                    mPresenter.getLearList(type, true,false);
                }
            }
        });

        // reload two seconds after a payment or enrolment (type 901)
        RxBus.getIntanceBus().registerRxBus(this, RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean rxMessageBean) throws Exception {
                if (rxMessageBean.getLoginType() == 901) {
                    // The reload is posted on the RecyclerView's handler, so it runs on the main
                    // thread 2000 ms after the event.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.getLearList(type, true, false);
                        }
                    }, 2000);

                }
            }
        });

    }


    @Override
    protected void setListener() {
        super.setListener();
        // A single listener handles both gestures. Load-more sends (false, true) and refresh sends
        // (false, false), both for the same type.
        swipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                mPresenter.getLearList(type, false, true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mPresenter.getLearList(type, false, false);
            }
        });
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status view shows loading before a request that uses the same flags as the
                // first load.
                multipleStatusView.showLoading();
                mPresenter.getLearList(type, true, false);
            }
        });

        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<DiscoveryLearnItem>() {
            @Override
            public void onItemClick(int position, View v, DiscoveryLearnItem item) {
                // Ids go out as strings. The grade id is sent under "classifyId" and the classify
                // id under "subjectId", exactly as these getters pair them.
                ARouter.getInstance().build("/course/discoverydetail")
                        .withString("courseId", String.valueOf(item.getId()))
                        .withString("classifyId", item.getGradeId())
                        .withString("subjectId", item.getClssifyId())
                        .navigation();
            }
        });
    }

    @Override
    protected MyLearnDiscoveryContranct.MyLearnDiscoveryPresenter onCreatePresenter() {
        return new MyLearnDiscoveryPresenter(MyLearnDiscoveryFragment.this);
    }

    @Override
    public void showLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void NoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void showErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void showToastMsg(String msg) {
        showLongToast(msg);
    }

    @Override
    public void showLoadV(String message) {
        showLoadDiaLog(message);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void showContent(List<DiscoveryLearnItem> items, boolean isRefresh) {
        multipleStatusView.showContent();
        // The adapter receives the inverse of isRefresh: a refresh result passes false and a
        // further page passes true.
        adapter.addAll(items, !isRefresh);
    }

    @Override
    public void finishRefresh(boolean isLoadMore) {
        // The presenter's flag enables or disables load-more, for example false after the last
        // page. Both indicators are then finished, so this one callback closes whichever gesture
        // started the request.
        swipeRefreshLayout.setEnableLoadMore(isLoadMore);
        swipeRefreshLayout.finishRefresh();
        swipeRefreshLayout.finishLoadMore();
    }
}
