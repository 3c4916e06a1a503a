/*
 * Wraps one search result as a list of Item entries, each holding only a goods id.
 */
package com.bradeza.yjd.bean.common;

import java.util.List;

/**
 * 商品搜索结果: 商品id列表
 */
public class ListGoodsKey {
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public void setList(List<Item> list) {
        this.list = list;
    }

    /**
     * One search hit: getGoodsId gives 0 when no id was ever set.
     */
    public static class Item {
        private int goodsId;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }
    }
}
