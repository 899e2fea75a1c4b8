/*
 * Gives the testing module's UI to a host by content string. getFragment always returns a new
 * TestMainFragment whatever the string, and getView always returns null.
 */
package com.soldetec.www.module_testing.delegate;

import android.util.Log;
import android.view.View;

import androidx.annotation.Keep;

import com.soldetec.www.module_testing.fragment.TestMainFragment;
import com.wb.baselib.base.fragment.BaseFragment;
import com.wb.baselib.interfaces.IViewDelegate;

/***
 * 测试主页面的视图委托
 ***/
@Keep
public class TestMainViewDelegate implements IViewDelegate {
    @Override
    public BaseFragment getFragment(String content) {
        Log.e("获取到的getFragment",content);
        // A new instance is made on each call; none is cached or reused.
        BaseFragment fragment = TestMainFragment.newInstance();
        return fragment;
    }

    @Override
    public View getView(String content) {
        return null;
    }
}
