/*
 * Registers a new CourseMainFragment with the shared ViewManager under key 1 when the application
 * delegate is created. The other lifecycle callbacks do nothing.
 */
package com.soldetec.www.module_course.delegate;

import androidx.annotation.Keep;

import com.soldetec.www.module_course.fragment.CourseMainFragment;
import com.wb.baselib.interfaces.IApplicationDelegate;
import com.wb.baselib.view.ViewManager;

@Keep
public class CourseMainDelegate implements IApplicationDelegate {

    @Override
    public void onCreate() {
        // Uses key 1, while CourseLiveMainDelegate uses key 0.
        ViewManager.getInstance().addFragment(1,CourseMainFragment.newInstance());
    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int i) {

    }
}
