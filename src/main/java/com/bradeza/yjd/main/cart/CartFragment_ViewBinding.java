/*
 * Fills CartFragment's view fields by id from the inflated layout, and routes clicks on five
 * buttons to its onViewClicked method; unbind undoes all of it. Each lookup goes through
 * ButterKnife's Utils.findRequiredView helpers, which fail with the quoted field or method
 * description if a view is missing or has the wrong type. The constructor must run once per
 * inflated view, and unbind may run only once after it.
 */
package com.bradeza.yjd.main.cart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.bradeza.yjd.R;
import com.bradeza.yjd.views.TextBannerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CartFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private CartFragment target;

  /**
   * Button views are kept here so unbind can detach their listeners. The clear, add-collect and
   * delete buttons have no fragment field at all, so these are the only references to them.
   */
  private View tvBtnGetView;
  private View tvBtnSubmitView;
  private View tvBtnClearView;
  private View tvBtnAddcollectView;
  private View tvBtnDellView;

  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", LinearLayout.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.tvCouponTips = Utils.findRequiredViewAsType(source, R.id.tv_coupon_info, "field 'tvCouponTips'", TextView.class);
    // This button is both a field and a click source, so it is found once, cast for the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_get, "field 'tvBtnGet' and method 'onViewClicked'");
    target.tvBtnGet = Utils.castView(view, R.id.tv_btn_get, "field 'tvBtnGet'", TextView.class);
    tvBtnGetView = view;
    // ButterKnife's DebouncingOnClickListener drops a further click that arrives before the
    // current one has been handled, guarding the submit and bulk actions against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.elvCart = Utils.findRequiredViewAsType(source, R.id.elv_cart, "field 'elvCart'", ExpandableListView.class);
    target.checkAll = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'checkAll'", CheckBox.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice119 = Utils.findRequiredViewAsType(source, R.id.tv_price_119, "field 'tvPrice119'", TextView.class);
    target.tvPriceEs = Utils.findRequiredViewAsType(source, R.id.tv_price_es, "field 'tvPriceEs'", TextView.class);
    target.llPrice119 = Utils.findRequiredViewAsType(source, R.id.ll_price_119, "field 'llPrice119'", LinearLayout.class);
    target.llPriceEs = Utils.findRequiredViewAsType(source, R.id.ll_price_es, "field 'llPriceEs'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_submit, "field 'tvBtnSubmit' and method 'onViewClicked'");
    target.tvBtnSubmit = Utils.castView(view, R.id.tv_btn_submit, "field 'tvBtnSubmit'", TextView.class);
    tvBtnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'loadView'", DefaultLoadView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llCartHint = Utils.findRequiredViewAsType(source, R.id.ll_cart_hint, "field 'llCartHint'", LinearLayout.class);
    target.tbvCartHint = Utils.findRequiredViewAsType(source, R.id.tbv_cart_hint, "field 'tbvCartHint'", TextBannerView.class);
    // Click-only binding: the view is looked up just to attach the listener and is not stored on
    // the fragment.
    view = Utils.findRequiredView(source, R.id.tv_btn_clear, "method 'onViewClicked'");
    tvBtnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_addcollect, "method 'onViewClicked'");
    tvBtnAddcollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_dell, "method 'onViewClicked'");
    tvBtnDellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CartFragment target = this.target;
    // Calling unbind a second time throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views that belong to a destroyed layout.
    target.ivBtnBack = null;
    target.tvTitleCenter = null;
    target.tvTitleRight = null;
    target.llCoupon = null;
    target.tvCouponTips = null;
    target.tvBtnGet = null;
    target.elvCart = null;
    target.checkAll = null;
    target.tvPrice = null;
    target.tvPrice119 = null;
    target.tvPriceEs = null;
    target.llPrice119 = null;
    target.llPriceEs = null;
    target.tvBtnSubmit = null;
    target.llEdit = null;
    target.loadView = null;
    target.refreshLayout = null;
    target.llCartHint = null;
    target.tbvCartHint = null;

    // Removing each listener also drops the reference to the fragment that it captured.
    tvBtnGetView.setOnClickListener(null);
    tvBtnGetView = null;
    tvBtnSubmitView.setOnClickListener(null);
    tvBtnSubmitView = null;
    tvBtnClearView.setOnClickListener(null);
    tvBtnClearView = null;
    tvBtnAddcollectView.setOnClickListener(null);
    tvBtnAddcollectView = null;
    tvBtnDellView.setOnClickListener(null);
    tvBtnDellView = null;
  }
}
