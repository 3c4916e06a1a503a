/*
 * Paged goods list for one set of search words, built on BaseLitsViewGroup. Each page takes two
 * requests: first a page of goods ids for the words, then the goods for those ids. Once a request
 * starts, every outcome (success, empty page, error code or network failure) ends in one
 * simpleRequestData call with the zero-based page index and a following index. setUpData must run
 * first; until then words is null and httpRequestData returns at once.
 */
package com.bradeza.yjd.main.category.cate_list;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.GoodsWords;
import com.bradeza.yjd.bean.common.ListGoodsKey;
import com.bradeza.yjd.bean.goods.Goods;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个分类的商品, 分页: 先按条件取一页商品 id (buildGoodsList1Api2), 再取这些商品 (buildGoodsList2Api)
 */
public class CateListView extends BaseLitsViewGroup {

    /**
     * 与 buildGoodsList1Api2 的 pageSize 相同: 一页取满时才可能还有下一页
     */
    private static final int PAGE_SIZE = 20;

    public CateListView(Context context) {
        super(context);
    }

    public CateListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CateListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CateListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Search conditions reused for both requests of every page; null until setUpData runs.
     */
    private GoodsWords words;

    public void setUpData(GoodsWords words) {
        // A null argument becomes an empty GoodsWords, so after the first setUpData requests are
        // no longer skipped.
        this.words = words == null ? new GoodsWords() : words;
        refresh();
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new CateListAdapter(new ArrayList<Goods>());
    }

    @Override
    protected int setEmptyView() {
        return R.layout.xnull_empty_view;
    }

    @Override
    protected void httpRequestData(final int PageIndex) {
        if (words == null) {
            return;
        }
        // 接口的 pageNumber 从 1 起
        CommonApi.buildGoodsList1Api2(PageIndex + 1, words).submit(new RequestBack<ResponseData<ListGoodsKey>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<ListGoodsKey> data) {
                // An error code and an empty id page both end the page with an empty list and
                // PageIndex + 1.
                if (!"000000".equals(data.getCode())) {
                    CmToast.showLong(getContext(), data.getMessage());
                    simpleRequestData(new ArrayList<>(), PageIndex, PageIndex + 1);
                } else if (data.getContent().getList() == null || data.getContent().getList().isEmpty()) {
                    simpleRequestData(new ArrayList<>(), PageIndex, PageIndex + 1);
                } else {
                    getGoods(PageIndex, data.getContent().getList());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
                // A network failure passes null instead of an empty list.
                simpleRequestData(null, PageIndex, PageIndex + 1);
            }
        });
    }

    private void getGoods(final int page, final List<ListGoodsKey.Item> list) {
        // Ids are sent as strings, in the order the first request returned them.
        List<String> goodsList = new ArrayList<>();
        for (ListGoodsKey.Item item : list) {
            goodsList.add(String.valueOf(item.getGoodsId()));
        }
        CommonApi.buildGoodsList2Api(goodsList, false, words).submit(new RequestBack<ResponseData<List<Goods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<Goods>> data) {
                if ("000000".equals(data.getCode())) {
                    // The next index depends on how many ids came back, not how many goods. With
                    // page 0, a full page of 20 ids gives 2, while 7 ids give 1, the same value
                    // that every error path passes.
                    simpleRequestData(data.getContent(), page, list.size() < PAGE_SIZE ? page + 1 : page + 2);
                } else {
                    CmToast.showLong(getContext(), data.getMessage());
                    simpleRequestData(new ArrayList<>(), page, page + 1);
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
                simpleRequestData(null, page, page + 1);
            }
        });
    }
}
