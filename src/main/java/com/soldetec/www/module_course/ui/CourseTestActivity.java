/*
 * A host screen that shows a LiveMainFragment in its container and nothing else. onCreate sets the
 * layout and adds the fragment itself, so the base-class hooks below are left empty.
 */
package com.soldetec.www.module_course.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.fragment.LiveMainFragment;
import com.wb.baselib.base.activity.BaseActivity;

public class CourseTestActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_test_view);

        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost of that change possibly being lost on restore.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container,new LiveMainFragment())
                .commitAllowingStateLoss();

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

}
