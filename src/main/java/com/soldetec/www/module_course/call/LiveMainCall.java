/*
 * A callback interface that hands one LiveMainListBean to its implementer.
 */
package com.soldetec.www.module_course.call;

import com.soldetec.www.module_course.bean.LiveMainListBean;

/**
 * Description:获取主页面的数据
 */
public interface LiveMainCall {

    void getLiveMainOb(LiveMainListBean liveMainListBean);
}
