/*
 * Binds the views of OrderSureActivity's layout to that activity's fields and routes clicks from
 * nine views to it. Most clickable views call onViewClicked with the view that was clicked;
 * tvSureSubmit calls toSubmit instead. The constructor must run once the views exist. unbind may
 * run only once: it clears the activity's fields, removes every listener and drops the held views.
 */
package com.bradeza.yjd.module.place;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.bradeza.yjd.R;

/**
 * Each clickable view is also kept in a field of this class so unbind can remove its listener
 * later.
 */
public class OrderSureActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null and uses that to reject a second call.
   */
  private OrderSureActivity target;

  private View ivBtnMoreView;

  private View ivHelpPostView;

  private View tvInvoiceView;

  private View ivHelpInvoiceView;

  private View tvBtnOpenView;

  private View tvPayTypeView;

  private View tvSureSubmitView;

  /**
   * Holds the order_sure_pinned view. It has no field on the activity and is kept only so its
   * listener can be removed.
   */
  private View view7f0804c2;

  /**
   * Holds the back button, which also has no activity field and is kept only for clearing its
   * listener.
   */
  private View ivBtnBackView;

  public OrderSureActivity_ViewBinding(OrderSureActivity target) {
    // Searches the whole window from the decor view, so the activity's content must already be
    // set; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public OrderSureActivity_ViewBinding(final OrderSureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // Looked up as a plain View first because the same view also gets a listener, then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    ivBtnMoreView = view;
    // DebouncingOnClickListener drops rapid repeated clicks. The clicked view is forwarded so the
    // single onViewClicked handler can tell its callers apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vLoad = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'vLoad'", DefaultLoadView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.tvPostInfo = Utils.findRequiredViewAsType(source, R.id.tv_post_info, "field 'tvPostInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_help_post, "field 'ivHelpPost' and method 'onViewClicked'");
    target.ivHelpPost = Utils.castView(view, R.id.iv_help_post, "field 'ivHelpPost'", ImageView.class);
    ivHelpPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoice, "field 'tvInvoice' and method 'onViewClicked'");
    target.tvInvoice = Utils.castView(view, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    tvInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help_invoice, "field 'ivHelpInvoice' and method 'onViewClicked'");
    target.ivHelpInvoice = Utils.castView(view, R.id.iv_help_invoice, "field 'ivHelpInvoice'", ImageView.class);
    ivHelpInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPostInfo = Utils.findRequiredViewAsType(source, R.id.ll_post_info, "field 'llPostInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_open, "field 'tvBtnOpen' and method 'onViewClicked'");
    target.tvBtnOpen = Utils.castView(view, R.id.tv_btn_open, "field 'tvBtnOpen'", TextView.class);
    tvBtnOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPriceContent = Utils.findRequiredViewAsType(source, R.id.ll_price_content, "field 'llPriceContent'", LinearLayout.class);
    target.tvPaySum = Utils.findRequiredViewAsType(source, R.id.tv_pay_sum, "field 'tvPaySum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType' and method 'onViewClicked'");
    target.tvPayType = Utils.castView(view, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    tvPayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAds = Utils.findRequiredViewAsType(source, R.id.iv_ads, "field 'ivAds'", ImageView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // The submit button is the only one routed to toSubmit, which takes no view.
    view = Utils.findRequiredView(source, R.id.tv_sure_submit, "field 'tvSureSubmit' and method 'toSubmit'");
    target.tvSureSubmit = Utils.castView(view, R.id.tv_sure_submit, "field 'tvSureSubmit'", TextView.class);
    tvSureSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSubmit();
      }
    });
    target.etRecommend = Utils.findRequiredViewAsType(source, R.id.et_recommend, "field 'etRecommend'", EditText.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.tvPriceSum = Utils.findRequiredViewAsType(source, R.id.tv_price_sum, "field 'tvPriceSum'", TextView.class);
    target.tvPriceYh = Utils.findRequiredViewAsType(source, R.id.tv_price_yh, "field 'tvPriceYh'", TextView.class);
    // Bound only for its click; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.order_sure_pinned, "method 'onViewClicked'");
    view7f0804c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like order_sure_pinned, the back button is looked up just to attach the click handler.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    ivBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderSureActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so even a partial failure below counts as unbound.
    this.target = null;

    // Setting the activity's view fields to null means it no longer holds these views after
    // unbinding.
    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.vLoad = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvPost = null;
    target.tvPostInfo = null;
    target.ivHelpPost = null;
    target.tvInvoice = null;
    target.ivHelpInvoice = null;
    target.llPostInfo = null;
    target.tvBtnOpen = null;
    target.llPriceContent = null;
    target.tvPaySum = null;
    target.tvPayType = null;
    target.ivAds = null;
    target.etRemark = null;
    target.tvSureSubmit = null;
    target.etRecommend = null;
    target.llRecommend = null;
    target.tvPriceSum = null;
    target.tvPriceYh = null;

    // Each listener captures target. Removing it, then dropping the view, stops the views from
    // keeping the activity reachable.
    ivBtnMoreView.setOnClickListener(null);
    ivBtnMoreView = null;
    ivHelpPostView.setOnClickListener(null);
    ivHelpPostView = null;
    tvInvoiceView.setOnClickListener(null);
    tvInvoiceView = null;
    ivHelpInvoiceView.setOnClickListener(null);
    ivHelpInvoiceView = null;
    tvBtnOpenView.setOnClickListener(null);
    tvBtnOpenView = null;
    tvPayTypeView.setOnClickListener(null);
    tvPayTypeView = null;
    tvSureSubmitView.setOnClickListener(null);
    tvSureSubmitView = null;
    view7f0804c2.setOnClickListener(null);
    view7f0804c2 = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
  }
}
