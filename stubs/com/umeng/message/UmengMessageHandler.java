// Stand-in for the Umeng push SDK's UmengMessageHandler (com.umeng.message; its native core can't run here).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage message) {
    }
}
