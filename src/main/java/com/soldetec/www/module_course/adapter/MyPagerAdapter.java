/*
 * Backs a ViewPager with a fixed list of fragments and a replaceable title array. The page count
 * comes from the fragment list, and titles are looked up by the same position.
 */
package com.soldetec.www.module_course.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 课程页的 ViewPager 适配器：一组 Fragment 和它们的标题，标题可更新（如评价数）
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> mFragments;
    private String[] mTitles;

    public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    /**
     * Replaces the whole title array and calls notifyDataSetChanged so the titles are read again.
     * The array needs at least as many entries as there are fragments, or getPageTitle throws.
     */
    public void setTitle(String[] titles) {
        this.mTitles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
