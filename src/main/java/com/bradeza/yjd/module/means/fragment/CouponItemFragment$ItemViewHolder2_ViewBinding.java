/*
 * Binds the six views of a CouponItemFragment.ItemViewHolder2 from an inflated coupon row and
 * releases them again. The constructor looks up each view by resource id inside source and assigns
 * it to the matching field of the holder. It throws if a view is missing or has a different type.
 * unbind clears the same fields.
 */
package com.bradeza.yjd.module.means.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradeza.yjd.R;

public class CouponItemFragment$ItemViewHolder2_ViewBinding implements Unbinder {
  private CouponItemFragment.ItemViewHolder2 target;

  public CouponItemFragment$ItemViewHolder2_ViewBinding(CouponItemFragment.ItemViewHolder2 target,
      View source) {
    this.target = target;

    // Each lookup searches the given source view, so source must be the row layout that contains
    // all six ids.
    target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layoutCoupon'", RelativeLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvConditions = Utils.findRequiredViewAsType(source, R.id.tv_conditions, "field 'tvConditions'", TextView.class);
    target.tvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'tvScope'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    CouponItemFragment.ItemViewHolder2 target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutCoupon = null;
    target.tvDiscount = null;
    target.tvConditions = null;
    target.tvScope = null;
    target.tvEndTime = null;
    target.ivStatus = null;
  }
}
