// Stand-in for the ChinaUMS unified pay SDK (com.chinaums.pppay.unify), written for this project: payment can't run here.
package com.chinaums.pppay.unify;

import android.content.Context;
import android.util.Log;

/** No payment app can be reached here: a request is dropped and nothing is ever paid. */
public class UnifyPayPlugin {

    private static UnifyPayPlugin instance;

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        Log.w("UnifyPayPlugin", "payment service not available, channel " + request.payChannel);
    }
}
