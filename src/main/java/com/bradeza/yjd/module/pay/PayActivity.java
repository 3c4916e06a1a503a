/*
 * Runs one payment attempt for an order passed in through the launch intent, and closes itself
 * once the attempt is settled. After the extras are checked, initData picks a route by payOnBehalf
 * and type. The routes are a WeChat mini-program launch, a personal request whose returned content
 * is opened in the Alipay app, or a pay-on-behalf request whose returned link is shared through
 * WeChat or Alipay. These routes hand control to another app, so the outcome arrives either as a
 * PayResult event or through status polling that onResume starts once the user comes back. Settled
 * attempts end in returnPaySuccess or returnPayFail, and the back key does nothing.
 */
package com.bradeza.yjd.module.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.cpcn.cpcn_pay_sdk.CPCNPay;
import com.cpcn.cpcn_pay_sdk.ZhifubaoCallback;
import com.lornelio.xbase.dialog.LoadDialog;
import com.lornelio.xbase.plug.CountTimer;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.OrderPay;
import com.bradeza.yjd.bean.common.WxPayBean;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.event.PayResult;
import com.bradeza.yjd.manage.MyActivitys;
import com.bradeza.yjd.tools.AlipayShareManager;
import com.bradeza.yjd.tools.PayApi;
import com.bradeza.yjd.tools.wxshare.WechatShareModel;
import com.bradeza.yjd.tools.wxshare.WechatShareTools;
import com.bradeza.yjd.ui.activits.PayFinishActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付入口
 * （1.普通用户 2.特批用户）
 */
public class PayActivity extends Activity {

    private final static String TAG = "PayActivity";
    /**
     * Time the page last became visible, reset to 0 while paused; queryOrderStatus uses it to
     * judge how long the user has been back.
     */
    private long showTime;
    /**
     * Time of the last pause; it stays 0 until the first pause, which keeps onResume from polling
     * before the user has ever left for the payment or sharing app.
     */
    private long leaveTime;

    private String orderId;//订单号
    private String orderNumber;//订单号
    private double payAmount;//支付金额
    private int type;//支付类型 1微信，2支付宝
    /**
     * Non-null only between onResume and the next pause, destroy or failure, and each of those
     * stops and clears it.
     */
    private CountTimer countTimer;//每隔3秒检测一次
    private int orderType;//订单类型
    private int payOnBehalf;//1个人支付（普通用户） 2代付（特批采购用户）

    private LoadDialog loadDialog;

    /**
     * The extra keys must match the ones initIntent reads; payType is stored under "type".
     */
    public static void start(Context context, int orderType, String orderId, String orderNumber, int payType, double payAmount, int payOnBehalf) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("type", payType);
        intent.putExtra("payOnBehalf", payOnBehalf);
        intent.putExtra("payAmount", payAmount);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyActivitys.addActivity(PayActivity.this);

        initIntent();

