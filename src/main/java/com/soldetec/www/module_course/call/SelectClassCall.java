/*
 * A single no-argument callback, userSelectOcc, that carries no payload.
 */
package com.soldetec.www.module_course.call;

/**
 * Description:选择
 */
public interface SelectClassCall {

    void userSelectOcc();
}
