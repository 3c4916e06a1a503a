/*
 * Binds Goods entries to rows of a product list. Each row gets name, manufacturer, specification,
 * expiry, selling price, an optional coupon price or range, an optional struck-through retail
 * price, an image and label tabs. Clicks on the add button and on the row layout are registered as
 * child clicks, so the hosting screen handles them through the adapter's child-click listener.
 */
package com.bradeza.yjd.main.new_home.adapter;

import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.goods.Goods;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.main.new_home.currency.GoodsTabsView;
import com.bradeza.yjd.tools.BankTools;

import java.util.List;

public class MoreListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public MoreListAdapter(List<Goods> data) {
        super(R.layout.re_more_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        tyListSet(helper, item);
    }

    private void tyListSet(BaseViewHolder helper, Goods item) {
        // Registers both views as child-click targets so the listener can tell an add tap from a
        // row tap by view id.
        helper.addOnClickListener(R.id.reg_add);
        helper.addOnClickListener(R.id.reg_lyout);
        helper.setText(R.id.reg_name, item.getName());
        helper.setText(R.id.reg_cj, item.getManufacturerName());
        helper.setText(R.id.reg_gg, "规格: " + item.getSpecification());
        // An empty or null expiration date is shown as "-".
        helper.setText(R.id.reg_xq, "效期: " + (TextUtils.isEmpty(item.getExpirationDate()) ? "-" : item.getExpirationDate()));
        helper.setText(R.id.reg_prcie, BankTools.showRmbMoney(item.getSellingPrice()));
        // The coupon-price line is visible only when couponPrice is above zero.
        helper.setGone(R.id.reg_jhj, item.getCouponPrice() > 0);
        String sd;
        // Equal low and high coupon prices show as one price, and different ones show as "low ~
        // high".
        if (item.getCouponPriceLow().equals(item.getCouponPriceHigh())) {
            sd = BankTools.showRmbMoney(item.getCouponPriceHigh()) + " 券后价";
        } else {
            sd = BankTools.showRmbMoney(item.getCouponPriceLow()) + " ~ " + BankTools.showRmbMoney(item.getCouponPriceHigh()) + " 券后价";
        }
        helper.setText(R.id.reg_jhj, sd);
        // sp stays 0 when the selling price cannot be parsed. The check below then hides the
        // retail price.
        double sp = 0;
        try {
            sp = Double.parseDouble(item.getSellingPrice());
        } catch (Exception e) {
            Log.e(TAG, "Double.parseDouble error");
        }
        // Shows the retail price only when prices are enabled, the retail price is non-null, the
        // selling price is above 0.009 and the retail price exceeds it. For example, selling
        // "12.50" with retail 15 shows 15, but retail 12 or selling "0" hides it.
        if (item.isPriceEnable() && item.getRetailPrice() != null && sp > 0.009 && item.getRetailPrice() > sp) {
            helper.setText(R.id.reg_yprice, BankTools.showRmbMoney(item.getRetailPrice()));
            helper.setGone(R.id.reg_yprice, true);
        } else {
            helper.setGone(R.id.reg_yprice, false);
        }
        ImgDown.load(helper.getView(R.id.reg_img), item.getImg());
        ((GoodsTabsView) helper.getView(R.id.reg_tabs)).setTabs(item.getLabel());
    }
}
