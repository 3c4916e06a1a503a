/*
 * Drives the app through Robolectric to check the assets screen and the coupon centre against
 * server.state, which the tests both read and change. It covers the balance and credit tabs,
 * receiving one coupon or all of them, refusals, and a user with no recharge account or records.
 * Each test reaches its screen by clicking real views and then calls settle, using the activity it
 * returns as the screen now on top. The private helpers turn views into pipe-joined text, so a
 * whole tab or tab strip can be compared in one assertion: tabs marks the selected title with a
 * leading star, shown reads only the visible fragment, and row climbs from a matching text up to
 * its list row.
 */
package com.bradeza.yjd.module.means;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bradeza.yjd.AppTestBase;
import com.bradeza.yjd.R;
import com.bradeza.yjd.module.coupon.CouponActivity;
import com.bradeza.yjd.module.coupon.CouponDetailsActivity;
import com.bradeza.yjd.module.product.GoodListActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** My assets (a balance, my coupons) and the coupon centre. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // all three balance records on one screen
public class MeansCouponTest extends AppTestBase {
    /**
     * The toast both refused receives below must show, kept in one place so the two assertions
     * cannot drift apart.
     */
    private static final String REFUSED = "优惠券已领取或已过领取时间";

    /** Mine tab → balance tile → balance tab: the server's figure, its records newest first. */
    @Test
    public void balanceTileShowsTheServersFigureAndRecords() throws Exception {
        // Position 0 of the assets list is the balance tile, and it lands on the balance tab,
        // hence the trailing *余额.
        Activity means = assetTile(launchAndLogin(), 0);
        assertEquals("余额|账期|红包余额|充值余额|积分|优惠券|*余额", tabs(means));
        String shown = shown(means);
        // The figure comes first and the newest record follows it, so startsWith pins the head of
        // the tab in order.
        assertTrue(shown, shown.startsWith("余额(元)|1280.50|退款|订单编号：YJ20261105001|"));
        // Newest first means the - 219.50 entry must come before the 充值 entry, and + 1000.00 must
        // be the last text shown; the screen height set in @Config keeps all three records
        // visible.
        assertTrue(shown, shown.indexOf("- 219.50") < shown.indexOf("充值|订单编号：无|") && shown.endsWith("+ 1000.00|"));
    }

    /** The server enables credit (a credit line): the link for code 1 opens its tab with the line. */
    @Test
    public void creditEnabledByTheServerHasItsTab() throws Exception {
        // Starts the screen with code 1 instead of clicking a tile; the star in the tab string
        // then confirms that 账期 was selected.
        MeansActivity.start(launchAndLogin(), 1);
        Activity means = settle();
        assertTrue(means instanceof MeansActivity);
        assertEquals("余额|账期|红包余额|充值余额|积分|优惠券|*账期", tabs(means));
        // shown is called twice so that the failure message carries the same text that is being
        // tested.
        assertTrue(shown(means), shown(means).startsWith("可用额度(元)|5000.00|"));
    }

    /** 领券中心 → receive one: its row shows received, the coupons tile lists it as usable, its "use" opens goods. */
    @Test
    public void receivingOneCouponAddsItToMyUsableCoupons() throws Exception {
        Activity centre = couponCentre();
        // The number in parentheses is the count of coupons still waiting, and the receive-all
        // test expects it to vanish once all three are taken.
        assertEquals("一键领取(3)", text(centre, R.id.tv_receive_all));
        receive(centre, "新客满减券");
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // iv_status turning visible is the row's received mark.
        assertEquals(View.VISIBLE, row(centre, "新客满减券").findViewById(R.id.iv_status).getVisibility());

        // Finishing the centre goes back to the main screen, where position 3 of the asset list is
        // the coupons tile.
        centre.finish();
        Activity means = assetTile(settle(), 3);
        assertTrue(tabs(means).endsWith("*优惠券"));
        View row = row(means, "新客满减券");
        // One row in the coupon list means only the received coupon is held, not the whole
        // centre's list.
        assertEquals(1, ((RecyclerView) row.getParent()).getAdapter().getItemCount());
        row.performClick();
        Activity details = settle();
        assertTrue(details instanceof CouponDetailsActivity);
        assertEquals("¥30.00", text(details, R.id.coup_price));
        // coup_ok is the "use" action, and it must lead to the goods list.
        details.findViewById(R.id.coup_ok).performClick();
        assertTrue(settle() instanceof GoodListActivity);
    }

    /** "一键领取" receives every coupon waiting; none is left. */
    @Test
    public void receiveAllLeavesNoneWaiting() throws Exception {
        Activity centre = couponCentre();
        centre.findViewById(R.id.tv_receive_all).performClick();
        settle();
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // After receiving everything, the label loses its count, and the server holds 3 coupons,
        // matching the earlier (3).
        assertEquals("一键领取", text(centre, R.id.tv_receive_all));
        assertEquals(3, server.state.of(ACCOUNT).coupons.size());
        // A second receive-all with nothing waiting gets a different toast and must not add
        // duplicates, so the count stays at 3.
        centre.findViewById(R.id.tv_receive_all).performClick();
        settle();
        assertEquals("暂无可领取的优惠券", ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.state.of(ACCOUNT).coupons.size());
    }

