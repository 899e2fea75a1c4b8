// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): a layout holding its content child;
// pulling the content down past a threshold calls the refresh listener, pulling it up at its end calls the load-more
// listener; finishRefresh/finishLoadMore end the state.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private final int touchSlop;
    private final float trigger;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = IDLE;
    private float downY;
    private float pulled;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 60 * getResources().getDisplayMetrics().density;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || listener != null;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (state == LOADING) {
            state = IDLE;
        }
        return this;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canPull(float dy) {
        View content = content();
        if (state != IDLE || content == null) {
            return false;
        }
        return dy > 0 ? enableRefresh && !content.canScrollVertically(-1)
                : enableLoadMore && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                dragging = Math.abs(dy) > touchSlop && canPull(dy);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                pulled = ev.getY() - downY;
                if (!dragging) {
                    dragging = Math.abs(pulled) > touchSlop && canPull(pulled);
                }
                if (dragging && content() != null) {
                    content().setTranslationY(pulled / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Unlike the library, which keeps the content pulled down with its header
                    // showing until finishRefresh or finishLoadMore is called, this stub shows no
                    // header and snaps the content straight back on release.
                    content().setTranslationY(0);
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(pulled) >= trigger) {
                        release(pulled > 0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void release(boolean down) {
        if (down && refreshListener != null) {
            state = REFRESHING;
            refreshListener.onRefresh(this);
        } else if (!down && loadMoreListener != null) {
            state = LOADING;
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
