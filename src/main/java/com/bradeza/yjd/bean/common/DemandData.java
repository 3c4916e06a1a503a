/*
 * Holds one purchase request as text fields: expirationTime is a public field, and the rest are
 * private with getters and setters. Price and quantity are strings too, so whatever the user
 * typed, including empty text, is kept without parsing.
 */
package com.bradeza.yjd.bean.common;

/**
 * 求购(诉求)
 */
public class DemandData {
    /**
     * Public, so it is read and written directly rather than through accessors.
     */
    public String expirationTime;//效期要求
    private String name; //商品名称
    private String specification; //规格
    private String manufacturer; //生产厂家
    private String leaveMessage; //留言
    /**
     * Kept as typed, e.g. "12.5"; it has to be converted before any arithmetic.
     */
    private String price; //期望价格
    private String quantity; //求购数量

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getLeaveMessage() {
        return leaveMessage;
    }

    public void setLeaveMessage(String leaveMessage) {
        this.leaveMessage = leaveMessage;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
