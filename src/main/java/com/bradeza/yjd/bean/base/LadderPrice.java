/*
 * Serializable price tier pairing a minimum quantity with a unit price, so it can be written as
 * part of a serialized object graph.
 */
package com.bradeza.yjd.bean.base;

import java.io.Serializable;

/**
 * 阶梯价: 购买数量达到 quantity 时单价为 price
 */
public class LadderPrice implements Serializable {
    /**
     * For example, quantity 10 with price 8.5 means buying 10 or more costs 8.5 each.
     */
    private int quantity; //起购数量
    private double price; //单价

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
