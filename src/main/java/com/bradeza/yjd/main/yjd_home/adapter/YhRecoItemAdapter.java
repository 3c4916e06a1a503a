/*
 * Fills each recommended goods cell with an image, name, specification, selling price, an optional
 * struck-through retail price and label tabs.
 */
package com.bradeza.yjd.main.yjd_home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.common.HomeItem;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.main.new_home.currency.GoodsTabsView;
import com.bradeza.yjd.tools.BankTools;

import java.util.List;

public class YhRecoItemAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {

    public YhRecoItemAdapter(List<HomeItem> data) {
        super(R.layout.re_reco_items, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        ImgDown.load(helper.getView(R.id.re_rco_img), item.getImg());
        helper.setText(R.id.re_rco_name, item.getName());
        helper.setText(R.id.re_rco_model, item.getSpecification());
        helper.setText(R.id.re_rco_price, BankTools.showRmbMoney(item.getSellingPrice()));
        // Both values stay 0 if parsing fails. Because at is parsed first, a bad retail price
        // still leaves at set while rt stays 0.
        double rt = 0;
        double at = 0;
        try {
            at = Double.parseDouble(item.getSellingPrice());
            rt = Double.parseDouble(item.getRetailPrice());
        } catch (Exception e) {

        }
        // The retail price shows only when price display is enabled, the retail price is present,
        // the selling price exceeds 0.009 and retail is higher. For example, selling "9.90" with
        // retail "12.00" shows it, while selling "0" or retail "9.00" hides it.
        if (item.isPriceEnable() && item.getRetailPrice() != null && at > 0.009 && rt > at) {
            helper.setText(R.id.re_rco_price_0, BankTools.showRmbMoney(item.getRetailPrice()));
            helper.setGone(R.id.re_rco_price_0, true);
        } else {
            helper.setGone(R.id.re_rco_price_0, false);
        }
        ((TextView) helper.getView(R.id.re_rco_price_0)).getPaint().setStrikeThruText(true); //中划线

        GoodsTabsView tabsView = helper.getView(R.id.re_tabs);
        tabsView.setTabs(item.getGoodsLabel());
    }
}
