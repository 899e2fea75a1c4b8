/*
 * Application-lifecycle hook for the testing module. Only onCreate does any work: it registers a
 * new TestMainFragment with ViewManager, and the other callbacks are empty.
 */
package com.soldetec.www.module_testing.delegate;

import android.util.Log;

import androidx.annotation.Keep;

import com.soldetec.www.module_testing.fragment.TestMainFragment;
import com.wb.baselib.interfaces.IApplicationDelegate;
import com.wb.baselib.view.ViewManager;

/***
 * 测试主页面的初始化类
 ***/
@Keep
public class TestMainDelegate implements IApplicationDelegate {
    @Override
    public void onCreate() {
        Log.e("添加了","******");
        // The fragment is added at index 0 of ViewManager.
        ViewManager.getInstance().addFragment(0,TestMainFragment.newInstance());
    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {

    }
}
