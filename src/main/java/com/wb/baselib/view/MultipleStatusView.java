/*
 * Content views are recorded once from the inflated XML children, or replaced through
 * setContentViewResId; each status view is created on first use, added on top and reused
 * afterwards. Every show method funnels into show, which walks all children and makes visible
 * either the content group or the one status view. The retry listener is looked up at click time,
 * so it may be set before or after the error pages exist.
 */
package com.wb.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wb.baselib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多状态布局：在内容（布局里的子 View 或 setContentViewResId 填入的布局）、加载中、空数据、
 * 加载失败和无网络之间切换，一次只显示一种。失败和无网络页可点击重试。
 */
public class MultipleStatusView extends FrameLayout {

    private final List<View> contentViews = new ArrayList<>();
    private View loadingView, emptyView, errorView, noNetworkView;
    private OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            // Runs after XML children are attached and before any status view exists, so only
            // layout content is captured.
            contentViews.add(getChildAt(i));
        }
    }

    /** 用布局 layoutId 作为内容，替换原来的内容 */
    public void setContentViewResId(int layoutId) {
        for (View view : contentViews) {
            removeView(view);
        }
        contentViews.clear();
        // Inflating with this as parent but not attaching gives FrameLayout layout params; index 0
        // keeps it beneath status views already added.
        View content = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(content, 0);
        // The new content starts visible, so a status view already shown stays visible over it
        // until a show method runs.
        contentViews.add(content);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        this.onRetryClickListener = listener;
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        if (loadingView == null) {
            ProgressBar progressBar = new ProgressBar(getContext());
            progressBar.setId(R.id.msv_loading_view);
            // The spinner gets no retry click; only the error and no-network pages do.
            loadingView = addStatusView(progressBar, false);
        }
        show(loadingView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = addStatusView(statusText(R.id.msv_empty_view, R.string.base_status_empty), false);
        }
        show(emptyView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = addStatusView(statusText(R.id.msv_error_view, R.string.base_status_error), true);
        }
        show(errorView);
    }

    public void showNoNetwork() {
        if (noNetworkView == null) {
            noNetworkView = addStatusView(statusText(R.id.msv_no_network_view, R.string.base_status_no_network), true);
        }
        show(noNetworkView);
    }

    private TextView statusText(int id, int text) {
        TextView textView = new TextView(getContext());
        textView.setId(id);
        textView.setText(text);
        textView.setTextColor(getResources().getColor(R.color.base_text_grey));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private View addStatusView(View view, boolean retry) {
        if (retry) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRetryClickListener != null) {
                        onRetryClickListener.onClick(v);
                    }
                }
            });
        }
        // Status views wrap their content and sit centered.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(view, lp);
        return view;
    }

    /** 显示 statusView，为 null 时显示内容 */
    private void show(View statusView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Content mode keeps every recorded content view visible, so several XML children show
            // together.
            boolean visible = statusView == null ? contentViews.contains(child) : child == statusView;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
