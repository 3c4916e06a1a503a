/*
 * Shares web page links through the WeChat Open SDK. A single lazily created instance holds an
 * IWXAPI registered with APP_ID on the application context. shareURL builds a WXMediaMessage
 * around a WXWebpageObject from a WechatShareModel and sends it to the scene that the chosen
 * SharePlace carries.
 */
package com.bradeza.yjd.tools.wxshare;

import android.content.Context;

import com.lornelio.xbase.ui.other.CmToast;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享（微信 SDK）：把链接分享到 SharePlace 指定的位置
 */
public class WechatShareTools {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * 分享到哪里
     */
    public enum SharePlace {
        /**
         * 微信好友
         */
        Friend(SendMessageToWX.Req.WXSceneSession);

        /**
         * The SDK scene constant that shareURL copies into the request.
         */
        private final int scene;

        SharePlace(int scene) {
            this.scene = scene;
        }
    }

    private static WechatShareTools instance;
    private final Context context;
    private final IWXAPI api;

    private WechatShareTools(Context context) {
        // The application context is kept, so the singleton does not hold on to the activity that
        // first asked for it.
        this.context = context.getApplicationContext();
        api = WXAPIFactory.createWXAPI(this.context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static WechatShareTools getInstance(Context context) {
        // The first caller's context creates the instance; contexts passed on later calls are
        // ignored.
        if (instance == null) {
            instance = new WechatShareTools(context);
        }
        return instance;
    }

    /**
     * 分享网页链接；没有安装微信时只提示
     */
    public void shareURL(WechatShareModel model, SharePlace place) {
        if (!api.isWXAppInstalled()) {
            CmToast.showLong(context, "未安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = model.getUrl();
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = model.getTitle();
        message.description = model.getDescription();
        message.thumbData = model.getThumbData();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp gives requests sent in different milliseconds different transaction
        // labels.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = place.scene;
        api.sendReq(req);
    }
}
