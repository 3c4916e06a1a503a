/*
 * Walks from a logged-in start into two screens opened from the mine tab: feedback, and the
 * licence list with its submit form. mineRow opens a row of one of the tab's lists. pick answers
 * the picture picker with a small PNG written to the cache directory, so the picture can later be
 * uploaded to the stub server. Each step is a tap followed by settle, and results are checked both
 * on screen and in server.state for the account.
 */
package com.bradeza.yjd.main.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bradeza.yjd.AppTestBase;
import com.bradeza.yjd.R;
import com.bradeza.yjd.module.qualification.QualificationActivity;
import com.bradeza.yjd.ui.activits.NewFeedbackActivity;
import com.hjq.permissions.Permission;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Feedback and qualifications from the mine tab, pictures picked and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackQualTest extends AppTestBase {

    /**
     * Tag "4" finds the mine tab's fragment; the tab is tapped and settled first so the fragment
     * and its rows exist.
     */
    private Activity mineRow(int rvId, int position) throws Exception {
        Activity main = launchAndLogin();
        main.findViewById(R.id.view_bottombar_mine).performClick();
        settle();
        View mine = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("4").getView();
        ((RecyclerView) mine.findViewById(rvId)).findViewHolderForAdapterPosition(position).itemView.performClick();
        // settle lets the opened activity start and returns it.
        return settle();
    }

    /** Taps add, answers the system picker with a small PNG file, returns the screen. */
    private Activity pick(Activity screen, View add) throws Exception {
        // Storage access is granted first, so the add tap is not held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.MANAGE_EXTERNAL_STORAGE);
        add.performClick();
        // The picker is started for a result; the test takes that intent and answers it itself,
        // since no real picker runs.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // nanoTime makes each picked file name distinct, so two picks on one screen never
        // overwrite each other.
        File png = new File(screen.getCacheDir(), "pick" + System.nanoTime() + ".png");
        Files.write(png.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        // receiveResult hands the file URI back to the screen as if the user had chosen it.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        return settle();
    }

    /**
     * Flattens every TextView under v into "text|" pieces, depth first, so a row's label and date
     * can be matched as one string.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    @Test
    public void feedbackNeedsTextAndGoesInWithItsUploadedPicture() throws Exception {
        // Row 3 of rv_qt opens the feedback screen.
        Activity fb = mineRow(R.id.rv_qt, 3);
        assertTrue(fb instanceof NewFeedbackActivity);
        fb.findViewById(R.id.ll_btn_type).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) pop.findViewById(R.id.ll_list)).getChildAt(1).performClick();
        // The second type in the popup is later stored by the server as type 1, so the types count
        // from 0.
        assertEquals("物流状况", ((TextView) fb.findViewById(R.id.tv_btn_text)).getText().toString());
        ((EditText) fb.findViewById(R.id.et_phone)).setText("13800000001");
        RecyclerView grid = fb.findViewById(R.id.recycler);
        pick(fb, grid.findViewHolderForAdapterPosition(0).itemView);
        // The add cell stays after the picture, so one pick makes two items.
        assertEquals(2, grid.getAdapter().getItemCount());

        fb.findViewById(R.id.tv_btn_submit).performClick();
        settle();
        // Empty content is refused before sending: the server's feedback list stays empty.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.state.of(ACCOUNT).feedback.isEmpty());

        ((EditText) fb.findViewById(R.id.et_content)).setText("送货晚了两天");
        Thread.sleep(1000); // the button ignores a second tap within a second
        fb.findViewById(R.id.tv_btn_submit).performClick();
        settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(fb.isFinishing());
        // The saved feedback carries the type, the content and the address returned for the
        // uploaded picture.
        JSONObject saved = server.state.of(ACCOUNT).feedback.get(0);
        assertEquals("送货晚了两天", saved.getString("content"));
        assertEquals(1, saved.getIntValue("type"));
        String url = saved.getJSONArray("picture").getString(0);
        // The address is the failure message, so a mismatch shows it in full.
        assertTrue(url, url.startsWith("http://www.shop.example/upload/") && url.endsWith(".png"));
    }

    @Test
    public void whenThePictureFailsToUploadContinuingPublishesTheFeedbackWithoutIt() throws Exception {
        Activity fb = mineRow(R.id.rv_qt, 3);
        fb.findViewById(R.id.ll_btn_type).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) pop.findViewById(R.id.ll_list)).getChildAt(0).performClick();
        ((EditText) fb.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) fb.findViewById(R.id.et_content)).setText("包装破损");
        RecyclerView grid = fb.findViewById(R.id.recycler);
        pick(fb, grid.findViewHolderForAdapterPosition(0).itemView);
        // From here every picture upload answers with BAD, so the upload made on submit fails.
        server.route("/api/common/uploadPicture", r -> {
            throw new StubServer.Fail(StubServer.Fail.BAD, "上传失败");
        });
        fb.findViewById(R.id.tv_btn_submit).performClick();
        settle();
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        // On the failed upload the app asks whether to go on, and the positive button is the one
        // that continues.
        assertEquals("继续", hint.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JSONObject saved = server.state.of(ACCOUNT).feedback.get(0);
        assertEquals("包装破损", saved.getString("content"));
        // The feedback is still stored, with an empty picture list.
        assertTrue(saved.getJSONArray("picture").isEmpty());
    }

    @Test
    public void licencesAreListedAndTheFormSubmitsPickedPicturesForReview() throws Exception {
        // Row 3 of rv_menu opens the licence list.
        Activity qual = mineRow(R.id.rv_menu, 3);
        assertTrue(qual instanceof QualActivity);
        String shown = texts(qual.findViewById(R.id.ll_list));
        // Each licence appears as its name followed by its expiry date in the flattened text.
        assertTrue(shown, shown.contains("药品经营许可证|2029-06-30|") && shown.contains("GSP证书|2028-03-31|"));

        qual.findViewById(R.id.tv_btn_up).performClick();
        Activity form = settle();
        assertTrue(form instanceof QualificationActivity);
        // Dismisses the alert the form shows on opening before its rows are used.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView user = form.findViewById(R.id.rv_user), items = form.findViewById(R.id.rv_item);
        assertTrue(texts(items), texts(items).contains("药品经营许可证(必填)")); // 药店, the account's type, is checked
        // One picture for the first user row and one for the first item; item 1, the required
        // licence named in the refusal, still has none.
        pick(form, ((ViewGroup) user.getChildAt(0).findViewById(R.id.ll_imgs)).getChildAt(0));
        pick(form, ((ViewGroup) items.getChildAt(0).findViewById(R.id.ll_imgs)).getChildAt(0));
        form.findViewById(R.id.tv_btn_submit).performClick();
        settle();
        assertEquals("请完善 “药品经营许可证(必填)”信息", ShadowToast.getTextOfLatestToast());
        // A refused form sends nothing to the server.
        assertTrue(server.state.of(ACCOUNT).qualifications.isEmpty());

        pick(form, ((ViewGroup) items.getChildAt(1).findViewById(R.id.ll_imgs)).getChildAt(0));
        form.findViewById(R.id.tv_btn_submit).performClick();
        Activity again = settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The stored submission has authState 1 and userType 1, the two item certificates, the
        // second with typeId 202.
        JSONObject q = server.state.of(ACCOUNT).qualifications.get(0);
        assertEquals(1, q.getIntValue("authState"));
        assertEquals(1, q.getIntValue("userType"));
        assertTrue(q.getString("legalHeadFile").contains("/upload/"));
        assertEquals(2, q.getJSONArray("certificates").size());
        assertEquals(202, q.getJSONArray("certificates").getJSONObject(1).getIntValue("typeId"));
        // Dismisses the success alert; again is the screen settle returned, whose status now shows
        // the pending text.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("待审核", ((TextView) again.findViewById(R.id.tv_status)).getText().toString());
    }
}
