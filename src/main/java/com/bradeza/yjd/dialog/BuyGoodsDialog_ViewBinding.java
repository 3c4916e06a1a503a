/*
 * Connects BuyGoodsDialog to its layout: the constructor looks up the eight widgets and stores
 * them in the dialog's fields. It then gives the close, minus, plus and confirm views click
 * listeners that all forward to onViewClicked. unbind reverses both steps: it clears the dialog's
 * fields and detaches the four listeners, and it may run only once.
 */
package com.bradeza.yjd.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradeza.yjd.R;

public class BuyGoodsDialog_ViewBinding implements Unbinder {
  private BuyGoodsDialog target;

  /**
   * References to the four clickable views, kept only so unbind can remove their listeners.
   */
  private View view7f0801eb;

  private View view7f0801ec;

  private View view7f0801e6;

  private View view7f08049a;

  /**
   * Binds against the window's decor view, so the dialog's layout must already be set when binding
   * runs.
   */
  public BuyGoodsDialog_ViewBinding(BuyGoodsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyGoodsDialog_ViewBinding(final BuyGoodsDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has another type, so a
    // layout mismatch fails here instead of leaving a null field.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.etIn = Utils.findRequiredViewAsType(source, R.id.et_in, "field 'etIn'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_close, "method 'onViewClicked'");
    view7f0801eb = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has finished
    // the current one, then calls the dialog's shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_cut, "method 'onViewClicked'");
    view7f0801ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_add, "method 'onViewClicked'");
    view7f0801e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn, "method 'onViewClicked'");
    view7f08049a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyGoodsDialog target = this.target;
    // Clearing target first makes a second call fail with this exception instead of touching
    // already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the dialog's view fields and detaches every listener, so the views and the dialog no
    // longer reference each other through this binding.
    target.ivImg = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvModel = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvInfo = null;
    target.etIn = null;

    view7f0801eb.setOnClickListener(null);
    view7f0801eb = null;
    view7f0801ec.setOnClickListener(null);
    view7f0801ec = null;
    view7f0801e6.setOnClickListener(null);
    view7f0801e6 = null;
    view7f08049a.setOnClickListener(null);
    view7f08049a = null;
  }
}
