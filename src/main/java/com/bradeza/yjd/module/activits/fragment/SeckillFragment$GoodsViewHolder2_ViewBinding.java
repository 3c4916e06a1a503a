/*
 * Connects each view field of a SeckillFragment.GoodsViewHolder2 to a view inside a row layout and
 * disconnects them again. The constructor looks up fifteen views in the row by resource id and
 * stores them on the holder. Every lookup uses Utils.findRequiredViewAsType, so a missing id or a
 * view of the wrong class throws at once instead of leaving a null field. unbind reverses this and
 * may run only once per binding object.
 */
package com.bradeza.yjd.module.activits.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradeza.yjd.R;

public class SeckillFragment$GoodsViewHolder2_ViewBinding implements Unbinder {
  private SeckillFragment.GoodsViewHolder2 target;

  /**
   * The holder must already exist, and source must be the inflated row that contains every id
   * below. The quoted field names only appear in the exception message when a lookup fails. tvNum
   * is looked up as an EditText, so the layout must use an editable view for that id.
   */
  public SeckillFragment$GoodsViewHolder2_ViewBinding(SeckillFragment.GoodsViewHolder2 target,
      View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.im_num_min = Utils.findRequiredViewAsType(source, R.id.im_num_min, "field 'im_num_min'", ImageView.class);
    target.im_num_add = Utils.findRequiredViewAsType(source, R.id.im_num_add, "field 'im_num_add'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", EditText.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    target.tvNumMsg = Utils.findRequiredViewAsType(source, R.id.tv_num_text, "field 'tvNumMsg'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice0 = Utils.findRequiredViewAsType(source, R.id.tv_price_0, "field 'tvPrice0'", TextView.class);
    target.tvBtnBuy = Utils.findRequiredViewAsType(source, R.id.tv_btn_buy, "field 'tvBtnBuy'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.progress_bar_text = Utils.findRequiredViewAsType(source, R.id.progress_bar_text, "field 'progress_bar_text'", TextView.class);
  }

  @Override
  public void unbind() {
    SeckillFragment.GoodsViewHolder2 target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared. The holder's views then stop being
    // reachable through this binding.
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvModel = null;
    target.tvCompany = null;
    target.im_num_min = null;
    target.im_num_add = null;
    target.tvNum = null;
    target.tvNum2 = null;
    target.tvNumMsg = null;
    target.tvDate = null;
    target.tvPrice = null;
    target.tvPrice0 = null;
    target.tvBtnBuy = null;
    target.progress_bar = null;
    target.progress_bar_text = null;
  }
}
