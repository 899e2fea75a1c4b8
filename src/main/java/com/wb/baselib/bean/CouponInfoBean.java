/*
 * Holds one coupon response split into coupons the user can use, coupons they cannot use, and a
 * seller list. It only stores the three lists, which stay null until set.
 */
package com.wb.baselib.bean;

import java.util.List;

public class CouponInfoBean {
    private List<CouponBean> is_can__use;
    private List<CouponBean> is_notcan_use;
    private List<SellerBean> sellers;

    public List<CouponBean> getIs_can__use() {
        return is_can__use;
    }

    public void setIs_can__use(List<CouponBean> is_can__use) {
        this.is_can__use = is_can__use;
    }

    public List<CouponBean> getIs_notcan_use() {
        return is_notcan_use;
    }

    public void setIs_notcan_use(List<CouponBean> is_notcan_use) {
        this.is_notcan_use = is_notcan_use;
    }

    public List<SellerBean> getSellers() {
        return sellers;
    }

    public void setSellers(List<SellerBean> sellers) {
        this.sellers = sellers;
    }
}
