/*
 * Shows one class's details, namely course, teacher, phone, a teacher image, student count and
 * description, as loaded through ClazzDetailsPresenter, and lets the user call the teacher.
 * initView reads the class id, binds the views, sends the first request and registers reload
 * triggers: pull-to-refresh and an RxBus message of type 1331. The presenter answers through the
 * view callbacks, and setClazzDetails fills the fields. It then forwards the homework flag to the
 * hosting activity, which therefore has to be a HomeWorkActivity.
 */
package com.soldetec.www.module_clazz.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.soldetec.www.module_clazz.R;
import com.soldetec.www.module_clazz.bean.MyClazzDetailsBean;
import com.soldetec.www.module_clazz.mvp.contranct.ClazzDetailsContranct;
import com.soldetec.www.module_clazz.mvp.presenter.ClazzDetailsPresenter;
import com.soldetec.www.module_clazz.ui.HomeWorkActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.permissions.PerMissionsManager;
import com.wb.baselib.permissions.interfaces.PerMissionCall;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.StringUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.functions.Consumer;

public class ClazzDetailsFragment extends MvpFragment<ClazzDetailsPresenter> implements ClazzDetailsContranct.ClazzDetailsView {

    private SmartRefreshLayout smartRefreshLayout;
    private MultipleStatusView multiplestatusview;
    private TextView course;
    private TextView teacher;
    private TextView phone;
    private ImageView codeIv;
    private TextView studentNum;
    private TextView desc;
    private TextView description;
    /**
     * Holds -1 when the "id" argument is absent; in that case only the error state is set up.
     */
    private int clazzId;

    /**
     * The id is stored under "id" and read back in initView.
     */
    public static ClazzDetailsFragment newInstance(int id) {
        ClazzDetailsFragment fragment = new ClazzDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        initView();
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void initView() {
        setContentView(R.layout.clazz_fragment_details);
        // The default -1 marks a missing id.
        clazzId = getArguments().getInt("id",-1);
        multiplestatusview = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        // On this branch only multiplestatusview is bound. The callbacks below that touch
        // smartRefreshLayout or the text views depend on the else branch having run.
        if (clazzId == -1) {
            multiplestatusview.showError();
        } else {
            multiplestatusview.showLoading();
            smartRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
            smartRefreshLayout.setEnableRefresh(true);
            smartRefreshLayout.setEnableLoadMore(false);
            RefreshUtils.getInstance(smartRefreshLayout, mActivity).defaultRefreSh();

            course = (TextView) getViewById(R.id.clazz_course);
            teacher = (TextView) getViewById(R.id.clazz_teach);
            phone = (TextView) getViewById(R.id.clazz_phone);
            codeIv = (ImageView) getViewById(R.id.iv_code);
            studentNum = (TextView) getViewById(R.id.clazz_student_num);
            desc = (TextView) getViewById(R.id.clazz_desc);
            description = (TextView) getViewById(R.id.clazz_description);


            // The first load passes false, as does the RxBus reload; only pull-to-refresh passes
            // true.
            mPresenter.getMyClazzDetails(clazzId,false);

            phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CALL_PHONE is requested on every tap, and the confirmation dialog appears
                    // only when it is granted.
                    PerMissionsManager.newInstance().getUserPerMissions(getActivity(), new PerMissionCall() {
                        @Override
                        public void userPerMissionStatus(boolean status) {
                            if (!status) return;
                            // The number is read from the TextView at tap time, so it is whatever
                            // setClazzDetails last wrote.
                            StyledDialog.buildIosAlert("", "呼叫：" + phone.getText().toString().trim(), new MyDialogListener() {
                                @Override
                                public void onFirst() {
                                    // ACTION_CALL places the call directly rather than opening the
                                    // dialer, which is why CALL_PHONE is required first.
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    Uri data = Uri.parse("tel:" + phone.getText().toString().trim());
                                    intent.setData(data);
                                    startActivity(intent);
                                }

                                @Override
                                public void onSecond() {
                                    StyledDialog.dismissLoading();
                                }
                            }).show();
                        }
                    }, Manifest.permission.CALL_PHONE
                    );
                }
            });
            //刷新界面，重新请求网络
            RxBus.getIntanceBus().registerRxBus(this, RxMessageBean.class, new Consumer<RxMessageBean>() {
                @Override
                public void accept(RxMessageBean rxMessageBean) throws Exception {
                    // Only message type 1331 triggers a reload; all other RxBus messages are
                    // ignored.
                    if (rxMessageBean.getMessageType() == 1331) {
                        mPresenter.getMyClazzDetails(clazzId, false);
                    }
                }
            });

            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // A user pull passes true, which distinguishes it from the initial and RxBus
                    // loads.
                    mPresenter.getMyClazzDetails(clazzId, true);
                }
            });
        }

    }

    @Override
    public void showLoadView() {
        multiplestatusview.showLoading();
    }

    /**
     * Each failure state also stops the pull-to-refresh animation, so a failed refresh does not
     * spin forever.
     */
    @Override
    public void NoNetWork() {
        multiplestatusview.showNoNetwork();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showNoData() {
        multiplestatusview.showEmpty();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showErrorData() {
        multiplestatusview.showError();
        smartRefreshLayout.finishRefresh();
    }

    /**
     * These three callbacks do nothing, so presenter toasts and loading dialogs are not shown on
     * this screen.
     */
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
    protected ClazzDetailsPresenter onCreatePresenter() {
        return new ClazzDetailsPresenter(this);
    }

    @Override
    public void setClazzDetails(MyClazzDetailsBean data) {
        // Switches to content and ends any running refresh before filling fields.
        multiplestatusview.showContent();
        smartRefreshLayout.finishRefresh();
        course.setText(data.getCourse_title());
        teacher.setText(data.getTeacher_name());
        // The count gets a suffix, for example 30 becomes "30人".
        studentNum.setText(data.getStudent_number() + "人");
        // An empty description hides both the label and the text rather than showing a blank
        // block.
        if (data.getDescription().isEmpty()){
            description.setVisibility(View.GONE);
            desc.setVisibility(View.GONE);
        }else {
            description.setText(data.getDescription());
        }
        // The phone row is made visible only for a non-empty number. Otherwise its visibility is
        // left as the layout set it.
        if (    !StringUtils.isEmpty(data.getTeacher_phone())){
            phone.setVisibility(View.VISIBLE);
            phone.setText(data.getTeacher_phone());
        }

        // The image loads only when a teacher code is present. After this, mActivity is cast to
        // HomeWorkActivity to pass on is_homework, so hosting the fragment elsewhere throws
        // ClassCastException.
        if (!StringUtils.isEmpty(data.getTeacher_code()))
            GlideManager.getInstance().setCommonPhoto(codeIv, R.drawable.course_default, mActivity, data.getTeacher_code(), true);
        ((HomeWorkActivity)mActivity).setHasHomeWork(data.getIs_homework());
    }
}
