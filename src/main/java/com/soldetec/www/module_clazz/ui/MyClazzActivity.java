/*
 * Shows a list of classes that pages in as the user scrolls and opens a class's homework screen
 * when an item is tapped. MyClazzPresenter fetches pages and calls back into the view methods
 * here: setClazzList appends a page, LoadMore reports whether more exist, and the show methods
 * switch the status view between loading, empty, error, no-network and content. The page field is
 * the shared cursor: refresh, retry and the bus message reset it to 1, and each delivered page
 * advances it.
 */
package com.soldetec.www.module_clazz.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.module_clazz.R;
import com.soldetec.www.module_clazz.adapter.MyClazzListAdapter;
import com.soldetec.www.module_clazz.bean.MyClazzBean;
import com.soldetec.www.module_clazz.bean.MyClazzListBean;
import com.soldetec.www.module_clazz.mvp.contranct.MyClazzContranct;
import com.soldetec.www.module_clazz.mvp.presenter.MyClazzPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级列表 activity
 */
@Route(path = "/clazz/myclass")
public class MyClazzActivity extends MvpActivity<MyClazzPresenter> implements MyClazzContranct.MyClazzView {

    private TopBarView topBarView;
    private SmartRefreshLayout swipeRefreshLayout;
    private ListView listView;
    /**
     * Shared by reference with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged; item clicks index straight into it.
     */
    private List<MyClazzListBean> clazzList;
    private MyClazzListAdapter myClazzListAdapter;
    /**
     * Next page to request. It starts at 1 and is advanced only in setClazzList, so a failed
     * request leaves it unchanged and the same page is asked for again.
     */
    private int page = 1;
    private MultipleStatusView multiplestatusview;

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.clazz_myclass_activity);
        topBarView = findViewById(R.id.topbarview);
        View top = findViewById(R.id.clazz_top_view);
        top.setVisibility(View.GONE);
        listView = findViewById(R.id.clazz_list);
        multiplestatusview = findViewById(R.id.multiplestatusview);
        swipeRefreshLayout = findViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout, this).defaultRefreSh();
        topBarView.getCenterTextView().setText("我的班级");
        clazzList = new ArrayList<>();
        myClazzListAdapter = new MyClazzListAdapter(this, clazzList);
        listView.setAdapter(myClazzListAdapter);
        // The loading state is shown before the first request, and the presenter's callbacks later
        // replace it with content, empty, error or no-network.
        multiplestatusview.showLoading();
        mPresenter.getMyClazz(page);
    }

    /**
     * 初始化监听
     */
    @Override
    protected void setListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    MyClazzActivity.this.finish();
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // No header views are added to this ListView, so the click position is also the
                // index into clazzList.
                MyClazzListBean myClazzListBean = clazzList.get(i);
                // Hands the class id, class name and is_homework value to HomeWorkActivity as
                // strings under the keys "id", "clazz" and "new_work".
                ToActivityUtil.newInsance().toNextActivity(MyClazzActivity.this, HomeWorkActivity.class, new String[]{"id", "clazz", "new_work"}, new String[]{myClazzListBean.getId() + "", myClazzListBean.getClass_name(), myClazzListBean.getIs_homework() + ""});
            }
        });

        /**
         * 下拉刷新
         */
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getMyClazz(page);
            }
        });

        /**
         * 上拉加载
         */
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Does not reset or advance page, because after the last delivery it already
                // points one past the page shown.
                mPresenter.getMyClazz(page);
            }
        });

        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                multiplestatusview.showLoading();
                mPresenter.getMyClazz(page);
            }
        });
        /***
         * 订阅消息
         */
        RxBus.getIntanceBus().registerRxBus(this, RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean rxMessageBean) throws Exception {
                // 1331 is the message type that NotUploadActivity posts after a successful upload,
                // so the list reloads from page 1.
                if (rxMessageBean.getMessageType() == 1331) {
                    page = 1;
                    mPresenter.getMyClazz(page);
                }
            }
        });
    }

    /**
     * These view callbacks only map presenter states onto the status view or the loading dialog,
     * and they hold no list state.
     */
    @Override
    public void showLoadView() {
        multiplestatusview.showLoading();
    }

    @Override
    public void NoNetWork() {
        multiplestatusview.showNoNetwork();
    }

    @Override
    public void showNoData() {
        multiplestatusview.showEmpty();
    }

    @Override
    public void showErrorData() {
        multiplestatusview.showError();
    }

    @Override
    public void showToastMsg(String msg) {
        showLongToast(msg);
    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    protected MyClazzPresenter onCreatePresenter() {
        return new MyClazzPresenter(this);
    }

    @Override
    public void setClazzList(MyClazzBean myClazzBean) {
        // Example: the first load delivers page 1, which clears and fills the list and sets page
        // to 2. A pull-up then requests page 2, appends it and sets page to 3, and a refresh puts
        // page back to 1 so the next delivery clears again.
        if (page == 1) {
            clazzList.clear();
        }
        clazzList.addAll(myClazzBean.getList());
        myClazzListAdapter.notifyDataSetChanged();
        multiplestatusview.showContent();
        page++;
    }

    @Override
    public void LoadMore(boolean isHasMroeData) {
        // Passes the presenter's flag to RefreshUtils, which decides how the refresh layout's
        // load-more state is updated.
        RefreshUtils.getInstance(swipeRefreshLayout, this).isLoadData(isHasMroeData);
    }


}
