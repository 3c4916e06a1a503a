/*
 * Holds one discount product. Field names mix cases, and retailPrice and selling_price are
 * Strings.
 */
package com.bradeza.yjd.main.new_home.bean;

public class YhRecoDisItem {

    public boolean priceEnable;
    public String specification;
    public String name;
    public String MANUFACTURER_NAME;
    public String original_picture;
    public int ID;
    public int status;
    public String selling_price;
    public String thumbnail;
    public String watermark_picture;
    public String retailPrice;
}
