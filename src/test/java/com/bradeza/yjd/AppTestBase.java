package com.bradeza.yjd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.dao.CommonApi;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * Shared by the app's tests and RunApp: starts the stand-in backend in-process on a free port and
 * points the app at it ("shop.backend"), then plays the system's part for the app's screens:
 * launches the manifest's launcher activity, builds each activity the app starts (singleTask ones
 * get onNewIntent), pauses the one below, destroys finished ones, and runs the main looper in step
 * with the clock until the screen settles.
 */
public abstract class AppTestBase {
    /** README's account in stubs/server/data.json */
    public static final String ACCOUNT = "yjd001";
    public static final String PASSWORD = "123456";

    protected StubServer server;
    protected final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0);
        System.setProperty("shop.backend", server.baseUrl());
    }

    @After
    public void stopServer() {
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).close();
        server.close();
    }

    /** Starts the app from its launcher and returns the screen the user then sees. */
    protected Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        app.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return settle();
    }

    /** Types account and password into the login screen, taps log in, returns the next screen. */
    protected Activity login(String account, String password) throws Exception {
        Activity login = top();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_psd)).setText(password);
        login.findViewById(R.id.tv_btn_login).performClick();
        return settle();
    }

    /** launch() then login() with the README's account */
    protected Activity launchAndLogin() throws Exception {
        launch();
        return login(ACCOUNT, PASSWORD);
    }

    /**
     * Plays WeChat (a sign-in service, not rebuilt): answers the app's auth request with this code,
     * delivered to the app's WXEntryActivity as WeChat's opensdk channel does (the answer's bundle,
     * WeChat's token, package, sdk version and the check sum the opensdk verifies); returns the next screen.
     */
    protected Activity weChatAnswers(String code) throws Exception {
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = code;
        Bundle extras = new Bundle();
        answer.toBundle(extras);
        Context app = RuntimeEnvironment.getApplication();
        app.startActivity(new Intent().setClassName(app, "com.bradeza.yjd.wxapi.WXEntryActivity").putExtras(extras)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(null, Build.SDK_INT, "com.tencent.mm")));
        return settle();
    }

    /** Adds goods (id, count pairs) to the cart with the app's own add-to-cart call, as its goods rows do. */
    protected void addToCart(int... goodsAndCounts) throws Exception {
        for (int i = 0; i < goodsAndCounts.length; i += 2) {
            CommonApi.buildAddCartApi(goodsAndCounts[i], goodsAndCounts[i + 1], 1).submit(new RequestBack<ResponseData<String>>() {
                @Override public void onStart() { }
                @Override public void onSuccess(ResponseData<String> data) { assertEquals("000000", data.getCode()); }
                @Override public void onFailed(ERR err) { throw new AssertionError(err.msg); }
            });
            settle();
        }
    }

    /** a finger drag from low on v to high on it */
    protected void dragUp(View v) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, from = v.getHeight() * 0.9f, to = v.getHeight() * 0.1f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, to, 0));
        settle();
    }

    /** The top screen (last started, not finishing). */
    protected Activity top() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity a = screens.get(i).get();
            if (!a.isFinishing()) return a;
        }
        return null;
    }

    /**
     * Runs the main looper (advancing the clock with real time) and handles started activities,
     * until nothing has been due for 1 s, or 20 s after the last screen was started; returns the
     * top screen.
     */
    protected Activity settle() throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 20 && System.currentTimeMillis() < end) {
            boolean busy = !main.isIdle();
            main.idleFor(Duration.ofMillis(50));
            if (startNext()) {
                busy = true;
                end = System.currentTimeMillis() + 20000;
            }
            busy |= closeFinished();
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(50);
        }
        return top();
    }

    private boolean startNext() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) return false;
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(intent.getComponent(), PackageManager.GET_META_DATA);
        Activity below = top();
        if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (int i = screens.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = screens.get(i);
                if (c.get().getClass() != cls || c.get().isFinishing()) continue;
                for (int j = i + 1; j < screens.size(); j++) screens.get(j).get().finish();
                closeFinished();
                c.newIntent(intent);
                if (state(c) != Lifecycle.State.RESUMED) c.restart().resume();
                return true;
            }
        }
        ActivityController<? extends Activity> below_c = controllerOf(below);
        if (below_c != null && state(below_c) == Lifecycle.State.RESUMED) below_c.pause();
        screens.add(Robolectric.buildActivity(cls, intent).setup());
        if (below_c != null && !below.isFinishing()) below_c.stop();
        return true;
    }

    private boolean closeFinished() {
        boolean closed = false;
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (screens.get(i).get().isFinishing()) {
                screens.remove(i).close();
                closed = true;
            }
        }
        ActivityController<? extends Activity> top = controllerOf(top());
        if (closed && top != null && state(top) != Lifecycle.State.RESUMED) {
            if (state(top) == Lifecycle.State.CREATED) top.restart();
            top.resume();
        }
        return closed;
    }

    private ActivityController<? extends Activity> controllerOf(Activity a) {
        for (ActivityController<? extends Activity> c : screens) if (c.get() == a) return c;
        return null;
    }

    private static Lifecycle.State state(ActivityController<? extends Activity> c) {
        return ((LifecycleOwner) c.get()).getLifecycle().getCurrentState();
    }
}
