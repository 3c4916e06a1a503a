/*
 * Lets the coupon-receive dialog be reopened with a new set of coupons each time.
 */
package com.bradeza.yjd.module.columncx;

import android.app.Activity;

import com.bradeza.yjd.bean.common.CouponItem;
import com.bradeza.yjd.dialog.CouponReceiveDialog;

import java.util.ArrayList;
import java.util.List;

/** 促销页的领券弹窗：领券中心的券，在领券对话框里列出、全部领取 */
public class CouponDialog extends CouponReceiveDialog {
    /**
     * The same list object given to the parent constructor.
     */
    private final List<CouponItem> items;

    public CouponDialog(Activity context) {
        this(context, new ArrayList<CouponItem>());
    }

    private CouponDialog(Activity context, List<CouponItem> items) {
        super(context, items);
        this.items = items;
    }

    public void show(List<CouponItem> couponItems) {
        // Contents are replaced in place, so the reference handed to the parent is the one that
        // holds the new coupons; a null argument throws at addAll.
        items.clear();
        items.addAll(couponItems);
        show();
    }
}
