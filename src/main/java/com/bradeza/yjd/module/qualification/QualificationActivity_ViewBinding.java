/*
 * Binds in the constructor and releases in unbind. Each required view is looked up under the given
 * root, cast and stored in the activity's fields. Six clickable views also get a debouncing
 * listener that passes the tapped view to onViewClicked, so that method must tell buttons apart by
 * view id. The clickable views are also kept here so that unbind can detach their listeners, and
 * unbind may run only once.
 */
package com.bradeza.yjd.module.qualification;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.xbase.view.WrapRecyclerView;
import com.bradeza.yjd.R;

/**
 * Assigns the annotated view fields of QualificationActivity and routes its buttons to
 * onViewClicked. Written by hand in the form ButterKnife generates; ButterKnife.bind finds it by name.
 */
public class QualificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind detects the released state through this.
   */
  private QualificationActivity target;

  /**
   * Held only so that unbind can remove the listener; the activity's own field is cleared
   * separately.
   */
  private View tvBtnEditView;

  private View tvBtnOkView;

  private View tvBtnSubmitView;

  private View tvBtnSureView;

  private View tvBtnSureEditView;

  private View ivBtnBackView;

  /**
   * Binds against the window's decor view, so it must run after the content view is set, or the
   * required lookups fail.
   */
  public QualificationActivity_ViewBinding(QualificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QualificationActivity_ViewBinding(final QualificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing from the layout; the
    // description string names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.tv_btn_edit, "field 'tvBtnEdit' and method 'onViewClicked'");
    target.tvBtnEdit = Utils.castView(view, R.id.tv_btn_edit, "field 'tvBtnEdit'", TextView.class);
    tvBtnEditView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // debounced, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_ok, "field 'tvBtnOk' and method 'onViewClicked'");
    target.tvBtnOk = Utils.castView(view, R.id.tv_btn_ok, "field 'tvBtnOk'", TextView.class);
    tvBtnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without clicks use findRequiredViewAsType, which finds and casts in one step and keeps
    // no reference in this object.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.rbApply1 = Utils.findRequiredViewAsType(source, R.id.rb_apply_1, "field 'rbApply1'", RadioButton.class);
    target.rbApply2 = Utils.findRequiredViewAsType(source, R.id.rb_apply_2, "field 'rbApply2'", RadioButton.class);
    target.rgApply = Utils.findRequiredViewAsType(source, R.id.rg_apply, "field 'rgApply'", RadioGroup.class);
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", WrapRecyclerView.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", WrapRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_submit, "field 'tvBtnSubmit' and method 'onViewClicked'");
    target.tvBtnSubmit = Utils.castView(view, R.id.tv_btn_submit, "field 'tvBtnSubmit'", TextView.class);
    tvBtnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusInfo = Utils.findRequiredViewAsType(source, R.id.tv_status_info, "field 'tvStatusInfo'", TextView.class);
    target.clStatus = Utils.findRequiredViewAsType(source, R.id.cl_status, "field 'clStatus'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_sure, "field 'tvBtnSure' and method 'onViewClicked'");
    target.tvBtnSure = Utils.castView(view, R.id.tv_btn_sure, "field 'tvBtnSure'", TextView.class);
    tvBtnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_sure_edit, "field 'tvBtnSureEdit' and method 'onViewClicked'");
    target.tvBtnSureEdit = Utils.castView(view, R.id.tv_btn_sure_edit, "field 'tvBtnSureEdit'", TextView.class);
    tvBtnSureEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon gets only a listener; the activity has no field for it, so the field clearing
    // in unbind leaves it out.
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
    QualificationActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call sees the binding as released.
    this.target = null;

    // From here on the activity's view fields are null, so code running after unbind, such as a
    // late network callback, must not touch them.
    target.tvBtnEdit = null;
    target.tvBtnOk = null;
    target.tvTitleCenter = null;
    target.rbApply1 = null;
    target.rbApply2 = null;
    target.rgApply = null;
    target.rvUser = null;
    target.rvItem = null;
    target.tvBtnSubmit = null;
    target.rgType = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvStatusInfo = null;
    target.clStatus = null;
    target.tvBtnSure = null;
    target.tvBtnSureEdit = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    tvBtnEditView.setOnClickListener(null);
    tvBtnEditView = null;
    tvBtnOkView.setOnClickListener(null);
    tvBtnOkView = null;
    tvBtnSubmitView.setOnClickListener(null);
    tvBtnSubmitView = null;
    tvBtnSureView.setOnClickListener(null);
    tvBtnSureView = null;
    tvBtnSureEditView.setOnClickListener(null);
    tvBtnSureEditView = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
  }
}
