/*
 * Runs one paged list: a swipe, a retry tap on the load view and each view creation all reach
 * refresh, a downward scroll near the end reaches loadMore, and both wait for the subclass to call
 * setRequestData. The fields page, hasMore and loading are shared by these paths and decide which
 * requests may start and which results are kept. The inner adapter holds no rows of its own; it
 * counts datas and forwards layout and binding to the abstract methods.
 */
package com.bradeza.yjd.base.new_list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bradeza.yjd.R;
import com.bradeza.yjd.base.load.YygLoad;
import com.lornelio.xbase.xui.adapter.BaseRvAdapter;
import com.lornelio.xbase.xui.adapter.BaseRvViewHolder;
import com.lornelio.xbase.xui.listener.ILoadRefresh;
import com.lornelio.xbase.xui.load.LoadView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表：页号从 0 开始，子类在 requestData(page) 里取数，结果交给 setRequestData(page, data)，
 * 第 0 页替换、之后的页追加，空页表示没有更多；data 为 null 表示失败。
 * 下拉刷新（canRefresh）取第 0 页，滑到底（canLoadMore）取下一页。
 * 视图建好后先回调 onInitBaseComplete 再自动加载第 0 页；refreshAndLoading 在视图建好前调用时只等这次自动加载。
 */
public abstract class YygBaseListFragment extends Fragment {
    private LoadView loadView;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Rows of all loaded pages in order; cleared only when a page 0 result arrives with non-null
     * data.
     */
    private final List<Object> datas = new ArrayList<>();
    private final BaseRvAdapter adapter = new BaseRvAdapter() {
        @Override
        public int getItemLayoutId(int viewType) {
            return YygBaseListFragment.this.getItemLayoutId(viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseRvViewHolder holder, int position) {
            YygBaseListFragment.this.onBindViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    };
    //已加载到的页
    private int page;
    private boolean hasMore = true;
    /**
     * Set when a request starts and cleared by any accepted setRequestData call; loadMore will not
     * start while it is set, but refresh does not check it.
     */
    private boolean loading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ygg_base_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadView = view.findViewById(R.id.v_load);
        refreshLayout = view.findViewById(R.id.refresh);
        recyclerView = view.findViewById(R.id.rv_list);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnabled(canRefresh());
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        loadView.setLoadRefresh(new ILoadRefresh() {
            @Override
            public void onRefresh() {
                refreshAndLoading();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Fires when the last visible row is one of the last two, e.g. with 20 rows at
                // position 18 or 19; upward scrolls never trigger it.
                if (dy > 0 && manager.findLastVisibleItemPosition() >= datas.size() - 2) {
                    loadMore();
                }
            }
        });
        // Subclass setup runs before the first request, so a load style set here is already in
        // place when showLoad runs.
        onInitBaseComplete();
        refreshAndLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that results arriving after the view is gone skip the UI calls in
        // setRequestData; datas and page are kept.
        loadView = null;
        refreshLayout = null;
        recyclerView = null;
    }

    /**
     * 视图和适配器已建好，子类在这里设置加载样式、点击等
     */
    public void onInitBaseComplete() {
    }

    public void setLoad(YygLoad load) {
        loadView.setLoad(load);
    }

    public void setDataBackgroundColor(int color) {
        recyclerView.setBackgroundColor(color);
    }

    public BaseRvAdapter getAdapter() {
        return adapter;
    }

    public Object getData(int position) {
        return datas.get(position);
    }

    /**
     * 显示加载中并重新取第 0 页；视图还没建好时什么也不做，建好后会自动加载
     */
    public void refreshAndLoading() {
        if (loadView == null) {
            return;
        }
        loadView.showLoad();
        refresh();
    }

    protected void refresh() {
        loading = true;
        requestData(0);
    }

    protected void loadMore() {
        // An empty list blocks paging, so after an empty or failed first page only a refresh can
        // load again.
        if (!canLoadMore() || !hasMore || loading || datas.isEmpty()) {
            return;
        }
        loading = true;
        requestData(page + 1);
    }

    protected void setRequestData(int page, List<?> data) {
        // 刷新之后才到的旧的加载更多结果
        if (page > 0 && page != this.page + 1) {
            // With page 2 loaded, only a page 3 result passes; a page 0 result always passes, so a
            // refresh result is never dropped here.
            return;
        }
        loading = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (data != null) {
            if (page == 0) {
                datas.clear();
            }
            // A null result keeps the current rows, page and hasMore, so a failed load-more leaves
            // the list as it was and scrolling can retry it.
            datas.addAll(data);
            this.page = page;
            hasMore = !data.isEmpty();
            adapter.notifyDataSetChanged();
        }
        if (loadView != null) {
            // Rows take priority: a failure while rows exist still shows the data, and the fail
            // view appears only when the list is empty.
            if (!datas.isEmpty()) {
                loadView.showData();
            } else if (data == null) {
                loadView.showFail();
            } else {
                loadView.showEmpty();
            }
        }
    }

    /**
     * Must end in setRequestData for the same page, with null on failure; otherwise loading stays
     * set and loadMore never starts again.
     */
    protected abstract void requestData(int page);

    public abstract int getItemLayoutId(int viewType);

    public abstract void onBindViewHolder(BaseRvViewHolder holder, int position);

    protected boolean canLoadMore() {
        return false;
    }

    protected boolean canRefresh() {
        return false;
    }
}
