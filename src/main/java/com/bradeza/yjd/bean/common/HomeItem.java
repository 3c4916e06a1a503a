/*
 * One shape serves goods, coupon and ad entries, so each item fills only the fields of its kind
 * and the rest stay null, 0 or false. All fields are public, and getters exist only for the goods
 * fields and category.
 */
package com.bradeza.yjd.bean.common;

import java.util.List;

/**
 * 首页条目: 商品(id、img、name、规格、价格、标签)、优惠券(title、面额、门槛、receive)或广告图(img、targetType、url)
 */
public class HomeItem {
    public int id;
    public String img;
    public String name;
    public String specification;
    /**
     * Both prices are strings, so no rounding or number formatting happens here.
     */
    public String sellingPrice;//售价
    public String retailPrice;//零售价
    public boolean priceEnable;//是否显示价格
    public List<String> goodsLabel;//商品标签
    /**
     * Only the value 11 is described; entries that are not coupons leave it at 0.
     */
    public int category;//优惠券类别, 11:折扣券
    public String title;
    public double denomination;//面额
    public double useCondition;//满多少可用
    public int receive;//1:已领取
    public int targetType;//跳转类型
    public String url;//跳转地址

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getSpecification() {
        return specification;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public boolean isPriceEnable() {
        return priceEnable;
    }

    public List<String> getGoodsLabel() {
        return goodsLabel;
    }

    public int getCategory() {
        return category;
    }
}
