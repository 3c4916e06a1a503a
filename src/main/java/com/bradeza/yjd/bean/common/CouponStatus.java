/*
 * Wraps one CouponItem under couponInfo, which stays null until it is set.
 */
package com.bradeza.yjd.bean.common;

/**
 * 我的优惠券: 券信息
 */
public class CouponStatus {
    private CouponItem couponInfo;

    public CouponItem getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponItem couponInfo) {
        this.couponInfo = couponInfo;
    }
}