        EventBus.getDefault().register(this);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            orderType = intent.getIntExtra("orderType", -1);
            type = intent.getIntExtra("type", -1);
            orderId = intent.getStringExtra("orderId");
            orderNumber = intent.getStringExtra("orderNumber");
            payAmount = intent.getDoubleExtra("payAmount", 0);
            payOnBehalf = intent.getIntExtra("payOnBehalf", -1);
        }
        // A missing extra falls back to -1, 0 or null, so an absent type, amount or order id
        // closes the page before loadDialog is created; payOnBehalf is not checked here but in
        // initData.
        if (type < 0 || payAmount <= 0 || orderId == null) {
            returnPayFail();
            return;
        }

        loadDialog = new LoadDialog(this);

        initData();
    }

    private void initData() {
        loadDialog.show();
        if (payOnBehalf == 1) {
            if (type == 1) {
                //小程序
                intentXCX();
            } else {
                //微信或者支付宝
                getUnionPay(type);
            }
        } else if (payOnBehalf == 2) {
            //代付
            getBehalfUnionPay(type);
        } else {
            Log.e(TAG, " payOnBehalf is -1 error");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showTime = System.currentTimeMillis();
        // Polling only starts after at least one pause, that is when returning from the other app,
        // and only if no timer is already running. The timer spans 20000 ms with 3000 ms ticks,
        // and both a tick and the finish run the same status query.
        if (countTimer == null && leaveTime > 100) {
            countTimer = new CountTimer();
            countTimer.startCountTimer(20000, 3000, new CountTimer.TimerListener() {
                @Override
                public void onTick(long l) {
                    queryOrderStatus();
                }

                @Override
                public void onFinish() {
                    queryOrderStatus();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        showTime = 0;
        // Clearing showTime while recording the leave time means a status response that lands
        // while paused matches neither close condition in queryOrderStatus.
        leaveTime = System.currentTimeMillis();
        if (null != countTimer) {
            countTimer.stopCountTimer();
            countTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyActivitys.removeActivity(PayActivity.this);
        // Pairs with the register in onCreate so a destroyed page no longer receives PayResult
        // events.
        EventBus.getDefault().unregister(this);
        if (null != countTimer) {
            countTimer.stopCountTimer();
            countTimer = null;
        }
    }

    //屏蔽返回键
    @Override
    public void onBackPressed() {
    }

    private void returnPayFail() {
        // Closes without posting any event, so callers show their own message; it is also reached
        // from initIntent before any timer exists, which the null check covers.
        finish();
        if (null != countTimer) {
            countTimer.stopCountTimer();
            countTimer = null;
        }
    }

    private void returnPaySuccess() {
        // Subscribers get the order number through OrderPay before PayFinishActivity opens and
        // this page closes.
        EventBus.getDefault().post(new OrderPay(0, orderNumber));
        PayFinishActivity.start(this, orderType, orderNumber);
        finish();
    }

    //检测支付状态
    private void queryOrderStatus() {
        // Asks the server whether the order is paid; a paid answer settles success, while an
        // unpaid one closes the page only within 30 minutes of leaving and once the user has been
        // back long enough.
        CommonApi.buildPayStatusApi(orderId, orderNumber).submit(new RequestBack<ResponseData<Boolean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Boolean> data) {
                loadDialog.dismiss();
                if (data.getCode().equals("000000")) {
                    if (data.getContent()) {
                        returnPaySuccess();
                    } else if ((System.currentTimeMillis() - leaveTime) < (30 * 60 * 1000)) {//离开页面不超过30分钟
                        // Example: leaving at t=0 and returning at t=10 s gives showTime =
                        // leaveTime+10000, past the 4000 ms margin, so the first unpaid answer
                        // fails. Returning at t=2 s keeps polling until the page has been visible
                        // over 5000 ms. While paused showTime is 0, so neither branch fires, and
                        // more than 30 minutes after leaving an unpaid answer leaves the page
                        // open.
                        if (showTime > 0 && System.currentTimeMillis() > showTime + 5000) {
                            returnPayFail();
                        } else if (showTime > leaveTime + 4000) {
                            returnPayFail();
                        }
                    }
                } else {
                    // A non-success code only shows the server message; the page stays and the
                    // timer keeps polling.
                    CmToast.showLong(PayActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                CmToast.showLong(PayActivity.this, "支付失败,请检查网络是否通畅");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(PayResult payResult) {
        // Status 1 is treated as success; any other value closes the page as failed.
        if (payResult.getStatus() == 1) {
            returnPaySuccess();
        } else {
            returnPayFail();
        }
    }

    //****************统联*************************

    //个人支付
    private void getUnionPay(int payType) {
        // Requests the personal payment content for the chosen type; a server error or network
        // failure closes the page after a toast.
        CommonApi.buildUnionPay(payType, orderType, orderId, orderNumber, payAmount).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                loadDialog.dismiss();
                if (data.getCode().equals("000000")) {
                    // Only payType 2 is acted on, handing the content to openUri. Any other type
                    // just logs an error, and the page stays open with the dialog dismissed.
                    if (payType == 2) {
                        openUri(PayActivity.this, data.getContent());
                    } else {
                        Log.e(TAG, "payType is error");
                    }
                } else {
                    CmToast.showLong(PayActivity.this, data.getMessage());
                    returnPayFail();
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                returnPayFail();
                CmToast.showLong(PayActivity.this, "支付失败,请检查网络是否通畅");
            }
        });
    }

    private void openUri(Context context, String uri) {
        if (checkAliPayInstalled(PayActivity.this)) {
            // The returned content becomes the qrcode query value of an alipays: deep link; the
            // outcome is then picked up by polling once the user returns.
            Uri alipayqr = Uri.parse("alipays://platformapi/startapp?saId=10000007&" + "qrcode=" + uri);
            context.startActivity(new Intent(Intent.ACTION_VIEW, alipayqr));
            onRestart();
        } else {
            ToastUtils.show("支付宝未安装");
        }
    }

    /**
     * Returns true when some installed activity resolves a VIEW intent for the alipays: scheme,
     * because resolveActivity gives null when none does.
     */
    public static boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }


    //代付
    private void getBehalfUnionPay(int payType) {
        CommonApi.buildBehalfUnionPay(payType, orderType, orderId, orderNumber, payAmount).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode().equals("000000")) {
                    loadDialog.dismiss();
                    if (payType == 1) {
                        // For WeChat the returned content is a link shared to a friend as a web
                        // page with the app name, a title containing the amount and a thumbnail.
                        // The page stays open, and polling after the user returns decides the
                        // outcome.
                        String WeburlStartStr = data.getContent();

                        String title = "有一笔采购订单请你帮我付\n来自百禾平台的药品采购订单￥" + payAmount + "请您付款";
                        //获取图片
                        Resources resources = PayActivity.this.getResources();
                        Bitmap bmp = BitmapFactory.decodeResource(resources,
                                R.drawable.icon_logo_thumbnail);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // The logo is re-encoded as PNG at quality 100 because WechatShareModel
                        // takes the thumbnail as a byte array.
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] imgBytes = baos.toByteArray();

                        WechatShareModel wechatShare = new WechatShareModel(WeburlStartStr,
                                getResources().getString(R.string.app_name),
                                title, imgBytes);
                        //分享链接
                        WechatShareTools.getInstance(PayActivity.this).shareURL(wechatShare, WechatShareTools.SharePlace.Friend);
                    } else if (payType == 2) {
                        // For Alipay the same title text and the returned link go to
                        // AlipayShareManager as a web-page message, again leaving the outcome to
                        // polling.
                        AlipayShareManager.getInstance(PayActivity.this).shareWebPageMessage(getResources().getString(R.string.app_name), "有一笔采购订单请你帮我付\n来自百禾平台的药品采购订单￥" + payAmount + "请您付款", data.getContent());
                    } else {
                        Log.e(TAG, "payType is error");
                    }
                } else {
                    CmToast.showLong(PayActivity.this, data.getMessage());
                    returnPayFail();
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                returnPayFail();
                CmToast.showLong(PayActivity.this, "支付失败,请检查网络是否通畅");
            }
        });
    }

    //微信统联支付
    private void payWX(String payDatas) {
        UnifyPayRequest msg = new UnifyPayRequest();
        // Builds a unified-pay plugin request with a fixed channel code and passes the
        // server-supplied payload through unchanged.
        msg.payChannel = "01";
        msg.payData = payDatas;
        UnifyPayPlugin.getInstance(PayActivity.this).sendPayRequest(msg);
    }

    //支付宝统联支付
    private void payAliPay(String payData) {
        UnifyPayRequest msg = new UnifyPayRequest();
        // Same as payWX but with a different fixed channel code.
        msg.payChannel = "02";
        msg.payData = payData;
        UnifyPayPlugin.getInstance(PayActivity.this).sendPayRequest(msg);
    }

    //打开小程序支付 /pages/index/index
    private void intentXCX() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id

        // Example: orderId "A1", orderNumber "N9", amount 12.5 and orderType 3 give
        // "pages/index/index?orderId=A1&orderNumber=N9&amount=12.5&orderType=3&channel=2".
        req.path = "pages/index/index?orderId=" + orderId + "&orderNumber=" + orderNumber + "&amount=" + payAmount + "&orderType=" + orderType + "&channel=2"; // 拉起小程序页面的可带参路径

        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版 (0正式，1开发，2体验)
        // A false from sendReq means WeChat could not be started, so the page closes at once. On
        // true the result comes later through a PayResult event or polling.
        if (!api.sendReq(req)) {
            //启动失败
            returnPayFail();
            CmToast.showLong(PayActivity.this, "打开微信失败");
        }
    }

    private void getWxData() {
        CommonApi.buildPayWxApi(orderId, orderNumber, payAmount).submit(new RequestBack<ResponseData<WxPayBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<WxPayBean> data) {
                if (data.getCode().equals("000000")) {

                    // A false from payWxApi closes the page; on true the dialog stays up until the
                    // result arrives.
                    if (!payWxApi(data.getContent())) {
                        CmToast.showLong(PayActivity.this, "支付失败");
                        returnPayFail();
                        loadDialog.dismiss();
                    }
                } else {
                    CmToast.showLong(PayActivity.this, data.getMessage());
                    returnPayFail();
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                returnPayFail();
                CmToast.showLong(PayActivity.this, "支付失败,请检查网络是否通畅");
            }
        });
    }

    private void getZfbData() {
        CommonApi.buildPayZfbApi(orderId, orderNumber, payAmount).submit(new RequestBack<ResponseData<WxPayBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<WxPayBean> data) {
                if (data.getCode().equals("000000")) {
                    // The body string is read from a WxPayBean response and passed to the PayApi
                    // wrapper in payZfb.
                    payZfb(data.getContent().getBody());
                } else {
                    returnPayFail();
                    CmToast.showLong(PayActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                returnPayFail();
                CmToast.showLong(PayActivity.this, "支付失败,请检查网络是否通畅");
            }
        });
    }

    private void payWx(String data) {
        // Parses the JSON string with fastjson into the same bean that payWxApi reads.
        WxPayBean wxPayBean = JSONObject.parseObject(data, WxPayBean.class);
        if (!payWxApi(wxPayBean)) {
            CmToast.showLong(PayActivity.this, "支付失败,请检查网络是否通畅");
            returnPayFail();
        }
    }

    private void payWxZj(String data) {
        // A false from weixinPay means the request could not be started, and the page then closes
        // as failed.
        if (!CPCNPay.weixinPay(this, "YOUR_WECHAT_APP_ID", data)) {
            CmToast.showLong(PayActivity.this, "支付失败,请检查网络是否通畅");
            returnPayFail();
        }
    }

    private void payZfb(String body) {
        // Each PayApi callback settles the attempt: success posts and opens the finish page, while
        // cancel and fail close the page with a message.
        PayApi.payAliApi(PayActivity.this, body, new PayApi.CallBack() {
            @Override
            public void onSuccess() {
                returnPaySuccess();
            }

            @Override
            public void onCancel() {
                CmToast.showLong(PayActivity.this, "支付已被取消");
                returnPayFail();
            }

            @Override
            public void onFail() {
                CmToast.showLong(PayActivity.this, "支付失败");
                returnPayFail();
            }
        });
    }

    private void payZfbZj(String data) {
        if (!CPCNPay.zhifubaoPay(this, data, new ZhifubaoCallback() {
            @Override
            public void onResult(com.cpcn.cpcn_pay_sdk.PayResult result) {
                // Only the status string "9000" counts as success; any other result is reported as
                // cancelled and closes the page.
                if ("9000".equals(result.getResultStatus())) {
                    returnPaySuccess();
                } else {
                    CmToast.showLong(PayActivity.this, "支付已被取消");
                    returnPayFail();
                }
            }
        })) {
            // When the call itself is rejected, only a toast is shown and the page stays open.
            CmToast.showLong(PayActivity.this, "支付失败");
        }
    }

    //调用微信支付
    private boolean payWxApi(WxPayBean wxPayBean) {
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = wxPayBean.getPartnerid();
        request.prepayId = wxPayBean.getPrepayid();
        request.packageValue = wxPayBean.getPayPackage();
        request.nonceStr = wxPayBean.getNoncestr();
        request.timeStamp = wxPayBean.getTimestamp();
        request.sign = wxPayBean.getSign();

        // The API is created without an app id and then registered with the appid from the server
        // response, while the request's appId is the constant set above. A true from sendReq only
        // means the request was handed to WeChat, not that payment succeeded.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(wxPayBean.getAppid());
        return api.sendReq(request);
    }
}
