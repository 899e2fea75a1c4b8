/*
 * Screen that shows one report's statistics in a list and offers whole-paper review, wrong-answer
 * review and a retake. initView reads the reportId extra and asks the presenter for data, so
 * mPresenter must already exist from onCreatePresenter by then. The presenter answers through
 * SuccessData, showNoData or showErrorData, and each of these switches the MultipleStatusView. The
 * buttons in setListener route through ARouter, and all of them carry the same reportId.
 */
package com.soldetec.www.module_count.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_count.R;
import com.soldetec.www.module_count.adapter.CommonCountAdapter;
import com.soldetec.www.module_count.bean.CountBean;
import com.soldetec.www.module_count.mvp.contranct.CommonCountContranct;
import com.soldetec.www.module_count.mvp.presenter.CommonCountPresenter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

@Route(path = "/count/commoncount")
public class CommonCountActivity extends MvpActivity<CommonCountPresenter> implements CommonCountContranct.CommonCountView {
    private ListView mListView;
    private TopBarView count_tb;
    private String reportId;
    private TextView look_all_jx;
    private TextView look_error_jx;
    private TextView look_again_jx;
    private MultipleStatusView multipleStatusView;

    @Override
    protected CommonCountPresenter onCreatePresenter() {
        return new CommonCountPresenter(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.count_common_main_layout);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        // Switching to loading keeps the status view busy until the presenter's callback replaces
        // it with content, empty or error.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        // reportId is kept in a field because the request, the adapter and every navigation button
        // reuse it.
        reportId = getIntent().getStringExtra("reportId");
        mListView = getViewById(R.id.mlv);
        count_tb = getViewById(R.id.count_tb);
        look_all_jx = getViewById(R.id.look_all_jx);
        look_error_jx = getViewById(R.id.look_error_jx);
        look_again_jx = getViewById(R.id.look_again_jx);
        // The second argument is sent to the server as is_sub.
        mPresenter.getCountData(reportId, "1");


    }

    @Override
    protected void setListener() {
        count_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        // Both review buttons open the same analysis route and differ only in the type extra;
        // ques_id is sent empty.
        look_all_jx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //全部题目解析
                ARouter.getInstance().build("/analisys/commonanalisys").withString("reId",reportId).withString("type","1").withString("ques_id","").navigation();


            }
        });
        look_error_jx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //错题题目解析
                ARouter.getInstance().build("/analisys/commonanalisys").withString("reId",reportId).withString("type","2").withString("ques_id","").navigation();

            }
        });
        look_again_jx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //再做一次
                ARouter.getInstance().build("/dotesting/test").withString("classId",reportId).withInt("testType",8).withString("testTypeName","再做一次").navigation();
                // Closing this screen after starting the retake means that going back from the
                // test does not return to this report.
                finish();

            }
        });


    }

    @Override
    public void showLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void NoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    /**
     * Toast and dialog callbacks are left empty, so this screen reports progress only through the
     * status view.
     */
    @Override
    public void showToastMsg(String toastMsg) {

    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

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
    public void SuccessData(CountBean countBean) {
        // Each success builds a new adapter over the whole CountBean, then reveals the list hidden
        // behind the loading state.
        mListView.setAdapter(new CommonCountAdapter(countBean,this,reportId));
        multipleStatusView.showContent();

    }
}
