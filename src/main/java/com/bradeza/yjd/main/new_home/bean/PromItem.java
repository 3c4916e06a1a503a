/*
 * Holds promotion-page data: an alert, entry and banner slots, and coupon items.
 */
package com.bradeza.yjd.main.new_home.bean;

import com.bradeza.yjd.bean.common.HomeItem;

import java.util.List;

public class PromItem {

    public String alert;
    public List<HomeBanner> promotionalEntry;
    public List<HomeBanner> promotionalBanner;
    public List<HomeItem> promotionalCoupon;
}
