/*
 * A read-only view of a chat message: its sender and text, as LPMessageModel gives them.
 */
package com.baijiayun.playback.bean.models.imodels;

public interface IMessageModel {
    IUserModel getFrom();

    String getContent();
}
