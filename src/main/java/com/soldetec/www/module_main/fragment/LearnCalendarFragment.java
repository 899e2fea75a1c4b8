/*
 * Shows a month calendar with marked study days and the courses of the selected day, driven by
 * LearnCalendarPresenter through the view callbacks. On creation it sets up the list and calendar,
 * asks the presenter for the marked days and wires listeners. Marked days come back as date
 * strings and become scheme marks. Picking a marked day requests that day's courses by a timestamp
 * in seconds, while an unmarked day shows the empty state. Playing a course's video needs a
 * logged-in user and a playback token, and a login event reloads the marks.
 */
package com.soldetec.www.module_main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.adapter.LearnCalendarAdapter;
import com.soldetec.www.module_main.bean.CalendarCourseBean;
import com.soldetec.www.module_main.mvp.contranct.LearnCalendarContract;
import com.soldetec.www.module_main.mvp.presenter.LearnCalendarPresenter;
import com.nj.baijiayun.logger.log.Logger;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.bean.BjyTokenData;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.helper.VideoPlayHelper;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.rxbus.taskBean.RxLoginBean;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LearnCalendarFragment extends MvpFragment<LearnCalendarPresenter> implements LearnCalendarContract.LearnCalendarView {
    private TextView mSelectedMonthTv;
    private CalendarView mCalendarView;
    private RecyclerView mRv;
    private View mEmptyLl;
    private Button mBtnLogin;
    private LearnCalendarAdapter mAdapter;
    private TextView mScrollToCurrentTv;
    private MultipleStatusView multiplestatusview;


    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.main_fragment_learn_calendar);
        mSelectedMonthTv = (TextView) getViewById(R.id.tv_selected_month);
        mCalendarView = (CalendarView) getViewById(R.id.calendarView);
        mRv = (RecyclerView) getViewById(R.id.rv);
        mBtnLogin = (Button) getViewById(R.id.btn_login);
        multiplestatusview = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        mScrollToCurrentTv = (TextView) getViewById(R.id.tv_scroll_to_current);


        initRv();
        initCalendar();
        loadData();
        registerListener();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        initView();

    }

    public void registerListener() {
        // Login event types 99 and 1002 reload the marked days; other types are ignored.
        RxBus.getIntanceBus().registerRxBus(this, RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean rxLoginBean) throws Exception {
                if (rxLoginBean.getLoginType() == 99 ||
                        rxLoginBean.getLoginType() == 1002) {
                    mPresenter.getCalendarScheduleData();
                }


            }
        });

        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // The header follows the selected day's year and month, and the button label shows
                // whether the selection is today.
                mSelectedMonthTv.setText(getString(R.string.main_course_fmt_learn_calendar_date, calendar.getYear(), calendar.getMonth()));
                if (calendar.isCurrentDay()) {
                    mScrollToCurrentTv.setText("今天");
                } else {
                    mScrollToCurrentTv.setText("回到今天");
                }
                // Only days marked by setCalendarData carry a scheme. Their timestamp is sent in
                // seconds, so 1700000000000 ms becomes "1700000000".
                if (calendar.hasScheme()) {
                    mPresenter.getCalendarCourseData((calendar.getTimeInMillis() / 1000) + "");
                } else {
                    showNoData();
                }
            }
        });

        mScrollToCurrentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCalendarView.scrollToCurrent(true);
            }
        });
    }

    protected void loadData() {
        mPresenter.getCalendarScheduleData();
    }


    private void initRv() {
        mAdapter = new LearnCalendarAdapter(getContext());
        mRv.setVisibility(View.VISIBLE);
        mRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRv.setAdapter(mAdapter);
        /*视频点击播放监听*/
        mAdapter.setOnCourseLisenter(new LearnCalendarAdapter.OnCourseLisenter() {
            @Override
            public void vedioClick(int position) {
                // 登陆才可以观看视频；跳转登陆页面
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
                    return;
                }
                CalendarCourseBean courseBean = mAdapter.getItem(position);
                // Requests a playback token for the course's chapter; the second argument is null,
                // and SuccessBjyToken ignores the course bean anyway.
                mPresenter.getBjyToken(courseBean.getCourseChapterId(), null);
            }
        });
    }

    private void initCalendar() {
        final java.util.Calendar calendar = java.util.Calendar.getInstance();
        int year = calendar.get(java.util.Calendar.YEAR);
        // java.util.Calendar months start at 0, so one is added to match the calendar view's
        // 1-based months.
        int month = calendar.get(java.util.Calendar.MONTH) + 1;
        // The range is set before scrolling to today, and the header is filled in here because no
        // select listener is registered yet.
        mCalendarView.setRange(2018, 1, 1, 2030, 1, 1);
        mCalendarView.scrollToCurrent(false);
        mCalendarView.setWeekStarWithMon();
        mSelectedMonthTv.setText(getString(R.string.main_course_fmt_learn_calendar_date, year, month));
    }

    /**
     * Turns each date string into a scheme mark. Null strings and strings without '-' are skipped.
     * Otherwise the string is split on '-' and parts 0, 1 and 2 are parsed as year, month and day,
     * so a part that isn't a number throws NumberFormatException. The map key is the text of a
     * calendar carrying the green scheme colour; the value holds only year, month and day.
     */
    public void setCalendarData(List<String> mRes) {
        Map<String, Calendar> map = new HashMap<>();
        for (String res : mRes) {
            if (res != null && res.contains("-")) {
                String[] split = res.split("-");
                Calendar cc = new Calendar();
                cc.setYear(Integer.parseInt(split[0])); //年
                cc.setMonth(Integer.parseInt(split[1])); //月
                cc.setDay(Integer.parseInt(split[2])); //天
                map.put(getSchemeCalendar(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2])).toString(), cc);
            }
        }
        mCalendarView.addSchemeDate(map);
    }


    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(getResources().getColor(R.color.gree_color));//如果单独标记颜色、则会使用这个颜色
        return calendar;
    }

    @Override
    protected LearnCalendarPresenter onCreatePresenter() {
        return new LearnCalendarPresenter(this);
    }

    @Override
    public void showToastMsg(String msg) {
        showLongToast(msg);
    }

    @Override
    public void showLoadV(String hintStr) {
        showLoadDiaLog(hintStr);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    public void loadMore(boolean isLastPage) {

    }

    @Override
    public void successCalendarScheduleData(List<String> scheduleList) {
        Logger.d(scheduleList.toString());
        List<String> calendarList = new ArrayList<>();
        for (String calendarSchedule : scheduleList) {
            calendarList.add(calendarSchedule);
        }
        setCalendarData(calendarList);
    }

    @Override
    public void successCalendarCourseData(List<CalendarCourseBean> courseBeanList) {
        // Hides the status view and shows the list with the selected day's courses.
        multiplestatusview.setVisibility(View.INVISIBLE);
        mRv.setVisibility(View.VISIBLE);
        mAdapter.addAll(courseBeanList, true);
    }

    @Override
    public void showLoadView() {
        showMultiStatus();
        multiplestatusview.showLoading();
    }

    @Override
    public void hideMultiStatus() {

    }

    @Override
    public void NoNetWork() {
        showMultiStatus();
        multiplestatusview.showNoNetwork();
    }


    @Override
    public void showMultiStatus() {
        mRv.setVisibility(View.INVISIBLE);
        multiplestatusview.setVisibility(View.VISIBLE);
        mAdapter.clearAll();
    }

    @Override
    public void SuccessBjyToken(BjyTokenData tokenData, CalendarCourseBean courseBean) {
        // Only the token is used to start playback.
        VideoPlayHelper.handleTokenData(getContext(), tokenData, false);
    }

    @Override
    public void showNoData() {
        showMultiStatus();
        multiplestatusview.showEmpty();
    }

    @Override
    public void showErrorData() {
        showMultiStatus();
        multiplestatusview.showError();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
