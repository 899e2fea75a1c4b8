// Stand-in for the payment library's WeChat sender (com.baijiayun.www.paylibs, billing, not served): no payment
// service is reached, so every payment ends unpaid, and it says so.
package com.baijiayun.www.paylibs.wxpay;

import android.widget.Toast;

public class WxPayManager {
    private static final WxPayManager INSTANCE = new WxPayManager();

    public static WxPayManager getInstance() {
        return INSTANCE;
    }

    public void sendPay(WxPayConfig config) {
        Toast.makeText(config.activity.getApplicationContext(), "支付未完成：微信支付不可用", Toast.LENGTH_SHORT).show();
    }
}
