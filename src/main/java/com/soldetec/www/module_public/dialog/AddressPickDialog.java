/*
 * The dialog BJYDialogFactory.buildAddressPickDialog builds; nothing in the app opens it (regions are picked
 * with AddressPickTask), so it is a plain empty dialog in the module's dialog style.
 */
package com.soldetec.www.module_public.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.soldetec.www.module_public.R;

public class AddressPickDialog extends Dialog {

    public AddressPickDialog(@NonNull Context context) {
        super(context, R.style.PublicDialog);
    }
}
