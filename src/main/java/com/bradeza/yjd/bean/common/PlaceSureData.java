/*
 * Carries the data of an order-confirmation step: the chosen goods, the goods lines to place and
 * an Amount breakdown of money figures. All classes here are Serializable, but Java serialization
 * also needs the ChoiceGoods, PlaceGoods and couponList element objects to be serializable when
 * they are present. Getters return the stored references directly, so a list taken from getList or
 * getChoiceGoods and then changed also changes this object. Nothing is computed here: every amount
 * is exactly what was last set, and numbers hold 0 while strings and lists hold null until then.
 */
package com.bradeza.yjd.bean.common;

import com.bradeza.yjd.bean.goods.PlaceGoods;
import com.bradeza.yjd.main.cart.bean.ChoiceGoods;

import java.io.Serializable;
import java.util.List;

public class PlaceSureData implements Serializable {
    /**
     * choiceGoods and list are separate lists with no link kept between them; setting one never
     * touches the other.
     */
    private List<ChoiceGoods> choiceGoods;
    /**
     * moneyDetail is null until setMoneyDetail is called, so readers must check it before reading
     * any amount.
     */
    private Amount moneyDetail;
    private List<PlaceGoods> list;

    public Amount getMoneyDetail() {
        return moneyDetail;
    }

    public void setMoneyDetail(Amount moneyDetail) {
        this.moneyDetail = moneyDetail;
    }

    public List<PlaceGoods> getList() {
        return list;
    }

    public void setList(List<PlaceGoods> list) {
        this.list = list;
    }

    public List<ChoiceGoods> getChoiceGoods() {
        return choiceGoods;
    }

    public void setChoiceGoods(List<ChoiceGoods> choiceGoods) {
        this.choiceGoods = choiceGoods;
    }

    /**
     * 确认下单数据
     */
    public static class Amount implements Serializable {

        /**
         * accountAmount : 账户余额
         * couponAmount : 优惠券金额
         * creditAmount : 合计金额
         * debitAmount : 实付金额
         * discountAmount : 折扣优惠
         * freightAmount : 运费
         * goldCoinAmount : 金币抵扣
         * goodsCountNumber : 购买数量
         * msg : 提示信息/起送价
         * payAmount : 支付现金
         * preferentialAmount : 优惠金额
         * qualityGoodsAmount : 质采优惠总额
         * redPacketAmount : 红包
         * spendableAccount : 账户余额
         * spendableCredit : 使用积分数
         * spendableDebit : 使用银行数
         * spendableGoldCoin : 使用金币数
         * spendableRedPacket : 使用红包数
         * totalAmount : 各业务推荐
         */

        private double accountAmount;
        /**
         * The amounts are stored as double without rounding or cross-checks, so payAmount is not
         * recomputed from totalAmount and the discounts when any of them changes.
         */
        private double couponAmount;
        private double creditAmount;
        private double debitAmount;
        private double discountAmount;
        private double freightAmount;
        private double goldCoinAmount;
        /**
         * goodsCountNumber is a double even though it counts items, so a count of 3 prints as
         * "3.0" when turned into text by concatenation.
         */
        private double goodsCountNumber;
        /**
         * msg is null until set, so display code has to handle a missing message.
         */
        private String msg;
        private double payAmount;
        private double preferentialAmount;
        private double qualityGoodsAmount;
        private double redPacketAmount;
        private double spendableAccount;
        /**
         * spendableCredit is a String while the other spendable counts below are int, so numeric
         * use needs parsing, and the caller has to handle a null or non-numeric value.
         */
        private String spendableCredit;
        private int spendableDebit;
        private int spendableGoldCoin;
        private int spendableRedPacket;
        private double totalAmount;
        /**
         * couponList uses a wildcard type, so elements come back only as Object and must be cast,
         * while the setter accepts a list of any element type.
         */
        private List<?> couponList;
        /**
         * 合并团购促销优惠
         */
        private double combinationSaleAmount;

        public double getAccountAmount() {
            return accountAmount;
        }

        public void setAccountAmount(double accountAmount) {
            this.accountAmount = accountAmount;
        }

        public double getCouponAmount() {
            return couponAmount;
        }

        public double getCombinationSaleAmount() {
            return combinationSaleAmount;
        }

        public void setCombinationSaleAmount(double combinationSaleAmount) {
            this.combinationSaleAmount = combinationSaleAmount;
        }

        public void setCouponAmount(double couponAmount) {
            this.couponAmount = couponAmount;
        }

        public double getCreditAmount() {
            return creditAmount;
        }

        public void setCreditAmount(double creditAmount) {
            this.creditAmount = creditAmount;
        }

        public double getDebitAmount() {
            return debitAmount;
        }

        public void setDebitAmount(double debitAmount) {
            this.debitAmount = debitAmount;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public double getFreightAmount() {
            return freightAmount;
        }

        public void setFreightAmount(double freightAmount) {
            this.freightAmount = freightAmount;
        }

        public double getGoldCoinAmount() {
            return goldCoinAmount;
        }

        public void setGoldCoinAmount(double goldCoinAmount) {
            this.goldCoinAmount = goldCoinAmount;
        }

        public double getGoodsCountNumber() {
            return goodsCountNumber;
        }

        public void setGoodsCountNumber(double goodsCountNumber) {
            this.goodsCountNumber = goodsCountNumber;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(double payAmount) {
            this.payAmount = payAmount;
        }

        public double getPreferentialAmount() {
            return preferentialAmount;
        }

        public void setPreferentialAmount(double preferentialAmount) {
            this.preferentialAmount = preferentialAmount;
        }

        public double getQualityGoodsAmount() {
            return qualityGoodsAmount;
        }

        public void setQualityGoodsAmount(double qualityGoodsAmount) {
            this.qualityGoodsAmount = qualityGoodsAmount;
        }

        public double getRedPacketAmount() {
            return redPacketAmount;
        }

        public void setRedPacketAmount(double redPacketAmount) {
            this.redPacketAmount = redPacketAmount;
        }

        public double getSpendableAccount() {
            return spendableAccount;
        }

        public void setSpendableAccount(double spendableAccount) {
            this.spendableAccount = spendableAccount;
        }

        public String getSpendableCredit() {
            return spendableCredit;
        }

        public void setSpendableCredit(String spendableCredit) {
            this.spendableCredit = spendableCredit;
        }

        public int getSpendableDebit() {
            return spendableDebit;
        }

        public void setSpendableDebit(int spendableDebit) {
            this.spendableDebit = spendableDebit;
        }

        public int getSpendableGoldCoin() {
            return spendableGoldCoin;
        }

        public void setSpendableGoldCoin(int spendableGoldCoin) {
            this.spendableGoldCoin = spendableGoldCoin;
        }

        public int getSpendableRedPacket() {
            return spendableRedPacket;
        }

        public void setSpendableRedPacket(int spendableRedPacket) {
            this.spendableRedPacket = spendableRedPacket;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public List<?> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<?> couponList) {
            this.couponList = couponList;
        }

    }
}
