/*
 * Shows a dialog that only its two buttons can close. Agree stores a true flag in
 * SharedPreferences, dismisses the dialog and then calls the optional CallBack. Disagree dismisses
 * the dialog and finishes the activity that opened it. setCallBack returns the dialog, so it can
 * be chained before show().
 */
package com.soldetec.www.module_main.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.soldetec.www.module_main.R;
import com.wb.baselib.utils.SharedPrefsUtil;

/**
 * 首次使用的服务协议与隐私提示：同意后记下 app_config/reminder_key，之后不再弹出；不同意则退出当前页面
 */
public class ReminderDialog extends Dialog {
    private final Activity activity;
    private CallBack callBack;

    public ReminderDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.main_dialog_reminder);
        // Both back and touches outside the dialog are ignored, so the user must pick one of the
        // two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before the callback runs, so code in agree() already sees it
                // as true.
                SharedPrefsUtil.putValue(ReminderDialog.this.activity, "app_config", "reminder_key", true);
                dismiss();
                // The callback is optional. Without one, agreeing only stores the flag and closes
                // the dialog.
                if (callBack != null) {
                    callBack.agree();
                }
            }
        });
        findViewById(R.id.tv_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ReminderDialog.this.activity.finish();
            }
        });
    }

    public ReminderDialog setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public interface CallBack {
        void agree();
    }
}
