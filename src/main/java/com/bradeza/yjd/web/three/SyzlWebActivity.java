/*
 * Opens a URL from the intent in a WebView, with an optional title bar, and exposes BackJsApp to
 * the page as "japp". initView finds the title views, and loadUrl then shows or hides them
 * depending on whether a title extra was given. The start URL is passed to setMainUrl and its host
 * cookie is prepared before loading with max-age=0. The loading animation follows page start and
 * finish.
 */
package com.bradeza.yjd.web.three;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.web.base.BaseWebActivity;
import com.bradeza.yjd.web.intjs.BackJsApp;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class SyzlWebActivity extends BaseWebActivity {


    private View vTitle;
    private TextView tvTitle;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context,SyzlWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        // vTitle and tvTitle must be set here before loadUrl runs, since loadUrl uses them without
        // null checks.
        super.initView();
        vTitle = findViewById(R.id.unit_title);
        tvTitle = findViewById(R.id.tv_title_center);
    }

    @Override
    public boolean shouldUrlLoading(WebView webView, String url) {
        // Returns false for every URL, which under the WebViewClient convention leaves the
        // navigation to the WebView itself.
        return false;
    }

    @Override
    public void loadUrl(WebView webView) {
        Intent intent = getIntent();
        if(intent!=null) {
            String title = intent.getStringExtra("title");
            // With no title the whole title bar is hidden, not just its text.
            if (TextUtils.isEmpty(title)) {
                vTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText("" + title);
                vTitle.setVisibility(View.VISIBLE);
            }
            String url = intent.getStringExtra("url");
            try {
                initCookie(new URL(url).getHost());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            // The start URL is recorded before it is loaded.
            setMainUrl(url);
            Map<String, String> map = new HashMap<>();
            map.put("Cache-Control", "max-age=0");
            webView.loadUrl(url, map);
        }
    }

    @Override
    public void onReceivedHtmlTitle(String title) {
        super.onReceivedHtmlTitle(title);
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
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_web_common;
    }

}
