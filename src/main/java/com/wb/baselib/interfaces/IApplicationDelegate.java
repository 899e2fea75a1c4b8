/*
 * Lifecycle callbacks a module implements so the hosting Application can forward its own events.
 */
package com.wb.baselib.interfaces;

/**
 * 模块的 Application 生命周期代理
 */
public interface IApplicationDelegate {
    void onCreate();

    void onTerminate();

    void onLowMemory();

    void onTrimMemory(int level);
}
