/*
 * Connects a PicturePreviewActivity to its layout. The constructor stores the title and photo
 * views on the activity and attaches listeners to the back and title-right views. Both listeners
 * forward to onViewClicked. unbind may run once; it clears both fields and detaches both
 * listeners.
 */
package com.bradeza.yjd.ui.activits;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradeza.yjd.R;
import com.luck.picture.lib.photoview.PhotoView;

public class PicturePreviewActivity_ViewBinding implements Unbinder {
  private PicturePreviewActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View view7f0801e8;

  private View view7f0805a4;

  public PicturePreviewActivity_ViewBinding(PicturePreviewActivity target) {
    // Uses the window's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  public PicturePreviewActivity_ViewBinding(final PicturePreviewActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // Fails with an error naming photoView if the id is absent or the view is not a PhotoView.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    view7f0801e8 = view;
    // The debouncing listener ignores clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onViewClicked'");
    view7f0805a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PicturePreviewActivity target = this.target;
    // A repeated call throws instead of touching the already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.photoView = null;

    // Each listener holds target, so it is removed before its view reference is dropped.
    view7f0801e8.setOnClickListener(null);
    view7f0801e8 = null;
    view7f0805a4.setOnClickListener(null);
    view7f0805a4 = null;
  }
}
