/*
 * Drives the logged-in home screen against the stub server from AppTestBase. Tests edit
 * server.data before launchAndLogin so the home loads a changed catalog, and server.route swaps
 * one endpoint for a failing or blocking handler, which HomeRoutes.register re-registers so it
 * answers normally again. settle() is called between each user action and its asserts. The tests
 * cover which sections show, the goods list paging through SmartRefreshLayout's load-more, a
 * recommendation tab with no goods, the add-to-cart popup's quantity rounding, a late answer
 * reaching a closed home and the retry view after a failed index load.
 */
package com.bradeza.yjd.main.yjd_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bradeza.yjd.AppTestBase;
import com.bradeza.yjd.R;
import com.bradeza.yjd.main.new_home.view.HomeListView;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.HomeRoutes;
import stubserver.StubServer;

/** The home tab after login, its paged goods list, "+" → add to cart, retry after a failed load. */
@RunWith(RobolectricTestRunner.class)
public class YjdHomeFragmentTest extends AppTestBase {

    /**
     * INDEX feeds the home sections (its failure hides the banner and shows retry); LIST feeds the
     * paged goods list that the load-more tests break.
     */
    private static final String INDEX = "/api/goods/ad/adIndexByAppNew";
    private static final String LIST = "/api/goods/ad/adIndexByPosition";

    /** 15 more goods in the recommended position: 12 on sale + 15 = 27, two pages of 20 */
    private void twoPagesOfRecommendedGoods() {
        JSONArray goods = server.data.getJSONArray("goods");
        JSONArray position = server.data.getJSONObject("home").getJSONObject("positions").getJSONArray("indexRecommendFor");
        for (int i = 1; i <= 15; i++) {
            // Each copy starts from goods entry 8 and only id and name change; clone keeps the
            // copies from being the same object as entry 8.
            JSONObject g = (JSONObject) goods.getJSONObject(8).clone();
            g.put("id", 100 + i);
            g.put("name", "测试商品" + i);
            goods.add(g);
            // Ids 101 to 115 are listed in the position as well as in goods, so all 15 join the
            // recommended list.
            position.add(100 + i);
        }
    }

