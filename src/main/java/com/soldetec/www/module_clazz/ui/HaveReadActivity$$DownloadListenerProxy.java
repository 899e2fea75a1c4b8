/*
 * Forwards Aria download-complete and download-fail events to the matching HaveReadActivity
 * methods, and both handlers call through obj, so setListener must be given the activity before
 * any event arrives. A handler is filtered by task key only if keyMapping holds a set under its
 * method name. Nothing here adds entries, so get returns null and every task is forwarded.
 */
package com.soldetec.www.module_clazz.ui;

import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class HaveReadActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private Map<String, Set<String>> keyMapping = new HashMap<>();

  private HaveReadActivity obj;

  public void setListener(Object obj) {
    this.obj = (HaveReadActivity) obj;
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskComplete");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        this.obj.taskComplete(task);
      }
    } else {
      this.obj.taskComplete(task);
    }
  }

  @Override
  public void onTaskFail(DownloadTask task) {
    Set<String> keys = keyMapping.get("TaskFail");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        this.obj.TaskFail(task);
      }
    } else {
      this.obj.TaskFail(task);
    }
  }
}
