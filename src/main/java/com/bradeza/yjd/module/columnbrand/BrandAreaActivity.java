/*
 * Shows brands in a four-column grid with pull-to-refresh and load-more, and opens the goods list
 * filtered by a tapped brand. initView builds the grid with load-more off, initListener wires
 * refresh to page 0 and load-more to the page after pageIndex, and initData fetches page 0.
 * getBrands is the only place that changes the adapter's data, pageIndex and whether load-more is
 * on.
 */
package com.bradeza.yjd.module.columnbrand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.GoodsWords;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.main.new_home.adapter.HomeBrandAdapter;
import com.bradeza.yjd.main.new_home.bean.Brand;
import com.bradeza.yjd.main.new_home.bean.PageList;
import com.bradeza.yjd.module.product.GoodListActivity;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;

/**
 * 品牌专区: 分页的品牌, 点一个打开该品牌的商品列表
 */
public class BrandAreaActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, BrandAreaActivity.class));
    }

    private SmartRefreshLayout refreshLayout;
    private HomeBrandAdapter adapter;
    /**
     * Last page loaded successfully; it moves only on success, so a failed load-more asks for the
     * same page next time.
     */
    private int pageIndex;

    @Override
    protected int getLayoutId() {
        // 与 BaseLitsViewGroup 同一个布局: 下拉刷新 + 列表
        return R.layout.layout_base_lits_view_group;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("品牌专区");
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout = findViewById(R.id.base_list_refresh);
        RecyclerView recyclerView = findViewById(R.id.base_list_re);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new HomeBrandAdapter(new ArrayList<Brand>());
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.xnull_empty_view);
        // Stays off until a response shows that more pages exist.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshListener(layout -> getBrands(0));
        refreshLayout.setOnLoadMoreListener(layout -> getBrands(pageIndex + 1));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                Brand brand = adapter.getData().get(position);
                GoodsWords words = new GoodsWords();
                // The brand id is sent as text, so id 12 becomes "12".
                words.brandId = brand.id + "";
                GoodListActivity.start(BrandAreaActivity.this, brand.name, words);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getBrands(0);
    }

    /**
     * page 从 0 起: 第 0 页替换, 之后的页追加, 还有下一页时才能上拉加载
     */
    private void getBrands(final int page) {
        CommonApi.buildBrandAreaApi(null, page).submit(new RequestBack<ResponseData<PageList<Brand>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PageList<Brand>> data) {
                // Both spinners are stopped before any checks, so neither keeps spinning when the
                // response carries an error code.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // An error code or a missing content body leaves the current list and pageIndex as
                // they were.
                if (!"000000".equals(data.getCode()) || data.getContent() == null) {
                    CmToast.showLong(BrandAreaActivity.this, data.getMessage());
                    return;
                }
                if (page == 0) {
                    adapter.setNewData(data.getContent().list);
                } else if (data.getContent().list != null) {
                    // Later pages are appended in place; a page whose list is null adds nothing
                    // but still advances pageIndex.
                    adapter.getData().addAll(data.getContent().list);
                    adapter.notifyDataSetChanged();
                }
                pageIndex = page;
                // With totalPage 3, loading page 1 leaves load-more on (2 < 3) and loading page 2
                // turns it off (3 < 3 is false).
                refreshLayout.setEnableLoadMore(page + 1 < data.getContent().totalPage);
            }

            @Override
            public void onFailed(ERR err) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Failure keeps the list, pageIndex and the load-more setting unchanged.
                CmToast.showLong(BrandAreaActivity.this, "查询失败,请检查网络是否通畅");
            }
        });
    }
}
