// Stand-in for StyledDialog's ConfigBean (com.hss01248 DialogUtil, not served): what a build* call returns;
// show() makes the plain Android dialog on the current activity and shows it.
package com.hss01248.dialog.config;

import android.app.Dialog;
import android.content.Context;

public class ConfigBean {

    /** Makes the dialog of one build* call. */
    public interface Maker {
        Dialog make(Context context, ConfigBean bean);
    }

    private final Context context;
    private final Maker maker;
    public int inputSize;

    public ConfigBean(Context context, Maker maker) {
        this.context = context;
        this.maker = maker;
    }

    public ConfigBean setInputSize(int sizeSp) {
        inputSize = sizeSp;
        return this;
    }

    public Dialog show() {
        Dialog dialog = maker.make(context, this);
        dialog.show();
        return dialog;
    }
}
