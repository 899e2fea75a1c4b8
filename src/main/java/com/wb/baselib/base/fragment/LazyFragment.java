/*
 * Defers a fragment's real layout until it is first shown: in lazy mode the framework gets an
 * empty FrameLayout, and both setContentView overrides redirect later layouts into it. checkShown
 * reruns on resume, pause, visibility-hint and hidden changes, building the layout once and firing
 * onFragmentStartLazy on each change to shown. onDestroyView resets all flags so a recreated view
 * starts lazy again.
 */
package com.wb.baselib.base.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 懒加载的 Fragment: isLazyFragment() 为 true 时先放一个空布局, 第一次显示 (resume、可见且未隐藏) 时才调用
 * onCreateViewLazy 建布局、加载数据; 否则建 View 时立即调用. 之后每次显示调用 onFragmentStartLazy,
 * resume 时调用 onResumeLazy, 销毁 View 时调用 onDestroyViewLazy.
 * initView/setListener 由子类自己调用.
 */
public class LazyFragment extends BaseFragment {
    protected boolean isInit;
    /**
     * Last shown state seen by checkShown; onFragmentStartLazy fires only when it flips from false
     * to true.
     */
    private boolean isStart;
    private Bundle savedState;
    private FrameLayout lazyLayout;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Kept so a deferred onCreateViewLazy still gets the bundle from view creation.
        savedState = savedInstanceState;
        if (isLazyFragment()) {
            lazyLayout = new FrameLayout(inflater.getContext());
            super.setContentView(lazyLayout);
        } else {
            onCreateViewLazy(savedInstanceState);
            isInit = true;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        if (lazyLayout != null) {
            lazyLayout.removeAllViews();
            inflater.inflate(layoutResID, lazyLayout, true);
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void setContentView(View view) {
        // Passing the placeholder itself goes to the base method rather than adding it inside
        // itself.
        if (lazyLayout != null && view != lazyLayout) {
            lazyLayout.removeAllViews();
            lazyLayout.addView(view);
        } else {
            super.setContentView(view);
        }
    }

    private void checkShown() {
        // The null check stops a lazy build after the view is gone; a resumed fragment whose
        // visibility hint is false does not count as shown.
        boolean shown = isResumed() && getUserVisibleHint() && !isHidden() && getContentView() != null;
        if (shown && !isInit) {
            onCreateViewLazy(savedState);
            isInit = true;
        }
        // Example: resume shows it, so start fires; pause flips isStart back with no callback; the
        // next resume fires start again.
        if (isInit && shown != isStart) {
            isStart = shown;
            if (shown) {
                onFragmentStartLazy();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkShown();
        if (isInit && isStart) {
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        checkShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkShown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkShown();
    }

    @Override
    public void onDestroyView() {
        if (isInit) {
            onDestroyViewLazy();
        }
        isInit = false;
        isStart = false;
        lazyLayout = null;
        super.onDestroyView();
    }

    /**
     * 是否等到第一次显示才建布局
     */
    public boolean isLazyFragment() {
        return true;
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onFragmentStartLazy() {
    }

    protected void onResumeLazy() {
    }

    protected void onDestroyViewLazy() {
    }

    public void initView() {
    }

    protected void setListener() {
    }
}
