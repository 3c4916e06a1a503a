/*
 * Carries the parameters for starting a payment: appid through sign hold the WeChat Pay fields,
 * and body holds the Alipay order string. Every field, timestamp included, is a String, so no
 * number conversion happens here.
 */
package com.bradeza.yjd.bean.common;

/**
 * 支付参数: 微信支付的各字段, 支付宝的 body
 */
public class WxPayBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Named payPackage because package is a Java keyword and cannot be a field name.
     */
    private String payPackage;
    private String noncestr;
    private String timestamp;
    private String sign;
    /**
     * For an Alipay payment this is the field used; the WeChat fields above may then be null.
     */
    private String body; //支付宝订单信息

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPayPackage() {
        return payPackage;
    }

    public void setPayPackage(String payPackage) {
        this.payPackage = payPackage;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
