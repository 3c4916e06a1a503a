/*
 * General H5 screen. start packs the title and url into the intent, and the base class calls
 * loadUrl once the views exist. loadUrl shows the given title and closes the screen when the
 * address is empty or WebTools.filterUrl handles it natively. Otherwise it syncs the login cookie
 * for the URL's host, records the address as the main page and loads it with a no-cache header.
 */
package com.bradeza.yjd.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.web.base.BaseWebActivity;
import com.bradeza.yjd.web.intjs.BackJsApp;
import com.bradeza.yjd.web.tools.WebTools;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 通用的H5页面：标题、登录的 token cookie、返回先退网页历史、js 接口 japp
 */
public class CommonWebActivity extends BaseWebActivity {

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // A non-Activity context has no task to join, so startActivity needs NEW_TASK here.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void loadUrl(WebView webView) {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = findViewById(R.id.tv_title_center);
            tvTitle.setText(title);
        }
        //原生页面的地址直接打开原生页面
        if (TextUtils.isEmpty(url) || WebTools.filterUrl(this, url) != 0) {
            finish();
            return;
        }
        try {
            // A malformed address only skips the cookie sync; the page load still goes ahead.
            initCookie(new URL(url).getHost());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Recorded so the base class's isMain can tell when the WebView is back on this first
        // page.
        setMainUrl(url);
        Map<String, String> map = new HashMap<>();
        // max-age=0 asks any cache to revalidate this first load instead of serving a stored copy.
        map.put("Cache-Control", "max-age=0");
        webView.loadUrl(url, map);
    }

    @Override
    protected void initJavascriptInterface(WebView webView) {
        // Page scripts reach BackJsApp under the JavaScript name japp.
        webView.addJavascriptInterface(new BackJsApp(this, webView), "japp");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        showLoadAnim();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        stopLoadAnim();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_web_common;
    }
}
