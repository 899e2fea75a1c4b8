/*
 * Lists the user's enrolled courses in a RecyclerView under a refresh layout that has load-more
 * switched off. Each reload calls getLearList with no paging. Results reach SuccessIndexItemData,
 * which hands them to the adapter and ends the refresh indicator. Reloads come from
 * pull-to-refresh, the retry button, a login event of type 1002, and a type 901 event delayed by
 * two seconds. Tapping a course routes to the course info screen with its id.
 */
package com.soldetec.www.module_main.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.adapter.MyLearnCourceAdapter;
import com.soldetec.www.module_main.bean.MyLearnItem;
import com.soldetec.www.module_main.mvp.contranct.MyLearnCourseContranct;
import com.soldetec.www.module_main.mvp.presenter.MyLearPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.adapter.CommonRecyclerAdapter;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.rxbus.taskBean.RxLoginBean;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.functions.Consumer;

import java.util.List;

public class MyLearnCourseFragment extends MvpFragment<MyLearPresenter> implements MyLearnCourseContranct.MyLearnCourseView
{

    private RecyclerView mListView;
    private MyLearnCourceAdapter mAdapter;
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Views are looked up only after setContentView, because getViewById searches the layout
        // set here.
        setContentView(R.layout.main_mylearn_layout);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        mListView = (RecyclerView) getViewById(R.id.recyclerView);
        // The layout manager and adapter are set up only when the RecyclerView is found in the
        // layout.
        if(mListView!=null){
            mListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
            mAdapter  = new MyLearnCourceAdapter(getActivity());
            mListView.setAdapter(mAdapter);
        }
        swipeRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).defaultRefreSh();
        // Load-more stays off because getLearList takes no page argument, so every request fetches
        // the whole list.
        swipeRefreshLayout.setEnableLoadMore(false);
        mPresenter.getLearList();

        // setListener runs after the adapter, refresh layout and status view exist, because it
        // attaches listeners to all three.
        setListener();

        // reload on login type 1002
        RxBus.getIntanceBus().registerRxBus(this, RxLoginBean.class,new Consumer<RxLoginBean>(){
            @Override
            public void accept(RxLoginBean rxLoginBean) throws Exception {
                if (rxLoginBean.getLoginType() == 1002){
                    mPresenter.getLearList();
                }
            }
        });

        // reload two seconds after a payment or enrolment (type 901)
        RxBus.getIntanceBus().registerRxBus(this, RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean messageBean) throws Exception {
                if (messageBean.getLoginType() == 901){
                    // postDelayed runs the reload on the main thread 2000 ms after the event,
                    // through the list view's handler.
                    mListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.getLearList();
                        }
                    },2000);
                }
            }
        });
    }

    @Override
    public void SuccessIndexItemData(List<MyLearnItem> Items) {
       // This ends the pull indicator, whether the load came from a pull or from another trigger.
       swipeRefreshLayout.finishRefresh();
       mAdapter.addAll(Items, true);
       mAdapter.notifyDataSetChanged();
        // This replaces the loading, error or empty state that was shown before the data arrived.
        multipleStatusView.showContent();
    }


    @Override
    protected MyLearPresenter onCreatePresenter() {
        return new MyLearPresenter(MyLearnCourseFragment.this);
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
    protected void setListener() {
        super.setListener();
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<MyLearnItem>() {
            @Override
            public void onItemClick(int position, View v, MyLearnItem item) {

                ARouter.getInstance().build("/course/info")
                        .withString("course_id",""+item.getId())
                        .navigation();
            }
        });



        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mPresenter.getLearList();
            }
        });

        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry switches back to the loading state before the request, so the error view
                // does not stay up while loading.
                multipleStatusView.showLoading();
                mPresenter.getLearList();
            }
        });


    }


    @Override
    public boolean isLazyFragment() {
        return true;}
}
