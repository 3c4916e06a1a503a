/*
 * Lets a product list ask its host page for the search conditions it should show.
 */
package com.bradeza.yjd.module.product.screen.imp;

import com.bradeza.yjd.bean.common.GoodsWords;

/**
 * 商品列表的宿主页面: 给列表当前的查询条件
 */
public interface IScreenUI {
    GoodsWords getWords();
}
