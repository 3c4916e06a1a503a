/*
 * Drives the mine tab and the screens it opens, starting each test with launch and login. Each
 * test checks both the views and the stub server's per-account state. The helpers chain a tap with
 * settle, which returns the activity then on top, so each step asserts on the screen it led to.
 * confirm presses the positive button of the latest alert. Data such as favourites is seeded into
 * server.state before the tab opens, so the app's first request already returns it.
 */
package com.bradeza.yjd.main.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bradeza.yjd.AppTestBase;
import com.bradeza.yjd.R;
import com.bradeza.yjd.app.MyApp;
import com.bradeza.yjd.manage.MsgManger;
import com.bradeza.yjd.module.login.LoginActivity;
import com.bradeza.yjd.module.msg.MsgActivity;
import com.bradeza.yjd.module.order.OrderMangerActivity;
import com.bradeza.yjd.ui.activits.CommonListActivity;
import com.bradeza.yjd.ui.activits.SettingActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mine tab and the screens it opens, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends AppTestBase {

    /**
     * Returns the activity on top after the tab switch, which mineView treats as the main screen.
     */
    private Activity mineTab() throws Exception {
        Activity main = launchAndLogin();
        main.findViewById(R.id.view_bottombar_mine).performClick();
        return settle();
    }

    /**
     * Tag "4" finds the mine tab's fragment, so this is called after mineTab has selected it.
     */
    private static View mineView(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("4").getView();
    }

    private Activity tap(View v) throws Exception {
        v.performClick();
        return settle();
    }

    /**
     * The row has to be laid out, since findViewHolderForAdapterPosition gives null for rows not
     * on screen.
     */
    private Activity tapRow(View root, int rvId, int position) throws Exception {
        return tap(((RecyclerView) root.findViewById(rvId)).findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Joins every TextView's text under v with "|", depth first, so values from many cells can be
     * searched in one string.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    private Activity confirm() throws Exception {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return settle();
    }

    @Test
    public void mineTabShowsTheAccountAndAnOrderShortcutOpensItsTab() throws Exception {
        View mine = mineView(mineTab());
        assertEquals("yjd001", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("康宁大药房（示例）", ((TextView) mine.findViewById(R.id.tv_company)).getText().toString());
        assertEquals("药店", ((TextView) mine.findViewById(R.id.tv_type)).getText().toString());
        String assets = texts(mine.findViewById(R.id.rv_assets));
        assertTrue(assets, assets.contains("1280.50") && assets.contains("36.00") && assets.contains("860"));

        // The second order shortcut opens the order list with tab index 2 selected.
        Activity orders = tap(mine.findViewById(R.id.tv_order_2));
        assertTrue(orders instanceof OrderMangerActivity);
        assertEquals(2, ((TabLayout) orders.findViewById(R.id.order_list_tab)).getSelectedTabPosition());
    }

    @Test
    public void favouritesListWhatWasFavouredAndAddToTheCart() throws Exception {
        // Seeded before the tab opens, so the favourites request returns goods 3 and 5.
        server.state.of(ACCOUNT).favourites.add(3);
        server.state.of(ACCOUNT).favourites.add(5);
        Activity list = tapRow(mineView(mineTab()), R.id.rv_menu, 0);
        assertTrue(list instanceof CommonListActivity);
        String shown = texts(list.findViewById(R.id.rv_list));
        // The test takes goods id n to sit at index n-1 of the server's goods array.
        String name3 = server.data.getJSONArray("goods").getJSONObject(2).getString("name");
        String name5 = server.data.getJSONArray("goods").getJSONObject(4).getString("name");
        String name1 = server.data.getJSONArray("goods").getJSONObject(0).getString("name");
        assertTrue(shown, shown.contains(name3) && shown.contains(name5) && !shown.contains(name1));

        ((RecyclerView) list.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_btn_add).performClick();
        settle();
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        // Row 0 holds goods 5, the later favourite, so it is the one added to the cart.
        assertEquals(5, server.state.of(ACCOUNT).cart.get(0).getIntValue("goodsId"));
    }

    @Test
    public void bindingASalespersonNeedsAKnownCode() throws Exception {
        // Row 5 of rv_qt opens a bind dialog, not a screen.
        tapRow(mineView(mineTab()), R.id.rv_qt, 5);
        Dialog bind = ShadowDialog.getLatestDialog();
        bind.findViewById(R.id.tv_bind).performClick();
        // An empty code is refused before any request.
        assertEquals("请先输入推荐码", ShadowToast.getTextOfLatestToast());

        ((EditText) bind.findViewById(R.id.et_code)).setText("NOPE");
        bind.findViewById(R.id.tv_bind).performClick();
        // Each bind attempt waits for a confirmation before going on.
        confirm();
        assertEquals("推荐码不存在", ShadowToast.getTextOfLatestToast());
        // An unknown code leaves the account's ywy field unset.
        assertNull(server.state.account(ACCOUNT).getString("ywy"));

        ((EditText) bind.findViewById(R.id.et_code)).setText("YW8001");
        bind.findViewById(R.id.tv_bind).performClick();
        confirm();
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The dialog stays open and now shows the bound name, the same value stored as ywy.
        assertEquals("王业务（示例）", ((TextView) bind.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("王业务（示例）", server.state.account(ACCOUNT).getString("ywy"));
    }

    @Test
    public void aPurchaseRequestNeedsANameAndIsListedOnceAdded() throws Exception {
        // Row 2 of rv_menu opens the purchase requests screen.
        Activity demands = tapRow(mineView(mineTab()), R.id.rv_menu, 2);
        ((EditText) demands.findViewById(R.id.et_num)).setText("20");
        tap(demands.findViewById(R.id.tv_submit));
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        ((EditText) demands.findViewById(R.id.et_name)).setText("板蓝根颗粒");
        Thread.sleep(1000); // the button ignores a second tap within a second
        tap(demands.findViewById(R.id.tv_submit));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(demands.findViewById(R.id.rv_list)).contains("板蓝根颗粒"));
        // The entered count 20 is stored under quantity in the account's first demand.
        assertEquals("20", server.state.account(ACCOUNT).getJSONArray("demands").getJSONObject(0).getString("quantity"));
    }

    @Test
    public void openingAMessageClearsItFromTheUnreadCount() throws Exception {
        Activity msgs = tap(launchAndLogin().findViewById(R.id.btn_msg));
        assertTrue(msgs instanceof MsgActivity);
        // The count is read from MsgManger once the message screen has loaded.
        assertEquals(3, MsgManger.getInstance().getMsgCount());
        tapRow(msgs.getWindow().getDecorView(), R.id.rv_list, 0);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Opening one message lowers the unread count from 3 to 2 and records message id 3 as read
        // on the server.
        assertEquals(2, MsgManger.getInstance().getMsgCount());
        assertTrue(server.state.of(ACCOUNT).readMessages.contains(3));
    }

    @Test
    public void logOutLandsOnLoginAndTheNextStartShowsLogin() throws Exception {
        Activity setting = tap(mineView(mineTab()).findViewById(R.id.ll_go_set));
        assertTrue(setting instanceof SettingActivity);
        String token = MyApp.getInstance().getToken();
        setting.findViewById(R.id.tv_logout).performClick();
        assertTrue(confirm() instanceof LoginActivity);
        assertNull(MyApp.getInstance().getToken());
        // The server has ended the session, so the old token maps to no user.
        assertNull(server.state.userOf(token));

        // Finishing the login screen and starting again shows that logout also removed the stored
        // token.
        top().finish();
        settle();
        assertTrue(launch() instanceof LoginActivity);
    }
}
