/*
 * Shows coupons on four ViewPager pages, each a CouponFragment built with a different argument:
 * -1, 0, 1 or 2. An indicator tracks the current page, and any top bar click goes back.
 */
package com.soldetec.www.module_public.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.module_public.R;
import com.soldetec.www.module_public.fragment.CouponFragment;
import com.wb.baselib.adapter.ViewPageAdapter;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.base.fragment.BaseFragment;
import com.wb.baselib.view.TopBarView;
import com.wb.baselib.view.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/public/coupon")
public class CouponActivity extends BaseActivity {

    private TopBarView mTopBarView;
    private ViewPager mViewPager;
    private ViewPagerIndicator mPagerIndicator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_coupon);
        initView(savedInstanceState);
        setListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTopBarView = (TopBarView) getViewById(R.id.topbarview);
        mViewPager = (ViewPager) getViewById(R.id.viewpager);
        // A limit of 2 keeps two pages on each side alive. Example: on page 0, pages 1 and 2 stay
        // built and only page 3 is created when needed.
        mViewPager.setOffscreenPageLimit(2);
        mPagerIndicator = (ViewPagerIndicator) getViewById(R.id.view_pager_indicator);
        mPagerIndicator.setIndicatorDrawable(getResources().getDrawable(R.drawable.common_shape_pager_indicator));
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(CouponFragment.newInstance(-1));
        fragments.add(CouponFragment.newInstance(0));
        fragments.add(CouponFragment.newInstance(1));
        fragments.add(CouponFragment.newInstance(2));
        mViewPager.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), fragments));
        // The indicator is attached after the adapter is set, starting on the first page.
        mPagerIndicator.setViewPager(mViewPager, 0);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        // The action argument is ignored, so every top bar click, not only back, calls
        // onBackPressed.
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                onBackPressed();
            }
        });
    }

}
