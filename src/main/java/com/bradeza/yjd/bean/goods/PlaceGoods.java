/*
 * Product line shown on the order confirmation page: id, name, thumbnail, spec, maker, unit price
 * and quantity. It implements Serializable, and so does the nested GiftGoods, which describes a
 * gift with its note, quantity and unit price. PlaceGoods holds no GiftGoods field, so the two are
 * passed around separately. No line total is stored; it must come from price and quantity, e.g.
 * 12.5 × 4 = 50.0.
 */
package com.bradeza.yjd.bean.goods;

import java.io.Serializable;

/**
 * 确认订单中的商品
 */
public class PlaceGoods implements Serializable {
    private int id; //商品id
    private String name;
    private String thumbnail; //缩略图
    private String specification;
    private String manufacturerName;
    /**
     * A double, so sums across lines can carry floating-point error and may need rounding.
     */
    private double price; //单价
    private int quantity; //数量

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

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * 返赠商品
     */
    public static class GiftGoods implements Serializable {
        private String name;
        private String remark; //活动说明
        private int giveawayQuantity; //赠送数量
        /**
         * Unit price of the gift; with giveawayQuantity 3 and giftPrice 2.0, the gifts come to
         * 6.0.
         */
        private double giftPrice; //单价

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getGiveawayQuantity() {
            return giveawayQuantity;
        }

        public void setGiveawayQuantity(int giveawayQuantity) {
            this.giveawayQuantity = giveawayQuantity;
        }

        public double getGiftPrice() {
            return giftPrice;
        }

        public void setGiftPrice(double giftPrice) {
            this.giftPrice = giftPrice;
        }
    }
}
