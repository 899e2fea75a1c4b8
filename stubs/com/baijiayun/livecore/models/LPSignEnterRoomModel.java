// Stand-in for the vendor's live SDK sign-in model (com.baijiayun.livecore.models.LPSignEnterRoomModel): who enters which room.
package com.baijiayun.livecore.models;

import com.baijiayun.livecore.context.LPConstants;

import java.io.Serializable;

public class LPSignEnterRoomModel implements Serializable {
    public final long roomId;
    public final String userName, userNumber, avatar, sign;
    public final int groupId;
    public final LPConstants.LPUserType userType;

    public LPSignEnterRoomModel(long roomId, String userName, String userNumber, String avatar, int groupId,
                                LPConstants.LPUserType userType, String sign) {
        this.roomId = roomId;
        this.userName = userName;
        this.userNumber = userNumber;
        this.avatar = avatar;
        this.groupId = groupId;
        this.userType = userType;
        this.sign = sign;
    }
}
