/*
 * Checks BaseListFragment paging. Attaching the fragment asks for page 0, and setRequestData for
 * page 0 replaces the list while a later page appends. refresh asks for page 0 again, and once a
 * page comes back empty, loadMore asks for nothing more. Rows records each requested page and lets
 * the test answer by hand.
 */
package com.lornelio.xbase.ui.old;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseListFragmentTest {

    public static class Rows extends BaseListFragment<String> {
        /**
         * Every requestData call in order; the test feeds the answers back itself through
         * setRequestData.
         */
        final List<Integer> requested = new ArrayList<>();

        @Override protected void requestData(int page) { requested.add(page); }
        @Override protected View createRefreshEmptyView(ViewGroup parent) { return new TextView(getContext()); }
        /**
         * Both flags are true, so neither refresh nor loadMore is blocked by them.
         */
        @Override protected boolean canLoadmore() { return true; }
        @Override protected boolean canRefresh() { return true; }

        @Override
        protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {};
        }

        @Override
        protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(getData(position));
        }
    }

    @Test
    public void pageZeroReplacesLaterPagesAppendAndAnEmptyPageStopsLoadMore() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Rows rows = new Rows();
        // commitNow attaches the fragment at once, so its first request is already recorded on the
        // next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rows).commitNow();
        assertEquals(Arrays.asList(0), rows.requested);

        rows.setRequestData(0, Arrays.asList("a", "b"));
        // loadMore asks for page 1; its one row is then appended after a and b.
        rows.loadMore();
        rows.setRequestData(1, Arrays.asList("c"));
        assertEquals(Arrays.asList("a", "b", "c"), rows.getAllData());

        rows.refresh();
        rows.setRequestData(0, Arrays.asList("x"));
        assertEquals(Arrays.asList("x"), rows.getAllData());

        rows.loadMore();
        // Page 1 comes back empty; the list keeps "x" and loading more should stop.
        rows.setRequestData(1, Collections.<String>emptyList());
        // This call adds no request, so the list of requested pages ends 0, 1, 0, 1.
        rows.loadMore();
        assertEquals(Arrays.asList(0, 1, 0, 1), rows.requested);
        assertEquals(Arrays.asList("x"), rows.getAllData());
    }
}
