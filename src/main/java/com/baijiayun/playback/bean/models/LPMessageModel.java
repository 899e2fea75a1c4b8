package com.baijiayun.playback.bean.models;

import android.text.TextUtils;

import com.baijiayun.playback.bean.models.imodels.IMessageModel;
import com.baijiayun.playback.bean.models.imodels.IUserModel;
import com.baijiayun.playback.util.LPChatMessageParser;
import com.google.gson.annotations.SerializedName;

/**
 * A chat message (message_send). "to" names the receiver of a private message; "-1" or none means everyone.
 */
public class LPMessageModel implements IMessageModel {
    @SerializedName("content")
    public String content;
    @SerializedName("from")
    public LPUserModel from;
    @SerializedName("to")
    public String to;
    /**
     * The expression's image url when the whole message is one expression.
     */
    public String emojiUrl;

    public boolean isPrivateChat() {
        return !TextUtils.isEmpty(to) && !"-1".equals(to);
    }

    public void parse(LPChatMessageParser parser) {
        emojiUrl = parser.getEmojiUrl(content);
    }

    @Override
    public IUserModel getFrom() {
        return from;
    }

    @Override
    public String getContent() {
        return content;
    }
}
