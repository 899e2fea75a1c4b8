/*
 * Caches two classification trees as JSON strings through SharedPrefsUtil and GsonUtils. Course
 * classes live in store "classfly" under key "classfly", and discovery classes live in store
 * "common" under key "discovery_classify". Each save serializes with GsonToString, and each get
 * parses the stored string back, passing "" as the default.
 */
package com.soldetec.www.module_main.helper;

import android.content.Context;

import com.soldetec.www.module_main.bean.ClassifyData;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.utils.prase.GsonUtils;

public class ClassifyCacheHelper {
    /**
     * 获取课程分类
     * @param context
     * @return
     */
    public static ClassifyData getCourseClassify(Context context){
       return GsonUtils.newInstance().parseJson(SharedPrefsUtil.getValue(context, "classfly", "classfly", ""),ClassifyData.class);
    }

    /**
     * 保存课程分类
     * @param context
     */
    public static void saveCourseClassify(Context context, ClassifyData data){
        SharedPrefsUtil.putValue(context, "classfly", "classfly", GsonUtils.newInstance().GsonToString(data));

    }

    /**
     * 获取学习分类
     * @param context
     * @return
     */
    public static ClassifyData getDiscoveryClassify(Context context){
        return GsonUtils.newInstance().parseJson(SharedPrefsUtil.getValue(context, "common", "discovery_classify", ""),ClassifyData.class);
    }

    /**
     * 保存学习分类
     * @param context
     */
    public static void saveDiscoveryClassify(Context context, ClassifyData data){
        SharedPrefsUtil.putValue(context, "common", "discovery_classify", GsonUtils.newInstance().GsonToString(data));

    }

    public static void clearDiscoveryClassify(Context context){
         SharedPrefsUtil.putValue(context, "common", "discovery_classify", "");
    }

    public static void clearCourseClassify(Context context){
        // The two clears differ. The discovery clear overwrites only its own key with an empty
        // string and leaves other "common" entries in place, while this one clears the whole
        // "classfly" store.
        SharedPrefsUtil.clearName(context, "classfly");
    }

}
