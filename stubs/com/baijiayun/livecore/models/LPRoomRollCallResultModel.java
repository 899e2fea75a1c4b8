// Stand-in for the vendor's live SDK roll call result (com.baijiayun.livecore.models.LPRoomRollCallResultModel).
package com.baijiayun.livecore.models;

import java.util.ArrayList;
import java.util.List;

public class LPRoomRollCallResultModel {
    /** Users who answered, and users who did not. */
    public final List<User> ackList = new ArrayList<>(), nackList = new ArrayList<>();

    public static class User {
        public final String userId, name;

        public User(String userId, String name) {
            this.userId = userId;
            this.name = name;
        }
    }
}
