/*
 * Holds one coupon's fields: amount, quantities, claim status and the claim and use date windows.
 * Numbers are boxed Integers, so missing values stay null.
 */
package com.bradeza.yjd.main.new_home.bean;

import java.util.List;

public class AppCoupon{
    public Integer category;
    public String denomination;
    public String description;
    public Integer id;
    public Integer limitedQuantity;
    public String name;
    public Integer receive;
    public String receiveEndDate;
    public String receiveStartDate;
    public Integer receiveStatus;
    /**
     * Element type is left open as List<?>.
     */
    public List<?> restrictDistrict;
    public Integer sellingPrice;
    public String title;
    public Integer totalQuantity;
    public Integer type;
    public String useCondition;
    public String useEndDate;
    public String useStartDate;
}
