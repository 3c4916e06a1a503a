/*
 * Wraps the share SDK's API object to send web page, text and image messages to the payment app,
 * and turns the app's reply into a toast. A single instance is created on the first getInstance
 * call, which binds the API to that activity's application context and hands the activity's intent
 * to handleIntent with this object as the event handler. Each share method wraps one media object
 * in an APMediaMessage, puts that in a SendMessageToZFB.Req and passes it to sendReq. Replies come
 * back through onResp.
 */
package com.bradeza.yjd.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alipay.share.sdk.openapi.APAPIFactory;
import com.alipay.share.sdk.openapi.APImageObject;
import com.alipay.share.sdk.openapi.APMediaMessage;
import com.alipay.share.sdk.openapi.APTextObject;
import com.alipay.share.sdk.openapi.APWebPageObject;
import com.alipay.share.sdk.openapi.BaseReq;
import com.alipay.share.sdk.openapi.BaseResp;
import com.alipay.share.sdk.openapi.IAPAPIEventHandler;
import com.alipay.share.sdk.openapi.IAPApi;
import com.alipay.share.sdk.openapi.SendMessageToZFB;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;

import java.io.File;

public class AlipayShareManager implements IAPAPIEventHandler {

    public static final int IMAGE_LOCAL = 1;
    public static final int IMAGE_ONLINE = 2;

    /**
     * mContext and mActivity both hold the activity passed to the first getInstance call, and the
     * instance keeps it for as long as it lives.
     */
    private Context mContext;
    private static AlipayShareManager mInstance;
    private IAPApi api;
    private Activity mActivity;

    private AlipayShareManager(Activity mContext) {

        this.mContext = mContext;
        initAlipayShareSdk(mContext);
    }

    /**
     * The activity argument is used only when the instance is first created; later calls with a
     * different activity still get the object bound to the first one.
     */
    public static AlipayShareManager getInstance(Activity context) {

        if (mInstance == null) {

            mInstance = new AlipayShareManager(context);
        }

        return mInstance;
    }

    /** 获取分享接口的实例 */
    private void initAlipayShareSdk(Activity activity) {
        mActivity = activity;
        api = APAPIFactory.createZFBApi(activity.getApplicationContext(), "YOUR_ALIPAY_APP_ID", false);
        Intent intent = activity.getIntent();
        // Passing the launching intent lets the SDK deliver any reply carried in it to onReq or
        // onResp on this object.
        api.handleIntent(intent, this);
    }

    /** 分享网页 */
    public void shareWebPageMessage(String title, String content, String url) {

        if (!api.isZFBAppInstalled()) {

            CmToast.showLong(mContext, "未安装支付宝");
        }

        APWebPageObject webPageObject = new APWebPageObject();
        webPageObject.webpageUrl = url;

        APMediaMessage mediaMessage = new APMediaMessage();
        mediaMessage.title = title;
        mediaMessage.description = content;
        mediaMessage.mediaObject = webPageObject;

        SendMessageToZFB.Req req = new SendMessageToZFB.Req();
        req.message = mediaMessage;
        // The transaction tag is the word "webpage" with System.currentTimeMillis() appended, so
        // it differs between calls made in different milliseconds.
        req.transaction = buildTransaction("webpage");
        // scene is set to 1 only when the installed app reports a version code below 101. From 101
        // up, the field keeps the request's default.
        if (!isAlipayIgnoreChannel()) {
            req.scene = 1;
        }

        api.sendReq(req);
    }

    /** 分享文字 */
    public void shareText(String text) {

        if (!api.isZFBAppInstalled()) {

            CmToast.showLong(mContext, "未安装支付宝");
        }

        APTextObject textObject = new APTextObject();
        textObject.text = text;
        APMediaMessage mediaMessage = new APMediaMessage();
        mediaMessage.mediaObject = textObject;

        SendMessageToZFB.Req req = new SendMessageToZFB.Req();
        req.message = mediaMessage;

        api.sendReq(req);
    }

    /** 分享图片
     * @param scene
     *    1:从本地加载               IMAGE_LOCAL
     *    2:网络图片                 IMAGE_ONLINE
     */
    public void shareImage(int scene, String url) {

        if (!api.isZFBAppInstalled()) {

            CmToast.showLong(mContext, "未安装支付宝");
        }

        APMediaMessage mediaMessage = new APMediaMessage();
        APImageObject imageObject = new APImageObject();
        SendMessageToZFB.Req req = new SendMessageToZFB.Req();

        // A scene value other than IMAGE_LOCAL or IMAGE_ONLINE matches no case, so nothing is sent
        // and no message is shown.
        switch (scene) {
            case IMAGE_LOCAL:
                // 从本地加载
                File file = new File(url);
                // A missing local file ends the call with a short toast before any request is
                // built or sent.
                if( !file.exists()) {

                    Toast.makeText(mContext, "选择的文件不存在", Toast.LENGTH_SHORT).show();
                    return;
                }
                imageObject.imagePath = url;
                mediaMessage.mediaObject = imageObject;

                req.message = mediaMessage;
                req.transaction = buildTransaction("image");

                api.sendReq(req);
                break;
            case IMAGE_ONLINE:
                // 网络图片
                imageObject.imageUrl = url;
                mediaMessage.mediaObject = imageObject;

                req.message = mediaMessage;
                req.transaction = buildTransaction("image");

                api.sendReq(req);
                break;
        }
    }

    private String buildTransaction(final String type) {
        // A null type yields the bare millisecond count. Otherwise the type is used as a prefix,
        // so two calls with the same type in the same millisecond produce equal tags.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * The comparison includes 101 itself: a version code of 101 returns true, and 100 returns
     * false.
     */
    private boolean isAlipayIgnoreChannel() {
        int apiVersion = api.getZFBVersionCode();
        return apiVersion >= 101;
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // result holds a string resource id, not the text. The switch maps SDK error codes 0, -2,
        // -3 and -4 to their strings and any other code to errcode_unknown; for example, errCode
        // -2 gives errcode_cancel.
        int result = 0;

        switch (baseResp.errCode) {
            case 0:
                result = R.string.errcode_success;
                break;
            case -2:
                result = R.string.errcode_cancel;
                break;
            case -3:
                result = R.string.errcode_send_fail;
                break;
            case -4:
                result = R.string.errcode_deny;
                break;
            default:
                result = R.string.errcode_unknown;
                break;
        }
        // Toast.makeText with an int treats it as a string resource id and shows it on the
        // activity held since the first getInstance call.
        Toast.makeText(mActivity, result, Toast.LENGTH_LONG).show();
    }

}
