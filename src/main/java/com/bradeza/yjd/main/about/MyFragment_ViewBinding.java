/*
 * Connects MyFragment to its inflated layout: each annotated field gets its view looked up by id
 * in source and cast to the declared type. Seven views get a debounced click listener that
 * forwards to onViewClicked, and those views are kept here so unbind can detach them. unbind
 * clears the fragment's fields and listeners and may run once only.
 */
package com.bradeza.yjd.main.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradeza.yjd.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; unbind sets it to null, which marks the binding as cleared.
   */
  private MyFragment target;

  /**
   * Clickable views are kept here because the fragment's fields are cleared in unbind, yet the
   * listeners must still be removed.
   */
  private View tvBtnVipView;

  private View tvOrder1View;

  private View tvOrder2View;

  private View tvOrder3View;

  private View tvOrder4View;

  private View llBtnMsgView;

  private View tvQiandaoView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not in the layout or the view is not of the named type; the
    // text names the field in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvTagVip = Utils.findRequiredViewAsType(source, R.id.tv_tag_vip, "field 'tvTagVip'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivClVip = Utils.findRequiredViewAsType(source, R.id.iv_cl_vip, "field 'ivClVip'", ImageView.class);
    target.clVip = Utils.findRequiredViewAsType(source, R.id.cl_unit_vip, "field 'clVip'", ConstraintLayout.class);
    // This view is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.tv_btn_vip, "field 'tvBtnVip' and method 'onViewClicked'");
    target.tvBtnVip = Utils.castView(view, R.id.tv_btn_vip, "field 'tvBtnVip'", TextView.class);
    tvBtnVipView = view;
    // The debouncing listener drops further clicks until its re-enable is posted to the main
    // thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    target.rvAssets = Utils.findRequiredViewAsType(source, R.id.rv_assets, "field 'rvAssets'", RecyclerView.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    target.clLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'clLayout'", ConstraintLayout.class);
    target.clZichan = Utils.findRequiredViewAsType(source, R.id.cl_zichan, "field 'clZichan'", ConstraintLayout.class);
    target.llZZUnit = Utils.findRequiredViewAsType(source, R.id.ll_zz_unit, "field 'llZZUnit'", LinearLayout.class);
    // The order, message and check-in views are click targets only; they are kept here but not
    // assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.tv_order_1, "method 'onViewClicked'");
    tvOrder1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_2, "method 'onViewClicked'");
    tvOrder2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_3, "method 'onViewClicked'");
    tvOrder3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_4, "method 'onViewClicked'");
    tvOrder4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_msg, "method 'onViewClicked'");
    llBtnMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qiandao, "method 'onViewClicked'");
    tvQiandaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the layout views.
    target.tvName = null;
    target.ivVip = null;
    target.tvTagVip = null;
    target.tvCompany = null;
    target.tvType = null;
    target.ivClVip = null;
    target.clVip = null;
    target.tvBtnVip = null;
    target.ivMsg = null;
    target.rvAssets = null;
    target.rvMenu = null;
    target.clLayout = null;
    target.clZichan = null;
    target.llZZUnit = null;

    // Removing each listener ends the views' references to the fragment through the click
    // forwarding.
    tvBtnVipView.setOnClickListener(null);
    tvBtnVipView = null;
    tvOrder1View.setOnClickListener(null);
    tvOrder1View = null;
    tvOrder2View.setOnClickListener(null);
    tvOrder2View = null;
    tvOrder3View.setOnClickListener(null);
    tvOrder3View = null;
    tvOrder4View.setOnClickListener(null);
    tvOrder4View = null;
    llBtnMsgView.setOnClickListener(null);
    llBtnMsgView = null;
    tvQiandaoView.setOnClickListener(null);
    tvQiandaoView = null;
  }
}
