/*
 * Starts the app process in a fixed order: it stores itself and the application context,
 * initialises the libraries, and then creates the module delegates by class name and runs their
 * onCreate. The delegates list is the state the callbacks share: terminate, low-memory and
 * trim-memory callbacks are each forwarded to every delegate that was created, in creation order.
 */
package com.wb.baselib;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.arialyy.aria.core.Aria;
import com.hss01248.dialog.StyledDialog;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.helper.PushHelper;
import com.wb.baselib.interfaces.IApplicationDelegate;

import cn.jiguang.share.android.api.JShareInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * 应用的 Application: 启动时设置全局 Context、对话框、分享、路由、下载、推送, 并创建各模块的 Application 代理
 */
public class BaseApplication extends Application {
    /** 各模块的 Application 代理, 按类名创建 */
    private static final String[] DELEGATES = {
            "com.soldetec.www.module_testing.delegate.TestMainDelegate",
            "com.soldetec.www.module_course.delegate.CourseMainDelegate",
            "com.soldetec.www.module_course.delegate.CourseLiveMainDelegate"};
    /** arouter-compiler 生成的路由表 (模块名 app) 与 arouter-api 自带的 */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi"};
    /**
     * Set in onCreate; null until the application has been created.
     */
    private static BaseApplication sIns;
    private final List<IApplicationDelegate> mDelegates = new ArrayList<>();

    public static BaseApplication getIns() {
        return sIns;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sIns = this;
        // AppUtils goes first, so anything initialised after it can already use
        // AppUtils.getContext.
        AppUtils.init(this);
        StyledDialog.init(this);
        JShareInterface.init(this);
        // initRouter runs before any delegate's onCreate, so delegates can already navigate by
        // route.
        initRouter();
        Aria.init(this);
        PushHelper.init(this);
        for (String name : DELEGATES) {
            try {
                // A missing class, a missing no-argument constructor or a throwing constructor is
                // logged and skipped, so the app starts with only the modules that are present. A
                // class that is not an IApplicationDelegate is not caught here and fails the cast.
                mDelegates.add((IApplicationDelegate) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                Log.w("BaseApplication", "no module delegate " + name);
            }
        }
        // Delegates run only after all of them have been created, in the order of DELEGATES.
        for (IApplicationDelegate delegate : mDelegates) {
            delegate.onCreate();
        }
    }

    /**
     * The Gradle plugin arouter-register hands ARouter its route tables at build time; a Maven build has none, so the
     * tables are put into ARouter's cache (SP_AROUTER_CACHE) for this version, which ARouter.init then loads.
     */
    private void initRouter() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // commit writes synchronously and returns only when done, so the cache is written
            // before ARouter.init runs just below.
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTE_TABLES)))
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up this app's own package is not expected to fail; if it does, startup stops
            // with an IllegalStateException instead of running without routes.
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        for (IApplicationDelegate delegate : mDelegates) {
            delegate.onTerminate();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        for (IApplicationDelegate delegate : mDelegates) {
            delegate.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        for (IApplicationDelegate delegate : mDelegates) {
            delegate.onTrimMemory(level);
        }
    }
}
