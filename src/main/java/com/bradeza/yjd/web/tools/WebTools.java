/*
 * Shared WebView helpers: initBaseWeb applies one settings profile, getTimeUrl appends a
 * timestamp, filterUrl intercepts app URLs and opens native screens, and getParameter turns a
 * query string into a map. filterUrl tests substrings in a fixed order and stops at the first
 * match, so the order of the chain decides which screen opens. Its result tells callers whether to
 * load the URL themselves (0), skip it (1) or treat it as a login redirect (2). The payment branch
 * reads its arguments through getParameter.
 */
package com.bradeza.yjd.web.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bradeza.yjd.bean.common.GoodsWords;
import com.bradeza.yjd.dialog.PayChoiceDialog;
import com.bradeza.yjd.main.MainActivity;
import com.bradeza.yjd.module.activits.DiscountActivity;
import com.bradeza.yjd.module.activits.LadderActivity;
import com.bradeza.yjd.module.activits.PromotionsAreaActivity;
import com.bradeza.yjd.module.activits.SeckillActivity;
import com.bradeza.yjd.module.columnclinic.ClinicAreaActivity;
import com.bradeza.yjd.module.columncx.PromotionActivity;
import com.bradeza.yjd.module.coupon.CouponActivity;
import com.bradeza.yjd.module.goods.GoodsDetailActivity;
import com.bradeza.yjd.module.increment.DepositActivity;
import com.bradeza.yjd.module.login.LoginActivity;
import com.bradeza.yjd.module.means.MeansActivity;
import com.bradeza.yjd.module.order.OrderMangerActivity;
import com.bradeza.yjd.module.product.GoodListActivity;
import com.bradeza.yjd.module.relation.RelationAreaActivity;
import com.bradeza.yjd.tools.SkipTools;
import com.bradeza.yjd.tools.WordsTools;
import com.bradeza.yjd.ui.activits.CartActivity;
import com.bradeza.yjd.ui.activits.CouponReceiveActivity;
import com.bradeza.yjd.web.CommonWebActivity;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WebTools {
    public static void initBaseWeb(WebView webView) {
        // Remote debugging of page contents is turned on only for debuggable builds.
        boolean debuggable = (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        WebView.setWebContentsDebuggingEnabled(debuggable);//可调试的包才打开调试
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//默认加载缓存
        webView.getSettings().setAppCacheEnabled(false);//默认false
        webView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        webView.getSettings().setDomStorageEnabled(true);//存储
        webView.getSettings().setUseWideViewPort(true); //自适应屏幕
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowFileAccess(true); //设置可以访问文件
        webView.setLayerType(View.LAYER_TYPE_HARDWARE,null); //开启硬件加速渲染
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        webView.getSettings().setJavaScriptEnabled(true);
        // Script can't open new windows without a user gesture.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);

        webView.setHorizontalScrollBarEnabled(false);//水平不显示滑动条
        webView.setVerticalScrollbarOverlay(false);//垂直滑动条不覆盖内容
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        webView.getSettings().setBuiltInZoomControls(false);//隐藏控件
        // Compatibility mode lets HTTPS pages load some HTTP subresources.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        try {
            // Calls the same static setter again through reflection; any exception is swallowed,
            // so this block never makes initBaseWeb fail.
            Class<?> clazz = Class.forName("android.webkit.WebView");
            Method method = clazz.getMethod("setWebContentsDebuggingEnabled", boolean.class);
            if (method != null) {
                method.setAccessible(true);
                method.invoke(null, debuggable);
            }
        }catch (Exception e){

        }
        webView.setFocusable(true);
        webView.setDrawingCacheEnabled(true);

    }
    /**
     * 加上一个时间戳
     * @param url
     * @return
     */
    public static String getTimeUrl(String url){
        // Null or empty input gives an empty string. For example, "a/list" becomes
        // "a/list?<millis>" and "a/list?id=3" becomes "a/list?id=3&<millis>", so each call yields
        // a different URL.
        if(TextUtils.isEmpty(url)){
            return "";
        }
        if(!url.contains("?")){
            return url+"?"+System.currentTimeMillis();
        }
        return url+"&"+System.currentTimeMillis();
    }

    /**
     * 过滤掉规定的url，一般是和js交互的
     * @param context
     * @param url
     * @return 0 为false，需要执行 1为true ，为不执行 2为需要登录
     */
    public static int filterUrl(Context context,String url){
        // An exception not caught inside a branch lands in the outer catch and yields 0, so the
        // caller loads the URL in the WebView even if a screen was already started.
        try {
            // Matching is by substring anywhere in the URL, in this order. For example, a URL with
            // "/login" only in its query still opens LoginActivity and returns 2.
            if (url.contains("/login")) {
                LoginActivity.start(context);
                return 2;
            }else if (url.contains("/nativeApp/cart")) {//购物车
                CartActivity.start(context);
                return 1;
            }else if (url.contains("/nativeApp/personal")) {//个人中心
                MainActivity.start(context, 3);
                return 1;
            }else if (url.contains("/nativeApp/order")) {//订单
                OrderMangerActivity.start(context, 0);
                return 1;
            }else if (url.contains("/nativeApp/assets?type=")) {//资产
                // For "…/nativeApp/assets?type=5&from=x" the first "&" after the marker ends the
                // number, so 5 is parsed; without "&" the rest of the URL is parsed. A non-numeric
                // type throws, and filterUrl then returns 0.
                int index = url.indexOf("/nativeApp/assets?type=");
                if (index < 0) {
                    return 0;
                }
                int indexAnd = url.indexOf("&", index);
                int type;
                if(indexAnd>0){
                    type = Integer.parseInt(url.substring(index + "/nativeApp/assets?type=".length(), indexAnd).trim());
                }else {
                    type=Integer.parseInt(url.substring(index+"/nativeApp/assets?type=".length()).trim());
                }
                MeansActivity.start(context,type);
                return 1;
            } else if (url.contains("/nativeApp/IntegralRecord")) {//积分记录
                MeansActivity.start(context,2);
                return 1;
            }else if (url.contains("/nativeApp/GoldCoin")) {//金币
                MeansActivity.start(context,7);
                return 1;
            }else if (url.contains("/nativeApp/ExplosiveGold")) {//爆金币
                MeansActivity.start(context,4);
                return 1;
            }else if (url.contains("/nativeApp/mySign")) {//签到
                // Sign-in opens a fixed web page in CommonWebActivity rather than a native screen.
                CommonWebActivity.start(context,"签到","http://appweb.example:80/#/mySign");
                return 1;
            }else if (url.contains("/nativeApp/couponCenter")) {//优惠券
                MeansActivity.start(context,8);
                return 1;
            }else if (url.contains("/skillArea")) {//秒杀
                SeckillActivity.start(context);
                return 1;
            }else if (url.contains("/ladderArea")) {//阶梯专区
                LadderActivity.start(context);
                return 1;
            }else if (url.contains("/couponsCenter")) {//优惠券
                CouponActivity.start(context);
                return 1;
            }else if (url.contains("/discountNormal")) {//折扣活动
                PromotionsAreaActivity.start(context,"discountNormal");
                return 1;
            }else if (url.contains("/discountActivity")) {//满减活动
                PromotionsAreaActivity.start(context,"discountActivity");
                return 1;
            }else if (url.contains("/rechangePackage")) {//充值礼包
                DepositActivity.start(context);
                return 1;
            }else if (url.contains("/promotionArea")) {//促销商品专区
                DiscountActivity.start(context);
                return 1;
            }else if (url.contains("/epidemicArea")) {//抗疫专区
                GoodListActivity.start(context,"抗疫专区",WordsTools.getActivitsEpidemic());
                return 1;
            }else if (url.contains("/promotionPage")) {//促销商品列表
                PromotionActivity.start(context);
                return 1;
            }else if (url.contains("/clinicArea")) {//栏目问诊
                ClinicAreaActivity.start(context);
                return 1;
            }else if (url.contains("/nativeApp/goodsDetails?id=")) {//商品详情
                // Parse errors are swallowed here, so a bad id still returns 1 and nothing is
                // opened or loaded.
                try {
                    int index = url.indexOf("/nativeApp/goodsDetails?id=");
                    if (index < 0) {
                        return 0;
                    }
                    int indexAnd = url.indexOf("&", index);
                    int id;
                    if(indexAnd>0){
                        id = Integer.parseInt(url.substring(index + "/nativeApp/goodsDetails?id=".length(), indexAnd));
                    }else {
                        id=Integer.parseInt(url.substring(index+"/nativeApp/goodsDetails?id=".length()));
                    }
                    GoodsDetailActivity.start(context,id);
                } catch (Exception e) {
                    //
                }
                return 1;
            } else if (url.contains("/buy119ticket")) {//领劵中心
                CouponReceiveActivity.start(context);
                return 1;
            } else if (url.contains("/nativeApp/goodsList")) {//商品列表
                int index = url.indexOf("/nativeApp/goodsList");
                // The marker must not sit at position 0, and only the part from the marker onward
                // goes to SkipTools.url2Word. The branch returns 1 even when no screen opens.
                if (index > 0) {
                    GoodsWords words = SkipTools.url2Word(url.substring(index));
                    if (words != null) {
                        // URLDecoder.decode(String) uses the platform default charset; a null
                        // title becomes an empty string.
                        GoodListActivity.start(context, words.title != null ? URLDecoder.decode(words.title) : "", words);
                    }
                }
                return 1;
            }else if (url.contains("/nativeApp/couponCenter")) {//优惠卷
                CouponActivity.start(context);
                return 1;
            }else if (url.contains("/nativeApp/cart")) {//购物车
                CartActivity.start(context);
                return 1;
            }else if (url.contains("/nativeApp/personal")) {//个人中心
                MainActivity.start(context, 3);
                return 1;
            }else if (url.contains("/nativeApp/order")) {//订单
                OrderMangerActivity.start(context, 0);
                return 1;
            }else if (url.contains("/discountNormal")) {//折扣活动
                PromotionsAreaActivity.start(context,"discountNormal");
                return 1;
            }else if (url.contains("/discountActivity")) {//满减活动
                PromotionsAreaActivity.start(context,"discountActivity");
                return 1;
            }else if (url.contains("/nativeApp/goodsList")) {
                GoodsWords words= SkipTools.url2Word(url);
                if(words!=null) {
                    GoodListActivity.start(context,words.title, words);
                }else{
                    GoodListActivity.start(context,"商品列表",new GoodsWords());
                }
                return 1;
            }else if (url.contains("/nativeApp/combinationSale")) {//关联销售
                RelationAreaActivity.start(context);
                return 1;
            }else if (url.contains("/nativeApp/openPaymentPage")) {
                // Values come from getParameter and are already URL-decoded.
                Map<String,String> map=WebTools.getParameter(url);
                String orderType=map.get("orderType");
                String orderId=map.get("orderId");
                String orderNumber=map.get("orderNumber");
                String payAmount=map.get("payAmount");
                try {
                    // payTypes is a comma list, so "1,3" gives [1, 3]. A missing parameter, a
                    // non-number, or a context that is not an Activity throws and is caught here:
                    // no dialog shows, yet 1 is still returned.
                    String pays[] = map.get("payTypes").split(",");
                    ArrayList<Integer> payList=new ArrayList<>();
                    for(String str :pays){
                        payList.add(Integer.parseInt(str));
                    }
                    new PayChoiceDialog((Activity) context, Integer.parseInt(orderType), orderId + "", orderNumber,
                            Double.parseDouble(payAmount),payList).show();
                }catch (Exception e){
                    e.printStackTrace();
                }
                return 1;
            }
        }catch (Exception e){

        }
        // Reached when no marker matches or when a branch threw outside its own catch.
        return 0;
    }

    public static Map<String, String> getParameter(String url) {
        Map<String, String> map = new HashMap<String, String>();
        try{
            // Everything after the first "?" is taken as the query; with no "?" the map stays
            // empty.
            if (url.indexOf('?') != -1) {
                final String contents = url.substring(url.indexOf('?') + 1);
                String[] keyValues = contents.split("&");
                // Each key and value is decoded after the split, so an encoded & or = stays in its value.
                for (String keyValue : keyValues) {
                    // A pair without "=" maps its decoded text to an empty value, and a repeated
                    // key keeps its last value, so "p?a=1&b&a=2" gives {a=2, b=""}.
                    int eq = keyValue.indexOf("=");
                    String key = URLDecoder.decode(eq < 0 ? keyValue : keyValue.substring(0, eq), "utf-8");
                    String value = eq < 0 ? "" : URLDecoder.decode(keyValue.substring(eq + 1), "utf-8");
                    map.put(key, value);
                }
            }
        } catch (Exception e) {
            // A decoding error ends the loop, and the pairs already added are still returned.
            e.printStackTrace();
        }
        return map;
    }
}
