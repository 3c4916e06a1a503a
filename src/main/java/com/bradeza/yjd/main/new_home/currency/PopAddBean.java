/*
 * Holds one goods entry for an add-to-cart popup and exposes it through IGood. Most getters return
 * fields unchanged, but the purchase-quantity getters normalise raw values. A package size below 1
 * becomes 1, a negative maximum becomes 9999999, and a piece count of zero or less falls back to
 * the normalised package size. The two ladder-price getters turn a null into 0.
 */
package com.bradeza.yjd.main.new_home.currency;

import com.bradeza.yjd.bean.goods.IGood;

import java.util.ArrayList;
import java.util.List;

public class PopAddBean implements IGood {
    public int id;
    public int goodsId;
    public String name;
    public String specification;
    public String dosageForm;
    public String manufacturerName;
    public String unit;
    public String expirationDate;
    public String marketPrice;
    public String sellingPrice;
    public int quantity;             //库存 实际库存
    public String imgUrl;             //图片
    public int packages; //最小采购数
    public int maximum; //最大采购数    传-1 如果不限购
    public int minimum; //最小起购数
    public int piece; //单品最小采购数  为0 需要取packages小采购数 如果packages也是0 就赋值1
    private Double couponPriceLow;          //阶梯价最低
    private Double couponPriceHigh;         //阶梯价最高
    public Double couponPrice;              //优惠金额
    public String licenseNumber;
    /**
     * Starts as an empty list rather than null.
     */
    public List<PopAddItemBean> itemList = new ArrayList<PopAddItemBean>();
    public int cartBasketType;              //用于控制底部购物篮
    public List<String> label = new ArrayList<>();//标签
    public boolean priceEnable; //是否显示价格信息

    public PopAddBean() {

    }

    public Double getCouponPriceLow() {
        // Returning boxed 0 for a null field lets callers unbox the result without a null check.
        return couponPriceLow==null?0:couponPriceLow;
    }

    public void setCouponPriceLow(Double couponPriceLow) {
        this.couponPriceLow = couponPriceLow;
    }

    public Double getCouponPriceHigh() {
        return couponPriceHigh==null?0:couponPriceHigh;
    }

    public void setCouponPriceHigh(Double couponPriceHigh) {
        this.couponPriceHigh = couponPriceHigh;
    }

    public boolean restriction;

    @Override
    public boolean isRestriction() {
        return restriction;
    }

    public void setRestriction(boolean restriction) {
        this.restriction = restriction;
    }

    @Override
    public int getMiddleNum() {
        // For example, packages 0 or -3 gives 1, and packages 10 gives 10.
        return packages < 1 ? 1 : packages;
    }

    @Override
    public int getMaxNum() {
        // The -1 no-limit value maps to 9999999, so quantity checks can compare against a plain
        // number.
        return maximum < 0 ? 9999999 : maximum;
    }

    @Override
    public int getMinNum() {
        return minimum;
    }

    @Override
    public int getPieceNum() {
        // For example, piece 0 with packages 0 gives 1 through getMiddleNum, piece 0 with packages
        // 6 gives 6, and piece 4 gives 4.
        return piece <= 0 ? getMiddleNum() : piece;
    }

    @Override
    public int getStockNum() {
        return quantity;
    }

    @Override
    public int getCartBasketType() {
        return cartBasketType;
    }

    @Override
    public int getGoodsId() {
        return goodsId;
    }

    @Override
    public String getImg() {
        return imgUrl;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getManufacturerName() {
        return manufacturerName;
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    @Override
    public int getBuyMax() {
        // Unlike getMaxNum, this returns the raw maximum, so -1 reaches the caller unchanged.
        return maximum;
    }

    @Override
    public String getBuyPrice() {
        // String concatenation returns the field's text, so a null sellingPrice becomes the text
        // null.
        return sellingPrice + "";
    }

    @Override
    public String getDateTime() {
        return expirationDate;
    }

    @Override
    public boolean isPriceEnable() {
        return priceEnable;
    }
}
