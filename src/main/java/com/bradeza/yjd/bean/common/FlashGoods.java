/*
 * Key of a flash-sale stock lookup: the two-argument constructor sets the session and goods ids
 * and leaves quantity at 0 until a setter fills it.
 */
package com.bradeza.yjd.bean.common;

/**
 * 秒杀商品库存查询: 场次id、商品id 与库存
 */
public class FlashGoods {
    private int infoId; //秒杀场次id
    private int goodsId;
    private int quantity; //库存

    public int getInfoId() {
        return infoId;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * No-argument constructor that leaves all three fields at 0.
     */
    public FlashGoods() {
    }

    public FlashGoods(int infoId, int goodsId) {
        this.infoId = infoId;
        this.goodsId = goodsId;
    }
}
