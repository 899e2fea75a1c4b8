/*
 * RxBus event carrying an int type code plus message and extras strings, fixed at construction;
 * only the type has a getter.
 */
package com.wb.rxbus.taskBean;

/**
 * RxBus 消息事件: 1..4 推送, 1700 消息已读, 1331 作业已上传, 332 发现详情
 */
public class RxMessageBean {
    private int messageType;
    private String message;
    private String extras;

    public RxMessageBean(int messageType, String message, String extras) {
        this.messageType = messageType;
        this.message = message;
        this.extras = extras;
    }

    public int getMessageType() {
        return messageType;
    }

}
