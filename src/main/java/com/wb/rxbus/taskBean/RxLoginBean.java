package com.wb.rxbus.taskBean;

/**
 * RxBus 登录/支付事件: 99 资料或登录变化, 777 在其他设备登录, 901 支付完成, 909 支付页关闭, 911 订单变化, 1002 登录完成
 */
public class RxLoginBean {
    public static final int PAY_FINISH = 901;

    private int loginType;

    public RxLoginBean(int loginType) {
        this.loginType = loginType;
    }

    public int getLoginType() {
        return loginType;
    }
}
