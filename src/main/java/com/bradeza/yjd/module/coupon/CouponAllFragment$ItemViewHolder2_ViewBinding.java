/*
 * Binds the six views of the compact coupon row holder from an inflated item view, and clears them
 * again on unbind. The constructor fills each holder field by id and expected type. unbind drops
 * the holder's references and may run only once for each binding object.
 */
package com.bradeza.yjd.module.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradeza.yjd.R;

public class CouponAllFragment$ItemViewHolder2_ViewBinding implements Unbinder {
  private CouponAllFragment.ItemViewHolder2 target;

  public CouponAllFragment$ItemViewHolder2_ViewBinding(CouponAllFragment.ItemViewHolder2 target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, and it names the quoted field in the message. Renaming an id in the row layout
    // therefore breaks here when the holder is created.
    target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layoutCoupon'", RelativeLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvConditions = Utils.findRequiredViewAsType(source, R.id.tv_conditions, "field 'tvConditions'", TextView.class);
    target.tvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'tvScope'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    CouponAllFragment.ItemViewHolder2 target = this.target;
    // The binding's own target is cleared before the fields, so a second unbind call sees null and
    // throws rather than silently doing nothing.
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
