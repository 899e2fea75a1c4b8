/*
 * Hosts the three homework tabs (to submit, submitted, corrected), each a HomeWorkFragment for the
 * same class with types -1, 1 and 2, in a ViewPager driven by a ScrollIndicatorView. A red dot on
 * the first tab signals new homework. newWork controls it: the transition listener reads it
 * whenever tab views are built, and setHasHomeWork updates both the field and the dot already on
 * screen. The initial tab comes from the "position" argument.
 */
package com.soldetec.www.module_clazz.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.soldetec.www.module_clazz.R;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wb.baselib.adapter.CourseListTabAdapter;
import com.wb.baselib.base.fragment.LazyFragment;
import com.wb.baselib.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkMainFragment extends LazyFragment {
    private ScrollIndicatorView scrollIndicatorView;
    private ViewPager mViewPager;
    private CourseListTabAdapter courseListTabAdapter;
    private List<Fragment> mFragments;
    private List<String> titles;
    private int clazzId;
    /**
     * The value "1" shows the dot on the first tab. Because the default is "1", the dot shows
     * until setHasHomeWork reports otherwise.
     */
    private String newWork = "1";

    /**
     * pagerItem is stored as "position" and selects the initial tab.
     */
    public static HomeWorkMainFragment newInstance(int clazzId, int pagerItem) {
        HomeWorkMainFragment fragment = new HomeWorkMainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", clazzId);
        bundle.putInt("position", pagerItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.clazz_fragment_homework_main);
        scrollIndicatorView = (ScrollIndicatorView) getViewById(R.id.spring_indicator);
        mViewPager = (ViewPager) getViewById(R.id.viewpager);
        clazzId = getArguments().getInt("id");
        initView();
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void initView() {
        titles = new ArrayList<>();
        mFragments = new ArrayList<>();
        titles.add("待交");
        titles.add("已交");
        titles.add("已改");
        // Fragment order must match the titles above, since both lists are handed to the adapter
        // by index.
        mFragments.add(HomeWorkFragment.newInstance(clazzId, -1));
        mFragments.add(HomeWorkFragment.newInstance(clazzId, 1));
        mFragments.add(HomeWorkFragment.newInstance(clazzId, 2));
        scrollIndicatorView.setSplitAuto(true);
        OnTransitionTextListener onTransitionTextListener = new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                TextView textView = (TextView) tabItemView.findViewById(R.id.test_tv);
                ImageView ivIcon = (ImageView) tabItemView.findViewById(R.id.iv_icon);
                ivIcon.setImageResource(R.drawable.clazz_red_icon);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivIcon.getLayoutParams();
                // A negative margin of one twelfth of the screen width pulls the icon left toward
                // the text. For example, on a 1080 px screen the margin is -90 px.
                layoutParams.leftMargin = -ScreenUtils.getScreenWidth() / 12;
                // Only the first tab can show the dot, and only while newWork is "1".
                if (position == 0 && "1".equals(newWork))
                    ivIcon.setVisibility(View.VISIBLE);
                else
                    ivIcon.setVisibility(View.INVISIBLE);
                return textView;
            }
        }.setColor(getResources().getColor(R.color.common_bg), Color.BLACK);
        scrollIndicatorView.setOnTransitionListener(onTransitionTextListener);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
        courseListTabAdapter = new CourseListTabAdapter(getChildFragmentManager(), mActivity, mFragments, titles, true);
        indicatorViewPager.setAdapter(courseListTabAdapter);
        // The limit equals the tab count of 3, so every tab stays alive and keeps its loaded pages
        // when the user switches tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setCurrentItem(getArguments().getInt("position"));
    }

    /**
     * Requires initView to have run, because the tab views must already exist. Storing newWork as
     * well keeps the dot correct if the tab view is rebuilt later. Any value other than 1 hides
     * the dot.
     */
    public void setHasHomeWork(int isNew) {
        newWork = String.valueOf(isNew);
        View tabItemView = scrollIndicatorView.getItemView(0);
        ImageView ivIcon = (ImageView) tabItemView.findViewById(R.id.iv_icon);
        ivIcon.setVisibility(isNew == 1 ? View.VISIBLE : View.INVISIBLE);
    }
}
