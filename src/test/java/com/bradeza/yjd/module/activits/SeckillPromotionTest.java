/*
 * Exercises the flash sale screen, two promotion shortcuts and the weekly picks against the stub
 * server's catalog, reached as a user would: from the logged-in home through openDailyFlashSale or
 * shortcut. settle() returns an Activity, which the tests use as the screen just opened or
 * returned to. Catalog entries in server.data are edited before or during a test to move session
 * times or empty the sales, and the server-side cart and coupons of ACCOUNT are read back after
 * each purchase or claim. Rows are found by their goods name through the recursive row helper, so
 * the tests do not depend on where goods sit in a list.
 */
package com.bradeza.yjd.module.activits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bradeza.yjd.AppTestBase;
import com.bradeza.yjd.R;
import com.bradeza.yjd.module.columncx.PromotionActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Catalog;

/** Flash sale from the home block, buying, refusals; home shortcuts and the sale's poster opening promotions' goods. */
@RunWith(RobolectricTestRunner.class)
public class SeckillPromotionTest extends AppTestBase {

    /** Home "天天秒杀" block → its session with goods and countdown; quantity 3, buy → the server's cart has 3 at the flash price. */
    @Test
    public void homeFlashSaleOpensItsSessionAndBuysIntoTheCart() throws Exception {
        Activity seckill = openDailyFlashSale();
        RecyclerView tabs = seckill.findViewById(R.id.rv_item);
        // Four session tabs; tab 0 is the running session, labelled 00:00 and 抢购中.
        assertEquals(4, tabs.getAdapter().getItemCount());
        assertEquals("00:00", text(tabs.findViewHolderForAdapterPosition(0).itemView, R.id.tv_time));
        assertEquals("抢购中", text(tabs.findViewHolderForAdapterPosition(0).itemView, R.id.tv_status));
        assertEquals(View.VISIBLE, seckill.findViewById(R.id.ll_status_going).getVisibility());
        // The countdown's hours field is only checked for text, not for a value.
        assertFalse(text(seckill.findViewById(R.id.ll_status_going), R.id.tv_going_hh).isEmpty());

        View row = row(seckill, "阿莫西林胶囊");
        ((EditText) row.findViewById(R.id.tv_num)).setText("3");
        row.findViewById(R.id.tv_btn_buy).performClick();
        settle();
        assertEquals("抢购成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已抢购", text(row(seckill, "阿莫西林胶囊"), R.id.tv_btn_buy));
        JSONObject line = server.state.of(ACCOUNT).cart.get(0);
        assertEquals(1, line.getIntValue("goodsId"));
        assertEquals(3, line.getIntValue("cartNumber"));
        // The cart line carries the flash price, 6.50.
        assertEquals(6.50, line.getDoubleValue("price"), 0.001);
        // flashGoods(4) reads the stub's record for sale id 4; after this purchase of 3 its sold
        // count is 123.
        assertEquals(123, flashGoods(4).getIntValue("sold"));
    }

    /** A session not started: its tab shows "即将开始" and no buy; the server refuses one it has not started (200508); no sessions closes the screen. */
    @Test
    public void aSessionNotStartedRefusesBuying() throws Exception {
        // The first session in the data is moved to the last two seconds of the day, so at almost
        // any run time it has not started; the tab at position 3 is then checked as 即将开始.
        JSONObject late = Catalog.list(server.data, "flashSales").get(0);
        late.put("start", "23:59:58");
        late.put("end", "23:59:59");
        Activity seckill = openDailyFlashSale();
        RecyclerView tabs = seckill.findViewById(R.id.rv_item);
        tabs.findViewHolderForAdapterPosition(3).itemView.performClick();
        settle();
        assertEquals("即将开始", text(tabs.findViewHolderForAdapterPosition(3).itemView, R.id.tv_status));
        assertEquals(View.VISIBLE, seckill.findViewById(R.id.ll_status_soon).getVisibility());
        View soon = row(seckill, "感冒灵颗粒");
        assertEquals("即将开始", text(soon, R.id.tv_btn_buy));
        // A session not started disables the buy button as well as relabelling it.
        assertFalse(soon.findViewById(R.id.tv_btn_buy).isEnabled());

        tabs.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        JSONObject daily = Catalog.list(server.data, "flashSales").get(3);
        // Entry 3 is moved only after tab 0 has loaded, so the app still offers 立即抢购 and the
        // refusal has to come from the server.
        daily.put("start", "23:59:58"); // the server has moved the session on
        row(seckill, "阿莫西林胶囊").findViewById(R.id.tv_btn_buy).performClick();
        settle();
        assertEquals("本场秒杀还未开始，请开始后再抢", ShadowToast.getTextOfLatestToast());
        // After the refusal the button still reads 立即抢购 and nothing reaches the cart.
        assertEquals("立即抢购", text(row(seckill, "阿莫西林胶囊"), R.id.tv_btn_buy));
        assertTrue(server.state.of(ACCOUNT).cart.isEmpty());

        // With no sessions left, the 限时秒杀 shortcut must only show a toast and not open
        // SeckillActivity.
        server.data.getJSONArray("flashSales").clear();
        seckill.findViewById(R.id.iv_btn_back).performClick();
        Activity main = settle();
        shortcut(main, 0).performClick(); // 限时秒杀
        settle();
        assertEquals("暂无秒杀活动", ShadowToast.getTextOfLatestToast());
        assertFalse(top() instanceof SeckillActivity);
    }

