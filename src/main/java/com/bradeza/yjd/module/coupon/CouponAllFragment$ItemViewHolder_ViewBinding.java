/*
 * Binds the eleven views of the full coupon row holder from an inflated item view, and clears them
 * again on unbind. The constructor assigns each holder field from the view with the matching id,
 * cast to the expected class. unbind nulls every field, so a stale holder no longer points at the
 * row's views. A binding object can be unbound only once.
 */
package com.bradeza.yjd.module.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradeza.yjd.R;

public class CouponAllFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private CouponAllFragment.ItemViewHolder target;

  public CouponAllFragment$ItemViewHolder_ViewBinding(CouponAllFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or has another view class.
    // The ids and types here must stay in step with the row layout and with the holder's @BindView
    // annotations.
    target.couponLyout = Utils.findRequiredViewAsType(source, R.id.coupon_lyout, "field 'couponLyout'", ConstraintLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCill = Utils.findRequiredViewAsType(source, R.id.tv_cill, "field 'tvCill'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvBtnReceive = Utils.findRequiredViewAsType(source, R.id.tv_btn_receive, "field 'tvBtnReceive'", TextView.class);
    target.tvBtnUser = Utils.findRequiredViewAsType(source, R.id.tv_btn_user, "field 'tvBtnUser'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    CouponAllFragment.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first makes any later unbind call fail fast with
    // IllegalStateException instead of clearing an already released holder.
    this.target = null;

    target.couponLyout = null;
    target.tvMoney = null;
    target.tvCill = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvInfo = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvBtnReceive = null;
    target.tvBtnUser = null;
    target.ivStatus = null;
  }
}
