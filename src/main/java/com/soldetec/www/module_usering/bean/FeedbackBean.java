/*
 * The feedback as stored (data of api/app/feedbackadd/); the screen shows only the reply's msg.
 */
package com.soldetec.www.module_usering.bean;

public class FeedbackBean {

    private int id;
    private String feedback_info;
}
