/*
 * Binds PromotionsAreaActivity's title and more-button fields to views in its layout and routes
 * taps on the back and more buttons to its onViewClicked. unbind reverses all of this and may be
 * called only once.
 */
package com.bradeza.yjd.module.activits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradeza.yjd.R;

public class PromotionsAreaActivity_ViewBinding implements Unbinder {
  private PromotionsAreaActivity target;

  private View ivBtnMoreView;
  private View ivBtnBackView;

  public PromotionsAreaActivity_ViewBinding(PromotionsAreaActivity target) {
    // Uses the window's decor view as the search root, so both ids must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public PromotionsAreaActivity_ViewBinding(final PromotionsAreaActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // findRequiredView throws an exception naming this description when the id is missing; the
    // same view serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    ivBtnMoreView = view;
    // The debouncing listener drops repeat taps that come in quick succession, then forwards the
    // view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    PromotionsAreaActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.ivBtnMore = null;

    // The listeners are cleared so the views no longer hold the anonymous classes, which reference
    // the activity.
    ivBtnMoreView.setOnClickListener(null);
    ivBtnMoreView = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
  }
}
