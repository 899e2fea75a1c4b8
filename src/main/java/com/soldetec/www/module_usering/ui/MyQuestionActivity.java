/*
 * Shows two tabs of the user's questions, answered and unanswered, each backed by its own fragment
 * in a swipeable pager under a scrolling tab indicator. onCreate sets the layout, then initView
 * binds the title bar, styles the indicator and links it to the pager through IndicatorViewPager
 * with a CourseListTabAdapter. setListener then makes the back action close the screen.
 */
package com.soldetec.www.module_usering.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.fragment.SolveFragment;
import com.soldetec.www.module_usering.fragment.UnSolveFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wb.baselib.adapter.CourseListTabAdapter;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.view.MyViewPager;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionActivity extends BaseActivity {

    private TopBarView topBarView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_myquestion);
        initView(savedInstanceState);
        setListener();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBarView = (TopBarView) getViewById(R.id.topbarview);
        topBarView.getCenterTextView().setText("我的回答");
        topBarView.getRightTextView().setVisibility(View.GONE);

        ScrollIndicatorView indicatorView = (ScrollIndicatorView) getViewById(R.id.si_indicator);
        MyViewPager mViewPager = (MyViewPager) getViewById(R.id.mvp_viewpager);

        // 标签文字在条目布局中的 test_tv 上
        indicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                return (TextView) tabItemView.findViewById(R.id.test_tv);
            }
        }.setColor(getResources().getColor(R.color.user_bg_blue), getResources().getColor(R.color.user_gray)));
        // Draws a bar in the same blue under the selected tab.
        indicatorView.setScrollBar(new ColorBar(this, getResources().getColor(R.color.user_bg_blue), 4));
        List<String> titleList = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // titleList and fragments are paired by index (0 with SolveFragment, 1 with
        // UnSolveFragment), so adding a tab means adding to both lists at the same position.
        titleList.add("已解答");
        titleList.add("未解答");
        fragments.add(new SolveFragment());
        fragments.add(new UnSolveFragment());
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, mViewPager);
        indicatorViewPager.setAdapter(new CourseListTabAdapter(getSupportFragmentManager(),this, fragments, titleList, true));
        // The limit equals the fragment count, 2, so once both pages are created neither is
        // destroyed when the user switches tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected void setListener() {

        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the left button closes the screen; other title-bar actions are ignored.
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });

    }
}
