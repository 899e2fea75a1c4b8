/*
 * Static factory methods that each return a new dialog bound to the given context, so callers
 * build CommonMDDialog, AddressPickDialog and CommonDialog through one entry point; none of them
 * caches an instance.
 */
package com.soldetec.www.module_public.dialog;

import android.content.Context;

import com.wb.baselib.view.CommonDialog;

public class BJYDialogFactory {

    public static CommonMDDialog buildMDDialog(Context context) {
        return new CommonMDDialog(context);
    }

    public static AddressPickDialog buildAddressPickDialog(Context context) {
        return new AddressPickDialog(context);
    }

    public static CommonDialog buildCommonDialog(Context context) {
        return new CommonDialog(context);
    }
}
