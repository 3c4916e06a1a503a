/*
 * Binds AddressActivity's views and clicks, in the pattern ButterKnife generates. The constructor
 * finds each view by id and assigns it to the activity's package-visible fields. It also wires
 * debounced click listeners on the more and back views to onViewClicked. The two clickable views
 * are kept in fields so that unbind can detach their listeners and clear every reference.
 */
package com.bradeza.yjd.ui.activits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.xbase.xui.load.LoadView;
import com.bradeza.yjd.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View view7f0801f4;

  private View view7f0801e8;

  public AddressActivity_ViewBinding(AddressActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // ivBtnMore is looked up once, cast to ImageView, kept in view7f0801f4 for unbind and given
    // the same handler as the back button.
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    view7f0801f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.v_laod, "field 'loadingView'", LoadView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The back view is needed only for its click, so it is kept in view7f0801e8 but is not
    // assigned to any field of the activity.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    view7f0801e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.loadingView = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;

    // The listeners are removed so the views no longer hold the anonymous classes that point back
    // to the activity.
    view7f0801f4.setOnClickListener(null);
    view7f0801f4 = null;
    view7f0801e8.setOnClickListener(null);
    view7f0801e8 = null;
  }
}
