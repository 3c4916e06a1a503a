/*
 * Opens a screen that shows the PromotionFragment goods list in its "ladder" mode under a visible
 * title bar; start is the only entry point and passes no extras.
 */
package com.bradeza.yjd.module.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bradeza.yjd.R;
import com.bradeza.yjd.module.activits.fragment.PromotionFragment;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXActivity;

/** 阶梯价专区：PromotionFragment（ladder）的商品列表 */
public class LadderActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, LadderActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        isTopVisible(true);
        setTitleText("阶梯价专区");
        // replace clears any fragment already in fragment_content, so a recreated activity ends up
        // with one list, not two.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, PromotionFragment.newInstance("ladder")).commit();
    }

    @Override
    protected int getLayoutId() {
        // Shares activity_activits_list with DiscountActivity; the layout must hold
        // fragment_content for the transaction in initCreate.
        return R.layout.activity_activits_list;
    }
}
