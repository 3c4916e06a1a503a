/*
 * Connects BuyLadderGoodsDialog to its layout: the constructor finds the seven widgets, including
 * the ladder container, and writes them into the dialog. It also routes clicks on close, minus,
 * plus and confirm to onViewClicked through debouncing listeners. unbind, allowed once, undoes
 * both steps.
 */
package com.bradeza.yjd.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradeza.yjd.R;

public class BuyLadderGoodsDialog_ViewBinding implements Unbinder {
  private BuyLadderGoodsDialog target;

  /**
   * Held only so unbind can detach the click listeners of these four views.
   */
  private View view7f0801eb;

  private View view7f0801ec;

  private View view7f0801e6;

  private View view7f08049a;

  /**
   * Uses the window's decor view, so the dialog's content must already be set when binding runs.
   */
  public BuyLadderGoodsDialog_ViewBinding(BuyLadderGoodsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyLadderGoodsDialog_ViewBinding(final BuyLadderGoodsDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing id or a view of another type throws at bind time rather than
    // leaving a null field.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvPrice0 = Utils.findRequiredViewAsType(source, R.id.tv_price_0, "field 'tvPrice0'", TextView.class);
    target.llLadderPrice = Utils.findRequiredViewAsType(source, R.id.ll_ladder_price, "field 'llLadderPrice'", LinearLayout.class);
    target.etIn = Utils.findRequiredViewAsType(source, R.id.et_in, "field 'etIn'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_close, "method 'onViewClicked'");
    view7f0801eb = view;
    // The debouncing listener drops further clicks until the main thread has finished the current
    // one, then calls the shared handler.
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
    BuyLadderGoodsDialog target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the references between dialog and views in both directions: view fields first, then
    // each click listener.
    target.ivImg = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvModel = null;
    target.tvPrice0 = null;
    target.llLadderPrice = null;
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
