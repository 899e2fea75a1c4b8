/*
 * Builds a course header in code as a vertical stack: a back label that can finish the hosting
 * Activity, a 160 dp cover image, a title, a subtitle, a teacher row and a row of tabs. The tabs
 * mirror the pages of a ViewPager. setupWithViewPager stores the pager, watch registers on its
 * adapter, buildTabs makes one tab per page, and selectTab highlights the current one. Page
 * swipes, adapter swaps and adapter data changes all lead back to these two methods, and tapping a
 * tab sets the pager's page.
 */
package com.soldetec.www.common_coorinator;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soldetec.www.common_coorinator.bean.TeacherBean;
import com.wb.baselib.view.TeacherLayout;

import java.util.List;

/**
 * 课程页的头部: 封面、标题、副标题、授课老师, 下面是与 ViewPager 联动的标签栏 (标题取自适配器的 getPageTitle)
 */
public class CoordinatorTabLayout extends LinearLayout {
    private final TextView mBack;
    private final ImageView mImageView;
    private final TextView mTitle;
    private final TextView mDesTitle;
    private final TeacherLayout mTeachers;
    private final LinearLayout mTabs;
    /**
     * Null until setupWithViewPager runs; buildTabs reads it and is only reached after it has been
     * set.
     */
    private ViewPager mViewPager;

    public CoordinatorTabLayout(Context context) {
        this(context, null);
    }

    public CoordinatorTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Density is rounded to a whole pixel factor: for example, density 2.75 gives 3, so 12 dp
        // of padding becomes 36 px.
        int dp = Math.round(getResources().getDisplayMetrics().density);
        mBack = new TextView(context);
        mBack.setText("返回");
        mBack.setPadding(12 * dp, 8 * dp, 12 * dp, 8 * dp);
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only finishes when the view's Context is an Activity; with any other Context the
                // tap does nothing.
                if (getContext() instanceof Activity) ((Activity) getContext()).finish();
            }
        });
        addView(mBack);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160 * dp));
        mTitle = new TextView(context);
        mTitle.setTextSize(18);
        mTitle.setTextColor(Color.BLACK);
        mDesTitle = new TextView(context);
        mTeachers = new TeacherLayout(context);
        mTabs = new LinearLayout(context);
        // The four remaining children share one padding and are added below the back label and
        // cover, in this order.
        for (View v : new View[]{mTitle, mDesTitle, mTeachers, mTabs}) {
            v.setPadding(12 * dp, 4 * dp, 12 * dp, 4 * dp);
            addView(v);
        }
    }

    public CoordinatorTabLayout setBackEnable(boolean enable) {
        mBack.setVisibility(enable ? VISIBLE : GONE);
        return this;
    }

    public CoordinatorTabLayout setCTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public CoordinatorTabLayout setDesTitle(String desTitle) {
        mDesTitle.setText(desTitle);
        return this;
    }

    public CoordinatorTabLayout setTeacherList(List<TeacherBean> teachers) {
        mTeachers.addTeacher(teachers);
        return this;
    }

    /**
     * The cover image is not filled here; callers load it through this getter.
     */
    public ImageView getImageView() {
        return mImageView;
    }

    /**
     * Requires a non-null pager. Page selection recolours the tabs and any new adapter is watched.
     * The adapter present now is watched at once, so the tabs exist without waiting for a change.
     */
    public CoordinatorTabLayout setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        viewPager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
                watch(newAdapter);
            }
        });
        watch(viewPager.getAdapter());
        return this;
    }

    private void watch(PagerAdapter adapter) {
        if (adapter == null) return;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                buildTabs();
            }
        });
        buildTabs();
    }

    /**
     * Rebuilds from scratch each time. Old tabs are removed first, so a data change that shrinks
     * getCount leaves no stale tabs; with no adapter the row stays empty.
     */
    private void buildTabs() {
        PagerAdapter adapter = mViewPager.getAdapter();
        mTabs.removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 8, 0, 8);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the row equally: for example, four pages give each tab
            // a quarter.
            mTabs.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // New tabs start unselected, so the pager's current page has to be highlighted again.
        selectTab(mViewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            // The cast holds because buildTabs is the only code that adds children to mTabs. A
            // position outside 0..count-1 leaves every tab unselected.
            TextView tab = (TextView) mTabs.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? Color.RED : Color.DKGRAY);
        }
    }
}
