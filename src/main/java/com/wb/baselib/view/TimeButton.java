/*
 * A text button for a verification-code countdown. It registers itself as its own click listener
 * and forwards clicks to any listener set from outside. startCountDown runs a once-per-second
 * RxJava interval on the main thread that decrements totalCount, shows the remaining seconds plus
 * a suffix and keeps the button disabled; at zero it disposes the interval, re-enables the button
 * and restores the idle label.
 */
package com.wb.baselib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

@SuppressLint("AppCompatCustomView")
public class TimeButton extends TextView implements View.OnClickListener {
    /**
     * Defaults for the per-second suffix and the idle label; both can be replaced through the
     * chained setters.
     */
    private String textafter = "秒后重新获取", textbefore = "获取验证码";
    private View.OnClickListener mOnclickListener;
    /**
     * The running interval subscription, if any; clearTimer disposes it.
     */
    private Disposable disposable;
    private int totalCount;

    public TimeButton(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /**
     * Does nothing if no countdown has started or the current one is already disposed.
     */
    public void clearTimer() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    // The button itself stays the registered listener; outside listeners are stored and forwarded to.
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        if (l instanceof TimeButton) {
            super.setOnClickListener(l);
        } else {
            mOnclickListener = l;
        }
    }

    /**
     * Clicks only arrive while the view is enabled, so clicks are not forwarded during a countdown
     * once the first tick has disabled the button.
     */
    @Override
    public void onClick(View v) {
        if (mOnclickListener != null) {
            mOnclickListener.onClick(v);
        }
    }

    /**
     * Only affects ticks after this call; the current text is left unchanged.
     */
    public TimeButton setTextAfter(String text1) {
        this.textafter = text1;
        return this;
    }

    public TimeButton setTextBefore(String text0) {
        this.textbefore = text0;
        this.setText(textbefore);
        return this;
    }

    public void startCountDown() {
        startCountDown(60);
    }

    /**
     * Any running countdown is cancelled first, so calling this twice restarts from the new value.
     */
    public void startCountDown(int second) {
        clearTimer();
        totalCount = second;
        // Nothing changes on screen until the first tick, one second later. For 60 the ticks show
        // 59 down to 1, and the 60th tick restores the label. observeOn keeps setText on the UI
        // thread.
        disposable = Flowable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        totalCount--;
                        if (totalCount == 0) {
                            clearTimer();
                            setEnabled(true);
                            setText(textbefore);
                        } else {
                            setText(totalCount + textafter);
                            setEnabled(false);
                        }
                    }
                });
    }
}
