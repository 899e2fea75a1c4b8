/*
 * Hosts three tabs under a scrolling indicator bar and a ViewPager. The tabs are the course list
 * and two discovery lists for types 1 and 2. Fragments and titles are paired by index in two
 * parallel lists and passed to the adapter through the child fragment manager. The offscreen limit
 * equals the page count, so all three pages stay alive while tabs are switched.
 */
package com.soldetec.www.module_main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.soldetec.www.module_main.R;
import com.scwang.smartrefresh.header.utils.DensityUtil;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wb.baselib.adapter.CourseListTabAdapter;
import com.wb.baselib.base.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.List;

public class MyLearnFragment extends LazyFragment {


    private ScrollIndicatorView myLearnIndicator;
    private ViewPager viewPager;
    private CourseListTabAdapter courseListTabAdapter;

    private IndicatorViewPager indicatorViewPager;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_fragment_my_learn);

        myLearnIndicator = (ScrollIndicatorView) findViewById(R.id.my_learn_indicator);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        myLearnIndicator.setSplitAuto(true);
        myLearnIndicator.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                // Each tab item view must contain a TextView with id test_tv. The colour
                // transition is applied to that text.
                return (TextView) tabItemView.findViewById(R.id.test_tv);
            }
        }.setColor(getResources().getColor(R.color.common_bg), getResources().getColor(R.color.base_color_808080)));
        // The scroll bar is drawn in the same colour as the selected tab text. Its width is set to
        // 25dp, converted to pixels, just below.
        ColorBar colorBar = new ColorBar(getActivity(), getResources().getColor(R.color.common_bg), 4);
        myLearnIndicator.setScrollBar(colorBar);

        colorBar.setWidth(DensityUtil.dp2px(25));



        indicatorViewPager = new IndicatorViewPager(myLearnIndicator, viewPager);

        // Both lists must stay the same length and in the same order, because title i labels
        // fragment i.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragments.add(new MyLearnCourseFragment());
        fragments.add(MyLearnDiscoveryFragment.newInstance(1));
        fragments.add(MyLearnDiscoveryFragment.newInstance(2));
        titles.add("课程");
        titles.add("视频");
        titles.add("资料");

        // The child fragment manager is used because these pages are nested inside this fragment.
        courseListTabAdapter = new CourseListTabAdapter(getChildFragmentManager(), getActivity(), fragments, titles,false);
        indicatorViewPager.setAdapter(courseListTabAdapter);
        // With three pages and a limit of three, no page is destroyed when another is selected, so
        // each page keeps its list and bus subscriptions.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
