// Stand-in for the Alipay share SDK (com.alipay.share.sdk.openapi), written for this project: Alipay is not installed here.
package com.alipay.share.sdk.openapi;

public final class SendMessageToZFB {

    /** A share request. */
    public static class Req extends BaseReq {
        public APMediaMessage message;
        public int scene;
    }
}
