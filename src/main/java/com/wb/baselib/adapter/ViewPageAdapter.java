/*
 * Builds a CommonPageAdapter from fragments of any subtype, copied into a new ArrayList<Fragment>,
 * with null as the third argument.
 */
package com.wb.baselib.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 不带标题的 Fragment 页面适配器（标签由页面外的指示器显示）
 */
public class ViewPageAdapter extends CommonPageAdapter {

    public ViewPageAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, new ArrayList<Fragment>(fragments), null);
    }
}
