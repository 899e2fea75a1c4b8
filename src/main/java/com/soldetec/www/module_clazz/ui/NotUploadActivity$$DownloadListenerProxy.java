/*
 * Forwards download completion and failure callbacks to the NotUploadActivity set through
 * setListener.
 */
package com.soldetec.www.module_clazz.ui;

import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class NotUploadActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  /**
   * Maps a target method name to the task keys that method accepts. When a name has no entry,
   * every task is forwarded to that method.
   */
  private Map<String, Set<String>> keyMapping = new HashMap<>();

  private NotUploadActivity obj;

  public void onTaskComplete(DownloadTask task) {
    Set<String> methods = keyMapping.get("taskComplete");
    if (methods != null) {
      if (methods.contains(task.getKey())) {
        obj.taskComplete(task);
      }
    } else {
      obj.taskComplete(task);
    }
  }

  public void onTaskFail(DownloadTask task) {
    Set<String> methods = keyMapping.get("TaskFail");
    if (methods != null) {
      if (methods.contains(task.getKey())) {
        obj.TaskFail(task);
      }
    } else {
      obj.TaskFail(task);
    }
  }

  /**
   * Must run before any callback arrives, since both forwarding methods dereference obj.
   */
  public void setListener(Object targetObj) {
    obj = (NotUploadActivity)targetObj;
  }
}
