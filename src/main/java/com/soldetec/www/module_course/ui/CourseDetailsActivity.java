/*
 * Shows one course's detail screen. It reads the course id from the launching intent, asks the
 * presenter for that course, and keeps the loading state up until the presenter calls back. When
 * setMyCourseData arrives, the result is used once: it builds three tab fragments for upcoming
 * classes, finished classes and materials, attaches them to the ViewPager through MyPagerAdapter,
 * and fills the collapsing header with the title, subtitle, teachers and cover image. The
 * presenter's other callbacks switch the MultipleStatusView between its no-network, empty and
 * error states.
 */
package com.soldetec.www.module_course.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.common_coorinator.CoordinatorTabLayout;
import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.adapter.MyPagerAdapter;
import com.soldetec.www.module_course.bean.MyCourseBean;
import com.soldetec.www.module_course.fragment.ForCourseFragment;
import com.soldetec.www.module_course.fragment.HaveCourseFragment;
import com.soldetec.www.module_course.fragment.MaterialCourseFragment;
import com.soldetec.www.module_course.mvp.contranct.CourseDetailsContranct;
import com.soldetec.www.module_course.mvp.presenter.CourseDetailsPresenter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;

@Route(path = "/course/details")
public class CourseDetailsActivity extends MvpActivity<CourseDetailsPresenter> implements CourseDetailsContranct.CourseDetailsView {

    /**
     * 课程id
     */
    private String courseId;
    private MultipleStatusView multipleStatusView;
    private CoordinatorTabLayout mCoordinatorTabLayout;
    private ViewPager mViewPager;
    private ArrayList<Fragment> mFragments;
    private TopBarView topbarview;
    private TextView price_tv,isbuy_tv;
    private MyCourseBean myCourseBean;
    /**
     * Tab titles are listed in pager order. Their positions must match the order in which
     * initFragments adds fragments, because both are handed to MyPagerAdapter together.
     */
    private final String[] mTitles = {
            "待上的课",
            "已上的课",
            "课程资料"
    };

    @Override
    protected CourseDetailsPresenter onCreatePresenter() {
        return new CourseDetailsPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.course_courseinfo_layout);
        // The id is passed unchanged to the presenter at the end of initView. If the extra is
        // absent, the id is null.
        courseId=getIntent().getStringExtra("course_id");
        multipleStatusView=getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        // Loading is the last state set here, so the status view stays on it until a presenter
        // callback replaces it.
        multipleStatusView.showLoading();
        LinearLayout bottom_ll=getViewById(R.id.bottom_ll);
        topbarview=getViewById(R.id.topbarview);
        // The bottom bar is hidden here, and nothing else in this class shows it again.
        bottom_ll.setVisibility(View.GONE);
        mCoordinatorTabLayout=getViewById(R.id.coordinatortablayout);
        mFragments=new ArrayList<>();
        mViewPager=getViewById(R.id.vp);

        // The request is made only after mFragments and mViewPager exist, because the success
        // callback builds the pager from them.
        mPresenter.getMyCourse(courseId);
    }

    /**
     * The fragments are appended, not replaced, so each call adds three more; it is expected to
     * run once per screen. The material fragment also receives the course title from
     * data.getInfo().
     */
    private void initFragments(MyCourseBean data){
        mFragments.add(ForCourseFragment.newInstance(data.getForClassList()));
        mFragments.add(HaveCourseFragment.newInstance(data.getHaveClassList()));
        mFragments.add(MaterialCourseFragment.newInstance(data.getMaterial(), data.getInfo().getTitle()));
    }
    private void initViewPager(){
        // With three pages and a limit of 2, every fragment stays alive while swiping, so none is
        // rebuilt when the user returns to a tab.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

        topbarview.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // 2: back button
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
    }

    @Override
    public void showLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void showToastMsg(String msg) {
        showLongToast(msg);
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



    /**
     * Fragments and the adapter must be in place before setupWithViewPager, so the tabs can be
     * built from the pager's adapter.
     */
    public  void initCoorLayout(MyCourseBean data) {
        initFragments(data);
        initViewPager();
        mCoordinatorTabLayout
                .setBackEnable(false)
                .setCTitle(data.getInfo().getTitle())
                .setDesTitle(data.getInfo().getSubtitle())
                .setTeacherList(data.getTeachers())
                .setupWithViewPager(mViewPager);
        //课程封面图
        GlideManager.getInstance().setCommonPhoto(mCoordinatorTabLayout.getImageView(), R.drawable.course, this, data.getInfo().getCourse_cover(), false);
    }

    @Override
    public void setMyCourseData(MyCourseBean data) {
        myCourseBean=data;
        // The view switches to content before the layout is built, so the loading view is gone
        // when the tabs appear.
        multipleStatusView.showContent();
        initCoorLayout(data);
    }
}
