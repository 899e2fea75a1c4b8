/*
 * Pages a list of fragments with titles for a ViewPager, and setFragment swaps the whole set.
 * Because getItemPosition answers POSITION_NONE, every notifyDataSetChanged makes the pager drop
 * and rebuild all pages, which is how a new list takes effect.
 */
package com.wb.baselib.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共的FragmentStatePagerAdapter
 */

public class CommonPageAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments;

    /**
     * Read by position in getPageTitle and never changed by setFragment, so it needs an entry for
     * every page index in use.
     */
    private List<String> titles;

    private final FragmentManager fm;


    public CommonPageAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titleList) {
        super(fm);
        this.fm = fm;
        mFragments = fragments;
        titles = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments != null ? mFragments.size() : 0;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Note:
     * 1. 先清除FragmentManager对于Fragment的记录
     * 2. 再进行数据的替换
     * 3. 最后是数据重新状态的通知
     */
    public void setFragment(ArrayList<Fragment> fragmentList) {
        // Old fragments are removed and the transaction is run at once, before the list is
        // replaced, so the manager keeps no records of them when the pages are rebuilt.
        if (mFragments != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : mFragments) {
                ft.remove(f);
            }
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        mFragments = fragmentList;
        notifyDataSetChanged();
    }


    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
