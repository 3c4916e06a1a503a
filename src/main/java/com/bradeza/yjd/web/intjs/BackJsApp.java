/*
 * Bridge object that page JavaScript calls to drive the host BaseWebActivity: going back, closing,
 * opening a URL in a new CommonWebActivity, or showing the payment result screen. Each call posts
 * its work through the WebView, because JavascriptInterface methods arrive on a background thread.
 */
package com.bradeza.yjd.web.intjs;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.ui.activits.PayFinishActivity;
import com.bradeza.yjd.web.CommonWebActivity;
import com.bradeza.yjd.web.base.BaseWebActivity;

public class BackJsApp {
    private static final String TAG ="JsObject";

    private WebView webView;
    private BaseWebActivity activity;
    public BackJsApp(BaseWebActivity activity, WebView webView){
        this.activity=activity;
        this.webView=webView;
    }
    @JavascriptInterface
    public void goBack(){
        Log.i(TAG,"goBack:");
        // Posting moves the work onto the UI thread, where the WebView and activity may be
        // touched.
        webView.post(new Runnable() {
            @Override
            public void run() {
                // A main page closes the activity outright; otherwise WebView history is popped
                // first, and the activity closes only when no history is left.
                if(activity.isMain()){
                    activity.finish();
                }else{
                    if(webView.canGoBack()){
                        webView.goBack();
                    }else{
                        activity.finish();
                    }
                }
            }
        });
    }

    /**
     * 打开新的网页
     * @param url
     */
    @JavascriptInterface
    public void openNewUrl(String url){
        Log.i(TAG,"goBack:");
        webView.post(new Runnable() {
            @Override
            public void run() {
                CommonWebActivity.start(activity,activity.getString(R.string.app_name),url);
            }
        });
    }

    @JavascriptInterface
    public void close(){
        Log.i(TAG,"goBack:");
        webView.post(new Runnable() {
            @Override
            public void run() {
               activity.finish();
            }
        });
    }

    /**
     * 支付成功页面
     * @param orderType 订单类型
     * @param orderId 订单Id
     */
    @JavascriptInterface
    public void paySucceedForOrderId(int orderType,String orderId){
        Log.i(TAG,"paySucceedForOrderId:");
        webView.post(new Runnable() {
            @Override
            public void run() {
                // orderType and orderId are passed on exactly as the page sent them.
                PayFinishActivity.start(activity,orderType,orderId);
            }
        });
    }

}
