/*
 * Builds a paged list inside a BaseXViewGroup. iniView binds the subclass's adapter and empty view
 * to the RecyclerView and wires pull-to-refresh and load-more to httpRequestData. Each arriving
 * page goes through simpleRequestData, which ends both refresh animations, replaces or extends the
 * adapter data, records the page as pageIndex, and turns load-more on only while pages remain.
 */
package com.bradeza.yjd.tools.xx_tool.xxbase;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradeza.yjd.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表控件：下拉刷新（从第 0 页）、上拉加载下一页、空布局。
 * 子类给出适配器、空布局，并在 httpRequestData 取到数据后调用 simpleRequestData。
 */
public abstract class BaseLitsViewGroup extends BaseXViewGroup {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    /**
     * 当前已加载到的页，从 0 开始
     */
    private int pageIndex;

    public BaseLitsViewGroup(Context context) {
        super(context);
    }

    public BaseLitsViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLitsViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseLitsViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_base_lits_view_group;
    }

    @Override
    public void iniView() {
        super.iniView();
        refreshLayout = findViewById(R.id.base_list_refresh);
        recyclerView = findViewById(R.id.base_list_re);
        // Runs inside the base constructor's init chain, before this subclass's field initializers
        // and constructor body. Overrides of setLayoutManager, setAdapter and setEmptyView
        // therefore cannot rely on subclass fields.
        recyclerView.setLayoutManager(setLayoutManager());
        adapter = setAdapter();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(setEmptyView());
        // Load-more stays off until a page reports that more pages exist.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        // Asks for the page after the last one received; pageIndex moves only when
        // simpleRequestData runs.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> httpRequestData(pageIndex + 1));
    }

    protected RecyclerView.LayoutManager setLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    protected abstract BaseQuickAdapter setAdapter();

    /**
     * 空布局
     */
    protected abstract int setEmptyView();

    /**
     * 取第 PageIndex 页（从 0 开始）的数据，取到后调用 simpleRequestData
     */
    protected abstract void httpRequestData(int PageIndex);

    /**
     * 从第 0 页重新加载
     */
    public void refresh() {
        httpRequestData(0);
    }

    /**
     * 一页数据到达：第 0 页替换列表，之后的页追加；page + 1 小于 totalPage 时还能加载更多
     */
    protected void simpleRequestData(List data, int page, int totalPage) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (page == 0) {
            adapter.setNewData(data == null ? new ArrayList() : data);
        } else if (data != null) {
            adapter.getData().addAll(data);
            adapter.notifyDataSetChanged();
        }
        pageIndex = page;
        // Page 0 of totalPage 3 enables load-more (1 < 3), and page 2 disables it (3 < 3 is
        // false). A totalPage of 0 or 1 leaves it off.
        refreshLayout.setEnableLoadMore(page + 1 < totalPage);
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }
}
