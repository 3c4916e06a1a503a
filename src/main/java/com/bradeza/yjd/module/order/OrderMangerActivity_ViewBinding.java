/*
 * Binds OrderMangerActivity's annotated views for ButterKnife: the constructor looks up each view
 * id in source, assigns it to the activity field and gives the back and more buttons debounced
 * click handlers that forward to onViewClicked. unbind reverses this, clearing the fields and
 * listeners, and may run only once.
 */
package com.bradeza.yjd.module.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bradeza.yjd.R;
import com.bradeza.yjd.tools.xx_tool.ClearEditText;

public class OrderMangerActivity_ViewBinding implements Unbinder {
    private OrderMangerActivity target;

    private View ivBtnMoreView;
    private View ivBtnBackView;

    public OrderMangerActivity_ViewBinding(OrderMangerActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be
        // set, as onCreateUI does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public OrderMangerActivity_ViewBinding(final OrderMangerActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw if the id is missing or has the wrong type, and the
        // quoted text names the field in that error.
        target.tvTitleCenter = Utils.findRequiredViewAsType(source,
                R.id.tv_title_center, "field 'tvTitleCenter'",
                TextView.class);
        view = Utils.findRequiredView(source,
                R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more,
                "field 'ivBtnMore'",
                ImageView.class);
        ivBtnMoreView = view;
        // DebouncingOnClickListener drops a click that follows another too closely and passes the
        // rest to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.order_list_tab = Utils.findRequiredViewAsType(source,
                R.id.order_list_tab, "field 'order_list_tab'",
                TabLayout.class);
        target.editTextSearch = Utils.findRequiredViewAsType(source,
                R.id.et_search, "field 'editTextSearch'",
                ClearEditText.class);
        target.textViewSearch = Utils.findRequiredViewAsType(source,
                R.id.tv_search, "field 'textViewSearch'",
                TextView.class);
        view = Utils.findRequiredView(source,
                R.id.iv_btn_back, "method 'onViewClicked'");
        ivBtnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        OrderMangerActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitleCenter = null;
        target.ivBtnMore = null;
        target.order_list_tab = null;
        target.editTextSearch = null;
        target.textViewSearch = null;

        // Removing the listeners stops the views from keeping the activity referenced through the
        // click handlers.
        ivBtnMoreView.setOnClickListener(null);
        ivBtnMoreView = null;

        ivBtnBackView.setOnClickListener(null);
        ivBtnBackView = null;

    }
}
