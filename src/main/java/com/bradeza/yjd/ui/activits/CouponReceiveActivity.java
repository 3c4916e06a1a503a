/*
 * Hosts the CouponAllFragment list under a 领券 title, and start needs no extras.
 */
package com.bradeza.yjd.ui.activits;

import android.content.Context;
import android.content.Intent;

import com.bradeza.yjd.R;
import com.bradeza.yjd.module.coupon.CouponAllFragment;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXActivity;

/**
 * 网页路由 buy119ticket 打开的领券页: 可领的券, 逐张领取
 */
public class CouponReceiveActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CouponReceiveActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_receive;
    }

    @Override
    protected void initView() {
        super.initView();
        isTopVisible(true);
        setTitleText("领券");
        // There is no saved-state check here, so each run of initView puts a fresh
        // CouponAllFragment into fl_coupon.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_coupon, CouponAllFragment.newInstance())
                .commit();
    }
}
