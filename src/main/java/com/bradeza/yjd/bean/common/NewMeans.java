/*
 * Holds one asset-detail record, with a getter and setter per field. Nothing is parsed or checked,
 * so every value comes back exactly as it was set.
 */
package com.bradeza.yjd.bean.common;

/**
 * 资产明细: type 大于0为支出
 */
public class NewMeans {
    private String remark; //说明
    private String orderNumber; //订单编号
    private int type; //大于0:支出
    /**
     * Kept as text, not a number, so it is shown as received; any arithmetic must parse it first.
     */
    private String numericalValue; //数值
    private String createTime;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNumericalValue() {
        return numericalValue;
    }

    public void setNumericalValue(String numericalValue) {
        this.numericalValue = numericalValue;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
