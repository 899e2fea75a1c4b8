/*
 * A callback interface that hands one CourseInfoChildData, named chapterData, to its implementer.
 */
package com.soldetec.www.module_course.call;

import com.soldetec.www.module_course.bean.CourseInfoChildData;

/**
 * Description:视频状态
 */
public interface VideoStatusCall {

    void getVideoCall(CourseInfoChildData chapterData);
}
