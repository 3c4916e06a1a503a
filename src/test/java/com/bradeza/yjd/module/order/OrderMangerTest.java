/*
 * Places real orders through the cart and checkout screens, then checks the my-orders list: status
 * tabs, search by goods name, buy again, logistics, order details, cancel and paging. place drives
 * the checkout path and returns the order number shown on the placed page, and the tests look that
 * number up both on screen (row, rows) and in the server's order list (order). Changes made to
 * server.state between taps are what the next tab load or drag reads back. main must be set from
 * launchAndLogin before place or any bottom-bar tap. The paging test seeds 25 orders and checks
 * that a page that fails to load keeps the first 20 rows, while a later drag appends the rest.
 */
package com.bradeza.yjd.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bradeza.yjd.AppTestBase;
import com.bradeza.yjd.R;
import com.bradeza.yjd.tools.BankTools;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Orders placed through the cart → mine tab → my orders: tabs, search, buy again, logistics, details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class OrderMangerTest extends AppTestBase {
    /**
     * Set at the start of each test; place and the bottom-bar taps all act on it.
     */
    private Activity main;

    /** adds the goods through the app's add-to-cart call, checks out from the cart tab, backs out of the placed page */
    private String place(int goodsId, int count) throws Exception {
        addToCart(goodsId, count);
        tap(main.findViewById(R.id.view_bottombar_mine)); // away and back: the cart tab reloads
        tap(main.findViewById(R.id.view_bottombar_cart));
        // The fragment tagged "3" is the cart tab, and its submit button starts checkout.
        tap(((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.tv_btn_submit));
        Dialog coupons = ShadowDialog.getLatestDialog(); // unclaimed coupons (when the tips say so): "直接结算"
        // The coupons dialog is optional, so its negative button is pressed only when the latest
        // dialog is an AlertDialog that is still showing; otherwise the confirmation screen is
        // already on top.
        if (coupons instanceof AlertDialog && coupons.isShowing()) tap(((AlertDialog) coupons).getButton(DialogInterface.BUTTON_NEGATIVE));
        // Submitting on the confirmation screen returns the placed-order page, and its number is
        // read before backing out.
        Activity placed = tap(top().findViewById(R.id.tv_sure_submit));
        String number = ((TextView) placed.findViewById(R.id.tv_order_number)).getText().toString();
        // Backing out leaves main on top again, so the next place call or tab tap acts on it.
        tap(placed.findViewById(R.id.base_x_back));
        return number;
    }

    /**
     * Each tap waits on settle, so the activity it returns reflects the result of the click.
     */
    private Activity tap(View v) throws Exception {
        v.performClick();
        return settle();
    }

    private Activity tab(Activity orders, int i) throws Exception {
        ((TabLayout) orders.findViewById(R.id.order_list_tab)).getTabAt(i).select();
        return settle();
    }

    private Activity search(Activity orders, String name) throws Exception {
        ((EditText) orders.findViewById(R.id.et_search)).setText(name);
        // The query is first put into et_search and then applied by tapping tv_search.
        return tap(orders.findViewById(R.id.tv_search));
    }

    /** the order numbers of the rows on screen */
    private static List<String> rows(Activity orders) {
        // Only attached children are read, so the list is the rows on screen, not the adapter's
        // full list; children without tv_order, such as an empty view, are skipped.
        RecyclerView rv = orders.findViewById(R.id.group_re);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView number = rv.getChildAt(i).findViewById(R.id.tv_order);
            if (number != null) l.add(number.getText().toString());
        }
        return l;
    }

    private static View row(Activity orders, String number) {
        RecyclerView rv = orders.findViewById(R.id.group_re);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // Every child must carry tv_order here, so call this only while the list holds order
            // rows; a number not on screen ends in an AssertionError.
            if (number.equals(((TextView) row.findViewById(R.id.tv_order)).getText().toString())) return row;
        }
        throw new AssertionError(number + " not on screen");
    }

    /**
     * Hidden views are not skipped here, so every TextView in the subtree contributes, including
     * an empty-state label.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    private JSONObject order(String number) {
        // Returns the server's own JSONObject, so put calls on it change what the next load
        // returns; the result is null for an unknown number.
        for (JSONObject o : server.state.of(ACCOUNT).orders) if (o.getString("orderNumber").equals(number)) return o;
        return null;
    }

    @Test
    public void placedOrdersListByTabAndGoodsNameAndBuyAgainRefillsTheCart() throws Exception {
        main = launchAndLogin();
        server.state.account(ACCOUNT).put("invoice", 0); // invoice type already settled
        String a = place(5, 2), b = place(3, 1); // 蒙脱石散 ×2, then 感冒灵颗粒 ×1
        // Both checkouts took every cart line, so the cart is empty afterwards.
        assertTrue(server.state.of(ACCOUNT).cart.isEmpty());

        tap(main.findViewById(R.id.view_bottombar_mine));
        // The fragment tagged "4" is the mine tab, and its tv_order_1 opens my orders.
        Activity orders = tap(((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("4").getView().findViewById(R.id.tv_order_1));
        assertTrue(orders instanceof OrderMangerActivity);
        assertEquals(Arrays.asList(b, a), rows(orders)); // 待付款, newest first
        assertEquals("待付款", ((TextView) row(orders, a).findViewById(R.id.tv_status)).getText().toString());
        assertEquals(View.GONE, row(orders, a).findViewById(R.id.tv_btn_0).getVisibility()); // unpaid: no buy again
        assertEquals(View.VISIBLE, row(orders, a).findViewById(R.id.tv_btn_2).getVisibility()); // but cancel

        tab(orders, 3); // 已完成: nothing yet → the empty view
        assertEquals(Arrays.asList(), rows(orders));
        assertTrue(texts(orders.findViewById(R.id.group_re)).contains("暂无数据~"));

        tab(orders, 0);
        // Search matches on goods name, and only order a holds 蒙脱石散.
        search(orders, "蒙脱石");
        assertEquals(Arrays.asList(a), rows(orders));
        // A name found in neither order gives the empty view.
        search(orders, "口罩");
        assertTrue(texts(orders.findViewById(R.id.group_re)).contains("暂无数据~"));
        // An empty query brings back both rows in the same order.
        search(orders, "");
        assertEquals(Arrays.asList(b, a), rows(orders));

        order(a).put("payment", 1); // paid and delivered meanwhile
        order(a).put("status", 6);
        order(a).put("paymentMethod", 3);
        // With payment 1 and status 6, order a now belongs on tab 3, 已完成.
        tab(orders, 3);
        assertEquals(Arrays.asList(a), rows(orders));
        // The price must be the order's totalAmount formatted by BankTools.showRmbMoney, which for
        // example turns 3.5 into ¥3.50.
        assertEquals("金额：|" + BankTools.showRmbMoney(order(a).getDoubleValue("totalAmount")) + "|",
                texts(row(orders, a).findViewById(R.id.tv_price_title)) + texts(row(orders, a).findViewById(R.id.tv_price)));
        // Buy again is visible now that a is paid, and it re-adds goods 5 with the order's count
        // of 2.
        tap(row(orders, a).findViewById(R.id.tv_btn_0));
        assertEquals("已添加到购物车", ShadowToast.getTextOfLatestToast());
        JSONObject line = server.state.of(ACCOUNT).cart.get(0);
        assertEquals(5, line.getIntValue("goodsId"));
        assertEquals(2, line.getIntValue("cartNumber"));
        stubserver.Catalog.goods(server, 5).put("status", 0); // then taken off the shelf
        tap(row(orders, a).findViewById(R.id.tv_btn_0));
        // With goods 5 off the shelf, buy again is refused and the cart keeps its single line, so
        // nothing is added twice.
        assertEquals("订单中的商品已下架或库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.state.of(ACCOUNT).cart.size());

        Activity express = tap(row(orders, a).findViewById(R.id.tv_btn_6)); // delivered: one shipment, signed for
        // The shipment list shows an id made of WL followed by the order number.
        assertTrue(texts(express.findViewById(R.id.rv_shipments)).contains("WL" + a));
        assertTrue(texts(express.findViewById(R.id.rv_traces)).startsWith("快件已签收"));
        tap(express.findViewById(R.id.base_x_back));

        // v_btn_scan opens a's details, which list only a's goods, with X2 as the count.
        Activity detail = tap(row(orders, a).findViewById(R.id.v_btn_scan));
        assertTrue(detail instanceof OrderDetailActivity);
        assertEquals("订单编号：" + a, ((TextView) detail.findViewById(R.id.tv_order_number)).getText().toString());
        String goods = texts(detail.findViewById(R.id.fl_goods));
        assertTrue(goods, goods.contains("蒙脱石散|") && goods.contains("X2|") && !goods.contains("感冒灵"));

        detail.finish();
        // Finishing the details returns to the list; tab 1 is where b, still unpaid, is listed.
        tab(settle(), 1);
        tap(row(orders, b).findViewById(R.id.tv_btn_2)); // cancel the unpaid one
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // Status -1 marks b as cancelled in the server's order, and the tab then lists nothing.
        assertEquals(-1, order(b).getIntValue("status"));
        assertEquals(Arrays.asList(), rows(orders));
    }

    /** 25 unpaid orders: a second page the app cannot read leaves the first 20 shown; once readable, the next drag adds it after them. */
    @Test
    public void aFailedNextPageKeepsTheRowsShownAndTheRetryAddsIt() throws Exception {
        List<JSONObject> mine = server.state.of(ACCOUNT).orders;
        // Seeds orders NO1 to NO25, all unpaid, before launch, so the first load already sees all
        // 25.
        for (int i = 1; i <= 25; i++) {
            mine.add(JSON.parseObject("{\"id\":" + i + ",\"orderNumber\":\"NO" + i + "\",\"createTime\":\"2026-11-01 08:00:00\",\"status\":0,"
                    + "\"payment\":0,\"paymentMethod\":1,\"totalAmount\":10,\"goodsIds\":[1],\"goodsPictures\":[],\"goods\":[]}"));
        }
        main = launchAndLogin();
        tap(main.findViewById(R.id.view_bottombar_mine));
        Activity orders = tap(((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("4").getView().findViewById(R.id.tv_order_1));
        RecyclerView list = orders.findViewById(R.id.group_re);
        // A page holds 20 orders, so the first load shows 20 of the 25.
        assertEquals(20, list.getAdapter().getItemCount());

        mine.get(0).put("totalAmount", "unreadable"); // NO1, the oldest: last, on the second page
        // Several drags take the list to its end and ask for page 2; the unreadable amount makes
        // that load fail with the toast.
        for (int i = 0; i < 6; i++) dragUp(orders.findViewById(R.id.group_fresh));
        assertEquals("切换失败，请检查网络是否通畅", ShadowToast.getTextOfLatestToast());
        // The failed page leaves the 20 rows already shown untouched.
        assertEquals(20, list.getAdapter().getItemCount());

        mine.get(0).put("totalAmount", 10);
        for (int i = 0; i < 6; i++) dragUp(orders.findViewById(R.id.group_fresh));
        // With the amount readable again, the next drags load page 2 and add its 5 rows after the
        // first 20, for 25.
        assertEquals(25, list.getAdapter().getItemCount());
        List<String> shown = rows(orders);
        // NO1 is the oldest order, so it must be the last row once the second page is in.
        assertEquals("NO1", shown.get(shown.size() - 1));
    }
}
