/*
 * Describes one order in a list: identity, time, status codes, four money totals, lists of goods
 * ids and pictures, and two picture lists for documents. Every field is private with a plain
 * getter and setter and no checks.
 */
package com.bradeza.yjd.bean.common;

import java.util.List;

/**
 * 订单列表项
 */
public class OrderItem {
    private int id;
    private String orderNumber;
    /**
     * Kept as a string, with no parsing or time zone handling here.
     */
    private String createTime; //下单时间
    private int category; //订单类别
    private int status; //订单状态
    /**
     * Only 0 and 1 are described; paidAmount and unpaidAmount are separate fields, so nothing here
     * keeps them in step with this flag.
     */
    private int payment; //0:未支付 1:已支付
    private int paymentMethod; //支付方式
    /**
     * The amounts are doubles; values such as 0.1 are not exact in binary, so round to cents
     * before comparing or showing them.
     */
    private double totalAmount;
    private double paidAmount;
    private double unpaidAmount;
    /**
     * Stored as received; no amount is derived from the others, e.g. unpaidAmount is not computed
     * as payableAmount minus paidAmount.
     */
    private double payableAmount; //应付金额
    /**
     * goodsIds and goodsPictures are separate lists and nothing ties their lengths together, so
     * check both sizes before indexing one by the other.
     */
    private List<Integer> goodsIds;
    private List<String> goodsPictures;
    /**
     * The two snake_case picture-list names carry through to their accessors, e.g. getDzsy_pic and
     * setDzfp_pic.
     */
    private List<String> dzsy_pic; //电子首营
    private List<String> dzfp_pic; //电子发票

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public double getUnpaidAmount() {
        return unpaidAmount;
    }

    public void setUnpaidAmount(double unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(double payableAmount) {
        this.payableAmount = payableAmount;
    }

    public List<Integer> getGoodsIds() {
        return goodsIds;
    }

    public void setGoodsIds(List<Integer> goodsIds) {
        this.goodsIds = goodsIds;
    }

    public List<String> getGoodsPictures() {
        return goodsPictures;
    }

    public void setGoodsPictures(List<String> goodsPictures) {
        this.goodsPictures = goodsPictures;
    }

    public List<String> getDzsy_pic() {
        return dzsy_pic;
    }

    public void setDzsy_pic(List<String> dzsy_pic) {
        this.dzsy_pic = dzsy_pic;
    }

    public List<String> getDzfp_pic() {
        return dzfp_pic;
    }

    public void setDzfp_pic(List<String> dzfp_pic) {
        this.dzfp_pic = dzfp_pic;
    }
}
