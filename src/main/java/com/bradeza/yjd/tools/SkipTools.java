/*
 * Every jump entry point ends in the four-argument skipNotif, which opens a web page only when
 * WebTools.filterUrl returns 0. url2Word builds GoodsWords from a link's query parameters by going
 * through JSON.
 */
package com.bradeza.yjd.tools;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.bradeza.yjd.bean.common.GoodsWords;
import com.bradeza.yjd.bean.common.HomeItem;
import com.bradeza.yjd.main.new_home.bean.HomeBanner;
import com.bradeza.yjd.web.CommonWebActivity;
import com.bradeza.yjd.web.tools.WebTools;

/**
 * 广告、入口、推送的跳转：targetType 为 0 或没有 url 时不跳；app 内的页面地址交给 WebTools.filterUrl 打开原生页面，
 * 其余地址用网页打开。
 */
public class SkipTools {

    public static void skipNotif(Context context, int targetType, String url) {
        skipNotif(context, targetType, url, "");
    }

    public static void skipNotif(Context context, int targetType, String url, String title) {
        if (targetType == 0 || TextUtils.isEmpty(url)) {
            return;
        }
        if (WebTools.filterUrl(context, url) == 0) {
            // A null title becomes an empty string before it is passed to the web page.
            CommonWebActivity.start(context, title == null ? "" : title, url);
        }
    }

    /**
     * 首页轮播、广告
     */
    public static void newSkipAdv(Context context, HomeBanner banner) {
        // targetType on a banner is a boxed Integer; null is treated as 0, so such a banner does
        // not jump anywhere.
        skipNotif(context, banner.targetType == null ? 0 : banner.targetType, banner.url, banner.name);
    }

    public static void skipAdv(Context context, HomeItem item) {
        skipNotif(context, item.targetType, item.url, item.name);
    }

    /**
     * 商品列表地址（/nativeApp/goodsList?keyWords=..&title=..）的参数转成查询条件，参数名即字段名
     */
    public static GoodsWords url2Word(String url) {
        try {
            // fastjson maps each parameter to the GoodsWords field of the same name; any
            // exception, such as a malformed url, returns null, so callers must handle null.
            return JSON.parseObject(JSON.toJSONString(WebTools.getParameter(url)), GoodsWords.class);
        } catch (Exception e) {
            return null;
        }
    }
}
