/*
 * Drives a paged list through the fragment lifecycle. onViewCreated calls super, which runs the
 * overridden initView, then initListener, then initData, which shows the loading page and requests
 * page 0. The subclass answers every requestData call through setRequestData. setRequestData
 * merges the page into the shared list, updates page, hasMore and loading, and picks the content,
 * failure or empty state of loadView. Pull-to-refresh and the retry page restart from page 0, and
 * scrolling near the end asks for the next page.
 */
package com.lornelio.xbase.ui.old;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornelio.xbase.R;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.ILoadRefresh;
import com.lornelio.xbase.ui.load.LoadMutual;

import java.util.List;

/**
 * 分页列表：页号从 0 开始，requestData(page) 取数，结果交给 setRequestData(page, data)。
 * 第 0 页替换全部数据，之后的页追加；某页为空则不再加载更多；data 为 null 表示失败。
 * 下拉刷新请求第 0 页，滑到底加载下一页；没有数据时显示 createRefreshEmptyView 的空页（也可下拉刷新）。
 */
public abstract class BaseListFragment<T> extends DataListFragment<T> {
    /**
     * Null outside the view's lifetime; setRequestData checks it so late results don't touch a
     * destroyed view.
     */
    protected DefaultLoadView loadView;
    private SwipeRefreshLayout refreshLayout;
    // 已加载到的页
    private int page;
    /**
     * Set from the last accepted page: false once a page arrives empty, true again once a
     * non-empty page arrives.
     */
    private boolean hasMore = true;
    /**
     * True from a request until any setRequestData call, including a stale or failed one; it
     * blocks loadMore only, not refresh.
     */
    private boolean loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must also hold the xbase_top and xbase_list ids, because super.initView looks
        // them up in this view.
        return inflater.inflate(R.layout.xbase_fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super.onViewCreated calls initView, which assigns loadView and refreshLayout, so it must
        // come before initListener uses them.
        super.onViewCreated(view, savedInstanceState);
        initListener();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        loadView = getView().findViewById(R.id.xbase_load);
        refreshLayout = getView().findViewById(R.id.xbase_refresh);
        refreshLayout.setEnabled(canRefresh());
        // setLoadMutual builds the empty page immediately, so createRefreshEmptyView runs during
        // initView, before any data.
        loadView.setLoadMutual(new LoadMutual() {
            @Override
            public View createEmptyView(ViewGroup container) {
                return createRefreshEmptyView(container);
            }
        });
    }

    protected void initListener() {
        final RecyclerView recyclerView = getRecyclerView();
        refreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                // When the list is hidden, for example under the empty or failure page, this
                // returns false, so the pull gesture still refreshes.
                return recyclerView.isShown() && recyclerView.canScrollVertically(-1);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // The failure page shows the loading page before requesting page 0 again.
        loadView.setLoadRefresh(new ILoadRefresh() {
            @Override
            public void onRefresh() {
                loadView.showLoad();
                refresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
                // Fires when scrolling down with the last visible row within two of the end: with
                // 20 rows, position 18 satisfies 18 >= 18. The cast holds because DataListFragment
                // installs a LinearLayoutManager.
                if (dy > 0 && manager.findLastVisibleItemPosition() >= getAllData().size() - 2) {
                    loadMore();
                }
            }
        });
    }

    protected void initData() {
        // Shows the loading page over the empty list and fetches page 0 once the view is created.
        loadView.showLoad();
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loadView = null;
        refreshLayout = null;
    }

    /**
     * Starts even when a request is pending; a later result for an old page is filtered in
     * setRequestData.
     */
    protected void refresh() {
        loading = true;
        requestData(0);
    }

    protected void loadMore() {
        // No request for the next page while one is pending, after an empty page, or before any
        // data has been loaded.
        if (!canLoadmore() || !hasMore || loading || getAllData().isEmpty()) {
            return;
        }
        loading = true;
        requestData(page + 1);
    }

    /**
     * Clearing loading and the refresh spinner happens before the stale check, so a dropped result
     * still ends the pending state.
     */
    protected void setRequestData(int page, List<? extends T> data) {
        loading = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // 刷新之后才到的旧的加载更多结果
        if (page > 0 && page != this.page + 1) {
            return;
        }
        // A null (failed) result leaves the list, page and hasMore unchanged.
        if (data != null) {
            if (page == 0) {
                getAllData().clear();
            }
            getAllData().addAll(data);
            this.page = page;
            hasMore = !data.isEmpty();
            notifyDataSetChanged();
        }
        if (loadView != null) {
            // Existing rows win: if a later page fails, the data stays on screen; the failure page
            // appears only when the list is empty.
            if (!getAllData().isEmpty()) {
                loadView.showData();
            } else if (data == null) {
                loadView.showFaill();
            } else {
                loadView.showEmpty();
            }
        }
    }

    protected abstract void requestData(int page);

    protected abstract View createRefreshEmptyView(ViewGroup parent);

    protected abstract boolean canLoadmore();

    protected abstract boolean canRefresh();
}
