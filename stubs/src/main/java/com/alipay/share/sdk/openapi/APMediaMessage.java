// Stand-in for the Alipay share SDK (com.alipay.share.sdk.openapi), written for this project: Alipay is not installed here.
package com.alipay.share.sdk.openapi;

public class APMediaMessage {
    public String title;
    public String description;
    public IMediaObject mediaObject;

    /** What a message carries: a web page, a text or an image. */
    public interface IMediaObject {
    }
}
