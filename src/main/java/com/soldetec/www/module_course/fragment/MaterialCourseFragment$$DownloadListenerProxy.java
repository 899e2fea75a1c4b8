package com.soldetec.www.module_course.fragment;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.scheduler.NormalTaskListener;

public final class MaterialCourseFragment$$DownloadListenerProxy extends NormalTaskListener<DownloadTask> {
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
