/*
 * Drives the app from launch through the login screen and checks, after each step, which activity
 * ends on top, the token held by MyApp and the latest toast. The launch, login, settle and
 * weChatAnswers helpers, the server and the ACCOUNT and PASSWORD values come from AppTestBase. The
 * outcome of each test therefore depends on the accounts, passwords and messages the stub server
 * holds.
 */
package com.bradeza.yjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bradeza.yjd.app.MyApp;
import com.bradeza.yjd.main.MainActivity;
import com.bradeza.yjd.main.yjd_home.YjdHomeFragment;
import com.bradeza.yjd.module.login.LoginActivity;
import com.bradeza.yjd.ui.activits.LoginBindActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Launcher → login → main screen; the login form's checks and a refused login; WeChat login and binding. */
@RunWith(RobolectricTestRunner.class)
public class StartLoginTest extends AppTestBase {

    @Test
    public void startLogInAndLandOnTheHomeTab() throws Exception {
        // With no stored token the start ends on the login screen; the last assert of this test
        // relies on the opposite case.
        assertTrue(launch() instanceof LoginActivity);
        Activity main = login(ACCOUNT, PASSWORD);
        assertTrue(main instanceof MainActivity);
        assertNotNull(MyApp.getInstance().getToken());
        assertTrue(main.findViewById(R.id.view_bottombar_home_tv).isSelected());
        // Tag "1" finds the home tab's fragment, and isVisible proves the tab is actually shown,
        // not just created.
        Fragment home = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("1");
        assertTrue(home instanceof YjdHomeFragment && home.isVisible());

        // the token is kept: the next start goes straight to the main screen
        main.finish();
        // settle lets the finish complete first, so the second launch can only reach the main
        // screen through the token kept in MyApp.
        settle();
        assertTrue(launch() instanceof MainActivity);
    }

    @Test
    public void weChatLoginBindsAnAccountThenLogsStraightIn() throws Exception {
        // In this test the tap only shows the not-installed toast; weChatAnswers("c1") then
        // supplies the login answer, and an unbound code lands on LoginBindActivity.
        launch().findViewById(R.id.tv_btn_wx_login).performClick();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(weChatAnswers("c1") instanceof LoginBindActivity);
        // On the bind screen a wrong password keeps the user there and shows the server's message.
        assertTrue(login("yjd002", "123456") instanceof LoginBindActivity);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(login("yjd002", "654321") instanceof MainActivity);
        // Kept so the later login through the same code can be shown to receive a different
        // session token.
        String token = MyApp.getInstance().getToken();
        assertNotNull(token);

        // now bound: the same WeChat user logs straight in, with a new session
        assertTrue(weChatAnswers("c1") instanceof MainActivity);
        assertNotEquals(token, MyApp.getInstance().getToken());
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnyRequest() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        // The route counts login requests, so zero calls at the end proves both empty-field checks
        // run before anything is sent.
        server.open("/api/user/login/userLogin", r -> calls.incrementAndGet());
        launch();
        assertTrue(login("", PASSWORD) instanceof LoginActivity);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        assertTrue(login(ACCOUNT, "") instanceof LoginActivity);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, calls.get());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        launch();
        assertTrue(login(ACCOUNT, "000000") instanceof LoginActivity);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login leaves no token behind.
        assertNull(MyApp.getInstance().getToken());
    }
}
