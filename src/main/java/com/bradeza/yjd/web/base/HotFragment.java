/*
 * Hosts one WebView whose page URL comes from setUrl, which may be called before or after the view
 * exists. onCreateView builds the view once and loads any stored URL, and later setUrl calls
 * reload or navigate at once. Before each load the token cookie is rewritten for the URL's host,
 * and WebTools.filterUrl may open a native screen in place of the page. Every link tapped in the
 * page opens a separate CommonWebActivity. The client records the last finished URL so that asking
 * for the same URL reloads it.
 */
package com.bradeza.yjd.web.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bradeza.yjd.R;
import com.bradeza.yjd.app.MyApp;
import com.bradeza.yjd.web.CommonWebActivity;
import com.bradeza.yjd.web.tools.CookieUtil;
import com.bradeza.yjd.web.tools.WebTools;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 热点的fragment
 */
public class HotFragment extends Fragment {

    private WebView webView;
    private View rootView;
    private String url;

    public static HotFragment newInstance() {
        Bundle args = new Bundle();
        HotFragment fragment = new HotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept across view recreation, so coming back to this fragment reuses the
        // same WebView and page instead of inflating and loading again.
        if(rootView==null) {
            rootView= LayoutInflater.from(getContext()).inflate(R.layout.fragment_web, container, false);
            webView = rootView.findViewById(R.id.web_hot);
            initWeb();
            loadUrl();
        }
        return rootView;
    }

    private void initWeb() {
        WebTools.initBaseWeb(webView);
        webView.requestFocusFromTouch();
        webView.getSettings().setBlockNetworkImage(false);
        webView.setWebViewClient(new HotWebViewClient());
    }

    public void setUrl(String url) {
        this.url=url;
        // Called before onCreateView, this only stores the URL, and onCreateView loads it once the
        // WebView exists.
        if(webView!=null) {
            loadUrl();
        }
    }

    public void loadUrl(){
        if(TextUtils.isEmpty(url)){
            return;
        }
        Context context = getContext();
        if(context== null)return;
        // Cookies are rewritten before loading so the request carries the current token; a
        // malformed URL only skips this step and the load still goes on.
        try {
            CookieUtil.synchronousWebCookienew(context,new URL(url).getHost(), MyApp.getInstance().getToken());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // lastUrl is set only when a page finishes, so after A has finished, calling setUrl(A)
        // again reloads it instead of loading it a second time.
        if(url.equals(lastUrl)){
            webView.reload();
        }else {
            // Only a result of 0 loads the page here; 1 or 2 means a native screen was opened. The
            // max-age=0 header asks for a fresh copy.
            if (WebTools.filterUrl(context, url) == 0) {
                Map<String, String> map = new HashMap<>();
                map.put("Cache-Control", "max-age=0");
                webView.loadUrl(url, map);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(webView!=null){
            webView.invalidate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is released only here and not when the view is destroyed, because the view
        // is kept for reuse.
        if(webView!=null){
            webView.destroy();
        }
    }

    class HotWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps this WebView on its page, and every link navigation goes to a
            // new CommonWebActivity with an empty title.
            CommonWebActivity.start(getContext(),"",url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops loading any page that reports a certificate error.
            handler.cancel();
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            return super.onRenderProcessGone(view, detail);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e("hotfrgament","加载网页"+url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("hotfrgament","完成加载网页"+url);
            lastUrl=url;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }
    /**
     * URL of the last page that finished loading; loadUrl compares against it to choose reload
     * over load.
     */
    private String lastUrl;
}
