/*
 * Holds one shopping-cart line item as a mutable bean and exposes it through IGood, turning raw
 * fields into cart limits: a negative purchase limit becomes 9999999, a pack size below 1 becomes
 * 1, and a missing piece count falls back to the pack size. Pricing flows through getNumPrice,
 * which sorts goodsLadders into orderLadders on first use and picks the highest tier the quantity
 * reaches; setGoodsLadders clears that cache so a new list is sorted again. cartTempNumber
 * overrides cartNumber while it is non-negative, and isGiftGoods scans label types. VogueRule and
 * GoodsLabelsBean are nested data holders filled through setters.
 */
package com.bradeza.yjd.bean.goods;

import com.bradeza.yjd.bean.base.LadderPrice;
import com.bradeza.yjd.tools.xx_tool.ListUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Filename:     CartGoods
 * Description:  购物车商品：限购，判断使用
 */
public class CartGoods implements IGood {
    private boolean priceEnable; // 若为true，设置的购买数量以下不可购买(优惠券商品专用)
    private boolean restriction; // 产品显示标记限购（带字体或背景颜色）
    private int quantity; //商品实际库存
    private int restrictBuyNumber; //限购数量
    private int minimum; //最小起订量
    private int isUpdateNumber; //是否可以修改数量：0不能进行修改 1可以进行修改
    private String expirationDate;//有效期
    private boolean checked;//购物车选中状态
    private List<GoodsLabelsBean> goodsLabels;//商品标签集合
    private List<PlaceGoods.GiftGoods> giftGoodsViews;//返赠商品集合
    private boolean couponEnabled;//用于区分是否在优惠券确认订单页面（该页面不需要返赠）
    private int cartGoodsId;//自定义商品实体标识
    private int selection;//选中满减规则索引

    private int id;
    private VogueRule vogueRule;//流行币规则
    private int cartNumber; // 购物车商品数量
    private String marketingAuthorizationHolder; //上市许可持有人
    private String manufacturerName;//生产厂商

    private int packages; // 整件数量
    private int piece; //拼件数
    private double price; // 售价
    private int basketStatus;//0下架，1在售，2已售完,3预售中
    private int basketType;//自定义商品类型

    private String specification; //商品规格 如：1g
    private String name;//商品名称
    private String thumbnail;  //缩略图

    private List<LadderPrice> goodsLadders;//阶梯价格集合
    private String tag; //限购数量提示的标签
    /**
     * Starts at -1, meaning no temporary value; getCartTempNumber returns cartNumber while this
     * stays negative, so setting any negative value restores that fallback.
     */
    private int cartTempNumber=-1; //购物车临时数量
    private String msg;//活动名称提示语
    private double originalPrice; //原价
    private int isDisplayPreviewPrice; //是否开启隐价：0：不开启 1：开启
    private double previewPrice; //普通商品隐价
    /**
     * Cache filled by getNumPrice; after sorting it refers to the same list object as
     * goodsLadders, since getOrderLadder sorts in place and returns its argument. Only
     * setGoodsLadders clears it.
     */
    private List<LadderPrice> orderLadders; // 排序后的阶梯价格集合


    @Override
    public String getBuyPrice() {
        // Always an empty string; this class keeps its price data in price, originalPrice and the
        // ladder lists.
        return "";
    }

    @Override
    public String getManufacturerName() {
        return manufacturerName;
    }

    @Override
    public String getUnit() {
        // Returns null, so callers reading the unit through IGood must handle a missing value.
        return null;
    }

    @Override
    public int getMiddleNum() {//不知道是不是要和库存比较一下
        // Pack size used as the middle step; values below 1, such as 0 or -3, yield 1, so the
        // result is always at least 1.
        return packages < 1 ? 1 : packages;
    }

    @Override
    public boolean isPriceEnable() {
        return priceEnable;
    }

    @Override
    public int getMinNum() {
        return minimum;
    }

    @Override
    public int getMaxNum() {//不知道是不是要和库存比较一下
        // A negative limit, such as -1, means no limit and yields 9999999; a limit of 0 is
        // returned unchanged as 0.
        return restrictBuyNumber < 0 ? 9999999 : restrictBuyNumber;
    }