    /** Home shortcuts "促销专区" and "阶梯专区" open those promotions' goods with their terms. */
    @Test
    public void homeShortcutsOpenThePromotionsGoods() throws Exception {
        Activity main = launchAndLogin();
        shortcut(main, 3).performClick();
        Activity discount = settle();
        assertTrue(discount instanceof DiscountActivity);
        View row = row(discount, "硝苯地平缓释片");
        // 9折 of 15.50: 15.50 × 0.9 = 13.95.
        assertEquals("¥13.95", text(row, R.id.tv_price));
        assertEquals("9折，原价¥15.50", text(row, R.id.tv_price_jm));
        assertEquals(3, ((RecyclerView) discount.findViewById(R.id.rv_list)).getAdapter().getItemCount());

        // Finishing the discount screen returns to the home, which the next settle() yields for
        // the second shortcut.
        discount.finish();
        shortcut(settle(), 2).performClick();
        Activity ladder = settle();
        assertTrue(ladder instanceof LadderActivity);
        // Ladder terms render as each quantity threshold and its price, joined by a space.
        assertEquals("满10盒¥8.20 满50盒¥7.90", text(row(ladder, "阿莫西林胶囊"), R.id.tv_price_jm));
    }

    /** The flash sale's poster → weekly picks: the coupons on offer pop up and are all claimed; tabs list goods by pageType. */
    @Test
    public void posterOpensWeeklyPicksWithTheCouponsOnOffer() throws Exception {
        ViewGroup pager = openDailyFlashSale().findViewById(R.id.viewpage);
        // Tapping the image on the pager's first page opens PromotionActivity, which pops its
        // coupon dialog at once.
        pager.getChildAt(0).findViewById(R.id.iv_img).performClick();
        Activity weekly = settle();
        assertTrue(weekly instanceof PromotionActivity);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView coupons = dialog.findViewById(R.id.rv_coupon);
        assertEquals(3, coupons.getAdapter().getItemCount());
        ViewGroup box = (ViewGroup) coupons.getParent(); // its rows have a tv_btn_receive too
        // The last child of the coupon list's parent is the claim-all button; its count of 3
        // matches the coupon rows.
        assertEquals("全部领取(3)", text(box.getChildAt(box.getChildCount() - 1), R.id.tv_btn_receive));
        box.getChildAt(box.getChildCount() - 1).performClick();
        settle();
        // All three coupons reach the account on the server.
        assertEquals(3, server.state.of(ACCOUNT).coupons.size());
        RecyclerView list = weekly.findViewById(R.id.rv_list);
        assertEquals(4, list.getAdapter().getItemCount()); // 西药
        ((TabLayout) weekly.findViewById(R.id.prom_tab)).getTabAt(1).select(); // 换购
        // Selecting tab 1 reloads the list; settling lets it refill before counting.
        settle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("维生素C片", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_name));
    }

    /**
     * Opens the first item in the home's daily flash-sale strip, which must lead to
     * SeckillActivity, and returns that screen.
     */
    private Activity openDailyFlashSale() throws Exception {
        Activity main = launchAndLogin();
        RecyclerView strip = main.findViewById(R.id.yh_ms_tt_view).findViewById(R.id.rv_goods);
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity seckill = settle();
        assertTrue(seckill instanceof SeckillActivity);
        return seckill;
    }

    private View shortcut(Activity main, int position) {
        // Shortcut positions as these tests use them: 0 is 限时秒杀, 2 opens LadderActivity, 3 opens
        // DiscountActivity.
        RecyclerView grid = main.findViewById(R.id.yh_short_view).findViewById(R.id.view_short_re);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private JSONObject flashGoods(int saleId) {
        List<JSONObject> sales = Catalog.list(server.data, "flashSales");
        // Returns the first goods of the sale whose id matches, or null when no sale has that id.
        for (JSONObject f : sales) if (f.getIntValue("id") == saleId) return Catalog.list(f, "goods").get(0);
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The list row (a RecyclerView item) showing goods name in its tv_name; null when none. */
    private static View row(Activity a, String name) {
        // Searches from the activity's decor view, so only this window's views are looked at.
        return row(a.getWindow().getDecorView(), name);
    }

    private static View row(View v, String name) {
        // Only a TextView with id tv_name and exactly this text counts as a match.
        if (v.getId() == R.id.tv_name && v instanceof TextView && name.equals(((TextView) v).getText().toString())) {
            View item = v;
            while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
            return item;
        }
        if (v instanceof ViewGroup) {
            // Depth-first; the first match in child order is returned.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }
}
