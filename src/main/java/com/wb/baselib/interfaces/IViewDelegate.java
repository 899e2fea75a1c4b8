/*
 * Lookup by name for the fragments and views a module offers to others.
 */
package com.wb.baselib.interfaces;

import android.view.View;

import com.wb.baselib.base.fragment.BaseFragment;

/**
 * 模块向外提供页面的代理
 */
public interface IViewDelegate {
    BaseFragment getFragment(String name);

    View getView(String name);
}
