/*
 * Holds one ad slot's list of HomeItem entries through a plain getter and setter.
 */
package com.bradeza.yjd.bean.common;

import java.util.List;

/**
 * 广告位: 一组条目
 */
public class HomeUnit {
    private List<HomeItem> items;

    public List<HomeItem> getItems() {
        return items;
    }

    public void setItems(List<HomeItem> items) {
        this.items = items;
    }
}
