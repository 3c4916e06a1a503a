/*
 * Tests the version check and in-app update against a StubServer. setUp points the backend
 * property at the server, sets a logged-in token and resets VersionManager, and tearDown clears
 * the property and closes the server. resumeAScreen opens a web screen and polls until
 * VersionManager holds the server's version. From there a newer versionCode leads to
 * DiaLogActivtiy, whose one button first downloads the package and then hands it to the installer;
 * a download that gets no package leaves the button ready to try again; the unchanged version
 * starts nothing.
 */
package com.bradeza.yjd.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bradeza.yjd.R;
import com.bradeza.yjd.app.MyApp;
import com.bradeza.yjd.ui.activits.DiaLogActivtiy;
import com.bradeza.yjd.web.CommonWebActivity;
import com.lornelio.xbase.qk.model.CommonModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0);
        System.setProperty(CommonModel.BACKEND_PROPERTY, server.baseUrl());
        // The stub's login token is set on the app before any screen starts, so the version
        // request goes out as a logged-in user.
        MyApp.getInstance().setToken(server.state.login("yjd001", 3600));
        MyApp.getInstance().setAppStatus(2);
        // VersionManager is a singleton, so its answer from a previous test is cleared; otherwise
        // waitUntil in resumeAScreen could pass on a stale version.
        VersionManager.getInstance().reset();
    }

    @After
    public void tearDown() {
        // Cleared so later test classes do not send requests to this closed server.
        System.clearProperty(CommonModel.BACKEND_PROPERTY);
        server.close();
    }

    /** a screen comes to the front: BaseActivity checks the version on resume */
    private void resumeAScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra("title", "帮助中心").putExtra("url", "http://h5.shop.example/#/help");
        // setup() runs the activity through create, start and resume, the step that starts the
        // version check.
        Robolectric.buildActivity(CommonWebActivity.class, intent).setup();
        waitUntil(() -> VersionManager.getInstance().getAppVersion() != null);
    }

    /**
     * Polls up to 200 times, 25 ms apart (about 5 seconds), idling the main looper each round so
     * work posted from background threads runs; the final assert fails the test if the condition
     * never held.
     */
    private static void waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than being ignored.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void newerVersionPromptsDownloadsAndHandsToTheInstaller() throws Exception {
        JSONObject latest = server.data.getJSONObject("appVersion");
        // Raising versionCode to 2 makes the server's version newer than the installed one, so the
        // prompt must start.
        latest.put("versionCode", 2);
        latest.put("versionName", "1.1");
        latest.put("hint", "修复了已知问题");
        resumeAScreen();

        // The prompt is only recorded as a started intent, so the test builds the dialog activity
        // from that intent itself.
        Intent prompt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DiaLogActivtiy.class.getName(), prompt.getComponent().getClassName());
        DiaLogActivtiy dialog = Robolectric.buildActivity(DiaLogActivtiy.class, prompt).setup().get();
        assertEquals("修复了已知问题", ((TextView) dialog.findViewById(R.id.update_content)).getText().toString());
        TextView update = dialog.findViewById(R.id.btn_update);
        assertEquals("立即更新", update.getText().toString());

        update.performClick();
        // The label turns to 立即安装 once the download is done, so waiting on it waits for the file.
        waitUntil(() -> "立即安装".equals(update.getText().toString()));
        // The package is written to the app's external "down" folder, named from the package name
        // and versionName.
        File apk = new File(dialog.getExternalFilesDir("down"), "com.bradeza.yjd_1.1.apk");
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).endsWith("apk 1.1"));

        // A second tap installs instead of downloading again: it starts ACTION_VIEW with the
        // package-archive MIME type and a data URI.
        update.performClick();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertNotNull(install.getData());
    }

    @Test
    public void aMissingPackageIsAFailedDownload() {
        JSONObject latest = server.data.getJSONObject("appVersion");
        latest.put("versionCode", 2);
        latest.put("versionName", "1.1");
        latest.put("downurl", "http://www.shop.example/apk/missing.apk"); // the server answers 404
        resumeAScreen();

        DiaLogActivtiy dialog = Robolectric.buildActivity(DiaLogActivtiy.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView update = dialog.findViewById(R.id.btn_update);
        update.performClick();
        // The failure shows only as this toast; the button goes back to 立即更新 and no package file
        // is left behind.
        waitUntil(() -> "安装包下载失败,请检查网络是否通畅".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("立即更新", update.getText().toString());
        assertFalse(new File(dialog.getExternalFilesDir("down"), "com.bradeza.yjd_1.1.apk").exists());
    }

    @Test
    public void sameVersionShowsNothing() {
        resumeAScreen();
        // One more idle gives a late prompt the chance to start before asserting that none did.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(VersionManager.getInstance().needShow());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