    @Test
    public void homeShowsTheServersSectionsAndPagesItsList() throws Exception {
        twoPagesOfRecommendedGoods();
        Activity main = launchAndLogin();

        // yh_nodata is the retry view; GONE here means the index loaded.
        assertEquals(View.GONE, main.findViewById(R.id.yh_nodata).getVisibility());
        // The resource entry name is the assert message, so a failure names the section that is
        // not visible.
        for (int id : new int[]{R.id.yh_banner_view, R.id.yh_quee_view, R.id.yh_short_view, R.id.yh_ms_view, R.id.yh_ms_tt_view,
                R.id.yh_reco_dis_view, R.id.yh_reco_view, R.id.yh_rank_view, R.id.yh_adv_view, R.id.yh_list_top_view}) {
            assertEquals(main.getResources().getResourceEntryName(id), View.VISIBLE, main.findViewById(id).getVisibility());
        }
        View page = main.findViewById(R.id.yh_scroll);
        // findText skips invisible subtrees, so each text must be on screen, not just somewhere in
        // the hierarchy.
        for (String text : new String[]{"限时秒杀", "领券中心", "我的订单", "医用外科口罩", "感冒灵颗粒"}) {
            assertFalse(text, findText(page, text) == null);
        }
        RecyclerView list = ((HomeListView) main.findViewById(R.id.yh_list_view)).getRe();
        // 27 goods in all, but only the first page of 20 is shown at start.
        assertEquals(20, list.getAdapter().getItemCount());
        // popup ad: opens once its picture has loaded (off the main thread)
        for (int i = 0; i < 20 && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null; i++) settle();
        // After at most 20 settles the popup must exist and be showing.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        SmartRefreshLayout refresh = main.findViewById(R.id.yh_refresh);
        // autoLoadMore returns true when it starts a load; page two adds the remaining 7, giving
        // 20 + 7 = 27.
        assertTrue(refresh.autoLoadMore());
        settle();
        assertEquals(27, list.getAdapter().getItemCount());
        assertFalse(refresh.autoLoadMore()); // last page
        // Settling again checks that nothing arrives after the last page: the count stays at 27.
        settle();
        assertEquals(27, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgainByTheNextOne() throws Exception {
        twoPagesOfRecommendedGoods();
        Activity main = launchAndLogin();
        RecyclerView list = ((HomeListView) main.findViewById(R.id.yh_list_view)).getRe();
        SmartRefreshLayout refresh = main.findViewById(R.id.yh_refresh);
        // Every list request now fails, so the next load-more brings nothing and the list keeps
        // its first 20.
        server.route(LIST, r -> {
            throw new StubServer.Fail(StubServer.Fail.BAD, "系统繁忙");
        });
        assertTrue(refresh.autoLoadMore());
        settle();
        assertEquals(20, list.getAdapter().getItemCount());

        HomeRoutes.register(server); // the list answers again: page 2 is still to come
        // autoLoadMore returning true again shows the failed load did not end paging; this time
        // page two brings the other 7 goods.
        assertTrue(refresh.autoLoadMore());
        settle();
        assertEquals(27, list.getAdapter().getItemCount());
    }

    @Test
    public void leavingTheHomeBeforeItsListAndPopupAnswerIsQuiet() throws Exception {
        Activity main = launchAndLogin();
        // One latch holds both the list and the popup handlers, so both answers are still
        // outstanding when the activity finishes.
        CountDownLatch answer = new CountDownLatch(1);
        JSONObject popup = server.data.getJSONObject("home").getJSONArray("popups").getJSONObject(0);
        server.route(LIST, r -> {
            answer.await();
            throw new StubServer.Fail(StubServer.Fail.BAD, "系统繁忙");
        });
        server.route("/api/indexAd/getAd", r -> {
            answer.await();
            // Answers with the first configured popup's image and STATUS 1.
            return new JSONObject().fluentPut("img", popup.getString("img")).fluentPut("STATUS", 1);
        });
        ((SmartRefreshLayout) main.findViewById(R.id.yh_refresh)).autoRefresh();
        settle(); // the index has answered; the list and the popup are pending
        main.finish();
        settle();
        // Releasing the latch lets both handlers answer after the home is gone; the test has no
        // assert, so it passes only if nothing throws.
        answer.countDown();
        settle(); // their answers reach a home that is gone
    }

    @Test
    public void aRecommendationTabWithNoGoodsEmptiesItsGrid() throws Exception {
        // 中药饮片 (22) has no goods on sale
        server.data.getJSONObject("home").getJSONObject("faddish").put("categories", new JSONArray(Arrays.asList(11, 22)));
        // Categories 11 and 22 give the first recommendation block two tabs, and its grid opens
        // with two goods.
        Activity main = launchAndLogin();
        View block = ((RecyclerView) main.findViewById(R.id.yh_reco_list)).findViewHolderForAdapterPosition(0).itemView;
        RecyclerView grid = block.findViewById(R.id.yh_reco_re);
        assertEquals(2, grid.getAdapter().getItemCount());
        CommonTabLayout tabs = block.findViewById(R.id.yh_common_tab);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // The grid may lose its adapter or keep an empty one; both count as zero items.
        settle();
        assertEquals(0, grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount());
    }

    @Test
    public void plusOnARowAddsTheRuledQuantityToTheCart() throws Exception {
        Activity main = launchAndLogin();
        RecyclerView list = ((HomeListView) main.findViewById(R.id.yh_list_view)).getRe();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("感冒灵颗粒", ((TextView) row.findViewById(R.id.reg_name)).getText().toString());
        row.findViewById(R.id.reg_add).performClick();
        settle();

        // goods 3: minimum 1, middle pack 20 → 25 rounds up to two packs
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = pop.getContentView();
        assertEquals("1", ((EditText) content.findViewById(R.id.pop_add_num)).getText().toString());
        ((EditText) content.findViewById(R.id.pop_add_num)).setText("25");
        // Confirming 25 with a middle pack of 20: 25 / 20 = 1.25, rounded up to 2 packs, so 40
        // reaches the cart.
        content.findViewById(R.id.pop_add_sure).performClick();
        settle();

        // On success the popup closes and the account's server-side cart holds one line for goods
        // 3.
        assertFalse(pop.isShowing());
        JSONObject line = server.state.of(ACCOUNT).cart.get(0);
        assertEquals(3, line.getIntValue("goodsId"));
        assertEquals(40, line.getIntValue("cartNumber"));
    }

    @Test
    public void aFailedIndexShowsRetryAndATapReloads() throws Exception {
        // The index fails from the first request, so the home opens straight into its retry state
        // with the sections hidden.
        server.route(INDEX, r -> {
            throw new StubServer.Fail(StubServer.Fail.BAD, "系统繁忙");
        });
        Activity main = launchAndLogin();
        View retry = main.findViewById(R.id.yh_nodata);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.yh_banner_view).getVisibility());

        HomeRoutes.register(server); // the index answers again
        // Tapping retry reloads the index; success hides the retry view and shows the banner
        // again.
        retry.performClick();
        settle();
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.yh_banner_view).getVisibility());
    }

    /** a visible TextView under v showing exactly text */
    private static View findText(View v, String text) {
        // An invisible view hides its whole subtree, so its children are never searched.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            // Depth-first search; the first match in child order wins.
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
