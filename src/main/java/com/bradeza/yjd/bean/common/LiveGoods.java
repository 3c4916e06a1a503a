/*
 * Holds one goods item offered in a live-broadcast room and exposes it through the IGood interface
 * so shared goods code can read it. Plain setters fill the raw fields, while the IGood methods
 * translate them: counts below 1 become 1, negative limits and stock become bounded values, and
 * the price is turned into a string. Some IGood getters read a field under another name, such as
 * getImg reading thumbUrl and getDateTime reading expiration. A raw getter and an IGood getter can
 * return different values for the same field, so callers should use the one that belongs to the
 * interface they code against.
 */
package com.bradeza.yjd.bean.common;

import com.bradeza.yjd.bean.goods.IGood;

/**
 * 直播商品
 */
public class LiveGoods implements IGood {

    /**
     * expiration : 过期时间
     * goodsName : 商品名称
     * id : 商品id
     * limitedQuantity : 限购数量
     * manufacturer : 生产厂家
     * maximumQuantity : 购买最大数量
     * minimum : 最小数量
     * onSale : 销售状态（0：已下架，1：未下架）
     * packages : 中包装数量
     * piece : 块数
     * roomId : 直播间id
     * sellingPrice : 销售价
     * specification : 生成规格
     * thumbUrl : 封面缩略图url
     * unit : 单位
     */

    private String expiration;
    private String goodsName;
    private int id;
    private String licenseNumber;
    private int limitedQuantity;
    private String manufacturer;
    private int maximumQuantity;
    private int minimum;
    private int onSale;
    private int packages;
    private int piece;
    private int roomId;
    private double sellingPrice;
    private String specification;
    private String thumbUrl;
    private String unit;


    private int stock;
    /**
     * restriction is reported through the IGood method isRestriction and stays false until
     * setRestriction is called.
     */
    private boolean restriction;

    @Override
    public boolean isRestriction() {
        return restriction;
    }

    public void setRestriction(boolean restriction) {
        this.restriction = restriction;
    }

    public void setPriceEnable(boolean priceEnable) {
        this.priceEnable = priceEnable;
    }

    /**
     * priceEnable is declared after its setter; it defaults to false and is read back by
     * isPriceEnable.
     */
    private boolean priceEnable;

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public int getLimitedQuantity() {
        return limitedQuantity;
    }

    public void setLimitedQuantity(int limitedQuantity) {
        this.limitedQuantity = limitedQuantity;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    /**
     * Clamps a negative maximumQuantity to 0, so -5 reads as 0 while 12 reads as 12; getStockNum
     * applies the same rule to the same field.
     */
    public int getMaximumQuantity() {
        return maximumQuantity < 0 ? 0 : maximumQuantity;
    }

    public void setMaximumQuantity(int maximumQuantity) {
        this.maximumQuantity = maximumQuantity;
    }

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public int getOnSale() {
        return onSale;
    }

    public void setOnSale(int onSale) {
        this.onSale = onSale;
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

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public int getStock() {
        return 999999999;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }


    @Override
    public String getUnit() {
        return unit;
    }

    @Override
    public int getBuyMax() {
        // Returns maximumQuantity without clamping, so unlike getMaximumQuantity a stored -5 comes
        // back as -5.
        return maximumQuantity;
    }

    @Override
    public String getBuyPrice() {
        // Builds the price text by concatenating the double with an empty string, so 12.5 gives
        // "12.5" and 10 gives "10.0".
        return sellingPrice + "";
    }

    @Override
    public String getDateTime() {
        return expiration;
    }

    @Override
    public boolean isPriceEnable() {
        return priceEnable;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public int getMiddleNum() {
        // A packages value of 0 or below is raised to 1, so the returned pack size is at least 1,
        // while 10 stays 10.
        return packages < 1 ? 1 : packages;
    }

    @Override
    public int getMaxNum() {
        // A negative limitedQuantity is replaced by 9999999, while 0 and positive values pass
        // through unchanged: -1 gives 9999999, 0 gives 0 and 5 gives 5.
        return limitedQuantity < 0 ? 9999999 : limitedQuantity;
    }

    @Override
    public int getMinNum() {
        return minimum;
    }

    @Override
    public int getPieceNum() {
        // Uses the same floor as getMiddleNum, so a piece count of 0 or less is reported as 1.
        return piece < 1 ? 1 : piece;
    }

    @Override
    public int getStockNum() {
        return maximumQuantity < 0 ? 0 : maximumQuantity;
    }

    @Override
    public int getGoodsId() {
        return id;
    }

    @Override
    public String getImg() {
        return thumbUrl;
    }

    @Override
    public String getName() {
        return goodsName;
    }

    @Override
    public String getManufacturerName() {
        return manufacturer;
    }

    @Override
    public int getCartBasketType() {
        // Every LiveGoods returns the fixed basket type 6, whatever its fields hold.
        return 6;
    }

}
