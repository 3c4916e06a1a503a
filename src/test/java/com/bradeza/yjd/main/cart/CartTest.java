/*
 * Tests the cart tab end to end, and openCart leaves the cart fragment's view in cart for the
 * helpers. Rows are found by the text they show, server lines by goods id, and money is read from
 * the bottom total. Each action can then be checked both on screen and in the stub server's cart
 * for the account. The tall screen qualifier keeps every expandable list row laid out, because
 * item only scans rows that exist as children.
 */
package com.bradeza.yjd.main.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.bradeza.yjd.AppTestBase;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.common.PlaceSureData;
import com.bradeza.yjd.module.place.OrderSureActivity;
import com.bradeza.yjd.ui.activits.CartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The cart tab: lines and totals, selection, quantity rules, delete, clear invalid, coupons, checkout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp") // tall enough for every row of the list
public class CartTest extends AppTestBase {
    /**
     * The cart's root view, set by openCart and replaced when the cart opens in its own screen.
     */
    private View cart;

    /** Logs in, adds goods (id, count pairs) with the app's add-to-cart call, opens the cart tab. */
    private void openCart(int... goodsAndCounts) throws Exception {
        Activity main = launchAndLogin();
        addToCart(goodsAndCounts);
        main.findViewById(R.id.view_bottombar_cart).performClick();
        settle();
        cart = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("3").getView();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** the list row whose view id shows text; null when there is none */
    private View item(int id, String text) {
        // Both group and child rows are scanned, and rows lacking the given view are skipped.
        ExpandableListView list = cart.findViewById(R.id.elv_cart);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(id);
            if (tv != null && tv.getText().toString().equals(text)) return list.getChildAt(i);
        }
        return null;
    }

    private int tagColor(String tag) {
        // Reads the solid color of the tag's background shape, which differs by group.
        return ((GradientDrawable) item(R.id.tv_tag, tag).findViewById(R.id.tv_tag).getBackground()).getColor().getDefaultColor();
    }

    private View row(String goodsName) {
        return item(R.id.tv_name, goodsName);
    }

    /** the server's cart line of a goods; null when there is none */
    private JSONObject line(int goodsId) {
        // Returns the first line for the goods id, or null once the server has deleted it.
        for (JSONObject l : server.state.of(ACCOUNT).cart) if (l.getIntValue("goodsId") == goodsId) return l;
        return null;
    }

    /** the total at the bottom (rows have a tv_price of their own) */
    private String total() {
        // The bottom bar is reached as the parent of check_all, so its tv_price is read and not a
        // row's.
        return text((View) cart.findViewById(R.id.check_all).getParent(), R.id.tv_price);
    }

    private void tap(View parent, int id) throws Exception {
        parent.findViewById(id).performClick();
        settle();
    }

    private void answer(int button) throws Exception {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        settle();
    }

    @Test
    public void showsTheAddedLinesAndFollowsSelectionAndQuantity() throws Exception {
        openCart(1, 6, 5, 2); // 阿莫西林 6 × 8.50 (ladder: 8.20 from 10), 蒙脱石散 2 × 7.20
        assertNotNull(row("阿莫西林胶囊"));
        assertEquals("满10盒8.20元，满50盒7.90元", text(row("阿莫西林胶囊"), R.id.tv_activit_info_jtj));
        // 6 × 8.50 = 51.00 plus 2 × 7.20 = 14.40 gives 65.40.
        assertEquals("65.40", total());
        // each group's tag in its own color
        assertEquals(0xFFFF5A00, tagColor("普通商品"));
        assertEquals(0xFF3A9B6D, tagColor("阶梯价"));

        tap(row("蒙脱石散"), R.id.check_0);
        // Unchecking goods 5 leaves 51.00, and the unchecked state is stored on the server too.
        assertEquals("51.00", total());
        assertFalse(line(5).getBooleanValue("checked"));

        // one more makes 7, which is over 60% of the middle pack of 10: it goes up to 10, at the ladder price
        tap(row("阿莫西林胶囊"), R.id.iv_btn_add);
        // At 10 boxes the ladder price applies: 10 × 8.20 = 82.00.
        assertEquals("10", text(row("阿莫西林胶囊"), R.id.et_num_in));
        assertEquals("82.00", total());
        settle(); // the change is sent 700 ms after the last tap
        // Only the final quantity, 10, reaches the server.
        assertEquals(10, line(1).getIntValue("cartNumber"));
    }

    @Test
    public void aQuantityTheServerRefusesGoesBack() throws Exception {
        openCart(1, 6);
        // Every quantity update now fails with the server's stock message.
        server.route("/api/cart/updateGoodsCart", r -> {
            throw new StubServer.Fail(StubServer.Fail.BAD, "库存不足，最多可购买6");
        });
        tap(row("阿莫西林胶囊"), R.id.iv_btn_add);
        settle();
        assertEquals("库存不足，最多可购买6", ShadowToast.getTextOfLatestToast());
        // Both the field and the total go back to the last accepted values, 6 and 51.00.
        assertEquals("6", text(row("阿莫西林胶囊"), R.id.et_num_in));
        assertEquals("51.00", total());
    }

