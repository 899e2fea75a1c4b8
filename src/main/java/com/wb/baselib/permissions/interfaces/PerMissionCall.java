/*
 * Callback that reports, as one boolean, the outcome of a permission request.
 */
package com.wb.baselib.permissions.interfaces;

/**
 * 权限处理 回调
 */
public interface PerMissionCall {
    void userPerMissionStatus(boolean isStatus);
}
