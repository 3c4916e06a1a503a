/*
 * Fills the holder's tvTime and tvPrice fields from one repayment row and clears them again on
 * unbind; ButterKnife.bind in the holder's constructor creates this binding for that row view.
 */
package com.bradeza.yjd.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradeza.yjd.R;

public class PeriodRepaymentDialog$CouponAdapter$CouponViewHolder_ViewBinding implements Unbinder {
    private PeriodRepaymentDialog.CouponAdapter.CouponViewHolder target;

    public PeriodRepaymentDialog$CouponAdapter$CouponViewHolder_ViewBinding(PeriodRepaymentDialog.CouponAdapter.CouponViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the row or is not a TextView, so
        // the row layout must keep both ids.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        PeriodRepaymentDialog.CouponAdapter.CouponViewHolder target = this.target;
        // A second unbind throws instead of passing silently, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.tvPrice = null;
    }
}
