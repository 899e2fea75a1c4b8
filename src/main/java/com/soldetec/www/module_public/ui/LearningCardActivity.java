/*
 * Lists the user's learning cards. processLogic asks the presenter for the cards, and the
 * presenter answers through the view methods below. These switch the MultipleStatusView between
 * loading, empty, error, no-network and content, while dataSuccess fills the adapter. The top
 * bar's right button opens LearningCardConvertActivity for a result, and a RESULT_OK return loads
 * the list again.
 */
package com.soldetec.www.module_public.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.module_public.R;
import com.soldetec.www.module_public.adapter.LearningCardAdapter;
import com.soldetec.www.module_public.bean.LearningCardBean;
import com.soldetec.www.module_public.mvp.controller.LearningCardContract;
import com.soldetec.www.module_public.mvp.presenter.LearningCardPresenter;
import com.scwang.smartrefresh.header.utils.DensityUtil;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.view.CommonLineDividerDecoration;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import java.util.List;

@Route(path = "/public/learningcard")
public class LearningCardActivity extends MvpActivity<LearningCardContract.ILearningCardPresenter> implements LearningCardContract.ILearningCardView {

    private RecyclerView mRecyclerView;
    private LearningCardAdapter mAdapter;
    private MultipleStatusView mMultipleStatusView;
    private TopBarView mTopBarView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected LearningCardContract.ILearningCardPresenter onCreatePresenter() {
        return new LearningCardPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_learning_card);
        mMultipleStatusView = (MultipleStatusView) findViewById(R.id.multiplestatusview);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mTopBarView = (TopBarView) findViewById(R.id.topbarview);
        mAdapter = new LearningCardAdapter(this);
        // 10dp padding on every side, plus a 10dp divider between items from the decoration below.
        mRecyclerView.setPadding(DensityUtil.dp2px(10), DensityUtil.dp2px(10), DensityUtil.dp2px(10), DensityUtil.dp2px(10));
        mRecyclerView.addItemDecoration(new CommonLineDividerDecoration(this, LinearLayoutManager.VERTICAL).setLineWidthDp(10));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 3: right button, 2: left (back) button
                switch (action) {
                    case 3:
                        Intent intent = new Intent(LearningCardActivity.this, LearningCardConvertActivity.class);
                        // Uses the request code constant from LearningCardConvertActivity, so
                        // onActivityResult can recognise that screen's return.
                        startActivityForResult(intent, LearningCardConvertActivity.REQUEST_CONVERT_LEARNING_CARD);
                        break;
                    case 2:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful conversion reloads, since convertSuccess sets RESULT_OK. Backing out
        // of the convert screen leaves the list as it is.
        if (requestCode == LearningCardConvertActivity.REQUEST_CONVERT_LEARNING_CARD && resultCode == Activity.RESULT_OK) {
            mPresenter.getLearningCardInfo();
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The first load runs here. The same presenter call is reused after a conversion, so both
        // paths end in dataSuccess or one of the status methods.
        mPresenter.getLearningCardInfo();
    }

    @Override
    public void dataSuccess(List<LearningCardBean> learningCardBeans) {
        // Switches to the content state before the adapter gets the whole list.
        mMultipleStatusView.showContent();
        mAdapter.addAll(learningCardBeans,true);
    }

    @Override
    public void showLoadView() {
        mMultipleStatusView.showLoading();
    }

    @Override
    public void NoNetWork() {
        mMultipleStatusView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        mMultipleStatusView.showEmpty();
    }

    @Override
    public void showErrorData() {
        mMultipleStatusView.showError();
    }

    @Override
    public void showToastMsg(String content) {
        // Toasts here are short, unlike the long toasts of the bind-phone screen.
        showShortToast(content);
    }

    @Override
    public void showLoadV(String content) {
        showLoadDiaLog(content);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }
}
