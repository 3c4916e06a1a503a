/*
 * Connects PromotionActivity's bound fields and onViewClicked to views found in a source view. The
 * constructor assigns tvTitleCenter, ivBtnMore and prom_tab, and attaches debouncing click
 * listeners on the more, back and hunt buttons that all forward to onViewClicked. unbind clears
 * those fields and listeners and works once per binding.
 */
package com.bradeza.yjd.module.columncx;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bradeza.yjd.R;

public class PromotionActivity_ViewBinding implements Unbinder {
  private PromotionActivity target;

  private View ivBtnMoreView;
  private View ivBtnBackView;
  private View ivBtnHuntView;

  public PromotionActivity_ViewBinding(PromotionActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public PromotionActivity_ViewBinding(final PromotionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // A required lookup throws when the id is missing, and the quoted description names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    // Kept so unbind can detach this listener later.
    ivBtnMoreView = view;
    // ButterKnife's debouncing listener drops a click that follows another too closely, so a
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.prom_tab = Utils.findRequiredViewAsType(source, R.id.prom_tab, "field 'prom_tab'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    ivBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_hunt, "method 'onViewClicked'");
    ivBtnHuntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PromotionActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.prom_tab = null;

    // Removing the listeners drops their references to the activity held by the views.
    ivBtnMoreView.setOnClickListener(null);
    ivBtnMoreView = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
    ivBtnHuntView.setOnClickListener(null);
    ivBtnHuntView = null;
  }
}
