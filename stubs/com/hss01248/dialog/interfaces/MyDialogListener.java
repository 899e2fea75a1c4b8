// Stand-in for StyledDialog's MyDialogListener (com.hss01248 DialogUtil, not served): button callbacks.
package com.hss01248.dialog.interfaces;

public abstract class MyDialogListener {

    public abstract void onFirst();

    public abstract void onSecond();

    /** The dialog was cancelled (back key or outside touch). */
    public void onCancle() {
    }

    /** Input dialogs hand over their fields before onFirst(). */
    public void onGetInput(CharSequence input1, CharSequence input2) {
    }
}
