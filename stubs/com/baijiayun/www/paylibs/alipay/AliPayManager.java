// Stand-in for the payment library's Alipay sender (com.baijiayun.www.paylibs, billing, not served): no payment
// service is reached, so every payment ends unpaid; it says so and reports status false to the callback.
package com.baijiayun.www.paylibs.alipay;

import android.widget.Toast;

public class AliPayManager {
    private static final AliPayManager INSTANCE = new AliPayManager();

    public static AliPayManager getInstance() {
        return INSTANCE;
    }

    public void sendPay(AliPayConfig config) {
        String msg = "支付未完成：支付宝不可用";
        Toast.makeText(config.activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        if (config.call != null) config.call.getPayAliPayStatus(msg, false);
    }
}
