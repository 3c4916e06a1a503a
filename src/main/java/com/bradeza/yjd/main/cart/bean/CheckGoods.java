/*
 * Value sent by CartModel.ischeck: one cart row's id, its basket type and whether it is checked.
 */
package com.bradeza.yjd.main.cart.bean;

/**
 * 购物车一行的选中状态
 */
public class CheckGoods {
    public int goodsId;
    public int type;//购物篮类型
    public boolean checked;

    public CheckGoods(int goodsId, int type, boolean checked) {
        this.goodsId = goodsId;
        this.type = type;
        this.checked = checked;
    }
}
