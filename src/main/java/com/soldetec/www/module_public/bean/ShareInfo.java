/*
 * A promoter's share of a course (data of api/app/denQrCode): qr_code is the URL that is shared.
 */
package com.soldetec.www.module_public.bean;

public class ShareInfo {

    private String qr_code;

    public String getQrCode() {
        return qr_code;
    }
}
