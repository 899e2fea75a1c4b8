package com.baijiayun.playback.bean.models.roomresponse;

import com.baijiayun.playback.bean.models.LPUserModel;
import com.baijiayun.playback.util.PBJsonUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

/**
 * user_in (user), user_out (user_id) or user_count_change (user_count). A user_out's user is the user with
 * that id, so that it can be found in the lists.
 */
public class LPResRoomUserListModel {
    @SerializedName("message_type")
    public String messageType;
    @SerializedName(value = "user", alternate = "user_id")
    @JsonAdapter(UserOrId.class)
    public LPUserModel user;
    @SerializedName("user_count")
    public int userCount;

    static class UserOrId implements JsonDeserializer<LPUserModel> {
        @Override
        public LPUserModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            if (json.isJsonPrimitive()) {
                LPUserModel user = new LPUserModel();
                user.userId = json.getAsString();
                return user;
            }
            return PBJsonUtils.gson.fromJson(json, LPUserModel.class);
        }
    }
}
