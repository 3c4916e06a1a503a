/*
 * Binds DailyDealsBean.ItemsBean deals to item_redemption_area cells with thumbnail, formatted
 * selling price, name and specification. It is built without a list, so items are handed over
 * later through the base adapter's data methods.
 */
package com.bradeza.yjd.main.new_home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradeza.yjd.R;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.main.new_home.bean.DailyDealsBean;
import com.bradeza.yjd.tools.BankTools;

public class HomeRedemptionAreaAdapter extends BaseQuickAdapter<DailyDealsBean.ItemsBean, BaseViewHolder> {
    public HomeRedemptionAreaAdapter() {
        super(R.layout.item_redemption_area);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyDealsBean.ItemsBean item) {
        // A null or empty thumbnail sets the default goods drawable, which replaces any image left
        // on a recycled holder.
        if (TextUtils.isEmpty(item.thumbnail)) {
            helper.setImageResource(R.id.iv_img,R.drawable.icon_default_goods);
        } else {
            ImgDown.loadGoods(helper.getView(R.id.iv_img), item.thumbnail);
        }
         helper.setText(R.id.tv_price, BankTools.showRmbMoney(item.selling_price));
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_model, item.specification);
    }
}
