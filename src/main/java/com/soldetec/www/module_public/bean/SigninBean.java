/*
 * The new user as the register reply carries it (data of api/app/register); its login token is under token.
 */
package com.soldetec.www.module_public.bean;

public class SigninBean {

    private String token;
    /**
     * id and status are int here, unlike LoginBean. If they are never set they read as 0, not
     * null.
     */
    private int id;
    private int status;
    private String mobile;
    private String avatar;
    private String user_nickname;
    private String zksj;
    private String auth_num;
    private String auth_name;

    public String getToken() {
        return token;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getZksj() {
        return zksj;
    }

    public String getAuthNum() {
        return auth_num;
    }

    public String getAuthName() {
        return auth_name;
    }

    @Override
    public String toString() {
        // Returns only the nickname and the mobile, separated by one space. Example: nickname A
        // and mobile 123 give "A 123", and a null field prints as "null".
        return user_nickname + " " + mobile;
    }

}
