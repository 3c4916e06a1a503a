// Stand-in for the Alipay share SDK (com.alipay.share.sdk.openapi), written for this project: Alipay is not installed here.
package com.alipay.share.sdk.openapi;

public class APImageObject implements APMediaMessage.IMediaObject {
    public String imagePath;
    public String imageUrl;
}
