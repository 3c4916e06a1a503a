/*
 * Opens the cart as a standalone screen by placing a CartFragment in the fl_cart container when
 * the view is set up.
 */
package com.bradeza.yjd.ui.activits;

import android.content.Context;
import android.content.Intent;

import com.bradeza.yjd.R;
import com.bradeza.yjd.main.cart.CartFragment;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXActivity;

/**
 * 购物车单独页面：与首页购物车 tab 同一个 CartFragment，type 1 显示返回按钮
 */
public class CartActivity extends BaseXActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, CartActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cart;
    }

    @Override
    protected void initView() {
        super.initView();
        // Done in initView, after BaseXActivity has inflated activity_cart, so fl_cart already
        // exists; replace swaps out whatever the container holds.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_cart, CartFragment.newInstance(1)).commit();
    }
}
