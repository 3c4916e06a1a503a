/*
 * Binds HomeItem goods to re_reco_items cells inside the recommendation grid: image, name, spec,
 * formatted selling price, an optional struck retail price and label tabs.
 */
package com.bradeza.yjd.main.new_home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.common.HomeItem;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.main.new_home.currency.GoodsTabsView;
import com.bradeza.yjd.tools.BankTools;

import java.util.List;

//推荐 适配器
public class HomeRecoItemAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {

    public HomeRecoItemAdapter(List<HomeItem> data) {
        super(R.layout.re_reco_items, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        ImgDown.load(helper.getView(R.id.re_rco_img), item.getImg());
        helper.setText(R.id.re_rco_name, item.getName());
        helper.setText(R.id.re_rco_model, item.getSpecification());
        helper.setText(R.id.re_rco_price, BankTools.showRmbMoney(item.getSellingPrice()));

        // Both prices start at 0: if the selling price fails to parse, the retail one is never
        // parsed, and Double.parseDouble on a null retail price throws, is caught and leaves
        // price1 at 0.
        double price1 = 0;
        double price2 = 0;
        try {
            price2 = Double.parseDouble(item.getSellingPrice());
            price1 = Double.parseDouble(item.getRetailPrice());
        } catch (Exception e) {
        }

        // E.g. selling "9.9" with retail "12" shows a struck 12; equal prices, a selling price of
        // 0 or disabled pricing hide it.
        if (item.isPriceEnable() && item.getRetailPrice() != null && (price2 > 0.009) && (price1 > price2)) {
            helper.setText(R.id.re_rco_price_0, BankTools.showRmbMoney(item.getRetailPrice()));
            helper.setGone(R.id.re_rco_price_0, true);
        } else {
            helper.setGone(R.id.re_rco_price_0, false);
        }

        ((TextView) helper.getView(R.id.re_rco_price_0)).getPaint().setStrikeThruText(true); //添加中划线的flag
        ((GoodsTabsView) helper.getView(R.id.re_tabs)).setTabs(item.getGoodsLabel());
    }
}
