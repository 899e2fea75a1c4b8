/*
 * A confirm-style dialog that shows a receiver, a phone number and an address with a
 * change-address link, along with a title, optional content, up to two buttons and an optional
 * custom view. The constructor inflates the layout and binds the three clickable views to internal
 * forwarding listeners. The fluent setters fill in text and store callbacks, and the forwarders
 * look those callbacks up at click time, so the setters may be called before or after show().
 * show() then sizes the window to 80% of the screen width.
 */
package com.soldetec.www.module_public.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.soldetec.www.module_public.R;
import com.wb.baselib.utils.StringUtils;

public class CommonChangeAddressDialog extends Dialog {

    private TextView mNegativeTxt;
    private TextView mPositiveTxt;
    private TextView mTitleTxt;
    private TextView mContentTxt;
    private LinearLayout mContainerLayout;
    private TextView mReceiverTv;
    private TextView mPhoneTv;
    private TextView mAddressTv;
    private TextView mChangeAddressTv;

    private View mDividerView;

    private String mPositive;
    private String mNegative;
    private String mTitle;
    private String mContent;

    private OnNegativeClickListener mNegativeListener;
    private OnPositiveClickListener mPositiveListener;
    private OnChangeAddressClickListener mOnChangeAddressClickListener;
    
    public CommonChangeAddressDialog(@NonNull Context context) {
        this(context, R.style.PublicDialog);
    }

    public CommonChangeAddressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The layout must be set before any findViewById call below; otherwise every lookup
        // returns null and the listener wiring throws.
        setContentView(R.layout.public_change_address_dialog);

        mNegativeTxt = findViewById(R.id.negative_txt);
        mPositiveTxt = findViewById(R.id.positive_txt);
        mTitleTxt = findViewById(R.id.tv_title);
        mDividerView = findViewById(R.id.divider_view);
        mContentTxt = findViewById(R.id.content_txt);
        mContainerLayout = findViewById(R.id.container_layout);

        // The forwarding listeners are field initializers, which Java runs after super(...)
        // returns and before this body, so they are already non-null here.
        mPositiveTxt.setOnClickListener(mPositiveClickListener);
        mNegativeTxt.setOnClickListener(mNegativeClickListener);

        mReceiverTv = findViewById(R.id.tv_receiver);
        mPhoneTv = findViewById(R.id.tv_phone);
        mAddressTv = findViewById(R.id.tv_address);
        mChangeAddressTv = findViewById(R.id.tv_change_address);

