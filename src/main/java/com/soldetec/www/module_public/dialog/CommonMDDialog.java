/*
 * A plain confirm dialog: a title, a message and up to two buttons. The fluent setters fill in the texts and
 * the positive callback; a button with no callback dismisses the dialog. Shaped like CommonChangeAddressDialog,
 * without the address part.
 */
package com.soldetec.www.module_public.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.soldetec.www.module_public.R;

/**
 * The constructor sets the layout and both click handlers. Callers then chain the setters and call
 * show().
 */
public class CommonMDDialog extends Dialog {

    private TextView mNegativeTxt;
    private TextView mPositiveTxt;
    private TextView mTitleTxt;
    private TextView mContentTxt;
    private View mDividerView;

    /**
     * Optional. When set, it replaces the default dismiss, so the listener must dismiss the dialog
     * itself if the dialog should close.
     */
    private OnPositiveClickListener mPositiveListener;

    public CommonMDDialog(@NonNull Context context) {
        super(context, R.style.PublicDialog);
        setContentView(R.layout.public_common_md_dialog);
        mNegativeTxt = findViewById(R.id.negative_txt);
        mPositiveTxt = findViewById(R.id.positive_txt);
        mTitleTxt = findViewById(R.id.tv_title);
        mContentTxt = findViewById(R.id.content_txt);
        mDividerView = findViewById(R.id.divider_view);
        mPositiveTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, the positive button just closes the dialog, like the negative
                // one.
                if (mPositiveListener != null) {
                    mPositiveListener.positiveClick();
                } else {
                    dismiss();
                }
            }
        });
        mNegativeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative button always dismisses and offers no listener hook.
                dismiss();
            }
        });
    }

    /**
     * The title comes from a string resource id only; this class has no String overloads.
     */
    public CommonMDDialog setTitleTxt(@StringRes int resId) {
        mTitleTxt.setText(resId);
        return this;
    }

    public CommonMDDialog setContentTxt(@StringRes int resId) {
        // Only this call makes the content view visible. A dialog that never calls it keeps the
        // visibility the layout gives that view.
        mContentTxt.setVisibility(View.VISIBLE);
        mContentTxt.setText(resId);
        return this;
    }

    public CommonMDDialog setPositiveTxt(@StringRes int resId) {
        return showButton(mPositiveTxt, resId, mNegativeTxt);
    }

    public CommonMDDialog setNegativeTxt(@StringRes int resId) {
        return showButton(mNegativeTxt, resId, mPositiveTxt);
    }

    /**
     * Shows the button, and shows the divider only if the other button is already visible.
     * Example: setPositiveTxt then setNegativeTxt; the second call finds the positive button
     * visible and shows the divider. Either order works, and the divider is never hidden again
     * here.
     */
    private CommonMDDialog showButton(TextView button, int resId, TextView other) {
        button.setVisibility(View.VISIBLE);
        button.setText(resId);
        if (other.getVisibility() == View.VISIBLE) {
            mDividerView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CommonMDDialog setOnPositiveClickListener(OnPositiveClickListener positiveListener) {
        // Passing null brings back the default dismiss on the positive button.
        mPositiveListener = positiveListener;
        return this;
    }

    public interface OnPositiveClickListener {
        void positiveClick();
    }
}
