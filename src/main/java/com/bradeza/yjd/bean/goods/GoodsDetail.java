/*
 * Product detail record that extends Goods, so it keeps every list field and the IGood mappings,
 * including the null-to-0 coupon getters and the adjusted quantity getters. It adds detail-only
 * data: status, a second image list, video and cover, instruction entries, favourite state, market
 * price, gift and coin text, brand and bundle information. It inherits Serializable, so new fields
 * must be serializable or transient.
 */
package com.bradeza.yjd.bean.goods;

import java.util.List;
import java.util.Map;

/**
 * 商品详情
 */
public class GoodsDetail extends Goods {
    private int goodsStatus; //1:正常
    /**
     * Separate from the inherited list field though both hold Goods.Img; nothing here keeps the
     * two in sync.
     */
    private List<Goods.Img> pictures; //图片
    private String video; //视频地址
    private String cover; //视频封面
    /**
     * Each map is one instruction entry; keys are whatever the data supplies, and the list may be
     * null.
     */
    private List<Map<String, String>> desc; //说明书条目
    /**
     * Has a setter, so callers can change it locally; only 1 means favourited.
     */
    private int favoriteStatus; //1:已收藏
    /**
     * Boxed and returned unchanged, so it can be null, unlike the coupon prices in Goods.
     */
    private Double marketPrice; //市场价
    private String giftRule; //赠品规则
    private int inVogueCoin; //流行币
    private String inVogueDesc; //流行币说明
    private String description; //组合购说明
    private int brandId;
    private String brandName;
    private String logo; //品牌logo
    /**
     * Defaults to 0 when the product has no bundle data.
     */
    private int combinationSaleId; //组合购id
    private String combinationSaleName; //组合购名称

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public List<Goods.Img> getPictures() {
        return pictures;
    }

    public void setPictures(List<Goods.Img> pictures) {
        this.pictures = pictures;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public List<Map<String, String>> getDesc() {
        return desc;
    }

    public void setDesc(List<Map<String, String>> desc) {
        this.desc = desc;
    }

    public int getFavoriteStatus() {
        return favoriteStatus;
    }

    public void setFavoriteStatus(int favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    public Double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(Double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getGiftRule() {
        return giftRule;
    }

    public void setGiftRule(String giftRule) {
        this.giftRule = giftRule;
    }

    public int getInVogueCoin() {
        return inVogueCoin;
    }

    public void setInVogueCoin(int inVogueCoin) {
        this.inVogueCoin = inVogueCoin;
    }

    public String getInVogueDesc() {
        return inVogueDesc;
    }

    public void setInVogueDesc(String inVogueDesc) {
        this.inVogueDesc = inVogueDesc;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getCombinationSaleId() {
        return combinationSaleId;
    }

    public void setCombinationSaleId(int combinationSaleId) {
        this.combinationSaleId = combinationSaleId;
    }

    public String getCombinationSaleName() {
        return combinationSaleName;
    }

    public void setCombinationSaleName(String combinationSaleName) {
        this.combinationSaleName = combinationSaleName;
    }
}
