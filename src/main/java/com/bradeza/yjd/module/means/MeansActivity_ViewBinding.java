/*
 * Binds MeansActivity's title text, more button and tab bar to its fields, and sends clicks on the
 * more and back buttons to onViewClicked through debouncing listeners. The back button gets a
 * listener only and no field. unbind clears the fields and listeners, and it may run only once per
 * binding.
 */
package com.bradeza.yjd.module.means;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bradeza.yjd.R;

public class MeansActivity_ViewBinding implements Unbinder {
  private MeansActivity target;

  private View ivBtnMoreView;
  private View ivBtnBackView;

  public MeansActivity_ViewBinding(MeansActivity target) {
    // Uses the window's decor view as the root for looking up all views.
    this(target, target.getWindow().getDecorView());
  }

  public MeansActivity_ViewBinding(final MeansActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // The description string goes into the error raised when the required view is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    ivBtnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.means_tab = Utils.findRequiredViewAsType(source, R.id.means_tab, "field 'means_tab'", TabLayout.class);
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
    MeansActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.means_tab = null;

    // Removing the listeners stops later clicks from calling onViewClicked on an activity whose
    // fields are now null.
    ivBtnMoreView.setOnClickListener(null);
    ivBtnMoreView = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
  }
}
