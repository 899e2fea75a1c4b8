// Stand-in for the payment library's Alipay result callback (com.baijiayun.www.paylibs, the vendor's billing
// wrapper, not served): status true means paid.
package com.baijiayun.www.paylibs.alipay.call;

public interface AliPayStatusCall {
    void getPayAliPayStatus(String msg, boolean status);
}
