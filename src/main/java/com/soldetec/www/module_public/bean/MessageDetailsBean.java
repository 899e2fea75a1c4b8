/*
 * Mutable holder for one message's detail as returned by getMessageDetails: an id, the message
 * text, a linked course id, a classify code and a creation time. It only stores and returns values
 * and checks nothing.
 */
package com.soldetec.www.module_public.bean;

public class MessageDetailsBean {

    private int mess_id;
    private String message_info;
    private int course_id;
    private int message_classify;
    /**
     * Kept as a String, so no date parsing happens here and a malformed value passes through
     * unchanged.
     */
    private String created_at;

    public int getMess_id() {
        return mess_id;
    }

    public void setMess_id(int mess_id) {
        this.mess_id = mess_id;
    }

    public String getMessage_info() {
        return message_info;
    }

    public void setMessage_info(String message_info) {
        this.message_info = message_info;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getMessage_classify() {
        return message_classify;
    }

    public void setMessage_classify(int message_classify) {
        this.message_classify = message_classify;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
