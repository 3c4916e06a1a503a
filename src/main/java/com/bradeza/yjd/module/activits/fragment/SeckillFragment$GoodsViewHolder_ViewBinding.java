/*
 * Wires the view fields of a SeckillFragment.GoodsViewHolder to the views of its row layout and
 * clears them on unbind. The constructor finds eleven views by resource id, and each lookup throws
 * if the view is missing or has the wrong type. unbind sets the same fields to null and refuses to
 * run twice.
 */
package com.bradeza.yjd.module.activits.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradeza.yjd.R;

public class SeckillFragment$GoodsViewHolder_ViewBinding implements Unbinder {
  private SeckillFragment.GoodsViewHolder target;

  /**
   * source must be the row view that holds all the ids below. Here tvNum is a plain TextView,
   * while the other holder binds tv_num as an EditText.
   */
  public SeckillFragment$GoodsViewHolder_ViewBinding(SeckillFragment.GoodsViewHolder target,
      View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice0 = Utils.findRequiredViewAsType(source, R.id.tv_price_0, "field 'tvPrice0'", TextView.class);
    target.tvBtnBuy = Utils.findRequiredViewAsType(source, R.id.tv_btn_buy, "field 'tvBtnBuy'", TextView.class);
  }

  @Override
  public void unbind() {
    SeckillFragment.GoodsViewHolder target = this.target;
    // A second call finds target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvModel = null;
    target.tvCompany = null;
    target.tvNum = null;
    target.tvDate = null;
    target.tvStock = null;
    target.tvRegion = null;
    target.tvPrice = null;
    target.tvPrice0 = null;
    target.tvBtnBuy = null;
  }
}
