/*
 * Data of the third-party login's SMS code reply (api/app/getsmscode): the phone and the kind of code sent;
 * the bind screen shows only the reply's msg.
 */
package com.soldetec.www.module_public.bean;

public class SmsCodeBean {

    private String mobile;
    private String sms_type;
}