    @Test
    public void deletesTheChosenLineAndClearsInvalidOnes() throws Exception {
        // Put straight into the server cart, bypassing the app's add call; goods 6 has no stock,
        // so the app lists the line as invalid.
        JSONObject soldOut = JSONObject.parseObject("{\"id\":1,\"goodsId\":6,\"basketType\":1,\"cartNumber\":2,\"checked\":true}");
        server.state.of(ACCOUNT).cart.add(soldOut); // 奥美拉唑 has no stock left
        openCart(1, 6, 5, 2);
        assertNotNull(row("奥美拉唑肠溶胶囊"));
        assertEquals("65.40", total()); // the invalid line counts for nothing

        // Unchecking goods 1 leaves goods 5 as the only chosen line; tv_title_right is tapped
        // before tv_btn_dell, which deletes the chosen lines once confirmed.
        tap(row("阿莫西林胶囊"), R.id.check_0);
        tap(cart, R.id.tv_title_right);
        tap(cart, R.id.tv_btn_dell);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertNull(row("蒙脱石散"));
        assertNull(line(5));
        assertNotNull(row("阿莫西林胶囊"));

        // The clear button sits in the group row tagged as invalid; after confirming, only the
        // goods 1 line is left on the server.
        tap(item(R.id.tv_tag, "失效"), R.id.tv_btn_clear);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertNull(row("奥美拉唑肠溶胶囊"));
        assertNull(line(6));
        assertEquals(1, server.state.of(ACCOUNT).cart.size());
    }

    @Test
    public void claimsTheCouponsOfferedInTheCart() throws Exception {
        openCart(5, 2);
        // The banner counts three unclaimed coupons.
        assertEquals("您有3张优惠券未领取，领取后下单更优惠", text(cart, R.id.tv_coupon_info));
        tap(cart, R.id.tv_btn_get);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup box = (ViewGroup) dialog.findViewById(R.id.rv_coupon).getParent();
        TextView receiveAll = (TextView) box.getChildAt(box.getChildCount() - 1); // the rows have a tv_btn_receive too
        assertEquals("全部领取(3)", receiveAll.getText().toString());
        receiveAll.performClick();
        settle();
        // All three are now held by the account.
        assertEquals(3, server.state.of(ACCOUNT).coupons.size());
        tap(dialog.getWindow().getDecorView(), R.id.iv_btn_close);
        // With nothing left to claim the hint is empty and the button points to the coupon centre
        // instead.
        assertEquals("", text(cart, R.id.tv_coupon_info));
        assertEquals("前往领券中心", text(cart, R.id.tv_btn_get));
    }

    @Test
    public void checkoutNeedsAChoiceAndOpensTheOrderPageWithTheChosenLines() throws Exception {
        openCart(1, 6, 5, 2);
        // With every line checked, this tap unchecks them all, so the total drops to 0.00.
        tap(cart, R.id.check_all);
        assertEquals("0.00", total());
        tap(cart, R.id.tv_btn_submit);
        // Checkout with nothing chosen is refused with a toast.
        assertEquals("暂无选择商品", ShadowToast.getTextOfLatestToast());

        tap(row("蒙脱石散"), R.id.check_0);
        tap(cart, R.id.tv_btn_submit);
        answer(DialogInterface.BUTTON_NEGATIVE); // unclaimed coupons: "直接结算"
        Activity order = top();
        assertTrue(order instanceof OrderSureActivity);
        // The order page receives its data in the placeData extra; the pay amount 14.40 is 2 ×
        // 7.20 for the single chosen line.
        PlaceSureData data = (PlaceSureData) order.getIntent().getSerializableExtra("placeData");
        assertEquals(1, data.getList().size());
        assertEquals("蒙脱石散", data.getList().get(0).getName());
        assertEquals(2, data.getList().get(0).getQuantity());
        assertEquals(5, data.getChoiceGoods().get(0).goodsId);
        assertEquals(14.40, data.getMoneyDetail().getPayAmount(), 0.001);
    }

    @Test
    public void theGoodsPageOpensTheCartInItsOwnScreenWithABackButton() throws Exception {
        openCart(5, 2);
        // Inside the main screen the cart keeps its back button hidden.
        assertEquals(View.GONE, cart.findViewById(R.id.iv_btn_back).getVisibility());
        row("蒙脱石散").performClick();
        Activity goods = settle();
        goods.findViewById(R.id.tv_cart).performClick();
        Activity screen = settle();
        assertTrue(screen instanceof CartActivity);
        // fl_cart holds the cart in CartActivity, and rebinding cart lets the helpers read this
        // screen.
        cart = screen.findViewById(R.id.fl_cart);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.iv_btn_back).getVisibility());
        assertNotNull(row("蒙脱石散"));
        assertEquals("14.40", total());
        tap(cart, R.id.iv_btn_back);
        // Back closes only the cart screen, leaving the goods page on top.
        assertSame(goods, top());
    }
}
