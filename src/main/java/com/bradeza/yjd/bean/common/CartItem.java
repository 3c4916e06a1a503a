/*
 * Groups cart goods under one tag with a message and a colour string; the list of CartGoods stays
 * null until it is set.
 */
package com.bradeza.yjd.bean.common;

import com.bradeza.yjd.bean.goods.CartGoods;

import java.util.List;

/**
 * 购物车分组: tag 为分组标签("失效" 为失效商品组), msg 为提示, color 为标签颜色, list 为组内商品
 */
public class CartItem {
    private String tag; //分组标签
    private String msg; //提示信息
    /**
     * Kept as text with a leading #, so it has to be parsed into a colour int before use.
     */
    private String color; //标签颜色,如 #e14541
    private List<CartGoods> list; //组内商品

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public List<CartGoods> getList() {
        return list;
    }

    /**
     * Stores the given list itself, so later changes to that list show up through getList.
     */
    public void setList(List<CartGoods> list) {
        this.list = list;
    }
}
