// Stand-in for the vendor's live SDK user model (com.baijiayun.livecore.models.LPUserModel): one user in the room.
package com.baijiayun.livecore.models;

import com.baijiayun.livecore.context.LPConstants;

public class LPUserModel {
    private final String userId, name;
    private final LPConstants.LPUserType type;

    public LPUserModel(String userId, String name, LPConstants.LPUserType type) {
        this.userId = userId;
        this.name = name;
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public LPConstants.LPUserType getType() {
        return type;
    }
}
