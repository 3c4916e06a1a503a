/*
 * Callbacks a WebView host provides to decide link loading and react to page start and finish.
 */
package com.bradeza.yjd.web.base;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebViewHander {
    boolean shouldUrlLoading(WebView view, String url);
    void onPageFinished(WebView view,String url);
    void onPageStarted(WebView view, String url, Bitmap favicon);
}
