// Stand-in for the Umeng push SDK's UMessage (com.umeng.message; its native core can't run here): a message's JSON.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {

    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
    }

    public JSONObject getRaw() {
        return raw;
    }
}
