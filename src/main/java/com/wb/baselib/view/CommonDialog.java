/*
 * Dialog whose content views are added in code and whose window size is fixed when it is shown.
 * The width is either an explicit pixel size or a fraction of the display width, 0.8 by default.
 * The height is limited by an explicit pixel maximum or a fraction of the display height, 0.5 by
 * default. The setters return this for chaining, and sizes only take effect in show, after
 * super.show.
 */
package com.wb.baselib.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.wb.baselib.R;

public class CommonDialog extends Dialog{

    private float widthScale    = 0.8f;
    private float heightScale   = 0.5f;
    /**
     * 0 means no pixel width is set, so show falls back to widthScale.
     */
    private int widthSize       = 0;
    /**
     * 0 means no pixel maximum is set, so getMaxHeight falls back to heightScale.
     */
    private int maxHeightSize   = 0;

    public CommonDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public CommonDialog(@NonNull Context context) {
        this(context, R.style.CommonDialog);
    }

    public CommonDialog setCustomView(@LayoutRes int layoutRes) {
        return setCustomView(View.inflate(getContext(), layoutRes, null));
    }

    public CommonDialog setCustomView(View view) {
        ViewGroup.LayoutParams viewLp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // addContentView appends to the existing content rather than replacing it, so each call
        // adds another view. Each view spans the full width and wraps its height.
        getWindow().addContentView(view, viewLp);
        return this;
    }

    public CommonDialog setWidthScale(float widthScale) {
        this.widthScale = widthScale;
        return this;
    }

    public CommonDialog setMaxHeightScale(float heightScale){
        this.heightScale = heightScale;
        return this;
    }

    public CommonDialog setWidthSizePx(int widthSize){
        this.widthSize = widthSize;
        return this;
    }

    public CommonDialog setMaxHeightSizePx(int maxHeightSize){
        this.maxHeightSize = maxHeightSize;
        return this;
    }


    @Override
    public void show() {
        // Sizing is done after super.show, and setAttributes applies the new size to the window
        // that is already showing.
        super.show();
        Window window = getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();

        if (widthSize == 0){
            // Example: display width 1080 and the default scale 0.8 give 864 px.
            lp.width =  (int) (display.getWidth() * widthScale);
        }else {
            lp.width = widthSize;
        }

        WindowManager windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int virtuallyHeight = display.getHeight();
        //屏幕高度小于最大高度时自适应内容高度,否则限制为最大高度
        if(dm.heightPixels<getMaxHeight(virtuallyHeight)){
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }else{
            lp.height = getMaxHeight(virtuallyHeight);
        }
        window.setAttributes(lp);
    }

    /**
     * An explicit pixel maximum wins over the scale; for example, maxHeightSize 600 returns 600
     * for any display height.
     */
    private int getMaxHeight(int virtuallyHeight) {
        if (maxHeightSize != 0){
            return maxHeightSize;
        }
        return (int)(virtuallyHeight*heightScale);
    }
}
