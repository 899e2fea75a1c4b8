/*
 * Hosts the order list screen: a tab strip above a ViewPager holding one OrderListFragment per
 * order state. onCreate binds the views and then calls initView and processLogic itself. initView
 * builds matching lists of titles and fragments and links them to the indicator through an
 * IndicatorViewPager, and processLogic wires the back button. The "page" intent extra chooses
 * which tab opens first.
 */
package com.soldetec.www.moduel_order.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.moduel_order.R;
import com.soldetec.www.moduel_order.fragment.OrderListFragment;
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
 * 我的订单
 **/

@Route(path = "/order/orderlist")
public class OrderMainActivity extends BaseActivity {

    private TopBarView order_tb;
    private ViewPager mViewPager;
    private ScrollIndicatorView scrollIndicatorView;
    private List<String> tabTitles;
    private List<Fragment> mFragments;
    private CourseListTabAdapter courseListTabAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_main_activity);
        order_tb = (TopBarView) getViewById(R.id.order_tb);
        mViewPager = (ViewPager) getViewById(R.id.viewpager);
        scrollIndicatorView = (ScrollIndicatorView) getViewById(R.id.spring_indicator);
        scrollIndicatorView.setSplitAuto(false);
        initView(savedInstanceState);
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tabTitles = new ArrayList<>();
        mFragments = new ArrayList<>();

        tabTitles.add("全部订单");
        tabTitles.add("待支付");
        tabTitles.add("已完成");
        tabTitles.add("已取消");
        tabTitles.add("超时");

        // Each argument is the pay state its list shows, using the same codes as the detail
        // screen: 1 pending, 7 completed, 8 cancelled, 3 timed out, with 0 marked as all orders.
        // This list must stay in step with tabTitles, because the adapter pairs them by position.
        mFragments.add(OrderListFragment.newInstance("0"));   //全部订单
        mFragments.add(OrderListFragment.newInstance("1"));    //待支付
        mFragments.add(OrderListFragment.newInstance("7"));    //已完成
        mFragments.add(OrderListFragment.newInstance("8"));    //已取消
        mFragments.add(OrderListFragment.newInstance("3"));//已超时

        scrollIndicatorView.setSplitAuto(true);
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                // Each tab's text view is set to wrap its content, so a tab is as wide as its
                // title.
                TextView view = (TextView) tabItemView.findViewById(R.id.test_tv);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(params);
                return view;
            }
        }.setColor(getResources().getColor(R.color.common_bg), getResources().getColor(R.color.main_text_content)));
        //选中指示条
        ColorBar colorBar = new ColorBar(this, getResources().getColor(R.color.common_bg), 8);
        scrollIndicatorView.setScrollBar(colorBar);
        IndicatorViewPager viewPagerIndicator = new IndicatorViewPager(scrollIndicatorView, mViewPager);
        courseListTabAdapter = new CourseListTabAdapter(getSupportFragmentManager(), this, mFragments, tabTitles, true);
        viewPagerIndicator.setAdapter(courseListTabAdapter);
        // With the limit equal to the tab count (5), every fragment stays alive, and switching
        // tabs never rebuilds a list.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // The tab index comes from the caller and defaults to 0; for example, page 2 opens the
        // completed orders.
        mViewPager.setCurrentItem(getIntent().getIntExtra("page",0));
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Action 2 is the back button, which closes the screen.
        order_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2：左侧返回按钮
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
    }

}
