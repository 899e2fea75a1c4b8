/*
 * Lets the user pick class categories from a three-column grid and returns the choice. The caller
 * passes the current selection as the currentPostClassfly string. Once the presenter delivers the
 * list in SuccessData, an empty string marks everything as selected, and any other string is split
 * and handed to the adapter as the earlier selection. The all-select row keeps its on/off state in
 * its view tag, while the adapter owns the set of selected items. On confirm, the chosen set is
 * joined into one string and posted on RxBus, then the screen closes.
 */
package com.soldetec.www.module_course.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.adapter.CourseSelectClassAdapter;
import com.soldetec.www.module_course.bean.CourseSelectClassData;
import com.soldetec.www.module_course.call.SelectClassCall;
import com.soldetec.www.module_course.mvp.contranct.CourseSelectClassContranct;
import com.soldetec.www.module_course.mvp.presenter.CourseSelectClassPresenter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.utils.StringUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@Route(path="/course/selectcourse")
public class CourseSelectClassActivity extends MvpActivity<CourseSelectClassPresenter> implements CourseSelectClassContranct.CourseSelectClassView,SelectClassCall {

    private TopBarView course_top;

    private MultipleStatusView multipleStatusView;

    private ImageView user_select_img;

    private GridView gridView;

    private List<CourseSelectClassData> courseSelectClassDatas;
    private CourseSelectClassAdapter mAdapter;

    private TextView cz_tv,qd_tv;

    private LinearLayout all_select_ll;

    /**
     * This is the selection string from the caller, where "" means all categories. The code calls
     * equals and Log on it, so the caller is expected to supply it.
     */
    private String currentPostClassfly;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.course_selectclass_layout);
        currentPostClassfly=getIntent().getStringExtra("currentPostClassfly");
        Log.e("接受到的",currentPostClassfly);
        multipleStatusView=getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        course_top=getViewById(R.id.course_top);
        user_select_img=getViewById(R.id.user_select_img);
        gridView=getViewById(R.id.course_gv);
        courseSelectClassDatas=new ArrayList<>();
        // The adapter gets this same list instance, so the addAll in SuccessData reaches it once
        // notifyDataSetChanged runs.
        mAdapter=new CourseSelectClassAdapter(courseSelectClassDatas,CourseSelectClassActivity.this);
        mAdapter.setSelect(false);
        gridView.setAdapter(mAdapter);
        gridView.setNumColumns(3);
        cz_tv=getViewById(R.id.cz_tv);
        qd_tv=getViewById(R.id.qd_tv);
        all_select_ll=getViewById(R.id.all_select_ll);

        mPresenter.getCourseSelectClassData();
    }

    @Override
    public void SuccessData(List<CourseSelectClassData> datas) {
        // The items are appended, so the list would grow if the presenter delivered data twice.
        courseSelectClassDatas.addAll(datas);


        //初始化数据
        if(currentPostClassfly.equals("")){
            //代表是全选
            all_select_ll.setTag(true);
            imageSelect(true);
            mAdapter.setSelect(true);
        }else{
            //清除选中的方法
            all_select_ll.setTag(false);
            imageSelect(false);
            mAdapter.setSelect(false);
            // The caller's string is split into values, which go to the adapter as the earlier
            // selection to restore.
            String[] postArr= StringUtils.convertStrToArray2(currentPostClassfly);
            mAdapter.setHaveSelect(postArr);
        }
        // Selection changes made on the adapter above show on screen only after this refresh.
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
    }

    @Override
    protected CourseSelectClassPresenter onCreatePresenter() {
        return new CourseSelectClassPresenter(this);
    }

    @Override
    protected void setListener() {

        //清空
        cz_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing resets the adapter, the icon and the tag together, so the three stay in
                // step.
                mAdapter.setSelect(false);
                imageSelect(false);
                mAdapter.notifyDataSetChanged();
                all_select_ll.setTag(false);
            }
        });

        //确定
        qd_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Set<String> data=mAdapter.getStringSet();

                // With nothing selected, "" is posted. That is the same value this screen reads as
                // "all selected" on entry.
                if(data.size()==0){
                    RxBus.getIntanceBus().post("");
                    CourseSelectClassActivity.this.finish();
                    return;
                }

                // The set is copied into a list and joined into the single string that is posted
                // back to the listener.
                String k= StringUtils.ListToStr(new ArrayList<>(data));

                Log.e("转化了",k);

                RxBus.getIntanceBus().post(k);

                CourseSelectClassActivity.this.finish();

            }
        });


        //全部选中执行函数
        all_select_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, when the tag is true, a click clears the icon and the adapter's
                // selection and sets the tag to false. The next click selects everything again and
                // sets it back to true.
                boolean selectFlag=(boolean) all_select_ll.getTag();
                if(selectFlag){
                    imageSelect(false);
                    mAdapter.setSelect(false);
                }else{
                    imageSelect(true);
                    mAdapter.setSelect(true);
                }
                all_select_ll.setTag(!selectFlag);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        course_top.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // 2: back button
                if(action==TopBarView.ACTION_LEFT_BUTTON){
                    CourseSelectClassActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void showLoadView() {

    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void showToastMsg(String msg) {

    }

    @Override
    public void NoNetWork() {

    }

    @Override
    public void showNoData() {

    }

    @Override
    public void showErrorData() {

    }

    private void imageSelect(boolean flag){

        int imageRes;
        if(flag){
            imageRes=R.drawable.public_selected;
        }else{
            imageRes=R.drawable.public_unselected;
        }
        user_select_img.setImageResource(imageRes);
    }

    @Override
    public void userSelectOcc() {
        Set<String> stringSet=mAdapter.getStringSet();
        if(stringSet.size()==courseSelectClassDatas.size()){
            imageSelect(true);
            all_select_ll.setTag(true);
        }else{
            imageSelect(false);
            all_select_ll.setTag(false);
        }
    }


}
