/*
 * Registers a new LiveMainFragment with the shared ViewManager under key 0 when the application
 * delegate is created. The other lifecycle callbacks do nothing.
 */
package com.soldetec.www.module_course.delegate;

import android.util.Log;

import androidx.annotation.Keep;

import com.soldetec.www.module_course.fragment.LiveMainFragment;
import com.wb.baselib.interfaces.IApplicationDelegate;
import com.wb.baselib.view.ViewManager;

@Keep
public class CourseLiveMainDelegate implements IApplicationDelegate {
    @Override
    public void onCreate() {
        Log.e("添加了","******");
        // A fresh fragment instance is built on each onCreate call.
        ViewManager.getInstance().addFragment(0,LiveMainFragment.newInstance());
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
