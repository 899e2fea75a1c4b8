/*
 * Gson fills userId, name, number and type from their JSON names. type maps through the numeric
 * names on LPUserType's constants, so a JSON 1 becomes Teacher. endType and status carry no
 * annotation, so Gson matches them by their own field names. Identity rests on userId through
 * equals and hashCode.
 */
package com.baijiayun.playback.bean.models;

import com.baijiayun.playback.bean.models.imodels.IUserModel;
import com.baijiayun.playback.context.PBConstants;
import com.google.gson.annotations.SerializedName;

/**
 * A room user; two models are the same user when their ids are equal.
 */
public class LPUserModel implements IUserModel {
    @SerializedName("id")
    public String userId;
    @SerializedName("name")
    public String name;
    @SerializedName("number")
    public String number;
    @SerializedName("type")
    public PBConstants.LPUserType type;
    public PBConstants.LPEndType endType;
    public PBConstants.LPUserState status;

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public PBConstants.LPUserType getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        // A null userId makes this return false for any argument. Otherwise only an LPUserModel
        // with an equal id matches, whatever its name or type.
        return o instanceof LPUserModel && userId != null && userId.equals(((LPUserModel) o).userId);
    }

    @Override
    public int hashCode() {
        // Agrees with equals; a null id hashes to 0.
        return userId == null ? 0 : userId.hashCode();
    }
}