        mChangeAddressTv.setOnClickListener(mChangeAddressClickListener);
    }
    
    public CommonChangeAddressDialog setCustomView(@LayoutRes int layoutResId) {
        View customView = View.inflate(getContext(), layoutResId, null);

        return setCustomView(customView);
    }

    public CommonChangeAddressDialog setCustomView(View view) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inserts at index 1, just after the container's first child. The container needs at least
        // one child or addView throws. Each call inserts another view, so a second call lands
        // ahead of the first.
        mContainerLayout.addView(view, 1, params);

        return this;
    }

    public CommonChangeAddressDialog setContentTxt(@StringRes int resId) {
        return setContentTxt(getContext().getString(resId));
    }

    public CommonChangeAddressDialog setContentTxt(String content) {
        mContent = content;
        // The content view is made visible on every call, so even an empty string leaves it shown.
        mContentTxt.setVisibility(View.VISIBLE);

        mContentTxt.setText(mContent);

        return this;
    }

    public CommonChangeAddressDialog setTitleTxt(@StringRes int resId) {
        return setTitleTxt(getContext().getString(resId));
    }

    /**
     * Receiver, phone and address are written straight to their views and, unlike the title and
     * button texts, are not kept in a field.
     */
    public CommonChangeAddressDialog setReceiver(String receiver) {
        mReceiverTv.setText(receiver);
        return this;
    }

    public CommonChangeAddressDialog setPhone(String phone) {
        mPhoneTv.setText(phone);
        return this;
    }

    public CommonChangeAddressDialog setAddress(String address) {
        mAddressTv.setText(address);
        return this;
    }

    public CommonChangeAddressDialog setTitleTxt(String title) {
        mTitle = title;
        mTitleTxt.setText(mTitle);

        return this;
    }

    public CommonChangeAddressDialog setPositiveTxt(@StringRes int resId) {
        return setPositiveTxt(getContext().getString(resId));
    }

    public CommonChangeAddressDialog setPositiveTxt(String positive) {
        mPositive = positive;
        mPositiveTxt.setVisibility(View.VISIBLE);

        mPositiveTxt.setText(mPositive);

        // The divider appears only once both button texts are non-empty, and each setter checks
        // the other, so call order does not matter. For example, setNegativeTxt("Cancel") followed
        // by setPositiveTxt("OK") shows it on the second call. Nothing here hides it again.
        if (!StringUtils.isEmpty(mNegative)) {
            mDividerView.setVisibility(View.VISIBLE);
        }

        return this;
    }

    public CommonChangeAddressDialog setNegativeTxt(@StringRes int resId) {
        return setNegativeTxt(getContext().getString(resId));
    }

    public CommonChangeAddressDialog setNegativeTxt(String negative) {
        mNegative = negative;
        mNegativeTxt.setVisibility(View.VISIBLE);

        mNegativeTxt.setText(mNegative);

        if (!StringUtils.isEmpty(mPositive)) {
            mDividerView.setVisibility(View.VISIBLE);
        }

        return this;
    }

    @Override
    public void show() {
        // The size below is applied after super.show() and again on every later show() call.
        super.show();

        Window dialogWindow = this.getWindow();
        Display screen = dialogWindow.getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值

        // Width is 80% of the display width, truncated: a 1080-pixel screen gives 864, and a
        // 1081-pixel screen also gives 864 because 864.8 is cut down.
        lp.width = (int) (screen.getWidth() * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度自适应内容

        dialogWindow.setAttributes(lp);
    }

    public CommonChangeAddressDialog setOnPositiveClickListener(OnPositiveClickListener positiveListener) {
        mPositiveListener = positiveListener;
        return this;
    }

    public CommonChangeAddressDialog setOnNegativeClickListener(OnNegativeClickListener negativeListener) {
        mNegativeListener = negativeListener;
        return this;
    }

    public CommonChangeAddressDialog setOnChangeAddressClickListener(OnChangeAddressClickListener clickListener) {
        mOnChangeAddressClickListener = clickListener;
        return this;
    }

    /**
     * Sets one object as both the positive and the negative callback, replacing any set
     * separately; the change-address callback is untouched.
     */
    public CommonChangeAddressDialog setOnClickListener(OnClickListener listener) {
        mNegativeListener = listener;
        mPositiveListener = listener;

        return this;
    }
    
    /**
     * With a callback set, a click only calls it, and the dialog stays open unless the callback
     * dismisses it; without a callback, the click dismisses the dialog.
     */
    private View.OnClickListener mPositiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mPositiveListener != null) {
                mPositiveListener.positiveClick();
            } else {
                dismiss();
            }
        }
    };

    private View.OnClickListener mNegativeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mNegativeListener != null) {
                mNegativeListener.negativeClick();
            } else {
                dismiss();
            }
        }
    };
    
    private View.OnClickListener mChangeAddressClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnChangeAddressClickListener != null) {
                mOnChangeAddressClickListener.changeAddressClick();
            } else {
                dismiss();
            }
        }
    };

    /**
     * Extends both button interfaces so a single implementation can be passed to
     * setOnClickListener to handle both buttons.
     */
    public interface OnClickListener extends OnPositiveClickListener, OnNegativeClickListener {

    }

    public interface OnPositiveClickListener {
        void positiveClick();
    }

    public interface OnNegativeClickListener {
        void negativeClick();
    }

    public interface OnChangeAddressClickListener {
        void changeAddressClick();
    }
}
