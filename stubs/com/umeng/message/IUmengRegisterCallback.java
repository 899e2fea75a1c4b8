// Stand-in for the Umeng push SDK's IUmengRegisterCallback (com.umeng.message; its native core can't run here).
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String desc);
}
