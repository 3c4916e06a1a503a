/*
 * Serializable pair of a cart row id and its basket type, built by CartModel for delete and
 * collect requests.
 */
package com.bradeza.yjd.main.cart.bean;

import java.io.Serializable;

/**
 * 购物车中选中的一行: 商品id 与购物篮类型
 */
public class ChoiceGoods implements Serializable {
    public int goodsId;
    public int type;//购物篮类型

    public ChoiceGoods(int goodsId, int type) {
        this.goodsId = goodsId;
        this.type = type;
    }
}
