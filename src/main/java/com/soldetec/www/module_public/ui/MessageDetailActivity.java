package com.soldetec.www.module_public.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.module_public.R;
import com.soldetec.www.module_public.bean.MessageDetailsBean;
import com.soldetec.www.module_public.mvp.controller.MessageDetailsController;
import com.soldetec.www.module_public.mvp.presenter.MessageDetailsPresenter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.utils.TimeUtils;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxMessageBean;

@Route(path = "/public/messagedetail")
public class MessageDetailActivity extends MvpActivity<MessageDetailsPresenter> implements MessageDetailsController.MessageDetailsView {
    private TextView content;
    private TopBarView topBarView;
    private TextView titleTv, timeTv;
    private int isRead = 0;

    @Override
    protected MessageDetailsPresenter onCreatePresenter() {
        return new MessageDetailsPresenter(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_messagenotify_detail);
        content = getViewById(R.id.notifydetail);
        topBarView = getViewById(R.id.topbarview);
        titleTv = getViewById(R.id.tv_notify_title);
        timeTv = getViewById(R.id.tv_time);

        int intExtra = getIntent().getIntExtra("id", -1);
        isRead = getIntent().getIntExtra("isRead", 0);
        if (intExtra == -1) {
            showShortToast("参数错误");
            return;
        }
        mPresenter.getMessageDetails(intExtra);
    }

    @Override
    protected void setListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    // 左侧返回按钮
                    case 2:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    public void showToastMsg(String msg) {

    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void setData(MessageDetailsBean data) {
        int message_classify = data.getMessage_classify();
        if (isRead==1){
            //刷新未读消息数量
            RxBus.getIntanceBus().post(new RxMessageBean(1700,null,null));
        }
        if (message_classify == 1) {
            topBarView.getCenterTextView().setText("系统消息");
            titleTv.setText("系统消息");
        } else if (message_classify == 2 || message_classify == 3) {
            topBarView.getCenterTextView().setText("课程消息");
            titleTv.setText("课程消息");
        } else if (message_classify == 4 || message_classify == 5) {
            topBarView.getCenterTextView().setText("订单消息");
            titleTv.setText("订单消息");
        }
        topBarView.getRightTextView().setVisibility(View.GONE);
        content.setText(data.getMessage_info());
        timeTv.setText(TimeUtils.newInsantce().getFormatTime(Integer.parseInt(data.getCreated_at()), "yyyy-MM-dd HH:mm"));
    }
}
