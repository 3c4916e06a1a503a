/*
 * Attaches a debounced click listener to tv_btn_receive found inside source, calling the adapter's
 * onViewClicked, and detaches that listener in unbind.
 */
package com.bradeza.yjd.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradeza.yjd.R;

public class PeriodRepaymentDialog$CouponAdapter_ViewBinding implements Unbinder {
    private PeriodRepaymentDialog.CouponAdapter target;

    /**
     * Holds the clicked view so that unbind can remove its listener later.
     */
    private View view7f0804c5;

    public PeriodRepaymentDialog$CouponAdapter_ViewBinding(final PeriodRepaymentDialog.CouponAdapter target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_btn_receive, "method 'onViewClicked'");
        view7f0804c5 = view;
        // DebouncingOnClickListener ignores a click that follows another too quickly, so rapid
        // taps reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listener drops the view's reference to the adapter.
        view7f0804c5.setOnClickListener(null);
        view7f0804c5 = null;
    }
}
