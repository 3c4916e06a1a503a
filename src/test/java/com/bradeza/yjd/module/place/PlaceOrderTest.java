/*
 * Checks the path from the cart through order confirmation to the placed order and its payment
 * choices, using server.state both to seed data and to inspect what submission wrote. checkout
 * logs in, adds goods through addToCart, unchecks one named line, submits from the cart tab and
 * dismisses the coupons dialog with its negative button, then returns the confirmation screen. The
 * tests cover the payable sum and how the goods list folds, choosing an invoice and how the choice
 * is highlighted, the remark and invoice written to the order, and a held coupon taken off the
 * payable. They also cover the refusals on submit and what each payment button does when the
 * paying app is absent.
 */
package com.bradeza.yjd.module.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bradeza.yjd.AppTestBase;
import com.bradeza.yjd.R;
import com.bradeza.yjd.module.pay.PayActivity;
import com.bradeza.yjd.ui.activits.PayFinishActivity;
import com.bradeza.yjd.ui.activits.TransferActivity;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Cart checkout → order confirmation → placed order → pay (unpaid until the server says paid). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class PlaceOrderTest extends AppTestBase {

    /** Logs in, adds goods (id, count pairs) through the app's add-to-cart call, unchecks the goods named, checks out from the cart tab. */
    private Activity checkout(String unchecked, int... goodsAndCounts) throws Exception {
        // Each call launches and logs in anew, so a test calls checkout only once.
        Activity main = launchAndLogin();
        addToCart(goodsAndCounts);
        tap(main.findViewById(R.id.view_bottombar_cart));
        View cart = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("3").getView();
        // Only laid-out child views are scanned, and rows without tv_name are skipped; a name that
        // matches no row, such as "", leaves every line checked.
        ExpandableListView list = cart.findViewById(R.id.elv_cart);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            // check_0 toggles the line's selection, and an unchecked line stays in the cart after
            // the order is placed.
            if (name != null && name.getText().toString().equals(unchecked)) tap(list.getChildAt(i).findViewById(R.id.check_0));
        }
        tap(cart.findViewById(R.id.tv_btn_submit));
        // The cast expects the coupons dialog to appear on every checkout here, unlike place in
        // OrderMangerTest, which checks first.
        AlertDialog coupons = (AlertDialog) ShadowDialog.getLatestDialog(); // unclaimed coupons: "直接结算"
        tap(coupons.getButton(DialogInterface.BUTTON_NEGATIVE));
        return top();
    }

    private void tap(View v) throws Exception {
        v.performClick();
        settle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** taps tv_invoice and returns the picker's list */
    private ListView invoicePicker(Activity sure) throws Exception {
        tap(sure.findViewById(R.id.tv_invoice));
        // The picker is the latest dialog, and its dialog_listView holds the invoice types in row
        // order.
        return ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listView);
    }

    private void choose(ListView list, int row) throws Exception {
        // Passing the child view at row, with row as both position and id, fires the list's item
        // listener the way a touch would.
        list.performItemClick(list.getChildAt(row), row, row);
        settle();
    }

    private static int colour(ListView list, int row) {
        // The row's text colour is how the picker marks the current choice.
        return ((TextView) list.getChildAt(row).findViewById(R.id.text)).getCurrentTextColor();
    }

    /** the placed order's page: pay → the choice dialog → the row id */
    private Activity payWith(Activity placed, int row) throws Exception {
        tap(placed.findViewById(R.id.tv_btn_pay));
        // row is a view id inside the payment dialog, such as R.id.ll_btn_pay_2.
        tap(ShadowDialog.getLatestDialog().findViewById(row));
        return top();
    }

    @Test
    public void placesTheCheckedOutLinesAndShowsPaidOnlyOnceTheServerSaysSo() throws Exception {
        // The pairs are goods 1 ×12, 5 ×2, 3 ×1 and 2 ×2; goods 2 is unchecked by name, leaving
        // three lines to order.
        Activity sure = checkout("布洛芬缓释胶囊", 1, 12, 5, 2, 3, 1, 2, 2);
        assertTrue(sure instanceof OrderSureActivity);
        assertEquals("张店长 13800000001", text(sure, R.id.tv_name));
        assertEquals("浙江省杭州市西湖区 文三路100号康宁大药房", text(sure, R.id.tv_address));
        // 12 × 8.20 (ladder) + 2 × 7.20 + 9.90
        assertEquals("¥122.70", text(sure, R.id.tv_pay_sum));
        RecyclerView goods = sure.findViewById(R.id.rv_goods);
        assertEquals(2, goods.getAdapter().getItemCount()); // folded
        tap(sure.findViewById(R.id.tv_btn_open));
        // tv_btn_open unfolds the list to all three checked lines.
        assertEquals(3, goods.getAdapter().getItemCount());

        choose(invoicePicker(sure), 1);
        assertEquals("增值专用税发票", text(sure, R.id.tv_invoice));
        ListView reopened = invoicePicker(sure);
        // When the picker is reopened, the chosen row 1 is drawn in #3cbc2b and the others in
        // #666666.
        assertEquals(Color.parseColor("#3cbc2b"), colour(reopened, 1));
        assertEquals(Color.parseColor("#666666"), colour(reopened, 0));
        // Dismissed by hand, because reopening the picker was only done to inspect it.
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) sure.findViewById(R.id.et_remark)).setText("下午送货，先电话联系");
        // Submitting creates the order and removes the checked lines from the cart.
        tap(sure.findViewById(R.id.tv_sure_submit));
        Activity placed = top();
        assertTrue(placed instanceof OrderPlaceActivity);
        List<JSONObject> orders = server.state.of(ACCOUNT).orders;
        assertEquals(1, orders.size());
        JSONObject order = orders.get(0);
        assertEquals(order.getString("orderNumber"), text(placed, R.id.tv_order_number));
        // The placed page shows the same payable as the confirmation screen.
        assertEquals("¥122.70", text(placed, R.id.tv_pay_amount));
        assertEquals("下午送货，先电话联系", order.getString("remark"));
        // Picker row 1 is stored in the order as invoice type 2.
        assertEquals(2, order.getIntValue("invoice"));
        assertEquals(3, order.getJSONArray("goods").size());
        assertEquals(1, server.state.of(ACCOUNT).cart.size()); // only the unchecked 布洛芬 is left
        assertEquals(2, server.state.of(ACCOUNT).cart.get(0).getIntValue("goodsId"));

        Activity pay = payWith(placed, R.id.ll_btn_pay_2); // Alipay: no Alipay app here
        assertTrue(pay instanceof PayActivity);
        assertEquals("支付宝未安装", ShadowToast.getTextOfLatestToast());
        // the user comes back from elsewhere: the page asks the server, which says unpaid
        screens.get(screens.size() - 1).pause();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        screens.get(screens.size() - 1).resume();
        settle();
        assertTrue(top() instanceof PayActivity);
        assertEquals(0, order.getIntValue("payment"));

        order.put("payment", 1); // paid (by someone, somewhere): the next check shows it
        // Advancing the clock three seconds lets the page's next check run; it now reads payment 1
        // and opens PayFinishActivity.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity finish = settle();
        assertTrue(finish instanceof PayFinishActivity);
        assertEquals("支付成功", text(finish, R.id.tv_title_center));
    }

    /** A held coupon whose threshold the cart reaches: its row on the order screen, off the payable, then listed as used. */
    @Test
    public void aHeldCouponComesOffThePayableAndIsThenUsed() throws Exception {
        server.state.of(ACCOUNT).coupons.add(JSON.parseObject("{\"id\":9,\"couponId\":1,\"status\":0}")); // 新客满减券: 满300减30
        // 15 × 24.00 = 360.00, which reaches the 300 threshold, so 30.00 comes off: 360.00 − 30.00
        // = 330.00.
        Activity sure = checkout("", 8, 15); // 15 × 24.00
        // Child 1 of ll_price_content is the coupon row.
        View row = ((ViewGroup) sure.findViewById(R.id.ll_price_content)).getChildAt(1);
        assertEquals("优惠券", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("- ¥30.00", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("¥330.00", text(sure, R.id.tv_pay_sum));
        // An invoice type must be chosen before submitting, as submitNeedsAnInvoiceAndAFreshCart
        // shows.
        choose(invoicePicker(sure), 0);
        tap(sure.findViewById(R.id.tv_sure_submit));
        Activity placed = top();
        // The placed order keeps the discounted payable.
        assertEquals("¥330.00", text(placed, R.id.tv_pay_amount));

        placed.finish();
        Activity main = settle();
        tap(main.findViewById(R.id.view_bottombar_mine));
        ((RecyclerView) main.findViewById(R.id.rv_assets)).findViewHolderForAdapterPosition(3).itemView.performClick(); // coupons
        Activity means = settle();
        ((TabLayout) means.findViewById(R.id.tab_coupon)).getTabAt(1).select(); // 已使用
        // Waits for the 已使用 list to load before searching it.
        settle();
        ArrayList<View> used = new ArrayList<>();
        means.getWindow().getDecorView().findViewsWithText(used, "新客满减券", View.FIND_VIEWS_WITH_TEXT);
        // One view carrying the coupon's name on the used list means ordering moved it there.
        assertEquals(1, used.size());
    }

    @Test
    public void submitNeedsAnInvoiceAndAFreshCart() throws Exception {
        Activity sure = checkout("", 5, 2);
        tap(sure.findViewById(R.id.tv_sure_submit));
        // With no invoice type chosen, submitting stops at this toast.
        assertEquals("请选择发票类型", ShadowToast.getTextOfLatestToast());

        choose(invoicePicker(sure), 0);
        assertEquals("增值普通发票", text(sure, R.id.tv_invoice));
        server.state.of(ACCOUNT).cart.clear(); // emptied elsewhere meanwhile
        tap(sure.findViewById(R.id.tv_sure_submit));
        // The cart no longer holds the checked lines, so submission is refused; the confirmation
        // screen stays and no order is written.
        assertEquals("购物车已变化，请刷新后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof OrderSureActivity);
        assertTrue(server.state.of(ACCOUNT).orders.isEmpty());
    }

    @Test
    public void weChatPayWithoutWeChatFailsAndTransferShowsTheAccount() throws Exception {
        Activity sure = checkout("", 5, 2);
        choose(invoicePicker(sure), 0);
        tap(sure.findViewById(R.id.tv_sure_submit));
        Activity placed = top();

        // Comparing identity shows that the WeChat button opened no new screen.
        assertTrue(payWith(placed, R.id.ll_btn_pay_1) == placed);
        assertEquals("打开微信失败", ShadowToast.getTextOfLatestToast());

        Activity transfer = payWith(placed, R.id.ll_btn_pay_3);
        assertTrue(transfer instanceof TransferActivity);
        // Child 2 of ll_content is the account row.
        View row = ((android.view.ViewGroup) transfer.findViewById(R.id.ll_content)).getChildAt(2);
        assertEquals("账号", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("6222 0000 0000 0000", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());

        // Back to the placed page before trying the next payment choice.
        tap(transfer.findViewById(R.id.base_x_back));
        assertTrue(payWith(placed, R.id.ll_btn_pay_4) instanceof PayActivity); // pay for me: the link can't be shared without WeChat
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }
}