    /** The server refuses a coupon already received and one past its receiving period. */
    @Test
    public void aCouponReceivedOrClosedCannotBeReceived() throws Exception {
        Activity centre = couponCentre();
        receive(centre, "新客满减券");
        // The same coupon received twice: the first succeeds and only the second is refused.
        receive(centre, "新客满减券");
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
        // Resetting the toast record makes the next assertion depend on a toast from the 器械满减券
        // attempt, not on the earlier refusal.
        ShadowToast.reset();
        receive(centre, "器械满减券");
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
        // Only the first receive counted, so the account holds one coupon.
        assertEquals(1, server.state.of(ACCOUNT).coupons.size());
    }

    /** No recharge account: no 充值余额 tab; no records; an expired coupon opens nothing. */
    @Test
    public void aUserWithoutRechargeOrRecordsAndAnExpiredCoupon() throws Exception {
        // Gives the second account a held coupon before launch, so it is already there at login;
        // the tests below find it listed as expired.
        server.state.of("yjd002").coupons.add(JSON.parseObject("{\"id\":9,\"couponId\":4,\"status\":0}"));
        launch();
        Activity means = assetTile(login("yjd002", "654321"), 0);
        // Without a recharge account this user gets four tabs, with no 账期 or 充值余额.
        assertEquals("余额|红包余额|积分|优惠券|*余额", tabs(means));
        // With no records, the tab shows a zero balance and the empty-list text only.
        assertEquals("余额(元)|0.00|暂无相关记录~|", shown(means));

        ((TabLayout) means.findViewById(R.id.means_tab)).getTabAt(3).select();
        // Tab 3 of means_tab is 优惠券 for this user, because two tabs are missing.
        settle();
        // The default coupon sub-tab lists nothing for this user, so the visible text ends with
        // the 已过期 title and the empty text.
        assertTrue(shown(means).endsWith("已过期|暂无相关优惠券~|"));
        ((TabLayout) means.findViewById(R.id.tab_coupon)).getTabAt(2).select();
        settle();
        // Index 2 of tab_coupon is the expired list, where the held coupon appears.
        row(means, "器械满减券").performClick();
        settle();
        assertEquals("该优惠卷已过期", ShadowToast.getTextOfLatestToast());
        // Tapping an expired coupon only shows a toast; top() still being the same activity shows
        // that no screen opened.
        assertEquals(means, top());
    }

    /**
     * Clicks the asset row at position and expects MeansActivity; findViewHolderForAdapterPosition
     * returns null for rows not laid out, so position must be on screen or the click throws.
     */
    private Activity assetTile(Activity main, int position) throws Exception {
        main.findViewById(R.id.view_bottombar_mine).performClick();
        settle();
        ((RecyclerView) main.findViewById(R.id.rv_assets)).findViewHolderForAdapterPosition(position).itemView.performClick();
        assertTrue(settle() instanceof MeansActivity);
        return top();
    }

    private Activity couponCentre() throws Exception {
        Activity main = launchAndLogin();
        // The shortcut grid sits inside yh_short_view, and its position 1 is the coupon centre.
        RecyclerView grid = main.findViewById(R.id.yh_short_view).findViewById(R.id.view_short_re);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick(); // 领券中心
        assertTrue(settle() instanceof CouponActivity);
        return top();
    }

    private void receive(Activity centre, String name) throws Exception {
        // RecyclerView only creates views for bound rows, so a name further down the list finds
        // nothing until the list is scrolled to its last item.
        if (row(centre, name) == null) { // below the screen
            RecyclerView list = centre.findViewById(R.id.xbase_list);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            settle();
        }
        // This second row call finds the row that the scroll has just bound.
        row(centre, name).findViewById(R.id.tv_btn_receive).performClick();
        settle();
    }

    /** tab titles, then "*" and the selected one */
    private static String tabs(Activity means) {
        // For example, four tabs with the first one selected give "a|b|c|d|*a".
        TabLayout tabs = means.findViewById(R.id.means_tab);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) sb.append(tabs.getTabAt(i).getText()).append('|');
        return sb.append('*').append(tabs.getTabAt(tabs.getSelectedTabPosition()).getText()).toString();
    }

    /** texts of the asset tab on show */
    private static String shown(Activity means) {
        // getFragments can return more than one tab's fragment, and isVisible picks the one on
        // show; the method returns null if none is visible.
        for (Fragment f : ((FragmentActivity) means).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return texts(f.getView());
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String texts(View v) {
        // Views that are not shown add nothing, so gone or hidden parts never enter the joined
        // text.
        if (!v.isShown()) return "";
        // A TextView ends the recursion, and since buttons and edit fields are TextViews, their
        // text counts too.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** the list row showing name */
    private static View row(Activity a, String name) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains name, ignoring case, and the
        // first match is taken.
        a.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) return null;
        View v = found.get(0);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }
}
