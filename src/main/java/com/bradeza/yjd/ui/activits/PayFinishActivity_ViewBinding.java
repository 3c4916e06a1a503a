/*
 * Connects a PayFinishActivity to its layout. The constructor stores the title view on the
 * activity and attaches a listener to the back, home and about views. Each listener forwards to
 * onViewClicked. unbind may run once; it clears the title field and detaches each listener.
 */
package com.bradeza.yjd.ui.activits;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradeza.yjd.R;

public class PayFinishActivity_ViewBinding implements Unbinder {
  private PayFinishActivity target;

  /**
   * The views are held so unbind can remove their listeners.
   */
  private View view7f0801e8;

  private View view7f0804b5;

  private View view7f0804a1;

  public PayFinishActivity_ViewBinding(PayFinishActivity target) {
    // Binds against the window's decor view, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public PayFinishActivity_ViewBinding(final PayFinishActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the title id is missing or the view is not a TextView.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    view7f0801e8 = view;
    // The debouncing listener ignores clicks in quick succession, so a double tap on back runs
    // finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_home, "method 'onViewClicked'");
    view7f0804b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_about, "method 'onViewClicked'");
    view7f0804a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayFinishActivity target = this.target;
    // A second call throws, because the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;

    // The listeners capture target, so they are removed before the views are released.
    view7f0801e8.setOnClickListener(null);
    view7f0801e8 = null;
    view7f0804b5.setOnClickListener(null);
    view7f0804b5 = null;
    view7f0804a1.setOnClickListener(null);
    view7f0804a1 = null;
  }
}
