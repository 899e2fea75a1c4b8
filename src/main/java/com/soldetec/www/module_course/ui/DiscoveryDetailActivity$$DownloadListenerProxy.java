/*
 * Forwards download-finished and download-failed callbacks to the DiscoveryDetailActivity handed
 * in through setListener, which must run before any callback arrives because obj starts null.
 */
package com.soldetec.www.module_course.ui;

import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

public final class DiscoveryDetailActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private DiscoveryDetailActivity obj;

  @Override public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    obj.taskFail(task);
  }

  @Override public void setListener(Object obj) {
    this.obj = (DiscoveryDetailActivity) obj;
  }
}
