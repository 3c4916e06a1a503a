/*
 * Holds flash-sale session data: times kept as strings, a tt value and the sale items.
 */
package com.bradeza.yjd.main.new_home.bean;

import java.util.List;

public class IndexFlashSale {
    public int saleInfoId;
    public String name;
    public String startTimeDisplay;
    public String startTime;
    public String endTime;
    public String now;
    public int tt;
    public List<SaleList> list;
}
