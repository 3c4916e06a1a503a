/*
 * Holds a payment result whose status and order number are set once by the constructor; only the
 * status has a getter.
 */
package com.bradeza.yjd.bean.common;

/**
 * 支付结果事件: status 0 为支付成功
 */
public class OrderPay {
    private int status;
    private String orderNumber;

    public OrderPay(int status, String orderNumber) {
        this.status = status;
        this.orderNumber = orderNumber;
    }

    public int getStatus() {
        return status;
    }
}
