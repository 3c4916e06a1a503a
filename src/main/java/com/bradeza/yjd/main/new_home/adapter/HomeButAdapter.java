/*
 * Binds Goods to re_home_but product rows: name, maker, spec, expiry, selling price, an optional
 * post-coupon price, an optional struck retail price, image and label tabs. convert hands every
 * bind to tyListSet, which does all of it.
 */
package com.bradeza.yjd.main.new_home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.goods.Goods;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.main.new_home.currency.GoodsTabsView;
import com.bradeza.yjd.tools.BankTools;

import java.util.List;

public class HomeButAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public HomeButAdapter(List<Goods> data) {
        super(R.layout.re_home_but, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {

        tyListSet(helper, item);
    }


    private void tyListSet(BaseViewHolder helper, Goods item) {

        // Taps on reg_add and reg_lyout go to the item-child click listener the host registers on
        // this adapter.
        helper.addOnClickListener(R.id.reg_add, R.id.reg_lyout);
        helper.setText(R.id.reg_name, item.getName());
        helper.setText(R.id.reg_cj, item.getManufacturerName());
        helper.setText(R.id.reg_gg, "规格: " + item.getSpecification());

        // A null or empty expiry date shows "-" instead.
        helper.setText(R.id.reg_xq, "效期: " + (TextUtils.isEmpty(item.getExpirationDate()) ? "-" : item.getExpirationDate()));
        helper.setText(R.id.reg_prcie, BankTools.showRmbMoney(item.getSellingPrice()));

        // The post-coupon line is visible only when both bounds are positive, though its text is
        // set either way; equal bounds print one amount, otherwise "low ~ high".
        boolean show = item.getCouponPriceLow() > 0 && item.getCouponPriceHigh() > 0;
        helper.setGone(R.id.reg_jhj, show);
        if (item.getCouponPriceLow().equals(item.getCouponPriceHigh())) {
            helper.setText(R.id.reg_jhj, BankTools.showRmbMoney(item.getCouponPriceHigh().doubleValue()) + " 券后价");
        } else {
            helper.setText(R.id.reg_jhj,
                    BankTools.showRmbMoney(item.getCouponPriceLow().doubleValue())
                            + " ~ "
                            + BankTools.showRmbMoney(item.getCouponPriceHigh().doubleValue())
                            + " 券后价");
        }


        // If the selling price fails to parse, price2 stays 0 and the retail price below is
        // hidden.
        double price2 = 0;
        try {
            price2 = Double.parseDouble(item.getSellingPrice());
        } catch (Exception e) {
        }

        // The struck retail price shows only with pricing enabled, a selling price above 0.009 and
        // a higher retail price, e.g. selling "12.5" with retail 15 shows it, selling "0" hides
        // it.
        if (item.isPriceEnable() && item.getRetailPrice() != null && (price2 > 0.009) && (item.getRetailPrice() > price2)) {
            helper.setText(R.id.reg_yprice, BankTools.showRmbMoney(item.getRetailPrice().doubleValue()));
            helper.setGone(R.id.reg_yprice, true);
        } else {
            helper.setGone(R.id.reg_yprice, false);
        }

        ImgDown.load(helper.getView(R.id.reg_img), item.getImg());
        ((GoodsTabsView) helper.getView(R.id.reg_tabs)).setTabs(item.getLabel());
    }
}
