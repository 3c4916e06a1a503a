/*
 * Drives CommonWebActivity against a StubServer. The page url is mapped onto the server and loaded
 * with the login token as a cookie. Links under /nativeApp/ are caught by the WebViewClient and
 * open native screens with their query values as int extras, while other links stay in the web
 * view. Web-contents debugging follows the app's debuggable flag. setUp logs a user in on the
 * server and hands the token to MyApp before each activity is built.
 */
package com.bradeza.yjd.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.app.MyApp;
import com.bradeza.yjd.module.goods.GoodsDetailActivity;
import com.bradeza.yjd.module.means.MeansActivity;
import com.bradeza.yjd.module.order.OrderMangerActivity;
import com.bradeza.yjd.ui.activits.CartActivity;
import com.lornelio.xbase.qk.model.CommonModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CommonWebActivityTest {
    private StubServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take a free port; baseUrl() reports that port, and the backend
        // property points the app at it.
        server = new StubServer(0);
        System.setProperty(CommonModel.BACKEND_PROPERTY, server.baseUrl());
        // The token from login is given to MyApp, so the activity can put it in the cookie and the
        // server can find the user again.
        token = server.state.login("yjd001", 3600);
        MyApp.getInstance().setToken(token);
        MyApp.getInstance().setAppStatus(2);
    }

    @After
    public void tearDown() {
        System.clearProperty(CommonModel.BACKEND_PROPERTY);
        // The property is cleared before the server closes, so nothing afterwards maps urls onto
        // the closed port.
        server.close();
    }

    /**
     * Builds the activity from title and url extras, checks that the title is shown in
     * tv_title_center, and returns the web_hot web view.
     */
    private WebView open(String title, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra("title", title).putExtra("url", url);
        CommonWebActivity activity = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) activity.findViewById(R.id.tv_title_center)).getText().toString());
        return activity.findViewById(R.id.web_hot);
    }

    @Test
    public void loadsThePageWithTheTokenCookie() throws Exception {
        WebView web = open("帮助中心", "http://h5.shop.example:80/#/help");
        String url = shadowOf(web).getLastLoadedUrl();
        // The page's host and port are replaced by the server base, while the #/help fragment is
        // kept.
        assertEquals(server.baseUrl() + "/#/help", url);
        String cookie = CookieManager.getInstance().getCookie(url);
        assertEquals("token=" + token, cookie);
        // the server's page, asked with that cookie, knows the user
        String page = new OkHttpClient().newCall(new Request.Builder().url(url).header("Cookie", cookie).build())
                .execute().body().string();
        // OkHttp does not read CookieManager, so the cookie is sent as a header by hand; the page
        // text doubles as the failure message.
        assertTrue(page, page.contains(server.state.userOf(token).getString("merchantName")));
    }

    @Test
    public void nativeLinksOpenTheirScreens() {
        WebView web = open("帮助中心", "http://h5.shop.example:80/#/help");
        WebViewClient client = shadowOf(web).getWebViewClient();
        String base = server.baseUrl();
        Intent goods = opened(client, web, base + "/nativeApp/goodsDetails?id=12&from=h5");
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The id=12 query value reaches the goods screen as the int extra goodsId.
        assertEquals(12, goods.getIntExtra("goodsId", 0));
        assertEquals(CartActivity.class.getName(), opened(client, web, base + "/nativeApp/cart").getComponent().getClassName());
        assertEquals(OrderMangerActivity.class.getName(), opened(client, web, base + "/nativeApp/order").getComponent().getClassName());
        Intent assets = opened(client, web, base + "/nativeApp/assets?type=3");
        assertEquals(MeansActivity.class.getName(), assets.getComponent().getClassName());
        // type=3 becomes the int extra icount; the default of -1 would show that the extra was
        // missing.
        assertEquals(3, assets.getIntExtra("icount", -1));
        // an ordinary page stays in the web view
        assertFalse(client.shouldOverrideUrlLoading(web, base + "/h5/receipt"));
        // Each opened() call has already taken its intent off the queue, so anything found here
        // would come from the ordinary page.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** records what the app asks of web-contents debugging */
    @Implements(WebView.class)
    public static class DebuggingShadow extends ShadowWebView {
        /**
         * A Boolean rather than a boolean, so a call made with false can be told apart from no
         * call at all.
         */
        static Boolean enabled;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean on) {
            enabled = on;
        }
    }

    @Test
    @Config(shadows = DebuggingShadow.class)
    public void webDebuggingOnlyInDebuggableBuilds() {
        ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        // The flag is changed on the shared ApplicationInfo before each open, because the activity
        // reads it while it is being created.
        info.flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        open("帮助中心", "http://h5.shop.example:80/#/help");
        assertEquals(Boolean.FALSE, DebuggingShadow.enabled);
        info.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        open("帮助中心", "http://h5.shop.example:80/#/help");
        assertEquals(Boolean.TRUE, DebuggingShadow.enabled);
    }

    private Intent opened(WebViewClient client, WebView web, String url) {
        // true means the client handled the url itself instead of loading it; the url serves as
        // the failure message.
        assertTrue(url, client.shouldOverrideUrlLoading(web, url));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
