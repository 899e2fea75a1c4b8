/*
 * Shared constants: the device type string, the success code 200, SMS purpose strings with
 * matching int codes, and the unread-dot default.
 */
package com.soldetec.www.module_public.config;

public interface ConstantConfig {

    String DEVICE_TYPE = "1";//设备类型，安卓和ios请区分
    //请求成功返回码
    int SUCCEEDCODE = 200;

    String SMSTYPE_FINDPSD = "getpassword";//修改密码
    String SMSTYPE_REGISTER = "register";//注册
    String SMSTYPE_EDITMOBILE = "editmobile";

    int FINDPSD = 0x1;//修改密码
    int REGISTER = 0x2;//注册
    int EDITMOBILE = 0x3;//修改

    int DOTSTATUS = 0;//小圆点显示状态0为无未读消息

}
