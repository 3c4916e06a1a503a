/*
 * Connects a LoginBindActivity to its layout. The constructor stores the two text inputs on the
 * activity and puts a click listener on four views. Every listener forwards to the activity's
 * single onViewClicked handler, which tells the views apart by the one clicked. unbind undoes this
 * once: it clears the fields and detaches each listener.
 */
package com.bradeza.yjd.ui.activits;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradeza.yjd.R;

public class LoginBindActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LoginBindActivity target;

  /**
   * The clicked views are kept in fields so that unbind can remove their listeners later.
   */
  private View view7f0804b8;

  private View view7f0804b3;

  private View view7f0804c6;

  private View view7f0801eb;

  public LoginBindActivity_ViewBinding(LoginBindActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public LoginBindActivity_ViewBinding(final LoginBindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an error naming the field if the id is missing or the view has
    // another type, so a layout that drops these ids fails when it is bound.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_login, "method 'onViewClicked'");
    view7f0804b8 = view;
    // ButterKnife's debouncing listener ignores clicks that come in quick succession, so a rapid
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_forgetpsd, "method 'onViewClicked'");
    view7f0804b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_register, "method 'onViewClicked'");
    view7f0804c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_close, "method 'onViewClicked'");
    view7f0801eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginBindActivity target = this.target;
    // Throws on a second call instead of passing silently, because the references have already
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etPsd = null;

    // Each listener captures target, so each one is removed before its view reference is dropped.
    view7f0804b8.setOnClickListener(null);
    view7f0804b8 = null;
    view7f0804b3.setOnClickListener(null);
    view7f0804b3 = null;
    view7f0804c6.setOnClickListener(null);
    view7f0804c6 = null;
    view7f0801eb.setOnClickListener(null);
    view7f0801eb = null;
  }
}
