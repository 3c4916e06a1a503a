/*
 * Shows the join-only goods notice as a popup with the pop_goods_join layout, built on BaseXPopup;
 * tapping the OK button only hides it and does nothing else.
 */
package com.bradeza.yjd.module.goods.pop;

import android.content.Context;

import com.bradeza.yjd.R;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXPopup;

/**
 * 加盟商品提示：标签含 8 的商品只有已加盟的用户能加入购物车，其他用户点加入购物车时看到这个弹窗
 */
public class GoodsJoinPop extends BaseXPopup {

    public GoodsJoinPop(Context context) {
        super(context, 2);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.tv_btn_ok).setOnClickListener(v -> hide());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_goods_join;
    }
}
