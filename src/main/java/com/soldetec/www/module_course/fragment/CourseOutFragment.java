/*
 * Shows a course outline as an expandable list of groups with child lessons, and turns lesson
 * clicks into video playback or download requests. The outline and a hasHomework flag come in
 * through the arguments; onCreateViewLazy and refresh both build an OutLineAdapter from them,
 * expand the groups and attach listeners. Clicks ask CourseOutTokenPresenter for a token, and its
 * SuccessBjyToken callback either hands the token to VideoPlayHelper or takes the download branch.
 * Comment and homework actions go to the host only when it is a CourseInfoActivity, after its
 * checkBuy passes.
 */
package com.soldetec.www.module_course.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.adapter.OutLineAdapter;
import com.soldetec.www.module_course.bean.CourseInfoChildData;
import com.soldetec.www.module_course.bean.CourseInfoListBean;
import com.soldetec.www.module_course.call.VideoStatusCall;
import com.soldetec.www.module_course.mvp.contranct.CourseOutContranct;
import com.soldetec.www.module_course.mvp.presenter.CourseOutTokenPresenter;
import com.soldetec.www.module_course.ui.CourseInfoActivity;
import com.soldetec.www.module_course.view.MyExpandableListView;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.bean.BjyTokenData;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.helper.VideoPlayHelper;
import com.wb.baselib.permissions.PerMissionsManager;
import com.wb.baselib.permissions.interfaces.PerMissionCall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CourseOutFragment extends MvpFragment<CourseOutTokenPresenter> implements CourseOutContranct.CourseOutTokenView {
    private List<CourseInfoListBean> courseInfoChildData;
    private OutLineAdapter mAdapter;
    private MyExpandableListView myExpandableListView;
    private int hasHomework;

    /**
     * The list is cast to ArrayList for the bundle, so callers must pass an ArrayList. The
     * hasHomeword parameter is stored under the key hasHomework.
     */
    public static CourseOutFragment newInstcace(int hasHomeword,List<CourseInfoListBean> courseInfoChildData) {
        Bundle args = new Bundle();
        CourseOutFragment fragment = new CourseOutFragment();
        args.putParcelableArrayList("courseInfoChildData", (ArrayList<? extends Parcelable>) courseInfoChildData);
        args.putInt("hasHomework",hasHomeword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CourseOutTokenPresenter onCreatePresenter() {
        return new CourseOutTokenPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.course_courseout_layout);
        courseInfoChildData = getArguments().getParcelableArrayList("courseInfoChildData");
        hasHomework = getArguments().getInt("hasHomework");
        myExpandableListView = getViewById(R.id.course_exl);
        // Homework support is on only when the flag equals 1; any other value, including the 0
        // that getInt returns for a missing key, turns it off.
        mAdapter = new OutLineAdapter(courseInfoChildData, getActivity(),hasHomework==1);
        myExpandableListView.setAdapter(mAdapter);
        // The count is read once before the loop, and each index from 0 up to it is expanded.
        int groupCount = myExpandableListView.getCount();
        for (int i = 0; i < groupCount; i++) {
            myExpandableListView.expandGroup(i);
        }
        setListener();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mAdapter.setmCall(new VideoStatusCall() {
            @Override
            public void getVideoCall(CourseInfoChildData courseInfoChildData) {
                // Play type "4" only shows a toast. Any other value requests a token with isDown
                // true and passes the lesson along.
                if(courseInfoChildData.getPlay_type().equals("4")){
                    showShortToast("已停播");
                }else {
                    mPresenter.getBjyToken(courseInfoChildData.getId(), true,courseInfoChildData);
                }

            }
        });
        mAdapter.setActionClickListener(new OutLineAdapter.OnActionClickListener() {
            @Override
            public void videoClick(int groupPosition, int position) {
                // Without a logged-in user, the login screen is opened with isAgainLogin set and
                // no token is requested.
                if(AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null){
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin",true).navigation();
                    return;
                }
                // The group position indexes the outline list and the child position indexes that
                // group's children, so the adapter's positions must match the order of
                // courseInfoChildData.
                CourseInfoChildData courseInfoChildData = CourseOutFragment.this.courseInfoChildData.get(groupPosition).getChild().get(position);
                // Playback passes isDown false and no lesson, so SuccessBjyToken takes the
                // playback branch.
                mPresenter.getBjyToken(courseInfoChildData.getId(),false,null);
            }

            @Override
            public void commentClick() {
                // When the host is any other activity, the click does nothing.
                if(mActivity instanceof CourseInfoActivity){
                    if(!((CourseInfoActivity)mActivity).checkBuy()){
                        return;
                    }
                    ((CourseInfoActivity)mActivity).commentCourse();
                }
            }

            @Override
            public void submitWork() {
                if(mActivity instanceof CourseInfoActivity){
                    if(!((CourseInfoActivity)mActivity).checkBuy()){
                        return;
                    }
                    ((CourseInfoActivity)mActivity).submitWork();
                }
            }
        });
    }
    /*下载视频时 本地路径信息*/
    public String getVideoDownLoadPath() {
        // Prefers the app's external files directory VideoFiles. If that is unavailable and
        // external storage is mounted, it falls back to a fixed path under the external storage
        // root; otherwise it returns null.
        String localPath = null;
        File fileDir = getActivity().getExternalFilesDir("VideoFiles");
        if (fileDir != null) {
            localPath = fileDir.getAbsolutePath();
        }
        if (TextUtils.isEmpty(localPath) && "mounted".equals(Environment.getExternalStorageState())) {
            localPath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.soldetec.www.app/cache/VideoFiles/";
        }
        return localPath;
    }

    @Override
    public void SuccessBjyToken(BjyTokenData bjyTokenData, boolean isDown,CourseInfoChildData courseInfoChildData) {
        // isDown comes from the click that requested the token: true from the lesson status
        // callback and false from videoClick.
        if (isDown) {
            PerMissionsManager.newInstance().getUserPerMissions(getActivity(), new PerMissionCall() {
                @Override
                public void userPerMissionStatus(boolean bool) {

                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            VideoPlayHelper.handleTokenData(getContext(),bjyTokenData,isDown);
        }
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

    public void refresh(){
        // Does nothing until isInit is set, since myExpandableListView only exists after
        // onCreateViewLazy.
        if (!isInit) return;
        courseInfoChildData = getArguments().getParcelableArrayList("courseInfoChildData");
        hasHomework = getArguments().getInt("hasHomework");
        // A new adapter starts without listeners, so setListener must run after setAdapter to
        // attach them again.
        mAdapter = new OutLineAdapter(courseInfoChildData, getActivity(),hasHomework==1);
        myExpandableListView.setAdapter(mAdapter);
        int groupCount = myExpandableListView.getCount();
        for (int i = 0; i < groupCount; i++) {
            myExpandableListView.expandGroup(i);
        }
        setListener();
    }
    @Override
    public boolean isLazyFragment() {
        return false;
    }
}
