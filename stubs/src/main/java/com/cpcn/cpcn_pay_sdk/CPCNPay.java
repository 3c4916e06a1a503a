// Stand-in for the CPCN pay SDK (com.cpcn.cpcn_pay_sdk), written for this project: payment can't run here.
package com.cpcn.cpcn_pay_sdk;

import android.content.Context;
import android.util.Log;

/** No payment app can be reached here: every payment fails to start and nothing is ever paid. */
public final class CPCNPay {

    public static boolean weixinPay(Context context, String appId, String payData) {
        Log.w("CPCNPay", "payment service not available");
        return false;
    }

    /** Returns false (not started); the callback is never called. */
    public static boolean zhifubaoPay(Context context, String payData, ZhifubaoCallback callback) {
        Log.w("CPCNPay", "payment service not available");
        return false;
    }
}
