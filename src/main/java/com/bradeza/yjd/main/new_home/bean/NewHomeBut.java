/*
 * Holds the field set of a home product or ad item: pricing, stock limits, labels and navigation
 * target. Some prices are Strings and others Integers, so callers must handle each type and the
 * null case.
 */
package com.bradeza.yjd.main.new_home.bean;

import java.util.List;

/**
 * Package-private, so only classes in this bean package can use it.
 */
class NewHomeBut {
    public Integer adId;
    public String backgroundColor;
    public Integer cartBasketType;
    public Integer chineseHerb;
    public String couponDiscountPercent;
    public String couponPrice;
    public String createTime;
    public String desc;
    public String expirationDate;
    public Integer franchisePrice;
    public String giftDesc;
    public Integer giftPrice;
    public List<?> goodsLabel;
    public Integer id;
    public String img;
    public Integer initializeMinimum;
    public String initializeSellingPrice;
    public Integer isSpecialSale;
    public String manufacturerName;
    public String marketPrice;
    public Integer maximum;
    public Integer minimum;
    public String name;
    public Integer newTab;
    public Integer packages;
    public String params;
    public Integer piece;
    public String preferentialAmount;
    public String preferentialPercent;
    public Integer promotionPrice;
    public Integer quantity;
    public Integer restriction;
    public String retailPrice;
    public String sellingPrice;
    public String specification;
    public Integer startTime;
    public Integer statistics;
    public Integer status;
    public Integer targetType;
    public Integer topicId;
    public String url;
}
