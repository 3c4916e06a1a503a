/*
 * Immutable event holding one payment status code, read through getStatus.
 */
package com.bradeza.yjd.event;

/**
 * 支付结果事件: status 1 为支付成功
 */
public class PayResult {
    private int status;

    public PayResult(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
