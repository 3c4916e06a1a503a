/*
 * Immutable carousel entry whose four fields are set once in the constructor.
 */
package com.bradeza.yjd.bean.common;

/**
 * 商品详情轮播: type 1 视频(url 视频地址, span 封面), 2 图片(url 图片地址)
 */
public class GoodsMedia {
    private int type;
    private String title;
    private String url;
    private String span;

    /**
     * The argument order is type, title, url, span; swapping the two string arguments would swap
     * the media address and the cover.
     */
    public GoodsMedia(int type, String title, String url, String span) {
        this.type = type;
        this.title = title;
        this.url = url;
        this.span = span;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getSpan() {
        return span;
    }
}
