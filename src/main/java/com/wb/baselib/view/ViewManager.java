/*
 * Eager singleton holding an ordered fragment list.
 */
package com.wb.baselib.view;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 各模块登记给主页面的 Fragment：模块初始化时 addFragment(位置, fragment)
 */
public class ViewManager {

    private static final ViewManager INSTANCE = new ViewManager();
    private final List<Fragment> fragments = new ArrayList<>();

    public static ViewManager getInstance() {
        return INSTANCE;
    }

    public void addFragment(int index, Fragment fragment) {
        // Too large an index appends: on an empty list, index 3 inserts at 0; a negative index
        // throws.
        fragments.add(Math.min(index, fragments.size()), fragment);
    }
}
