/*
 * Feeds an indicator and its ViewPager from two parallel lists. The page count comes from
 * fragments, and each tab takes its text from titles at the same position, so titles must have at
 * least as many entries as fragments. A tab view is inflated once and may be passed back as
 * convertView afterwards.
 */
package com.wb.baselib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.wb.baselib.R;

import java.util.List;

/**
 * 顶部标签 + ViewPager 的适配器：第 i 页是 fragments[i]，标签显示 titles[i]（R.id.test_tv）。
 * showIcon 为 true 时标签文字旁留出图标位 R.id.iv_icon（默认不可见，由页面设置图标和显示），否则不留。
 */
public class CourseListTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private final Context context;
    private final List<? extends Fragment> fragments;
    private final List<String> titles;
    private final boolean showIcon;

    public CourseListTabAdapter(FragmentManager fragmentManager, Context context, List<? extends Fragment> fragments,
                                List<String> titles, boolean showIcon) {
        super(fragmentManager);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
        this.showIcon = showIcon;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.base_tab_item, container, false);
            // The icon's visibility is set only when a tab view is first inflated. INVISIBLE keeps
            // its space so a page can show the icon later without shifting the text; GONE removes
            // the space.
            convertView.findViewById(R.id.iv_icon).setVisibility(showIcon ? View.INVISIBLE : View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.test_tv)).setText(titles.get(position));
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }
}
