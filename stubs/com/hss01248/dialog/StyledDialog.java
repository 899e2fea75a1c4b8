// Stand-in for StyledDialog (com.hss01248 DialogUtil, not served): plain android.app dialogs on the current activity
// (init(context) once, from the Application, tracks it); their buttons and items call the listeners.
package com.hss01248.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hss01248.dialog.config.ConfigBean;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.hss01248.dialog.interfaces.MyItemDialogListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class StyledDialog {

    private static Context appContext;
    private static WeakReference<Activity> current = new WeakReference<>(null);
    private static Dialog loadingDialog;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        if (context instanceof Activity) {
            current = new WeakReference<>((Activity) context);
        }
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity a, Bundle b) { current = new WeakReference<>(a); }
                public void onActivityStarted(Activity a) { }
                public void onActivityResumed(Activity a) { current = new WeakReference<>(a); }
                public void onActivityPaused(Activity a) { }
                public void onActivityStopped(Activity a) { }
                public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                public void onActivityDestroyed(Activity a) {
                    if (current.get() == a) {
                        current = new WeakReference<>(null);
                    }
                }
            });
        }
    }

    private static Context context() {
        Activity activity = current.get();
        if (activity == null) {
            throw new IllegalStateException("StyledDialog.init(context) was not called or no activity is shown");
        }
        return activity;
    }

    public static ConfigBean buildCustom(View contentView, int gravity) {
        return new ConfigBean(context(), (ctx, bean) -> {
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            Dialog dialog = new Dialog(ctx);
            dialog.setContentView(contentView);
            dialog.getWindow().setGravity(gravity);
            return dialog;
        });
    }

    public static ConfigBean buildIosAlert(CharSequence title, CharSequence msg, MyDialogListener listener) {
        return new ConfigBean(context(), (ctx, bean) -> alert(ctx, title, listener).setMessage(msg)
                .setPositiveButton("确定", (d, w) -> listener.onFirst())
                .setNegativeButton("取消", (d, w) -> listener.onSecond())
                .create());
    }

    public static ConfigBean buildNormalInput(CharSequence title, CharSequence hint1, CharSequence hint2,
                                              CharSequence firstTxt, CharSequence secondTxt,
                                              MyDialogListener listener) {
        return new ConfigBean(context(), (ctx, bean) -> {
            LinearLayout box = new LinearLayout(ctx);
            box.setOrientation(LinearLayout.VERTICAL);
            EditText input1 = input(ctx, box, hint1, bean.inputSize);
            EditText input2 = TextUtils.isEmpty(hint2) ? null : input(ctx, box, hint2, bean.inputSize);
            return alert(ctx, title, listener).setView(box)
                    .setPositiveButton(firstTxt, (d, w) -> {
                        listener.onGetInput(input1.getText(), input2 == null ? "" : input2.getText());
                        listener.onFirst();
                    })
                    .setNegativeButton(secondTxt, (d, w) -> listener.onSecond())
                    .create();
        });
    }

    public static ConfigBean buildIosSingleChoose(List<? extends CharSequence> words, MyItemDialogListener listener) {
        return new ConfigBean(context(), (ctx, bean) -> items(ctx, words, listener).create());
    }

    public static ConfigBean buildBottomItemDialog(List<? extends CharSequence> words, CharSequence bottomTxt,
                                                   MyItemDialogListener listener) {
        return new ConfigBean(context(), (ctx, bean) -> {
            Dialog dialog = items(ctx, words, listener).setNegativeButton(bottomTxt, null).create();
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            return dialog;
        });
    }

    public static ConfigBean buildLoading(CharSequence msg) {
        return new ConfigBean(context(), (ctx, bean) -> {
            dismissLoading();
            LinearLayout box = new LinearLayout(ctx);
            box.setGravity(Gravity.CENTER_VERTICAL);
            int pad = Math.round(16 * ctx.getResources().getDisplayMetrics().density);
            box.setPadding(pad, pad, pad, pad);
            box.addView(new ProgressBar(ctx));
            TextView text = new TextView(ctx);
            text.setText(msg);
            text.setPadding(pad, 0, 0, 0);
            box.addView(text);
            loadingDialog = new Dialog(ctx);
            loadingDialog.setContentView(box);
            loadingDialog.setCancelable(false);
            return loadingDialog;
        });
    }

    public static void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    private static AlertDialog.Builder alert(Context ctx, CharSequence title, MyDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx).setOnCancelListener(d -> listener.onCancle());
        return TextUtils.isEmpty(title) ? builder : builder.setTitle(title);
    }

    private static AlertDialog.Builder items(Context ctx, List<? extends CharSequence> words,
                                             MyItemDialogListener listener) {
        CharSequence[] array = words.toArray(new CharSequence[0]);
        return new AlertDialog.Builder(ctx).setItems(array, (d, which) -> listener.onItemClick(array[which], which));
    }

    private static EditText input(Context ctx, LinearLayout box, CharSequence hint, int sizeSp) {
        EditText edit = new EditText(ctx);
        edit.setHint(hint);
        if (sizeSp > 0) {
            edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        }
        box.addView(edit);
        return edit;
    }
}
