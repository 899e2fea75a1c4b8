package com.baijiayun.playback.util;

import com.baijiayun.playback.bean.models.LPExpressionModel;

import java.util.HashMap;
import java.util.List;

/**
 * Knows the room's expressions: "[key]" in a message stands for the expression's image url.
 */
public class LPChatMessageParser {
    private final HashMap<String, String> hmEmojiServer = new HashMap<>();

    public HashMap<String, String> getHmEmojiServer() {
        return hmEmojiServer;
    }

    public void setExpressions(List<LPExpressionModel> expressions) {
        hmEmojiServer.clear();
        if (expressions == null) return;
        for (LPExpressionModel model : expressions) {
            hmEmojiServer.put("[" + model.key + "]", model.url);
        }
    }

    /**
     * The url when the whole content is one expression, else null.
     */
    public String getEmojiUrl(String content) {
        return content == null ? null : hmEmojiServer.get(content.trim());
    }
}
