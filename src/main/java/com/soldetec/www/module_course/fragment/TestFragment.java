/*
 * Inflates the course_outgroup_item layout in onCreateViewLazy and does nothing more;
 * isLazyFragment answers false, whereas MaterialCourseFragment answers true.
 */
package com.soldetec.www.module_course.fragment;

import android.os.Bundle;

import com.soldetec.www.module_course.R;
import com.wb.baselib.base.fragment.LazyFragment;

public class TestFragment extends LazyFragment {

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.course_outgroup_item);
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }
}
