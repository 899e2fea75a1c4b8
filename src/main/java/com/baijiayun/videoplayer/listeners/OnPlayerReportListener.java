/*
 * Callback that receives a report as one string.
 */
package com.baijiayun.videoplayer.listeners;

public interface OnPlayerReportListener {
    void onReport(String report);
}
