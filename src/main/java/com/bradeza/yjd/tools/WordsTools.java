/*
 * Builds GoodsWords list filters for fixed goods sections, each made of a title plus a columnType,
 * through the shared getWords helper.
 */
package com.bradeza.yjd.tools;

import com.bradeza.yjd.bean.common.GoodsWords;

/**
 * 预设的商品列表条件：栏目（columnType）加标题
 */
public class WordsTools {
    /**
     * 普药：所有普通商品，不限栏目
     */
    public static GoodsWords getpuyao() {
        return getWords("普药", 0);
    }

    /**
     * 促销专区，与促销页列表同一栏目 9
     */
    public static GoodsWords getPromotionArea() {
        return getWords("促销专区", 9);
    }

    /**
     * 抗疫专区
     */
    public static GoodsWords getActivitsEpidemic() {
        return getWords("抗疫专区", 10);
    }

    /**
     * VIP 专区
     */
    public static GoodsWords getVip() {
        return getWords("VIP专区", 11);
    }

    /**
     * Returns a new object on every call, so a caller may change the one it gets without affecting
     * any other caller.
     */
    private static GoodsWords getWords(String title, int columnType) {
        GoodsWords words = new GoodsWords();
        words.title = title;
        words.columnType = columnType;
        return words;
    }
}
