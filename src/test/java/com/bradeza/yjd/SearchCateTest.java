/*
 * Exercises the search, category and brand screens end to end against the in-process server.
 * search() logs in, opens the category tab and then the search screen, types a keyword, and
 * returns whatever screen settle() lands on. The text-based tap() and texts() helpers then drive
 * and read only views that are shown, in layout order. The tall 1600dp screen lets more list rows
 * be laid out, so texts() can see them without scrolling. Some tests change server.data or a
 * server route before the request they target, to create cases such as several pages or an answer
 * without a list.
 */
package com.bradeza.yjd;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bradeza.yjd.main.category.cate_list.CateListActivity;
import com.bradeza.yjd.module.columnbrand.BrandAreaActivity;
import com.bradeza.yjd.module.hunt.HuntActivity;
import com.bradeza.yjd.module.product.GoodListActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Search → goods list (sort, filter, empty), categories → a category's goods, brands. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SearchCateTest extends AppTestBase {

    @Test
    public void aKeywordListsOnlyItsGoodsThatTheBarSortsAndFilters() throws Exception {
        Activity list = search("胶囊");
        assertTrue(list instanceof GoodListActivity);
        // Starts in the server's order. The first tap on 价格 gives one price order, and the second
        // tap gives exactly its reverse.
        assertEquals(asList("阿莫西林胶囊", "布洛芬缓释胶囊", "连花清瘟胶囊", "奥美拉唑肠溶胶囊"), texts(list.getWindow().getDecorView(), R.id.tv_name));
        tap(list, "价格");
        assertEquals(asList("奥美拉唑肠溶胶囊", "阿莫西林胶囊", "布洛芬缓释胶囊", "连花清瘟胶囊"), texts(list.getWindow().getDecorView(), R.id.tv_name));
        tap(list, "价格");
        assertEquals(asList("连花清瘟胶囊", "布洛芬缓释胶囊", "阿莫西林胶囊", "奥美拉唑肠溶胶囊"), texts(list.getWindow().getDecorView(), R.id.tv_name));
        // the maker filter lists the makers of the found goods; one narrows the list
        tap(list, "厂家");
        // Searching only under sort_menu limits the match to the opened maker menu.
        tap(list.findViewById(R.id.sort_menu), "仁济药业股份有限公司");
        assertEquals(asList("连花清瘟胶囊", "奥美拉唑肠溶胶囊"), texts(list.getWindow().getDecorView(), R.id.tv_name));
    }

    @Test
    public void addingAFoundGoodsAboveItsPurchaseLimitPutsTheLimitInTheCart() throws Exception {
        Activity list = search("连花"); // 连花清瘟胶囊: 限购 20
        ((RecyclerView) list.findViewById(R.id.xbase_list)).getChildAt(0).findViewById(R.id.iv_btn_add).performClick();
        // The first laid-out row's plus icon opens the quantity dialog.
        settle();
        // NewBuyGoodsDialog is a popup window: its views hang from the newest window
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(list.getWindowManager())).getViews();
        View dialog = windows.get(windows.size() - 1);
        EditText in = dialog.findViewById(R.id.et_in);
        // 25 is over the limit of 20, so confirming clamps the field to 20, and the cart row
        // stores 20, not 25.
        in.setText("25");
        dialog.findViewById(R.id.tv_btn).performClick();
        settle();
        assertEquals("20", in.getText().toString());
        assertEquals(20, server.state.of(ACCOUNT).cart.get(0).getIntValue("cartNumber"));
    }

    @Test
    public void scrollingPastTheLastPageListsEveryResultAndStops() throws Exception {
        Activity list = search("有限公司");
        RecyclerView rows = list.findViewById(R.id.xbase_list);
        // The keyword matches 12 goods, and the first page shows 10 of them.
        assertEquals(10, rows.getAdapter().getItemCount());
        Set<String> seen = new HashSet<>();
        // Each pass records the names laid out, then scrolls far past the end, which requests the
        // next page. Three passes are more than the two pages need, so the extra scroll checks
        // that loading stops instead of appending repeats.
        for (int i = 0; i < 3; i++) {
            seen.addAll(texts(rows, R.id.tv_name));
            rows.scrollBy(0, 100000);
            settle();
        }
        seen.addAll(texts(rows, R.id.tv_name));
        // 12 rows and 12 distinct names mean no result was missed or duplicated.
        assertEquals(12, rows.getAdapter().getItemCount());
        assertEquals(12, seen.size());
    }

    @Test
    public void anEmptyKeywordIsRefusedAndANoMatchSearchShowsTheEmptyView() throws Exception {
        // An empty keyword keeps the user on HuntActivity and shows a toast.
        Activity hunt = search("");
        assertTrue(hunt instanceof HuntActivity);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // the keyboard's search key this time
        EditText box = hunt.findViewById(R.id.et_hunt);
        box.setText("没有这种药");
        // onEditorAction with IME_ACTION_SEARCH goes through the box's editor-action listener, the
        // path the keyboard's search key takes.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity list = settle();
        assertTrue(list instanceof GoodListActivity);
        // No goods rows are shown, and the empty view's hint is the only tv_hint on screen.
        assertTrue(texts(list.getWindow().getDecorView(), R.id.tv_name).isEmpty());
        assertEquals(asList("暂无相关商品~"), texts(list.getWindow().getDecorView(), R.id.tv_hint));
    }

    @Test
    public void aLeftCategoryChangesTheGridAndASubCategoryOpensItsGoods() throws Exception {
        Activity main = launchAndLogin();
        main.findViewById(R.id.view_bottombar_cate).performClick();
        settle();
        // The right grid starts on the first left category. Tapping 医疗器械 in the left list replaces
        // the grid with that category's children.
        assertEquals(asList("全部", "感冒用药", "解热镇痛", "抗感染", "消化系统", "心脑血管"), texts(main.findViewById(R.id.cate_right_list), R.id.tv_name));
        tap(main, "医疗器械");
        assertEquals(asList("全部", "防护用品", "护理用品"), texts(main.findViewById(R.id.cate_right_list), R.id.tv_name));
        // A sub-category opens CateListActivity with only its own goods.
        tap(main, "护理用品");
        Activity goods = top();
        assertTrue(goods instanceof CateListActivity);
        assertEquals(asList("医用棉签"), texts(goods.getWindow().getDecorView(), R.id.reg_name));
        // "全部" opens the parent with one tab per sub-category
        goods.finish();
        settle();
        tap(main, "全部");
        assertEquals(asList("医用外科口罩"), texts(top().getWindow().getDecorView(), R.id.reg_name));
        // a success answer without a list: the empty view
        top().finish();
        settle();
        // Replacing only the children request's answer makes the next 全部 tap get it. The screen
        // must still open and show its empty view.
        server.route("/api/goodsCate/cateLabelChild", r -> null);
        tap(main, "全部");
        assertTrue(top() instanceof CateListActivity);
        assertTrue(top().findViewById(R.id.simple_list_empty).isShown());
    }

    @Test
    public void aCategoryWithMoreThanAPageShowsAllItsGoodsAsTheUserScrollsToTheEnd() throws Exception {
        // 41 goods on sale in 中药饮片 (its 板蓝根 is off the shelf): pages of 20, 20 and 1
        JSONArray goods = server.data.getJSONArray("goods");
        // Clones of the first goods, with ids 201 to 241, names 饮片1 to 饮片41 and category 22. They
        // are added before login, so the first page request already sees them.
        for (int i = 1; i <= 41; i++) goods.add(((JSONObject) goods.getJSONObject(0).clone()).fluentPut("id", 200 + i).fluentPut("name", "饮片" + i).fluentPut("categoryId", 22));
        Activity main = launchAndLogin();
        main.findViewById(R.id.view_bottombar_cate).performClick();
        settle();
        tap(main, "保健营养");
        tap(main, "中药饮片");
        RecyclerView list = top().findViewById(R.id.base_list_re);
        // Only the first page of 20 is loaded before any drag.
        assertEquals(20, list.getAdapter().getItemCount());
        // each drag up: to the end of the list, then past it (loads the next page)
        for (int i = 0; i < 6; i++) dragUp(top().findViewById(R.id.base_list_refresh));
        // After six drags both later pages (20 + 1) are loaded, and the last laid-out name is the
        // 41st clone.
        assertEquals(41, list.getAdapter().getItemCount());
        List<String> shown = texts(list, R.id.reg_name);
        assertEquals("饮片41", shown.get(shown.size() - 1));
    }

    @Test
    public void aBrandOpensItsGoods() throws Exception {
        // The brand screen is started from the main screen. Three brands are laid out, and the
        // third lists two goods.
        BrandAreaActivity.start(launchAndLogin());
        RecyclerView brands = settle().findViewById(R.id.base_list_re);
        assertEquals(3, brands.getChildCount());
        brands.getChildAt(2).performClick();
        assertEquals(asList("医用外科口罩", "医用棉签"), texts(settle().getWindow().getDecorView(), R.id.tv_name));
    }

    /** the category tab's search box → the search screen → keyword → search */
    private Activity search(String keyword) throws Exception {
        Activity main = launchAndLogin();
        main.findViewById(R.id.view_bottombar_cate).performClick();
        settle();
        main.findViewById(R.id.cate_search).performClick();
        Activity hunt = settle();
        ((EditText) hunt.findViewById(R.id.et_hunt)).setText(keyword);
        hunt.findViewById(R.id.tv_btn_hunt).performClick();
        // Returns the top screen: GoodListActivity when the search goes through, or HuntActivity
        // when it is refused.
        return settle();
    }

    /** taps the shown text: a list row, or the nearest clickable view around it */
    private void tap(Activity a, String text) throws Exception {
        tap(a.getWindow().getDecorView(), text);
    }

    private void tap(View root, String text) throws Exception {
        // Climbs from the matched text until it reaches a direct child of an AdapterView or a view
        // with a click listener.
        View v = find(root, text);
        while (!(v.getParent() instanceof AdapterView) && !v.hasOnClickListeners()) v = (View) v.getParent();
        // List rows get performItemClick, passing the row's position as both position and id, so
        // the list's item listener runs. Other views get a plain click.
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int i = list.getPositionForView(v);
            list.performItemClick(v, i, i);
        } else {
            v.performClick();
        }
        settle();
    }

    private static View find(View v, String text) {
        // Skips hidden subtrees entirely, so a text in a closed menu or a hidden tab can't be
        // matched.
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** texts of the shown views with this id under v, in order */
    private static List<String> texts(View v, int id) {
        List<String> out = new ArrayList<>();
        // A hidden view adds nothing, and neither do its descendants, even where their own
        // visibility is set to visible.
        if (!v.isShown()) return out;
        if (v.getId() == id && v instanceof TextView) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i), id));
        }
        return out;
    }
}
