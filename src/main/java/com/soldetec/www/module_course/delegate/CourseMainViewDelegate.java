/*
 * Supplies the course view to IViewDelegate callers. getFragment only logs the type argument and
 * returns a new CourseMainFragment, while getView always returns null.
 */
package com.soldetec.www.module_course.delegate;

import android.util.Log;
import android.view.View;

import androidx.annotation.Keep;

import com.soldetec.www.module_course.fragment.CourseMainFragment;
import com.wb.baselib.base.fragment.BaseFragment;
import com.wb.baselib.interfaces.IViewDelegate;

@Keep
public class CourseMainViewDelegate implements IViewDelegate {

    @Override
    public BaseFragment getFragment(String type) {
        Log.e("获取到的getFragment",type);
        return CourseMainFragment.newInstance();
    }

    @Override
    public View getView(String type) {
        return null;
    }
}
