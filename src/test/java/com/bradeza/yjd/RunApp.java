package com.bradeza.yjd;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app in its host: the stand-in backend in-process, the launcher activity from the
 * manifest, then prints the texts on screen and writes a PNG to target/screenshots/. Given
 * -Daccount=NAME -Dpassword=PW it types them into the login form, taps log in and shows the
 * next screen too. Given -Dwxcode=CODE it first taps 微信登录 and plays WeChat answering with CODE
 * (the account then goes into the bind form), and after the login lets WeChat answer once more.
 * Run: mvn -q test-compile exec:exec@run-app [-Daccount=yjd001 -Dpassword=123456] [-Dwxcode=c1]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp extends AppTestBase {

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(RunApp.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1); // Robolectric leaves non-daemon threads behind
    }

    @Test
    public void run() throws Exception {
        show(launch(), "1-start");
        String wxcode = System.getProperty("wxcode", "");
        if (!wxcode.isEmpty()) {
            System.out.println("== tapping 微信登录, then WeChat (played here) answers with code \"" + wxcode + "\"");
            top().findViewById(R.id.tv_btn_wx_login).performClick();
            show(weChatAnswers(wxcode), "1-wechat");
        }
        String account = System.getProperty("account", "");
        if (!account.isEmpty()) {
            System.out.println("== typing account \"" + account + "\" and its password, tapping 登录");
            show(login(account, System.getProperty("password", "")), "2-after-login");
            if (!wxcode.isEmpty()) show(weChatAnswers(wxcode), "3-wechat-again");
        }
    }

    private static void show(Activity screen, String name) throws Exception {
        View root = screen.getWindow().getDecorView();
        System.out.println("== screen " + screen.getClass().getName());
        dump(root, "");
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) System.out.println("== latest toast: " + toast);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots", name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("== screenshot " + out.getAbsolutePath());
    }

    /** views on screen: class, id, text, bounds */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new android.graphics.Rect())) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            try { id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception ignored) { }
        }
        String text = "";
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            boolean secret = tv.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod;
            text = tv.getText().length() > 0 ? " \"" + (secret ? "••••••" : tv.getText()) + "\""
                    : tv.getHint() != null ? " hint \"" + tv.getHint() + "\"" : "";
        }
        System.out.println(indent + v.getClass().getSimpleName() + id + text + (v.isSelected() ? " (selected)" : "")
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