    @Override
    public int getCartBasketType() {
        // Constant 1; it does not read basketType.
        return 1;
    }

    @Override
    public int getStockNum() {
        return quantity;
    }

    @Override
    public int getGoodsId() {
        // Delegates to id; cartGoodsId is a separate identifier and is not used here.
        return getId();
    }

    @Override
    public boolean isRestriction() {
        return restriction;
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public void setRestriction(boolean restriction) {
        this.restriction = restriction;
    }

    public boolean isCouponEnabled() {
        return couponEnabled;
    }

    public void setCouponEnabled(boolean couponEnabled) {
        this.couponEnabled = couponEnabled;
    }

    public int getCartGoodsId() {
        return cartGoodsId;
    }

    public void setCartGoodsId(int cartGoodsId) {
        this.cartGoodsId = cartGoodsId;
    }

    @Override
    public int getPieceNum() {
        // Uses piece when it is positive, otherwise the pack size from getMiddleNum; with piece 0
        // and packages 0 the result is 1.
        return piece > 0 ? piece : getMiddleNum();
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    @Override
    public String getImg() {
        return getThumbnail();
    }

    @Override
    public String getName() {
        return name;
    }

    public int getBasketStatus() {
        return basketStatus;
    }

    public void setBasketStatus(int basketStatus) {
        this.basketStatus = basketStatus;
    }

    public int getBasketType() {
        return basketType;
    }

    public void setBasketType(int basketType) {
        this.basketType = basketType;
    }

    @Override
    public int getBuyMax() {
        // Constant 0; the cap derived from restrictBuyNumber is exposed through getMaxNum.
        return 0;
    }

    public int getCartNumber() {
        return cartNumber;
    }

    public void setCartNumber(int cartNumber) {
        this.cartNumber = cartNumber;
    }

    @Override
    public String getDateTime() {
        return expirationDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public int getIsUpdateNumber() {
        return isUpdateNumber;
    }

    public void setIsUpdateNumber(int isUpdateNumber) {
        this.isUpdateNumber = isUpdateNumber;
    }

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getRestrictBuyNumber() {
        return restrictBuyNumber;
    }

    public void setRestrictBuyNumber(int restrictBuyNumber) {
        this.restrictBuyNumber = restrictBuyNumber;
    }

    public VogueRule getVogueRule() {
        return vogueRule;
    }

    public void setVogueRule(VogueRule vogueRule) {
        this.vogueRule = vogueRule;
    }

    public String getMarketingAuthorizationHolder() {
        return marketingAuthorizationHolder;
    }

    public void setMarketingAuthorizationHolder(String marketingAuthorizationHolder) {
        this.marketingAuthorizationHolder = marketingAuthorizationHolder;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public List<PlaceGoods.GiftGoods> getGiftGoodsViews() {
        return giftGoodsViews;
    }

    public void setGiftGoodsViews(List<PlaceGoods.GiftGoods> giftGoodsViews) {
        this.giftGoodsViews = giftGoodsViews;
    }

    public List<GoodsLabelsBean> getGoodsLabels() {
        return goodsLabels;
    }

    public void setGoodsLabels(List<GoodsLabelsBean> goodsLabels) {
        this.goodsLabels = goodsLabels;
    }

    public List<LadderPrice> getGoodsLadders() {
        return goodsLadders;
    }

    public void setGoodsLadders(List<LadderPrice> goodsLadders) {
        this.goodsLadders = goodsLadders;
        // Drops the sorted cache so that the next getNumPrice sorts the new list instead of
        // pricing from the old one.
        this.orderLadders = null;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * 如果先设置cartTempNumber，所以此处使用cartTempNumber判断。
     *
     * @return
     */
    public int getCartTempNumber() {
        // Example: cartNumber 5 with cartTempNumber still -1 returns 5; after setCartTempNumber(8)
        // it returns 8, and after setCartTempNumber(0) it returns 0, not 5.
        return cartTempNumber < 0 ? cartNumber : cartTempNumber;
    }

    public void setPriceEnable(boolean priceEnable) {
        this.priceEnable = priceEnable;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCartTempNumber(int cartTempNumber) {
        this.cartTempNumber = cartTempNumber;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Returns 4 when number reaches any ladder threshold, otherwise basketType. Every tier is
     * checked, so ladder order does not matter: with thresholds 50 and 10, number 10 gives 4 and
     * number 9 gives basketType. It reads goodsLadders directly and never touches the sorted
     * cache.
     */
    public int getNewBasketType(int number) {
        if (goodsLadders != null && goodsLadders.size() >= 1) {
            for (int i = goodsLadders.size() - 1; i >= 0; i--) {
                if (number >= goodsLadders.get(i).getQuantity()) {
                    return 4;
                }
            }
        }
        return basketType;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getIsDisplayPreviewPrice() {
        return isDisplayPreviewPrice;
    }

    public void setIsDisplayPreviewPrice(int isDisplayPreviewPrice) {
        this.isDisplayPreviewPrice = isDisplayPreviewPrice;
    }

    public double getPreviewPrice() {
        return previewPrice;
    }

    public void setPreviewPrice(double previewPrice) {
        this.previewPrice = previewPrice;
    }

    /**
     * 阶梯价格
     *
     * @param quantity
     * @return
     */
    public double getNumPrice(int quantity) {
        // With a null or empty ladder list the flat price is returned; with ladders present, a
        // quantity below every threshold returns originalPrice instead.
        if (goodsLadders != null && goodsLadders.size() >= 1) {
            // Sorted once and kept until setGoodsLadders replaces the list; the sort also reorders
            // goodsLadders itself.
            if (orderLadders == null) {
                orderLadders = getOrderLadder(goodsLadders);
            }
            // Scanning down from the largest threshold picks the highest tier reached. Example:
            // with tiers 10→8.0 and 50→7.5, quantity 30 skips 50 and returns 8.0, quantity 60
            // returns 7.5, and quantity 5 falls through to originalPrice.
            for (int i = orderLadders.size() - 1; i >= 0; i--) {
                if (quantity >= orderLadders.get(i).getQuantity()) {
                    return orderLadders.get(i).getPrice();
                }
            }
            return originalPrice;
        }
        return price;
    }

    /**
     * 阶梯价格列表正序
     *
     * @return 排序后的LadderPrice
     */
    public List<LadderPrice> getOrderLadder(List<LadderPrice> ladders) {
        // Reorders the passed list in place, ascending by quantity, and returns that same list, so
        // the list must be modifiable for Collections.sort to succeed.
        Collections.sort(ladders, new Comparator<LadderPrice>() {
            @Override
            public int compare(LadderPrice o1, LadderPrice o2) {
                return o1.getQuantity() - o2.getQuantity();
            }
        });
        return ladders;
    }

    /**
     * 是否为赠品
     *
     * @return
     */
    public boolean isGiftGoods() {
        // Null and empty label lists both mean the item is not a gift; otherwise a single label of
        // type 4 is enough to return true.
        if (goodsLabels == null) return false;
        if (ListUtils.isEmpty(goodsLabels)) {
            return false;
        }
        for (GoodsLabelsBean labelsBean : goodsLabels) {
            if (labelsBean.getType() == 4) { // 4: 赠品标签
                return true;
            }
        }
        return false;
    }

    /**
     * Plain holder for the vogueRule field; it has no logic and only stores what its setters
     * receive.
     */
    public static class VogueRule {
        private int id;
        private int inVogueCoin;
        private String msg;
        private int quantity;
        private String unit;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getInVogueCoin() {
            return inVogueCoin;
        }

        public void setInVogueCoin(int inVogueCoin) {
            this.inVogueCoin = inVogueCoin;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * Label attached to a goods entry; isGiftGoods reads only its type and treats 4 as the gift
     * label.
     */
    public static class GoodsLabelsBean {
        private int goodsId;
        private int id;
        private int type;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
