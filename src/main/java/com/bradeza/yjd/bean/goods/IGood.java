/*
 * Declares the read-only product accessors (display text, limits, stock and step sizes) that
 * CartGoods implements from its fields and fallbacks.
 */
package com.bradeza.yjd.bean.goods;

public interface IGood {
    String getName();

    String getSpecification();

    String getImg();

    String getManufacturerName();

    String getBuyPrice();

    String getUnit();

    String getDateTime();

    boolean isRestriction();

    boolean isPriceEnable();

    /**
     * @return 购物车中最小数量
     */
    int getMinNum();

    int getMiddleNum();

    /**
     * @return 购物车中最大数量
     */
    int getMaxNum();

    int getBuyMax();

    int getStockNum();

    int getCartBasketType();

    int getGoodsId();

    int getPieceNum();
}
