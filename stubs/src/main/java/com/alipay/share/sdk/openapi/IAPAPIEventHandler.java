// Stand-in for the Alipay share SDK (com.alipay.share.sdk.openapi), written for this project: Alipay is not installed here.
package com.alipay.share.sdk.openapi;

public interface IAPAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
