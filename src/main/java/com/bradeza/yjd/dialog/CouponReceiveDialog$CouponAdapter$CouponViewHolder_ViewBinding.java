/*
 * Binds the eight view fields of CouponReceiveDialog.CouponAdapter.CouponViewHolder to views found
 * by ID inside one row view, and clears them again on unbind. ButterKnife.bind in the holder's
 * constructor finds this class by the holder's class name, so the holder's name and field names
 * must stay in step with it.
 */
package com.bradeza.yjd.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradeza.yjd.R;

public class CouponReceiveDialog$CouponAdapter$CouponViewHolder_ViewBinding implements Unbinder {
  private CouponReceiveDialog.CouponAdapter.CouponViewHolder target;

  public CouponReceiveDialog$CouponAdapter$CouponViewHolder_ViewBinding(
      CouponReceiveDialog.CouponAdapter.CouponViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the row layout lacks the ID or the view has another type;
    // the quoted field name only appears in that error message.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCill = Utils.findRequiredViewAsType(source, R.id.tv_cill, "field 'tvCill'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvBtnReceive = Utils.findRequiredViewAsType(source, R.id.tv_btn_receive, "field 'tvBtnReceive'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponReceiveDialog.CouponAdapter.CouponViewHolder target = this.target;
    // A second unbind fails here, because target is cleared before the fields, so a repeat call
    // finds null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMoney = null;
    target.tvCill = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvInfo = null;
    target.ivStatus = null;
    target.tvBtnReceive = null;
  }
}
