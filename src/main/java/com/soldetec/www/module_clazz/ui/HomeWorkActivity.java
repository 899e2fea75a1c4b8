/*
 * Hosts two tabs for one class, class details and the homework list, in a ViewPager driven by a
 * ScrollIndicatorView. onCreate reads the class id, the new-homework flag and the start page from
 * the intent and finds the views. It then runs initView and setListener itself, so the views must
 * be found before initView builds the tabs. A red dot on the homework tab follows the new_work
 * flag, and setHasHomeWork updates that dot and passes the value on to the homework fragment.
 */
package com.soldetec.www.module_clazz.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.module_clazz.R;
import com.soldetec.www.module_clazz.adapter.ClazzTopTabAdapter;
import com.soldetec.www.module_clazz.fragment.ClazzDetailsFragment;
import com.soldetec.www.module_clazz.fragment.HomeWorkMainFragment;
import com.scwang.smartrefresh.header.utils.DensityUtil;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/clazz/homework")
public class HomeWorkActivity extends BaseActivity {


    private TopBarView topBarView;
    private ScrollIndicatorView scrollIndicatorView;
    private ViewPager mViewPager;
    private ClazzTopTabAdapter courseListTabAdapter;
    private List<String> titles;
    private List<Fragment> mFragments;
    private HomeWorkMainFragment homeWorkFragment;
    private int clazzId;
    private int pagePosition;
    /**
     * Compared with "1" whenever the homework tab's red dot is drawn.
     */
    private String newWork;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clazz_activity_homework);
        // The id extra arrives as a string, so a missing or non-numeric value makes parseInt throw
        // NumberFormatException and the activity fails to start.
        clazzId = Integer.parseInt(getIntent().getStringExtra("id"));
        newWork = getIntent().getStringExtra("new_work");
        pagePosition = getIntent().getIntExtra("position", 0);
        topBarView = getViewById(R.id.topbarview);
        scrollIndicatorView = getViewById(R.id.spring_indicator);
        getViewById(R.id.clazz_top_view).setVisibility(View.GONE);
        mViewPager = getViewById(R.id.viewpager);
        initView(savedInstanceState);
        setListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titles = new ArrayList<>();
        mFragments = new ArrayList<>();
        titles.add("班级详情");
        titles.add("作业列表");
        ClazzDetailsFragment clazzDetailsFragment = ClazzDetailsFragment.newInstance(clazzId);
        mFragments.add(clazzDetailsFragment);
        // innerPosition, default 0, is passed through to the homework fragment together with the
        // class id.
        homeWorkFragment = HomeWorkMainFragment.newInstance(clazzId, getIntent().getIntExtra("innerPosition", 0));
        mFragments.add(homeWorkFragment);
        scrollIndicatorView.setSplitAuto(true);
        OnTransitionTextListener listener = new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                TextView textView = (TextView) tabItemView.findViewById(R.id.test_tv);
                ImageView iconView = (ImageView) tabItemView.findViewById(R.id.iv_icon);
                iconView.setImageResource(R.drawable.clazz_red_icon);
                // Only tab 1, the homework list, can show the red dot, and only when newWork
                // equals "1". Every other case sets the icon INVISIBLE rather than GONE, so it
                // still takes up its space.
                if (position == 1 && "1".equals(newWork)) {
                    iconView.setVisibility(View.VISIBLE);
                } else {
                    iconView.setVisibility(View.INVISIBLE);
                }
                return textView;
            }
        }.setColor(
                getResources().getColor(R.color.main_text_title),
                getResources().getColor(R.color.main_text_content));
        scrollIndicatorView.setOnTransitionListener(listener);
        ColorBar colorBar = new ColorBar(this, getResources().getColor(R.color.common_bg), DensityUtil.dp2px(3));
        scrollIndicatorView.setScrollBar(colorBar);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
        courseListTabAdapter = new ClazzTopTabAdapter(getSupportFragmentManager(), this, mFragments, titles);
        indicatorViewPager.setAdapter(courseListTabAdapter);
        // The offscreen limit equals the page count, so both fragments stay alive when switching
        // tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // pagePosition from the intent, default 0, selects the tab shown first.
        mViewPager.setCurrentItem(pagePosition);
    }

    @Override
    protected void setListener() {
        topBarView.setListener((v, action, extra) -> {
            if (action == TopBarView.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
    }

    /**
     * Updates newWork so later tab redraws agree with the dot set here; 1 shows the dot and any
     * other value hides it. The value is then passed on to the homework fragment.
     */
    public void setHasHomeWork(int homeWork) {
        newWork = String.valueOf(homeWork);
        View itemView = scrollIndicatorView.getItemView(1);
        ImageView iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
        iconView.setVisibility(homeWork == 1 ? View.VISIBLE : View.INVISIBLE);
        homeWorkFragment.setHasHomeWork(homeWork);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

}
