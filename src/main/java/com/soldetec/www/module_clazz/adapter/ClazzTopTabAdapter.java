/*
 * Supplies the class page's tabs by passing the fragments and titles straight to
 * CourseListTabAdapter. The final true argument is the only setting this subclass adds.
 */
package com.soldetec.www.module_clazz.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.wb.baselib.adapter.CourseListTabAdapter;

import java.util.List;

/**
 * 班级页的两个标签 (班级详情 / 作业列表), 标签旁留出红点图标位
 */
public class ClazzTopTabAdapter extends CourseListTabAdapter {

    public ClazzTopTabAdapter(FragmentManager fragmentManager, Context context, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager, context, fragments, titles, true);
    }
}
