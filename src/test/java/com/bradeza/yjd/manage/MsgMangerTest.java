/*
 * Checks that MsgManger fetches the unread message count and the cart count over HTTP, delivers
 * both to a registered listener and sends the user's token as a header. A JDK HttpServer on a free
 * local port stands in for the backend through the shop.backend property. One handler answers the
 * unread-count path with 3 and any other path with a grouped list, and records the token header of
 * the latest request.
 */
package com.bradeza.yjd.manage;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bradeza.yjd.app.MyApp;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MsgMangerTest {
    private HttpServer server;
    /**
     * volatile because the server thread writes it and the test thread reads it.
     */
    private volatile String token;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            token = exchange.getRequestHeaders().getFirst("token");
            // The grouped answer has ids in two groups, 2 + 1 = 3 lines, which is the cart count
            // the listener must get.
            String answer = exchange.getRequestURI().getPath().equals("/api/user/message/getUnreadMessageNumber")
                    ? "{\"code\":\"000000\",\"content\":3}"
                    : "{\"code\":\"000000\",\"content\":[{\"tag\":\"a\",\"list\":[{\"id\":1},{\"id\":2}]},{\"tag\":\"b\",\"list\":[{\"id\":5}]}]}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // The content length is the byte count of the UTF-8 body.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("shop.backend", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stop() {
        server.stop(0);
        System.clearProperty("shop.backend");
    }

    @Test
    public void countsFromTheServerReachListenersWithTheUsersToken() throws Exception {
        MyApp.getInstance().setToken("tk-9");
        // -1 marks "not yet called", so a real count of zero is not mistaken for a missing
        // callback.
        int[] seen = {-1, -1};
        MsgManger.OnCountListener listener = (msg, cart) -> {
            seen[0] = msg;
            seen[1] = cart;
        };
        MsgManger.getInstance().register(listener);
        MsgManger.getInstance().updateMsgCount(true);
        MsgManger.getInstance().updateCartCount(true);
        // Waits up to 10 seconds, idling the main looper so callbacks posted to it run, until both
        // counts reach 3.
        long end = System.currentTimeMillis() + 10000;
        while ((seen[0] != 3 || seen[1] != 3) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // Unregistering keeps this listener off the singleton after the test.
        MsgManger.getInstance().unRegister(listener);

        assertEquals(3, seen[0]);
        // cart count = goods lines over all groups
        assertEquals(3, seen[1]);
        assertEquals(3, MsgManger.getInstance().getMsgCount());
        // token holds the header of whichever request came last, which must carry the token set on
        // MyApp.
        assertEquals("tk-9", token);
        // the token is kept for the next start
        assertEquals("tk-9", MyApp.getInstance().getSharedPreferences("app", Context.MODE_PRIVATE).getString("token", null));
    }
}
