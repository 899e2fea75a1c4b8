/*
 * Shows one type of coupon in a refreshable RecyclerView, driving a CouponPresenter and drawing
 * what it reports back. newInstance stores the type in the arguments. onCreateViewLazy builds the
 * views, wires the listeners, then asks the presenter for that type's list. Pull-to-refresh and
 * load-more stay off until dataSuccess delivers a refresh result. After that they call the
 * presenter's boolean paging overload. The other view callbacks switch MultipleStatusView between
 * loading, content, empty, error and no-network states. A 1002 login event on RxBus reloads the
 * list.
 */
package com.soldetec.www.module_public.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_public.R;
import com.soldetec.www.module_public.adapter.CouponAdapter;
import com.soldetec.www.module_public.mvp.controller.CouponContract;
import com.soldetec.www.module_public.mvp.presenter.CouponPresenter;
import com.scwang.smartrefresh.header.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wb.baselib.adapter.CommonRecyclerAdapter;
import com.wb.baselib.base.fragment.BaseFragment;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.bean.CouponBean;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.CommonLineDividerDecoration;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.rxbus.taskBean.RxLoginBean;

import io.reactivex.functions.Consumer;

import java.util.List;

public class CouponFragment extends MvpFragment<CouponContract.ICouponPresenter>
        implements CouponContract.ICouponView {

    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private CouponAdapter mAdapter;

    /**
     * Build the fragment this way, since initData reads the "type" key from the arguments and
     * getArguments() is null for a fragment created without them.
     */
    public static BaseFragment newInstance(int type) {
        CouponFragment couponFragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        couponFragment.setArguments(bundle);
        return couponFragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.public_fragment_coupon);
        // Order matters: registerListener dereferences mRefreshLayout and mAdapter, which initView
        // creates, and initData comes last so presenter callbacks find every view in place.
        initView();
        registerListener();
        initData();
    }

    private void initData() {
        // The type is read again on each call, so the RxBus reload requests the same type the
        // fragment was created with.
        final int type = getArguments().getInt("type");
        mPresenter.getCouponList(type);
    }

    @Override
    public void initView() {
        super.initView();
        multipleStatusView = getViewById(R.id.multiplestatusview);
        mRefreshLayout = multipleStatusView.findViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(mRefreshLayout, getActivity()).defaultRefreSh();
        // Both gestures start disabled so no paging request can run before the first list arrives;
        // dataSuccess turns them on when it gets a refresh result.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);

        mRecyclerView = multipleStatusView.findViewById(R.id.recyclerView);
        mAdapter = new CouponAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);

        // Items are separated by a 10dp line converted to pixels, and the padding below adds 10dp
        // on every edge of the list.
        mRecyclerView.addItemDecoration(new CommonLineDividerDecoration(mActivity, LinearLayoutManager.VERTICAL)
                .setLineWidthPx(DensityUtil.dp2px(10)));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setPadding(DensityUtil.dp2px(10), DensityUtil.dp2px(10), DensityUtil.dp2px(10), DensityUtil.dp2px(10));

    }

    protected void registerListener() {
        // Refresh passes isRefresh true and load-more passes false; neither passes true for
        // isShowLoading.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getCouponList(false, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getCouponList(true, false);
            }
        });

        RxBus.getIntanceBus().registerRxBus(this, RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean rxLoginBean) throws Exception {
                // Only a login event whose type is 1002 triggers a reload; every other type is
                // ignored.
                if (rxLoginBean.getLoginType() == 1002) {
                    initData();
                }
            }
        });

        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<CouponBean>() {
            @Override
            public void onItemClick(int position, View view, CouponBean couponBean) {
                // Every item click goes to the same route with page 0, whatever the position or
                // coupon.
                ARouter.getInstance().build("/main/mainlayout").withInt("page" , 0).navigation();
            }
        });
    }

    @Override
    protected CouponContract.ICouponPresenter onCreatePresenter() {
        return new CouponPresenter(this);
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }

    @Override
    public void dataSuccess(List<CouponBean> couponBeans, boolean isRefresh) {
        // Refresh and load-more are turned back on only for refresh results, but both indicators
        // are finished either way, because either gesture may have started the request.
        if (isRefresh) {
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setEnableRefresh(true);
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        multipleStatusView.showContent();
        mAdapter.addAll(couponBeans, isRefresh);
    }

    @Override
    public void loadFinish(boolean isSucc) {
        // The presenter's flag gates load-more directly; after false it stays off until a later
        // true or a refresh result in dataSuccess turns it back on.
        mRefreshLayout.setEnableLoadMore(isSucc);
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
        showShortToast(msg);
    }

    @Override
    public void showLoadV(String mesg) {
        showLoadDiaLog(mesg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }
}
