/*
 * Product record used in lists and carts, implementing IGood by mapping that interface's methods
 * onto its own fields. Most members are plain accessors, but a few getters adjust the stored
 * value. The coupon price getters turn null into 0, getMiddleNum raises the pack size to at least
 * 1, getPieceNum falls back to the pack size, and getMaxNum turns a negative limit into a large
 * number. getBuyMax and getMinNum return raw values, so the same field can reach callers in both a
 * raw and an adjusted form.
 */
package com.bradeza.yjd.bean.goods;

import com.bradeza.yjd.bean.base.LadderPrice;

import java.io.Serializable;
import java.util.List;

/**
 * 商品
 */
public class Goods implements IGood, Serializable {
    private int id; //商品id
    private String name;
    private String specification; //规格
    private String manufacturerName; //生产厂家
    private String marketingAuthorizationHolder; //上市许可持有人
    private String unit;
    private String expirationDate; //效期
    private String img; //图片
    private List<Img> list; //图片集合
    private int hasVideo; //1:有视频
    private List<String> label; //标签
    /**
     * A String, unlike the Double price fields below, and it is passed unchanged through
     * getBuyPrice.
     */
    private String sellingPrice; //售价
    /**
     * Boxed Double, so it can be null; its getter returns it unchanged.
     */
    private Double retailPrice; //零售价
    private Double couponPrice; //优惠金额
    private Double couponPriceLow; //券后价最低
    private Double couponPriceHigh; //券后价最高
    private Double couponDiscount; //优惠
    private Double couponDiscountHigh; //最高优惠
    private Double couponDiscountPercent; //最高折扣
    private String giftDesc; //换购说明
    private double giftPrice; //换购价
    private int byStatus; //1:满额包邮
    private int byNum; //包邮数量
    private boolean specialSale; //特价
    private List<LadderPrice> tieredPricingList; //阶梯价
    private int quantity; //库存
    private int packages; //中包装
    private int piece; //单品最小采购数
    private int minimum; //最小起购数
    private int maximum; //限购数,-1不限购
    private int cartBasketType; //购物篮类型
    private boolean priceEnable; //是否显示价格
    /**
     * A separate flag; nothing in this class links it to maximum.
     */
    private boolean restriction; //限购标记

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

    public String getMarketingAuthorizationHolder() {
        return marketingAuthorizationHolder;
    }

    public void setMarketingAuthorizationHolder(String marketingAuthorizationHolder) {
        this.marketingAuthorizationHolder = marketingAuthorizationHolder;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<Img> getList() {
        return list;
    }

    public void setList(List<Img> list) {
        this.list = list;
    }

    public int getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public Double getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(Double retailPrice) {
        this.retailPrice = retailPrice;
    }

    /**
     * 为空时按0返回
     */
    public Double getCouponPrice() {
        return couponPrice == null ? 0 : couponPrice;
    }

    public void setCouponPrice(Double couponPrice) {
        this.couponPrice = couponPrice;
    }

    /**
     * As with getCouponPrice, the null test must come first because the expression unboxes the
     * Double; e.g. null gives 0.0 and 12.5 gives 12.5.
     */
    public Double getCouponPriceLow() {
        return couponPriceLow == null ? 0 : couponPriceLow;
    }

    public void setCouponPriceLow(Double couponPriceLow) {
        this.couponPriceLow = couponPriceLow;
    }

    public Double getCouponPriceHigh() {
        return couponPriceHigh == null ? 0 : couponPriceHigh;
    }

    public void setCouponPriceHigh(Double couponPriceHigh) {
        this.couponPriceHigh = couponPriceHigh;
    }

    /**
     * Unlike the three coupon price getters, this and the two below return null when unset, so
     * callers must check before unboxing.
     */
    public Double getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(Double couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public Double getCouponDiscountHigh() {
        return couponDiscountHigh;
    }

    public void setCouponDiscountHigh(Double couponDiscountHigh) {
        this.couponDiscountHigh = couponDiscountHigh;
    }

    public Double getCouponDiscountPercent() {
        return couponDiscountPercent;
    }

    public void setCouponDiscountPercent(Double couponDiscountPercent) {
        this.couponDiscountPercent = couponDiscountPercent;
    }

    public String getGiftDesc() {
        return giftDesc;
    }

    public void setGiftDesc(String giftDesc) {
        this.giftDesc = giftDesc;
    }

    public double getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(double giftPrice) {
        this.giftPrice = giftPrice;
    }

    public int getByStatus() {
        return byStatus;
    }

    public void setByStatus(int byStatus) {
        this.byStatus = byStatus;
    }

    public int getByNum() {
        return byNum;
    }

    public void setByNum(int byNum) {
        this.byNum = byNum;
    }

    public boolean isSpecialSale() {
        return specialSale;
    }

    public void setSpecialSale(boolean specialSale) {
        this.specialSale = specialSale;
    }

    public List<LadderPrice> getTieredPricingList() {
        return tieredPricingList;
    }

    public void setTieredPricingList(List<LadderPrice> tieredPricingList) {
        this.tieredPricingList = tieredPricingList;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getPackages() {
        return packages;
    }

    public void setPackages(int packages) {
        this.packages = packages;
    }

    public int getPiece() {
        return piece;
    }

    public void setPiece(int piece) {
        this.piece = piece;
    }

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public int getMaximum() {
        return maximum;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public int getCartBasketType() {
        return cartBasketType;
    }

    public void setCartBasketType(int cartBasketType) {
        this.cartBasketType = cartBasketType;
    }

    public boolean isPriceEnable() {
        return priceEnable;
    }

    public void setPriceEnable(boolean priceEnable) {
        this.priceEnable = priceEnable;
    }

    public boolean isRestriction() {
        return restriction;
    }

    public void setRestriction(boolean restriction) {
        this.restriction = restriction;
    }

    @Override
    public String getBuyPrice() {
        return sellingPrice;
    }

    @Override
    public String getDateTime() {
        return expirationDate;
    }

    @Override
    public int getGoodsId() {
        return id;
    }

    @Override
    public int getStockNum() {
        return quantity;
    }

    @Override
    public int getMinNum() {
        return minimum;
    }

    @Override
    public int getMiddleNum() {
        // 中包装小于1时按1
        return packages < 1 ? 1 : packages;
    }

    @Override
    public int getPieceNum() {
        // 单品最小采购数为0时取中包装
        return piece <= 0 ? getMiddleNum() : piece;
    }

    @Override
    public int getMaxNum() {
        // 小于0为不限购
        return maximum < 0 ? 9999999 : maximum;
    }

    @Override
    public int getBuyMax() {
        return maximum;
    }

    /**
     * 商品图片
     */
    public static class Img implements Serializable {
        private String thumbnail; //缩略图
        private String watermark; //水印图

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getWatermark() {
            return watermark;
        }

        public void setWatermark(String watermark) {
            this.watermark = watermark;
        }
    }
}
