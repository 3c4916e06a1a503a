package com.bradeza.yjd.tools;

import android.app.Activity;

/**
 * 支付宝支付。Stand-in for the payment service, which can't run here: it never reports paid,
 * every call ends in onFail.
 */
public class PayApi {
    public interface CallBack {
        void onSuccess();

        void onCancel();

        void onFail();
    }

    /**
     * @param body 服务端签好的订单串
     */
    public static void payAliApi(Activity activity, String body, CallBack callBack) {
        callBack.onFail();
    }
}
