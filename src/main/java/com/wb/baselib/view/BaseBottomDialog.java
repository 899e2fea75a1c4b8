/*
 * Dialog base that uses the CommonBottomDialog style, docks its window to the bottom, stretches it
 * horizontally and dims the content behind it.
 */
package com.wb.baselib.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.wb.baselib.R;

public class BaseBottomDialog extends Dialog{
    public BaseBottomDialog(Context context) {
        super(context, R.style.CommonBottomDialog);
        this.setDialogTheme();
    }




    /**
     * Runs in the constructor, so the window is configured before a subclass sets any content.
     */
    private void setDialogTheme(){
        // 设置布局从底部弹出并且宽度占窗体
        this.getWindow().setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void setContentView(int layoutResID){
        super.setContentView(layoutResID);

    }


}
