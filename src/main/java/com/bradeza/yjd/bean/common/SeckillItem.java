/*
 * Describes one flash-sale session: its id, start and end time strings, server time, status codes
 * and a list of product groups. Each TypeItem holds a group type and a Result, and each Result
 * holds a description and that group's Goods. Goods carries both server-supplied fields and
 * client-side fields (chosen count, click time, submit code) on the same object. The classes hold
 * no logic, so callers must do any status computation from the times and store it with
 * setLocalStatus.
 */
package com.bradeza.yjd.bean.common;

import com.bradeza.yjd.bean.base.GoodsImg;

import java.util.List;

/**
 * 秒杀场次: 时间为 yyyy-MM-dd HH:mm:ss, now 为服务器当前时间(毫秒), typeList 为各组商品
 */
public class SeckillItem {
    private int saleInfoId; //场次id
    /**
     * Kept as a string in the format named above, so any comparison with now needs parsing first.
     */
    private String startTime;
    private String endTime;
    /**
     * A long, because millisecond timestamps exceed the int range.
     */
    private long now; //服务器时间
    private int status; //0:已结束 1:进行中 2:未开始
    /**
     * The -1 starting value lets code tell "not yet computed" apart from 0 (ended); the codes
     * match those of status.
     */
    private int localStatus = -1; //本地计算的状态: 0已结束 1进行中 2即将开始, -1未计算
    /**
     * Stays null until setTypeList is called, so callers iterating it need a null check.
     */
    private List<TypeItem> typeList;

    public int getSaleInfoId() {
        return saleInfoId;
    }

    public void setSaleInfoId(int saleInfoId) {
        this.saleInfoId = saleInfoId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getNow() {
        return now;
    }

    public void setNow(long now) {
        this.now = now;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLocalStatus() {
        return localStatus;
    }

    public void setLocalStatus(int localStatus) {
        this.localStatus = localStatus;
    }

    public List<TypeItem> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<TypeItem> typeList) {
        this.typeList = typeList;
    }

    /**
     * 一组商品: type 为组类型, result 为该组的说明与商品
     */
    public static class TypeItem {
        private int type;
        private Result result;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }
    }

    /**
     * A group's description and goods; tt is a public field with no accessor, unlike desc and
     * goodsList.
     */
    public static class Result {
        public int tt;//1:特殊组
        private String desc;
        /**
         * Null until set; an empty list and a null list are separate cases for callers.
         */
        private List<Goods> goodsList;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public List<Goods> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<Goods> goodsList) {
            this.goodsList = goodsList;
        }
    }

    /**
     * 秒杀商品
     */
    public static class Goods {
        /**
         * Product id; flashSaleInfoId below links the product back to SeckillItem.saleInfoId.
         */
        private int goodsId;
        private int flashSaleInfoId; //场次id
        private String name;
        private String specification;
        private String manufacturerName;
        private String expirationDate;
        private String unit;
        private String desc; //说明
        /**
         * Image entries use GoodsImg from the base package, not Goods.Img from the goods package.
         */
        private List<GoodsImg> list; //图片
        private double price; //秒杀价
        private double originalPrice; //原价
        private int quantity; //库存
        private int total; //总数
        /**
         * Together with maximum, gives the lower and upper bound for a purchase quantity; this
         * class does not enforce either.
         */
        private int packages; //最少抢购数
        private int maximum; //最多抢购数
        /**
         * The order runs opposite to SeckillItem.status: here 0 is upcoming and 2 is ended, while
         * the session uses 0 for ended and 2 for not started.
         */
        private int goingStatus; //0:即将开始 1:进行中 2:已结束
        private int legalityStatus; //1:可购买 2-5:不可购买的原因
        private int cartBasketStatus; //0:可抢 1:已抢到 2:处理中
        /**
         * A client-side value with no server meaning; defaults to 0 until the user picks a
         * quantity.
         */
        private int mynum; //选择的数量
        /**
         * A long millisecond value, defaulting to 0 when never clicked.
         */
        private long clickTime; //点击时间
        /**
         * Holds the code to match with a SeckillCode; the misspelt name is kept in the getter and
         * setter, so renaming any of them changes the property name.
         */
        private String sumbitCode; //提交码

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getFlashSaleInfoId() {
            return flashSaleInfoId;
        }

        public void setFlashSaleInfoId(int flashSaleInfoId) {
            this.flashSaleInfoId = flashSaleInfoId;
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

        public String getExpirationDate() {
            return expirationDate;
        }

        public void setExpirationDate(String expirationDate) {
            this.expirationDate = expirationDate;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public List<GoodsImg> getList() {
            return list;
        }

        public void setList(List<GoodsImg> list) {
            this.list = list;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPackages() {
            return packages;
        }

        public void setPackages(int packages) {
            this.packages = packages;
        }

        public int getMaximum() {
            return maximum;
        }

        public void setMaximum(int maximum) {
            this.maximum = maximum;
        }

        public int getGoingStatus() {
            return goingStatus;
        }

        public void setGoingStatus(int goingStatus) {
            this.goingStatus = goingStatus;
        }

        public int getLegalityStatus() {
            return legalityStatus;
        }

        public void setLegalityStatus(int legalityStatus) {
            this.legalityStatus = legalityStatus;
        }

        public int getCartBasketStatus() {
            return cartBasketStatus;
        }

        public void setCartBasketStatus(int cartBasketStatus) {
            this.cartBasketStatus = cartBasketStatus;
        }

        public int getMynum() {
            return mynum;
        }

        public void setMynum(int mynum) {
            this.mynum = mynum;
        }

        public long getClickTime() {
            return clickTime;
        }

        public void setClickTime(long clickTime) {
            this.clickTime = clickTime;
        }

        public String getSumbitCode() {
            return sumbitCode;
        }

        public void setSumbitCode(String sumbitCode) {
            this.sumbitCode = sumbitCode;
        }
    }
}
