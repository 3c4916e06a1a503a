/*
 * Drives the goods detail screen through the app's own navigation and checks both what it shows
 * and what the in-process server then holds. Each test logs in through AppTestBase and opens a
 * detail screen, either from a home row or with GoodsDetailActivity.start. After every tap it
 * calls settle(), so that queued work and any newly started activity catch up before the asserts
 * run. The view-tree helpers find a text or a view class. cart() reads the account's cart from
 * server.state, so add-to-cart and favourite results are checked on the backend rather than only
 * on screen. The viewer and combination tests follow the app into DragImgActivity, into
 * RelationDetailActivity, and into a popup dialog reached through the window manager's newest
 * view.
 */
package com.bradeza.yjd;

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
import com.bradeza.yjd.bean.common.GoodsMedia;
import com.bradeza.yjd.module.goods.DragImgActivity;
import com.bradeza.yjd.module.goods.GoodsDetailActivity;
import com.bradeza.yjd.module.relation.RelationDetailActivity;
import com.bradeza.yjd.views.MyJzvdStd;
import com.squareup.picasso.PicassoProvider;
import com.youth.banner.Banner;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import stubserver.Catalog;

/** Goods detail — from the home list, quantity rules, add to cart, favourite, video, unknown id, combination. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest extends AppTestBase {

    /**
     * Starts the detail on top of the current top screen and waits. The return value is whatever
     * is on top afterwards, which is the previous screen again when the detail closes itself, as
     * in the unknown-id test.
     */
    private Activity open(int goodsId) throws Exception {
        GoodsDetailActivity.start(top(), goodsId);
        return settle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first view, in layout order, whose whole text equals
     * text, or null. Hidden views are searched too.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Same walk as withText, but only answers whether any view in the subtree is an instance of c.
     */
    private static boolean withClass(View v, Class<?> c) {
        if (c.isInstance(v)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (withClass(((ViewGroup) v).getChildAt(i), c)) return true;
            }
        }
        return false;
    }

    /**
     * Clicks the view with this id, settles, and returns the screen then on top, which may be a
     * newly opened one.
     */
    private Activity tap(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        return settle();
    }

    /**
     * The server's live list for ACCOUNT, so reading it after settle() shows what the app's
     * add-to-cart request stored.
     */
    private List<JSONObject> cart() {
        return server.state.of(ACCOUNT).cart;
    }

    @Test
    public void openFromHomeAddToCartAndFavourite() throws Exception {
        Activity home = launchAndLogin();
        RecyclerView list = home.findViewById(R.id.hbut_re);
        // Finds the goods name label, then climbs to its row container (reg_lyout), because the
        // click that opens the detail is on the row.
        View row = withText(list, "阿莫西林胶囊");
        while (row.getId() != R.id.reg_lyout) row = (View) row.getParent();
        row.performClick();
        Activity detail = settle();
        assertTrue(detail instanceof GoodsDetailActivity);
        assertEquals("阿莫西林胶囊", text(detail, R.id.tv_name));
        assertEquals("规格：0.25g*24粒", text(detail, R.id.tv_buy_spetext));
        assertEquals("¥8.50", text(detail, R.id.tv_ladder_price_cost));
        ViewGroup ladder = detail.findViewById(R.id.ll_ladder_price);
        assertEquals(3, ladder.getChildCount()); // its title and the server's two tiers
        assertTrue(withText(ladder, "x≥10") != null && withText(ladder, "¥8.20") != null);
        assertTrue(withText(ladder, "x≥50") != null && withText(ladder, "¥7.90") != null);

        // 15 typed and added at once: NumTools settles on whole middle packs (10), the field shows 20 and 20 is sent
        ((EditText) detail.findViewById(R.id.et_num_in)).setText("15");
        tap(detail, R.id.tv_btn_addcart);
        assertEquals("20", text(detail, R.id.et_num_in));
        // A single cart row holding goods 1 with 20 shows that the typed 15 was rounded before
        // sending and never stored as 15.
        assertEquals(1, cart().size());
        assertEquals(1, cart().get(0).getIntValue("goodsId"));
        assertEquals(20, cart().get(0).getIntValue("cartNumber"));

        // The collect button toggles: the first tap adds goods 1 to the account's favourites and
        // relabels the button, the second removes it and restores the label.
        tap(detail, R.id.tv_collect);
        assertEquals("已收藏", text(detail, R.id.tv_collect));
        assertTrue(server.state.of(ACCOUNT).favourites.contains(1));
        tap(detail, R.id.tv_collect);
        assertEquals("收藏", text(detail, R.id.tv_collect));
        assertFalse(server.state.of(ACCOUNT).favourites.contains(1));
    }

    @Test
    public void plusAndMinusKeepMinimumStepLimitAndStock() throws Exception {
        launchAndLogin();
        Activity d = open(2); // minimum 2, limit 100
        EditText num = d.findViewById(R.id.et_num_in);
        assertEquals("2", num.getText().toString());
        // Plus moves 2 to 4. The first minus returns to 2; the second would go below the minimum,
        // so the field stays at 2 and a toast explains why.
        tap(d, R.id.iv_btn_add);
        assertEquals("4", num.getText().toString());
        tap(d, R.id.iv_btn_cut);
        tap(d, R.id.iv_btn_cut);
        assertEquals("2", num.getText().toString());
        assertEquals("购买量不得低于最低购买量", ShadowToast.getTextOfLatestToast());
        // At the limit of 100, plus leaves the field unchanged and shows the limit toast instead.
        num.setText("100");
        tap(d, R.id.iv_btn_add);
        assertEquals("100", num.getText().toString());
        assertEquals("该产品购买量不能高于100", ShadowToast.getTextOfLatestToast());

        d = open(10); // stock 90, middle pack 6
        num = d.findViewById(R.id.et_num_in);
        // 90 is the whole stock, so plus is refused with the stock toast rather than moving to the
        // next multiple of 6.
        num.setText("90");
        tap(d, R.id.iv_btn_add);
        assertEquals("90", num.getText().toString());
        assertEquals("该商品最大购买数量90", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVideoComesFirstAndAnUnknownIdClosesTheScreen() throws Exception {
        // the system creates the manifest's providers at start; Robolectric only on first use
        Robolectric.setupContentProvider(PicassoProvider.class, "com.bradeza.yjd.com.squareup.picasso");
        Activity home = launchAndLogin();
        Activity d = open(7); // a video and one picture
        // The counter counts the video as item 1 of 2 and the banner holds the video player view,
        // so the video is placed before the picture.
        assertEquals("1/2", text(d, R.id.tv_img_num));
        assertTrue(withClass(d.findViewById(R.id.v_banner), MyJzvdStd.class));
        // Closing this detail first makes home the top screen again, so the next open can be
        // compared with it.
        d.finish();
        settle();
        // An id the server doesn't know makes the detail toast and finish; settle() removes it,
        // and top() is home again.
        assertTrue(open(9999) == home);
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
    }

    /** A tapped picture opens the full-screen viewer on that picture; after a video, on the picture tapped. */
    @Test
    public void theViewerOpensOnTheTappedPicture() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.bradeza.yjd.com.squareup.picasso");
        launchAndLogin();
        // Position 1 is goods 1's second picture, counting from 0.
        assertEquals("http://www.shop.example/img/goods1b.png", viewerOpenedAt(open(1), 1));
        // Adds a second picture to goods 7 in the server's catalog before opening it, so the
        // banner holds a video, a picture, and the new picture at position 2.
        Catalog.goods(server, 7).getJSONArray("pictures").add("http://www.shop.example/img/goods7b.png");
        assertEquals("http://www.shop.example/img/goods7b.png", viewerOpenedAt(open(7), 2)); // a video, then two pictures
    }

    /** turns the detail's banner to position, taps it; the picture the viewer then shows */
    private String viewerOpenedAt(Activity detail, int position) throws Exception {
        Banner banner = detail.findViewById(R.id.v_banner);
        banner.setCurrentItem(position + 1, false); // the loop's page 0 is a copy of the last
        // Settling lays out the turned page. The click then goes to the holder at the banner's
        // current adapter position, found through ViewPager2's inner RecyclerView.
        settle();
        ((RecyclerView) banner.getViewPager2().getChildAt(0)).findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
        Activity viewer = settle();
        assertTrue(viewer instanceof DragImgActivity);
        Banner shown = viewer.findViewById(R.id.drag_banner);
        // getRealData maps the looped adapter position back to a data index, so the URL is the
        // picture the viewer actually shows.
        return ((GoodsMedia) shown.getAdapter().getRealData(shown.getCurrentItem())).getUrl();
    }

    @Test
    public void theCombinationRowOpensItsPackageWhoseDialogAddsTheSettledQuantity() throws Exception {
        launchAndLogin();
        Activity d = open(3);
        assertEquals("感冒灵颗粒+连花清瘟胶囊+维生素C片，组合购买更优惠", text(d, R.id.tv_activit_zhg));
        // Tapping the combination row opens its package screen, which lists the three goods named
        // in the row's text.
        Activity pack = tap(d, R.id.ll_activit_zhg);
        assertTrue(pack instanceof RelationDetailActivity);
        RecyclerView list = pack.findViewById(R.id.rv_list);
        assertEquals(3, list.getAdapter().getItemCount());
        View row = withText(list, "感冒灵颗粒"); // middle pack 20: 60 % of it or more rounds up to a whole pack
        while (row.getParent() != list) row = (View) row.getParent();
        // The loop above climbs to the row that is a direct child of the list, so findViewById
        // reaches this row's buy icon and not another row's.
        row.findViewById(R.id.iv_btn_buy).performClick();
        settle();
        // NewBuyGoodsDialog is a popup window: its views hang from the newest window
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(pack.getWindowManager())).getViews();
        View dialog = windows.get(windows.size() - 1);
        EditText in = dialog.findViewById(R.id.et_in);
        // The dialog starts at 1. Typed 15 is 75 % of the middle pack of 20, so confirming raises
        // it to 20, both in the field and in the cart row for goods 3.
        assertEquals("1", in.getText().toString());
        in.setText("15");
        dialog.findViewById(R.id.tv_btn).performClick();
        settle();
        assertEquals("20", in.getText().toString());
        assertEquals(3, cart().get(0).getIntValue("goodsId"));
        assertEquals(20, cart().get(0).getIntValue("cartNumber"));
    }
}
