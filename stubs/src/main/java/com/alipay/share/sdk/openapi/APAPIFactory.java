// Stand-in for the Alipay share SDK (com.alipay.share.sdk.openapi), written for this project: Alipay is not installed here.
package com.alipay.share.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class APAPIFactory {

    /** An api that reports Alipay as not installed: it hands on no intent and sends nothing. */
    public static IAPApi createZFBApi(Context context, String appId, boolean checkSignature) {
        return new IAPApi() {
            @Override
            public boolean handleIntent(Intent intent, IAPAPIEventHandler handler) {
                return false;
            }

            @Override
            public boolean isZFBAppInstalled() {
                return false;
            }

            @Override
            public int getZFBVersionCode() {
                return 0;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Log.w("APAPIFactory", "Alipay is not installed, nothing shared");
                return false;
            }
        };
    }
}
