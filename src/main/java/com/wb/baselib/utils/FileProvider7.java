/*
 * Points an intent at a local file through a FileProvider content URI, granting read access and
 * also write access when writeAble is true.
 */
package com.wb.baselib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 把本地文件交给其他应用打开: 通过 FileProvider ("包名.fileprovider") 授权 content:// 地址
 */
public class FileProvider7 {

    public static void setIntentDataAndType(Context context, Intent intent, String type, File file, boolean writeAble) {
        // The authority must match a provider declared in the manifest; getUriForFile throws
        // IllegalArgumentException for files outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        intent.setDataAndType(uri, type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (writeAble) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }
}
