/*
 * Carries the result of submitting an order: the order id, the order number and the amount
 * payable. It implements Serializable, so any field added later must also be serializable.
 */
package com.bradeza.yjd.bean.common;

import java.io.Serializable;

/**
 * 提交订单的结果: 订单id、订单号与应付金额
 */
public class PlaceOrder implements Serializable {
    private int id; //订单id
    private String orderNumber; //订单号
    /**
     * A double, so the amount is binary floating point and may need rounding before display.
     */
    private double payableAmount; //应付金额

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

    public double getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(double payableAmount) {
        this.payableAmount = payableAmount;
    }
}
