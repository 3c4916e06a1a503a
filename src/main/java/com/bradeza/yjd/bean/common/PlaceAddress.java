/*
 * Plain holder for one delivery address plus shipping method, freight note, invoice type and
 * new-customer flag. Each field has a getter and a setter that store the value as given, with no
 * checks, so null strings and any int values are accepted. Nothing here reads one field to decide
 * another.
 */
package com.bradeza.yjd.bean.common;

/**
 * 收货地址与配送、发票信息
 */
public class PlaceAddress {
    private String consignee; //收货人
    private String mobile;
    private String district; //省市区
    private String address; //详细地址
    private String expressDeliveryName; //配送方式
    private String freightDescription; //运费说明
    /**
     * An int field starts at 0, so a new instance reports 0 rather than -1 until setInvoice is
     * called.
     */
    private int invoice; //发票类型,-1:未设置
    /**
     * Defaults to 0 when never set, which the class treats no differently from any other value.
     */
    private int isNewCustomer; //1:新客户

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getExpressDeliveryName() {
        return expressDeliveryName;
    }

    public void setExpressDeliveryName(String expressDeliveryName) {
        this.expressDeliveryName = expressDeliveryName;
    }

    public String getFreightDescription() {
        return freightDescription;
    }

    public void setFreightDescription(String freightDescription) {
        this.freightDescription = freightDescription;
    }

    public int getInvoice() {
        return invoice;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public int getIsNewCustomer() {
        return isNewCustomer;
    }

    public void setIsNewCustomer(int isNewCustomer) {
        this.isNewCustomer = isNewCustomer;
    }
}
