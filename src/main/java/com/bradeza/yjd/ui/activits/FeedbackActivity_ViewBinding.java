/*
 * Binds FeedbackActivity's annotated fields and click handler to the views under a root, and
 * ButterKnife.bind finds this class by its name. The constructor looks up each required view,
 * fills the six fields and routes clicks on four views to onViewClicked through debouncing
 * listeners. unbind reverses all of this once.
 */
package com.bradeza.yjd.ui.activits;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradeza.yjd.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * The four clickable views are kept so unbind can detach their listeners; back and submit have
   * no field on the activity.
   */
  private View ivBtnMoreView;

  private View llBtnTypeView;

  private View ivBtnBackView;

  private View tvBtnSubmitView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The one-argument form searches from the window's decor view, which holds the activity's
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string goes into its
    // message. So a layout that lacks any of these ids fails at bind time, not on first use.
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    ivBtnMoreView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_type, "field 'llBtnType' and method 'onViewClicked'");
    target.llBtnType = Utils.castView(view, R.id.ll_btn_type, "field 'llBtnType'", LinearLayout.class);
    llBtnTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBtnText = Utils.findRequiredViewAsType(source, R.id.tv_btn_text, "field 'tvBtnText'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rvAddImg = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'rvAddImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    ivBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_submit, "method 'onViewClicked'");
    tvBtnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // After the first call target is null, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtnMore = null;
    target.llBtnType = null;
    target.tvBtnText = null;
    target.etPhone = null;
    target.etContent = null;
    target.rvAddImg = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, and through them
    // the activity.
    ivBtnMoreView.setOnClickListener(null);
    ivBtnMoreView = null;
    llBtnTypeView.setOnClickListener(null);
    llBtnTypeView = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
    tvBtnSubmitView.setOnClickListener(null);
    tvBtnSubmitView = null;
  }
}
