/*
 * Checks the paging rules of YygBaseListFragment through a subclass whose requestData only records
 * the page asked for, while the test plays the server by calling setRequestData(page, rows)
 * itself. Showing the fragment asks for page 0. A later page is asked for by loadMore, which sends
 * nothing while a page is pending or after an empty page. refreshAndLoading starts again at page
 * 0, whose answer replaces the rows instead of appending them.
 */
package com.bradeza.yjd.base.new_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.lornelio.xbase.xui.adapter.BaseRvViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YygBaseListFragmentTest {

    /** A list whose requests are only recorded; the test answers them through setRequestData. */
    public static class PagedList extends YygBaseListFragment {
        /**
         * Pages asked for, in call order; the asserts compare it to see which requests were really
         * issued.
         */
        final List<Integer> pages = new ArrayList<>();

        @Override
        protected void requestData(int page) {
            pages.add(page);
        }

        @Override
        protected boolean canLoadMore() {
            // Returns true in every case, so only the fragment's own state, a pending or an empty
            // page, can stop load more.
            return true;
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void onBindViewHolder(BaseRvViewHolder holder, int position) {
            // The bound row is written as text so the test can read back which data landed at a
            // position.
            holder.setText(android.R.id.text1, String.valueOf(getData(position)));
        }
    }

    /**
     * setup() takes the activity to resumed and commitNow attaches the fragment at once, so the
     * first page request has been made when show returns.
     */
    private static void show(YygBaseListFragment list) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
    }

    /**
     * rows("a", 3) gives a0, a1, a2, so each row tells which page and position it came from.
     */
    private static List<String> rows(String prefix, int n) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            rows.add(prefix + i);
        }
        return rows;
    }

    @Test
    public void pageZeroReplacesLaterPagesAppendAndAnEmptyPageEndsLoadMore() {
        PagedList list = new PagedList();
        show(list);
        assertEquals(Collections.singletonList(0), list.pages);

        list.setRequestData(0, rows("a", 9));
        // The first loadMore asks for page 1.
        list.loadMore();
        list.loadMore(); // page 1 is still on its way
        assertEquals(Arrays.asList(0, 1), list.pages);
        list.setRequestData(1, rows("b", 3));
        // 9 rows from page 0 plus 3 from page 1 make 12, and index 9 is the first appended row,
        // b0.
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("b0", list.getData(9));

        list.loadMore();
        // An empty page 2 ends paging, so the next loadMore sends nothing and the count stays at
        // 12.
        list.setRequestData(2, Collections.emptyList());
        list.loadMore();
        assertEquals(Arrays.asList(0, 1, 2), list.pages);
        assertEquals(12, list.getAdapter().getItemCount());

        // a reload starts again from page 0, which replaces the rows and opens load more again
        list.refreshAndLoading();
        list.setRequestData(0, rows("c", 2));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("c1", list.getData(1));
        list.loadMore();
        // The empty page no longer blocks: after 0, 1, 2 the reload adds 0 and then 1 again.
        assertEquals(Arrays.asList(0, 1, 2, 0, 1), list.pages);

        // a failed page keeps the rows and can be asked for again
        list.setRequestData(1, null);
        assertEquals(2, list.getAdapter().getItemCount());
        list.loadMore();
        assertEquals(Arrays.asList(0, 1, 2, 0, 1, 1), list.pages);
    }

    @Test
    public void refreshAndLoadingBeforeTheViewExistsWaitsForTheFirstLoad() {
        PagedList list = new PagedList();
        // Before the view exists nothing is sent; the load waits for show, which then asks for
        // page 0 only once.
        list.refreshAndLoading();
        assertTrue(list.pages.isEmpty());
        show(list);
        assertEquals(Collections.singletonList(0), list.pages);
    }
}
