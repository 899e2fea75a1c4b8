/*
 * Holds a user id in numeric and string form. The string constructor keeps the text as given and
 * parses it, so "42" gives 42, while "abc" or an out-of-range number leaves the numeric id at 0.
 */
package org.jaltavia.sdk.model;

/**
 * 用户信息
 */
public class BRTCUser {

    private int userId;
    private String strUid;

    /**
     * 用户认证参数
     *
     * @param userId 用户Id
     */
    public BRTCUser(int userId) {
        this.userId = userId;
        this.strUid = String.valueOf(userId);
    }

    public BRTCUser(String strUid) {
        this.strUid = strUid;
        try {
            this.userId = Integer.parseInt(strUid);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public int getUserId() {
        return userId;
    }

    public String getStrUid() {
        return strUid;
    }
}
