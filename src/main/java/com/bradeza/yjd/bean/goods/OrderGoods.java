/*
 * Line item of an existing order: product identity, picture, maker, spec, expiry, unit price,
 * quantity and its gifts. Unlike Goods, the price is a double, the expiry field is named
 * expirationTime, and the class is not Serializable. Each GiveView pairs a gift name with a count.
 */
package com.bradeza.yjd.bean.goods;

import java.util.List;

/**
 * 订单商品
 */
public class OrderGoods {
    private int id; //商品id
    private String name;
    private String picture; //图片
    private String manufacturerName;
    private String specification;
    private String expirationTime; //效期
    /**
     * A double here, while Goods keeps sellingPrice as a String; code copying between them must
     * convert.
     */
    private double sellingPrice; //售价
    /**
     * Ordered quantity, not stock as in Goods.quantity.
     */
    private int quantity; //数量
    /**
     * Null when the data has none, so callers need a null check before iterating.
     */
    private List<GiveView> giveaways; //赠品

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public List<GiveView> getGiveaways() {
        return giveaways;
    }

    public void setGiveaways(List<GiveView> giveaways) {
        this.giveaways = giveaways;
    }

    /**
     * 赠品
     */
    public static class GiveView {
        private String giftName;
        private int giftNumber;

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public int getGiftNumber() {
            return giftNumber;
        }

        public void setGiftNumber(int giftNumber) {
            this.giftNumber = giftNumber;
        }
    }
}
