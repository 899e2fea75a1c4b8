/*
 * Shows a month calendar above a grouped list of live lessons for the selected day and course
 * category. On view creation it sets up the calendar and list, builds currentPostDay from today's
 * date and asks LiveMainPresenter for that day's list. It then subscribes to String events on
 * RxBus: each one replaces the category and reloads the current day. A clicked calendar day
 * reloads with the current category. Each successful load installs a new ArticleAdapter whose item
 * callback requests a playback token, and SuccessBjyToken hands that token to VideoPlayHelper. The
 * subscription is removed in onDestroyViewLazy.
 */
package com.soldetec.www.module_course.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.adapter.ArticleAdapter;
import com.soldetec.www.module_course.bean.LiveMainListBean;
import com.soldetec.www.module_course.bean.LiveMianListData;
import com.soldetec.www.module_course.call.LiveMainCall;
import com.soldetec.www.module_course.mvp.contranct.LiveMainContranct;
import com.soldetec.www.module_course.mvp.presenter.LiveMainPresenter;
import com.soldetec.www.module_course.ui.CourseSelectClassActivity;
import com.soldetec.www.module_course.view.GroupItemDecoration;
import com.soldetec.www.module_course.view.GroupRecyclerView;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.bean.BjyTokenData;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.helper.VideoPlayHelper;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.MultipleStatusView;

import io.reactivex.functions.Consumer;

public class LiveMainFragment extends MvpFragment<LiveMainPresenter> implements LiveMainContranct.LiveMainView,
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener {

    private TextView mTextMonthDay;
    private TextView current_day;
    private RelativeLayout mRelativeTool;
    private CalendarView mCalendarView;
    private GroupRecyclerView mRecyclerView;
    private MultipleStatusView multipleStatusView;//加载页面
    private CalendarLayout mCalendarLayout;
    private ImageView course_sx_img;
    /**
     * Kept as year-month-day built from int parts, so month and day have no leading zero. Both the
     * calendar click and the RxBus handler reuse it.
     */
    private String currentPostDay;//选中的日期
    /**
     * Starts empty and is replaced only by strings from RxBus. It is sent with every list request
     * and handed to CourseSelectClassActivity.
     */
    private String currentPostClassfly="";//选中的分类课程

    public static LiveMainFragment newInstance() {
        return new LiveMainFragment();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected LiveMainPresenter onCreatePresenter() {
        return new LiveMainPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.course_livemain_layout);
        initView();
        // initView must run before this line, because mCalendarView is only assigned there.
        currentPostDay=mCalendarView.getCurYear()+ "-" + mCalendarView.getCurMonth() + "-"+mCalendarView.getCurDay();
        //默认是当天日期
        mPresenter.getCurrentListMain(currentPostDay,currentPostClassfly,true);
        //接收筛选的课程分类
        RxBus.getIntanceBus().registerRxBus(this, String.class, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {

                currentPostClassfly=s;

                mPresenter.getCurrentListMain(currentPostDay,currentPostClassfly,false);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        // The view is switched to content and then straight to loading, so it stays on the loading
        // page until a presenter callback changes it.
        multipleStatusView.showContent();//有数据页面
        multipleStatusView.showLoading();//开始的时候一加载页面

        course_sx_img = (ImageView) getViewById(R.id.course_sx_img); //分类筛选课程
        mTextMonthDay = (TextView) findViewById(R.id.tv_month_day);

        mRelativeTool = (RelativeLayout) findViewById(R.id.rl_tool);
        mCalendarView = (CalendarView) findViewById(R.id.calendarView);
        mTextMonthDay.setOnClickListener(new View.OnClickListener() {  //月份跳转下一月
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToNext();
            }
        });

        findViewById(R.id.current_day).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent();
            }
        });

        mCalendarLayout = (CalendarLayout) findViewById(R.id.calendarLayout);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        // The header starts on the calendar's current year and month, and onCalendarSelect and
        // onYearChange update it afterwards.
        mTextMonthDay.setText(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月");

        mRecyclerView = (GroupRecyclerView) findViewById(R.id.recyclerView);
        // GroupRecyclerView and GroupItemDecoration together draw the list in groups, and the
        // adapter set in SuccessData supplies the rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new GroupItemDecoration());

        course_sx_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current category is passed under the key currentPostClassfly. A new choice
                // comes back through the RxBus subscription, not as an activity result.
                ToActivityUtil.newInsance().toNextActivity(getActivity(), CourseSelectClassActivity.class,
                        new String[][]{
                                {"currentPostClassfly",currentPostClassfly}
                        });

            }
        });
    }

    /**
     * 返回成功的数据
     * */
    @Override
    public void SuccessData(LiveMianListData successData) {
        // Each response builds a fresh adapter, replacing the previous one and its callback
        // instead of updating the old rows.
        ArticleAdapter adapter = new ArticleAdapter(getActivity(), successData);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.notifyDataSetChanged();
        multipleStatusView.showContent();
        // Item taps send the chapter id to the presenter. When the token request succeeds,
        // SuccessBjyToken starts playback.
        adapter.setmCall(new LiveMainCall() {
            @Override
            public void getLiveMainOb(LiveMainListBean bean) {
                mPresenter.getBjyToken(bean.getChapter_id(),false);
            }
        });
    }

    @Override
    public void SuccessBjyToken(BjyTokenData successData, boolean isLxStudy) {
        VideoPlayHelper.handleTokenData(getContext(),successData,isLxStudy);
    }

    /**
     * 加载页面
     * */
    @Override
    public void showLoadView() {
        multipleStatusView.showLoading();
    }

    /**
     * 网络加载错误状态
     * */
    @Override
    public void NoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    /**
     * 没有数据页面
     * */
    @Override
    public void showNoData() {
        multipleStatusView.showEmpty();
    }

    /**
     * 加载出错页面
     * */
    @Override
    public void showErrorData() {
        multipleStatusView.showError();
    }

    /**
     * Selections outside the calendar's range are ignored.
     */
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // The header follows every selection. Only a user click changes currentPostDay and
        // reloads; any other selection leaves the loaded day as it was.
        mTextMonthDay.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        if(isClick){//点击才进行刷新数据
            currentPostDay=calendar.getYear()+"-"+calendar.getMonth()+"-"+calendar.getDay();
            mPresenter.getCurrentListMain(currentPostDay,currentPostClassfly,false);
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

    @Override
    public void onYearChange(int year) {
        // The year view shows only the year; the year-month header comes back on the next day
        // selection.
        mTextMonthDay.setText(String.valueOf(year));
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Unsubscribing here keeps bus events from reaching the presenter after the view is gone.
        // onCreateViewLazy registers the subscription again when the view is rebuilt.
        RxBus.getIntanceBus().unSubscribe(this);
    }
}
