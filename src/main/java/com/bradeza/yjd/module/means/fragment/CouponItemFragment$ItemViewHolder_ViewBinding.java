/*
 * Binds the nine views of a CouponItemFragment.ItemViewHolder, the row holder used for every view
 * type other than 11, and clears them on unbind. The constructor resolves each id inside source
 * and stores the typed view in the holder's field. It throws if an id is absent or its view is of
 * another class. unbind drops its own reference to the holder first, then nulls every field the
 * constructor set.
 */
package com.bradeza.yjd.module.means.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradeza.yjd.R;

public class CouponItemFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private CouponItemFragment.ItemViewHolder target;

  public CouponItemFragment$ItemViewHolder_ViewBinding(CouponItemFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCill = Utils.findRequiredViewAsType(source, R.id.tv_cill, "field 'tvCill'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // meansCouponLyout is looked up as a ConstraintLayout, so the row layout must use that class
    // for this id. The holder attaches its click listener to this view.
    target.meansCouponLyout = Utils.findRequiredViewAsType(source, R.id.means_coupon_lyout, "field 'meansCouponLyout'", ConstraintLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    CouponItemFragment.ItemViewHolder target = this.target;
    // Calling unbind twice throws here, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvCill = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvInfo = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.meansCouponLyout = null;
    target.ivStatus = null;
  }
}
