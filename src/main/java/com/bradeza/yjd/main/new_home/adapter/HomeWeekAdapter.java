/*
 * Binds each HomeItem to a weekly-list product card in a list. It loads the product image with a
 * default placeholder, fills in the name and specification, and fills in two prices. The item's
 * priceEnable flag decides whether the real prices or a review-status label are shown.
 */
package com.bradeza.yjd.main.new_home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.common.HomeItem;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.tools.BankTools;

import java.util.List;

public class HomeWeekAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {
    public HomeWeekAdapter(List<HomeItem> data) {
        super(R.layout.item_activit_centent_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        ImgDown.load(helper.getView(R.id.iv_img), item.img, R.drawable.icon_default_goods,
                R.drawable.icon_default_goods);
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_model, item.specification);
        helper.setText(R.id.tv_price_0, BankTools.showRmbMoney(item.retailPrice));
        ((TextView) helper.getView(R.id.tv_price_0)).getPaint().setStrikeThruText(true);
        helper.setText(R.id.tv_price, BankTools.showRmbMoney(item.sellingPrice));
        // When prices are enabled, the selling price shows and the struck retail price stays
        // visible. Otherwise a fixed status label replaces the selling price and the retail view
        // is set GONE.
        if (item.priceEnable) {
            helper.setText(R.id.tv_price, BankTools.showRmbMoney(item.sellingPrice));
            helper.setGone(R.id.tv_price_0, true);
        } else {
            helper.setText(R.id.tv_price, "审核中");
            helper.setGone(R.id.tv_price_0, false);
        }
    }
}
