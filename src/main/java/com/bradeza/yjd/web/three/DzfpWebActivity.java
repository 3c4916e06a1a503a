/*
 * Shows an electronic-invoice page in a WebView, with title, URL and back-button visibility taken
 * from the intent built by start. loadUrl applies those extras, prepares the host cookie and loads
 * with max-age=0. BackJsApp is exposed to the page as "japp". After each finished page, a script
 * read from assets is run and then setBtnClick is called. The loading animation runs from page
 * start to page finish.
 */
package com.bradeza.yjd.web.three;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lornelio.xbase.tools.AssetsTools;
import com.bradeza.yjd.R;
import com.bradeza.yjd.web.base.BaseWebActivity;
import com.bradeza.yjd.web.intjs.BackJsApp;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 说明：电子发票详情的H5
 */
public class DzfpWebActivity extends BaseWebActivity {

    public static void start(Context context, String title, String url, boolean canBack) {
        Intent intent = new Intent(context, DzfpWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("canBack",canBack);
        context.startActivity(intent);
    }

    @Override
    public void loadUrl(WebView webView) {
        Intent intent = getIntent();
        if (intent != null) {
            // An absent extra leaves canBack true; the value drives both the back button's
            // visibility and canBack().
            canBack=intent.getBooleanExtra("canBack",true);
            String url = intent.getStringExtra("url");
            String title = intent.getStringExtra("title");
            if (!TextUtils.isEmpty(title)) {
                TextView tvTitle = findViewById(R.id.tv_title_center);
                tvTitle.setText(title);
            }
            findViewById(R.id.iv_btn_back).setVisibility(canBack?View.VISIBLE:View.GONE);
            try {
                // A malformed URL only skips the cookie step, and the load still goes ahead.
                initCookie(new URL(url).getHost());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            Map<String, String> map = new HashMap<>();
            map.put("Cache-Control", "max-age=0");
            webView.loadUrl(url, map);
        }
    }
    /**
     * Holds true until loadUrl reads the intent extra.
     */
    private boolean canBack=true;
    @Override
    protected boolean canBack() {
        return canBack;
    }

    @Override
    protected void initJavascriptInterface(WebView webView) {
        webView.addJavascriptInterface(new BackJsApp(this,webView),"japp");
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
        // Runs after every finished page, including navigations inside the WebView; the asset
        // script is loaded before setBtnClick is invoked on the next line.
        view.loadUrl(getClearTitleJs());//电子发票按钮的事件
        view.loadUrl("javascript:setBtnClick();");//调用电子发票的js方法
    }

    /**
     * 获取电子发票按钮点击事件的js
     *
     * @return
     */
    public String getClearTitleJs() {
        // Gives an empty string when the asset can't be read.
        StringBuffer buffer = AssetsTools.getAssetsText(this, "dzfponclick.js");
        if (buffer != null) {
            return buffer.toString();
        }
        return "";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_web_common;
    }
}
