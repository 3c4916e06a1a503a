/*
 * Holds a single thumbnail value behind a plain getter and setter.
 */
package com.bradeza.yjd.bean.base;

/**
 * 商品图片
 */
public class GoodsImg {
    private String thumbnail; //缩略图

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
