/*
 * Dialog showing a product's price breakdown from a Goods object: retail price, highest discount
 * rate, discount amount and purchasable coupon price. initWidget finds the four text views and
 * clears their text, and initData fills them from goods. The views must therefore be found before
 * initData runs, and goods must be non-null.
 */
package com.bradeza.yjd.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lornelio.xbase.dialog.BaseDialog;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.goods.Goods;
import com.bradeza.yjd.tools.BankTools;

public class PriceInfoDialog extends BaseDialog {
    private Goods goods;
    public PriceInfoDialog(Activity activity,Goods goods) {
        super(activity, R.style.dialog_customer_service);
        this.goods=goods;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_price_info;
    }

    /**
     * Assigned in initWidget and written to in initData.
     */
    private TextView tvPrice,tvZk,tvZkPrice,tvPrice2;
    @Override
    protected void initWidget() {
        findViewById(R.id.iv_btn_close).setOnClickListener(view -> dismiss());
        tvPrice=findViewById(R.id.tv_price);
        tvZk=findViewById(R.id.tv_zk);
        tvZkPrice=findViewById(R.id.tv_zk_price);
        tvPrice2=findViewById(R.id.tv_price2);
        tvPrice.setText("");
        tvZk.setText("");
        tvZkPrice.setText("");

        tvPrice.setText("");

    }

    @Override
    protected void initData() {
        // When isPriceEnable is false, a fixed review-pending text replaces the price.
        if (goods.isPriceEnable()){
            tvPrice.setText(BankTools.showRmbMoney(goods.getRetailPrice().doubleValue()));
        } else {
            tvPrice.setText("审核中");
        }

        Double couponDiscountPercent = goods.getCouponDiscountPercent();
        tvZk.setText("最高可享用"+couponDiscountPercent+"折"); //最高可优惠

        // When the two discount values are equal, one negative amount is shown. Otherwise both
        // appear as a range: a high of 20 and a discount of 10 give "-", the formatted 20, " ~ -",
        // and the formatted 10.
        if (goods.getCouponDiscountHigh().equals(goods.getCouponDiscount())){
            tvZkPrice.setText("-"+BankTools.showRmbMoney(goods.getCouponDiscountHigh().doubleValue()));
            // tvPrice2 shows one amount when couponPriceLow equals couponPriceHigh, and otherwise
            // the formatted low and high joined by " ~ ". The same expression appears in both
            // branches.
            tvPrice2.setText(goods.getCouponPriceLow().equals(goods.getCouponPriceHigh())? BankTools.showRmbMoney(goods.getCouponPriceHigh().doubleValue()) //可购券额
                    :BankTools.showRmbMoney(goods.getCouponPriceLow().doubleValue())+" ~ "+BankTools.showRmbMoney(goods.getCouponPriceHigh().doubleValue()));
        } else {
            tvZkPrice.setText("-"+BankTools.showRmbMoney(goods.getCouponDiscountHigh().doubleValue())+" ~ -"+BankTools.showRmbMoney(goods.getCouponDiscount().doubleValue()));
            tvPrice2.setText(goods.getCouponPriceLow().equals(goods.getCouponPriceHigh())? BankTools.showRmbMoney(goods.getCouponPriceHigh().doubleValue()) //可购券额
                    :BankTools.showRmbMoney(goods.getCouponPriceLow().doubleValue())+" ~ "+BankTools.showRmbMoney(goods.getCouponPriceHigh().doubleValue()));
        }


    }
}
