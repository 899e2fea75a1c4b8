/*
 * Opens local files in other apps through FileProvider7 and keeps a table pairing file extensions
 * with MIME types. openPDFReader builds the view intent and checks that some app can handle it
 * before starting it.
 */
package com.wb.baselib.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import java.io.File;

/**
 * 用其他应用打开文件; 扩展名与 MIME 类型的对照表
 */
public class OpenFileUtils {
    private static final OpenFileUtils INSTANCE = new OpenFileUtils();

    /**
     * Each row is {lowercase extension without the dot, MIME type}, in alphabetical order of
     * extension.
     */
    public final String[][] MIME_MapTable = {
            {"apk", "application/vnd.android.package-archive"},
            {"bmp", "image/bmp"},
            {"doc", "application/msword"},
            {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {"gif", "image/gif"},
            {"htm", "text/html"},
            {"html", "text/html"},
            {"jpeg", "image/jpeg"},
            {"jpg", "image/jpeg"},
            {"mp3", "audio/x-mpeg"},
            {"mp4", "video/mp4"},
            {"pdf", "application/pdf"},
            {"png", "image/png"},
            {"ppt", "application/vnd.ms-powerpoint"},
            {"pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {"txt", "text/plain"},
            {"xls", "application/vnd.ms-excel"},
            {"xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {"zip", "application/x-zip-compressed"},
    };

    public static OpenFileUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 用 PDF 阅读应用打开本地文件
     */
    public void openPDFReader(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The type is always application/pdf, whatever the path's extension, and only read access
        // is granted.
        FileProvider7.setIntentDataAndType(activity, intent, "application/pdf", new File(path), false);
        // When no installed app can handle the intent, a short toast replaces startActivity, which
        // would otherwise throw ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, "打开失败", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivity(intent);
    }
}
