/*
 * Static helpers for course files that repeat MaterialCourseFragment's open and share logic
 * without any fragment state. A caller can classify an extension with isImage and map it to a MIME
 * type with getFileType. It then either opens an image from its URL with openImage or opens a
 * local file with openFiles. shareFile sends a file to WeChat and reports the result through the
 * given BaseActivity, and makeFile gives a location under the app's external material folder.
 */
package com.soldetec.www.module_course.helper;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;

import com.nj.baijiayun.logger.log.Logger;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.utils.FileProvider7;
import com.wb.baselib.utils.OpenFileUtils;
import com.wb.photoLib.LookPhotoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class FileOpenHelper {

    /**
     * Matches exactly five lowercase extensions, case-sensitively, so "JPG" or ".png" count as not
     * images.
     */
    public static boolean isImage(String fileEnds) {
        return fileEnds.equals("gif") || fileEnds.equals("jpeg") || fileEnds.equals("jpg") || fileEnds.equals("bmp") || fileEnds.equals("png");
    }

    public static String getFileType(String fileEnds) {
        String type;
        type = "*/*";
        for (int i = 0; i < OpenFileUtils.getInstance().MIME_MapTable.length; i++) {
            if (fileEnds.equals(OpenFileUtils.getInstance().MIME_MapTable[i][0])) {
                type = OpenFileUtils.getInstance().MIME_MapTable[i][1];
                break;
            }
        }
        return type;
    }

    /**
     * Passes the URL unchanged, as a single-item list, to the photo viewer at page 0.
     */
    public static void openImage(Context mContext, String url) {
        ArrayList<String> list = new ArrayList<>();
        list.add(url);
        Intent intent = new Intent();
        intent.setClass(mContext, LookPhotoActivity.class);
        intent.putExtra("PAGE_NO", 0);
        intent.putExtra("IMAGE_TAG", list);
        mContext.startActivity(intent);
    }

    public static void shareFile(String name, BaseActivity activity) {
        File file = new File(name);
        //10M以上的文件不分享
        if (file.length() >= 10 * 1024 * 1024) {
            activity.showShortToast("无法分享10M以上的文件，请登陆PC查看");
            return;
        }
        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(7);
        shareParams.setTitle(name.substring(name.lastIndexOf("/") + 1));
        shareParams.setFilePath(name);
        JShareInterface.share(Wechat.Name, shareParams, new PlatActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                activity.showShortToast("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                activity.showShortToast("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                activity.showShortToast("分享取消");
            }
        });


    }

    /**
     * 调用系统API，打开已下载的文件
     *
     * @param filePath 当前文件位置
     * @param type     当前文件类型
     */
    public static void openFiles(Context mContext, final String filePath, final String type) {
        File file = new File(filePath);
        // Returns silently when the file does not exist. Otherwise it builds an ACTION_VIEW
        // intent, adds two int extras for video or audio types, and passes the intent, type and
        // file to FileProvider7.
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            if (type.contains("video") || type.contains("audio")) {
                intent.putExtra("oneshot", 0);
                intent.putExtra("configchange", 0);
            }
            Log.e("openFiles: ", file.getPath());
            FileProvider7.setIntentDataAndType(mContext, intent, type, file, false);
            try {
                // A failed start, such as ActivityNotFoundException when no app handles the type,
                // is logged and shown as a short toast.
                mContext.startActivity(intent);
            } catch (Exception e) {
                Logger.e(e);
                Toast.makeText(mContext, "打开失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static File makeFile(Context context, String url) {
        // Resolves url as a child name under the app's external files directory named material, so
        // a url with slashes gives a nested path; the file itself is not created.
        return new File(context.getExternalFilesDir("material"), url);
    }
}
