/*
 * Holds one flash-sale product: price and original price as strings, stock and purchase limits,
 * and a priceEnable flag. The count fields are boxed Integers that may be null, while priceEnable
 * defaults to false when unset.
 */
package com.bradeza.yjd.main.new_home.bean;

public class SaleList {
    public Integer id;
    public Integer flashSaleInfoId;
    public Integer uniqueId;
    public String picture;
    public String name;
    public String specification;
    public String manufacturerName;
    public String price;
    public String originalPrice;
    public String createTime;
    public String updateTime;
    public String description;
    public String expirationDate;
    public String expirationTime;
    public Integer quantity;
    public Integer total;
    public Integer maximum;
    public Integer piece;
    public Integer packages;
    public String unit;
    public boolean priceEnable;
}
