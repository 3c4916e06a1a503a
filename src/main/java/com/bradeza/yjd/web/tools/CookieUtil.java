/*
 * Replaces all WebView cookies with a single token cookie for one host, so the loaded pages see
 * the current token.
 */
package com.bradeza.yjd.web.tools;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

public class CookieUtil {
    /**
     * 同步一下cookie
     */
    public static void synchronousWebCookienew(Context context,String host,String token) {
        // An empty host returns before anything is cleared; otherwise both session and stored
        // cookies are wiped, so only the token cookie remains.
        if(TextUtils.isEmpty(host)){
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();//移除
        cookieManager.setCookie(host,"token="+token);
        cookieManager.flush();
    }
}
