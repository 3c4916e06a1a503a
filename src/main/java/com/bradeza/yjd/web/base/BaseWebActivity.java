/*
 * Base screen for web pages. onCreateUI sets the layout from provideContentViewId, rewrites the
 * intent's url through CommonModel.mapUrl, wires the WebView in initView and then hands over to
 * the subclass's loadUrl. Links pass through shouldUrlLoading, so WebTools.filterUrl can open
 * native screens instead. Page start, finish and title events go to methods that subclasses can
 * override. The back key walks web history until the page recorded by setMainUrl is showing.
 */
package com.bradeza.yjd.web.base;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lornelio.xbase.qk.model.CommonModel;
import com.bradeza.yjd.R;
import com.bradeza.yjd.app.MyApp;
import com.bradeza.yjd.base.BaseActivity;
import com.bradeza.yjd.web.tools.CookieUtil;
import com.bradeza.yjd.web.tools.WebTools;

/**
 * 网页的基类：布局里 WebView 为 web_hot，可选返回键 iv_btn_back、标题 tv_title_center、加载条 progress_bar。
 * 页面里的链接先交给 WebTools.filterUrl，原生页面的地址直接打开原生页面；返回键先退网页的历史。
 */
public abstract class BaseWebActivity extends BaseActivity implements WebViewHander {
    protected WebView webView;
    private View progressBar;
    private TextView tvTitle;
    private String mainUrl;//首页地址

    protected abstract int provideContentViewId();

    /**
     * 加载网页（地址在 intent 的 url 里）
     */
    public abstract void loadUrl(WebView webView);

    protected abstract void initJavascriptInterface(WebView webView);

    @Override
    protected void onCreateUI(@Nullable Bundle savedInstanceState) {
        setContentView(provideContentViewId());
        //App的域名按设置换成对应的服务器
        getIntent().putExtra("url", CommonModel.mapUrl(getIntent().getStringExtra("url")));
        initView();
        loadUrl(webView);
    }

    protected void initView() {
        webView = findViewById(R.id.web_hot);
        progressBar = findViewById(R.id.progress_bar);
        tvTitle = findViewById(R.id.tv_title_center);
        View back = findViewById(R.id.iv_btn_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        WebTools.initBaseWeb(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the link itself.
                return shouldUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                BaseWebActivity.this.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                BaseWebActivity.this.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The title bar is filled only while it is still empty, so a title passed in the
                // intent wins over the page's own title.
                onReceivedHtmlTitle(title);
            }
        });
        initJavascriptInterface(webView);
    }

    /**
     * 是否可以返回
     */
    protected boolean canBack() {
        return true;
    }

    /**
     * 网页的标题，没有设置标题时显示它
     */
    public void onReceivedHtmlTitle(String title) {
        if (tvTitle != null && TextUtils.isEmpty(tvTitle.getText())) {
            tvTitle.setText(title);
        }
    }

    /**
     * @return true 不在网页里打开（已打开原生页面）
     */
    @Override
    public boolean shouldUrlLoading(WebView view, String url) {
        // Any nonzero result from filterUrl counts as handled natively; zero keeps the link in the
        // WebView.
        return WebTools.filterUrl(this, url) != 0;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    /**
     * 同步登录的 token 到网页的 cookie
     */
    protected void initCookie(String host) {
        // The token is read from the app singleton at call time, so it reflects the current login.
        CookieUtil.synchronousWebCookienew(this, host, MyApp.getInstance().getToken());
    }

    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }

    /**
     * 当前是否在首页
     */
    public boolean isMain() {
        // URL strings must match exactly, so the same page with a different query or fragment does
        // not count as the main page. With no main page set, this returns false.
        return mainUrl != null && webView != null && mainUrl.equals(webView.getUrl());
    }

    public void showLoadAnim() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void stopLoadAnim() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // When a subclass returns false from canBack, the back key does nothing at all.
        if (!canBack()) {
            return;
        }
        // Example: the main page is A and the user opens B. Back returns to A, and a second back
        // closes the screen because isMain is now true, even if older history remains.
        if (webView != null && webView.canGoBack() && !isMain()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Destroyed after super.onDestroy so the WebView's native resources are released with
            // the screen.
            webView.destroy();
        }
    }
}
