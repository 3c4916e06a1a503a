// Stand-in for the Alipay share SDK (com.alipay.share.sdk.openapi), written for this project: Alipay is not installed here.
package com.alipay.share.sdk.openapi;

public abstract class BaseResp {
    /** 0 success, -2 cancelled, -3 send failed, -4 denied. */
    public int errCode;
}
