/*
 * Shows the answer-record screen as two fixed tabs built without any network request: unfinished
 * and finished, each a RecordStatusFragment given the status "0" or "1". onCreate binds the pager,
 * indicator and top bar on the shared layout, then initView builds the tabs immediately and
 * processLogic sets the title and back action. Tab styling and pager binding match the category
 * screens, only the tab list is hard-coded.
 */
package com.soldetec.www.module_testing.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.module_testing.R;
import com.soldetec.www.module_testing.fragment.RecordStatusFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wb.baselib.adapter.CourseListTabAdapter;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter path under which this record screen is opened.
 */
@Route(path = "/test/testrecord")
public class TestRecordActivity extends BaseActivity {
    /**
     * Bound in onCreate and used directly by initView and processLogic.
     */
    private ViewPager mViewPager;
    private ScrollIndicatorView scrollIndicatorView;
    private TopBarView topBarView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setStatusBarColor(Color.WHITE,0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_errormain_layout);
        mViewPager = getViewById(R.id.viewpager);
        scrollIndicatorView = getViewById(R.id.spring_indicator);
        topBarView = getViewById(R.id.error_tb);
        // initView can run here because the tabs are built synchronously and the pager and
        // indicator are already bound.
        initView(savedInstanceState);
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        List<String> tabNames = new ArrayList<>();
        List<Fragment> frags = new ArrayList<>();

        // The two labels are added in the same order as the pages below, so the first tab shows
        // status "0" and the second status "1".
        tabNames.add("未完成");
        tabNames.add("已完成");
        frags.add(RecordStatusFragment.newInstance("0"));
        frags.add(RecordStatusFragment.newInstance("1"));

        // Selected tab text is common_bg and the others black, found through test_tv inside each
        // tab item view.
        OnTransitionTextListener onTransitionTextListener =  new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                return tabItemView.findViewById(R.id.test_tv);
            }
        }.setColor(getResources().getColor(R.color.common_bg), Color.BLACK);
        scrollIndicatorView.setOnTransitionListener(onTransitionTextListener);
        // The slider under the selected tab uses the same color as its text.
        ColorBar colorBar = new ColorBar(TestRecordActivity.this, getResources().getColor(R.color.common_bg), 4);
        scrollIndicatorView.setScrollBar(colorBar);
        // Indicator and pager are joined so the adapter drives both the tab strip and the pages.
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
        CourseListTabAdapter courseListTabAdapter = new CourseListTabAdapter(getSupportFragmentManager(), TestRecordActivity.this,
                frags, tabNames,true);
        indicatorViewPager.setAdapter(courseListTabAdapter);
        // With the fixed two pages the limit is 2, so both pages stay alive while switching tabs.
        mViewPager.setOffscreenPageLimit(frags.size());
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        topBarView.getCenterTextView().setText("做题记录");
        // Only the left button action finishes the activity; others are ignored.
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // 2 is the left (back) button
                if(action==TopBarView.ACTION_LEFT_BUTTON){
                    finish();
                }
            }
        });
    }

    @Override
    protected void setListener() {

    }
}
