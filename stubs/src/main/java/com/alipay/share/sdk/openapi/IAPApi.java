// Stand-in for the Alipay share SDK (com.alipay.share.sdk.openapi), written for this project: Alipay is not installed here.
package com.alipay.share.sdk.openapi;

import android.content.Intent;

public interface IAPApi {
    boolean handleIntent(Intent intent, IAPAPIEventHandler handler);

    boolean isZFBAppInstalled();

    int getZFBVersionCode();

    boolean sendReq(BaseReq req);
}
