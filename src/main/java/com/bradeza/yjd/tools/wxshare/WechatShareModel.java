/*
 * Holds one web link to share through WeChat. Values are set once in the constructor and read
 * through getters by WechatShareTools.shareURL.
 */
package com.bradeza.yjd.tools.wxshare;

/**
 * 微信分享的一条链接：地址、标题、描述、缩略图（PNG 字节）
 */
public class WechatShareModel {
    private String url;
    private String title;
    private String description;
    /**
     * getThumbData returns this same array, not a copy.
     */
    private byte[] thumbData;

    public WechatShareModel(String url, String title, String description, byte[] thumbData) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.thumbData = thumbData;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public byte[] getThumbData() {
        return thumbData;
    }
}
