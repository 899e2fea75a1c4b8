// Stand-in for StyledDialog's MyItemDialogListener (com.hss01248 DialogUtil, not served): an item was picked.
package com.hss01248.dialog.interfaces;

public abstract class MyItemDialogListener {

    public abstract void onItemClick(CharSequence text, int position);
}
