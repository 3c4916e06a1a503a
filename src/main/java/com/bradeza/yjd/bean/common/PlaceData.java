/*
 * Groups the three order-placement parameter sets ptOrder, hmOrder and xzpOrder into one
 * Serializable object. Each set is read and written on its own and stays null until it is set.
 * Java serialization of a non-null set also needs PlaceOrder to be serializable.
 */
package com.bradeza.yjd.bean.common;

import java.io.Serializable;

/**
 * 下单 参数
 */
public class PlaceData implements Serializable {

    private PlaceOrder ptOrder;
    private PlaceOrder hmOrder;
    private PlaceOrder xzpOrder;

    public PlaceOrder getPtOrder() {
        return ptOrder;
    }

    public void setPtOrder(PlaceOrder ptOrder) {
        this.ptOrder = ptOrder;
    }

    public PlaceOrder getHmOrder() {
        return hmOrder;
    }

    public void setHmOrder(PlaceOrder hmOrder) {
        this.hmOrder = hmOrder;
    }

    public PlaceOrder getXzpOrder() {
        return xzpOrder;
    }

    public void setXzpOrder(PlaceOrder xzpOrder) {
        this.xzpOrder = xzpOrder;
    }
}
