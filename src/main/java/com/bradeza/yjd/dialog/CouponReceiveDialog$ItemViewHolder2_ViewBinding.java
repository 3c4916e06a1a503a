/*
 * Does the same binding for CouponReceiveDialog.ItemViewHolder2: six fields are looked up by ID in
 * the category-11 row layout and set on the holder, and unbind nulls them. The holder's
 * constructor reaches this class through ButterKnife.bind.
 */
package com.bradeza.yjd.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradeza.yjd.R;

public class CouponReceiveDialog$ItemViewHolder2_ViewBinding implements Unbinder {
  private CouponReceiveDialog.ItemViewHolder2 target;

  public CouponReceiveDialog$ItemViewHolder2_ViewBinding(
      CouponReceiveDialog.ItemViewHolder2 target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without the ID, or with a view of another type, makes
    // the constructor throw rather than leave the field null.
    target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layoutCoupon'", RelativeLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvConditions = Utils.findRequiredViewAsType(source, R.id.tv_conditions, "field 'tvConditions'", TextView.class);
    target.tvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'tvScope'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    CouponReceiveDialog.ItemViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above and throw.
    this.target = null;

    target.layoutCoupon = null;
    target.tvDiscount = null;
    target.tvConditions = null;
    target.tvScope = null;
    target.tvEndTime = null;
    target.ivStatus = null;
  }
}
