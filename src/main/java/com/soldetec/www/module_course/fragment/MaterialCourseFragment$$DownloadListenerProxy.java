/*
 * Forwards Aria download callbacks for DownloadTask to a MaterialCourseFragment. setListener
 * stores the fragment; after that, completion calls taskComplete, and failure calls taskFail
 * without passing on the exception.
 */
package com.soldetec.www.module_course.fragment;

import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

public final class MaterialCourseFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private MaterialCourseFragment obj;

  public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  public void onTaskFail(DownloadTask task, Exception e) {
    obj.taskFail(task);
  }

  public void setListener(Object t) {
    obj = (MaterialCourseFragment) t;
  }
}
