/*
 * The constructor inflates the bar into itself, fills texts from layout attributes and optionally
 * inflates a custom right view, registering this as click listener of each clickable part. onClick
 * tells the parts apart by identity and forwards one action code to the listener. Getters hand out
 * the inner views so callers can change text or add content directly.
 */
package com.wb.baselib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wb.baselib.R;

/**
 * 页面顶部标题栏：左侧返回按钮、居中标题、右侧文字按钮和右侧自定义布局。
 * 布局属性：tbv_centerText 标题，tbv_rightText 右侧文字，tbv_rightCustomView 右侧自定义布局。
 * 点击回调 OnTitleBarListener.onClicked(v, action, extra)：返回按钮 ACTION_LEFT_BUTTON(2)，
 * 右侧文字 ACTION_RIGHT_TEXT(3)，右侧自定义布局 ACTION_RIGHT_BUTTON(4)。
 */
public class TopBarView extends RelativeLayout implements View.OnClickListener {

    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_BUTTON = 4;

    private final View leftButton;
    private final LinearLayout centerLayout;
    private final TextView centerTextView;
    private final TextView rightTextView;
    private final FrameLayout rightCustomLayout;
    private View rightCustomView;
    private OnTitleBarListener listener;

    public TopBarView(Context context) {
        this(context, null);
    }

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.base_top_bar_view, this);
        leftButton = findViewById(R.id.tbv_left_button);
        centerLayout = findViewById(R.id.tbv_center_layout);
        centerTextView = findViewById(R.id.tbv_center_text);
        rightTextView = findViewById(R.id.tbv_right_text);
        rightCustomLayout = findViewById(R.id.tbv_right_custom_layout);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopBarView);
        // A missing attribute yields null, which leaves the text empty.
        centerTextView.setText(a.getString(R.styleable.TopBarView_tbv_centerText));
        rightTextView.setText(a.getString(R.styleable.TopBarView_tbv_rightText));
        // 0 means no custom view was given; getRightCustomView then stays null.
        int customLayout = a.getResourceId(R.styleable.TopBarView_tbv_rightCustomView, 0);
        // Recycled once all attributes are read, before any further inflation.
        a.recycle();
        if (customLayout != 0) {
            // Inflated with the frame as parent for correct layout params, then added explicitly.
            rightCustomView = LayoutInflater.from(context).inflate(customLayout, rightCustomLayout, false);
            rightCustomLayout.addView(rightCustomView);
            rightCustomView.setOnClickListener(this);
        }
        leftButton.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks before setListener are dropped.
        if (listener == null) {
            return;
        }
        if (v == leftButton) {
            listener.onClicked(v, ACTION_LEFT_BUTTON, null);
        } else if (v == rightTextView) {
            // Passes the right text's current content as extra; the other actions pass null.
            listener.onClicked(v, ACTION_RIGHT_TEXT, rightTextView.getText().toString());
        } else {
            // Only the custom right view reaches this branch, since it is the one other view wired
            // here.
            listener.onClicked(v, ACTION_RIGHT_BUTTON, null);
        }
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public LinearLayout getCenterLayout() {
        return centerLayout;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    /** 右侧自定义布局（tbv_rightCustomView 所填的布局），没有时为 null */
    public View getRightCustomView() {
        return rightCustomView;
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }
}
