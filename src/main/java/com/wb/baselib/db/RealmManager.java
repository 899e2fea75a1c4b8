/*
 * Initializes Realm once under the class lock, then returns the default instance; each returned
 * Realm should be closed by its caller.
 */
package com.wb.baselib.db;

import com.wb.baselib.app.AppUtils;

import io.realm.Realm;

/**
 * 本地数据库 (Realm) 实例, 第一次使用时初始化
 */
public class RealmManager {
    private static boolean sInit;

    public static synchronized Realm getRealmInstance() {
        if (!sInit) {
            Realm.init(AppUtils.getContext());
            sInit = true;
        }
        return Realm.getDefaultInstance();
    }
}
