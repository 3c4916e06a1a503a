/*
 * Loads the goods for one home navigation tab through CommonApi.buildAppIndexMenu, using the tab's
 * category list, its default category and a page number that starts at 1. setData and
 * pull-to-refresh reset the page to 1, load-more increments it, and all three go through getHttp.
 * The first page replaces both the four-column category grid and the goods list, while later pages
 * append to the goods list. Load-more stays enabled only while the latest page returned at least
 * 20 goods.
 */
package com.bradeza.yjd.main.new_home.view.more;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.CateBean;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.HomeNav;
import com.bradeza.yjd.bean.goods.Goods;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.main.new_home.adapter.MoreListAdapter;
import com.bradeza.yjd.main.new_home.adapter.MoreTopAdapter;
import com.bradeza.yjd.main.new_home.bean.MoreBean;
import com.bradeza.yjd.tools.xx_tool.ListUtils;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXViewGroup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * 首页导航页签的商品：上方是该页签的分类，下方是分页的商品（buildAppIndexMenu，每页 20 条，不满一页即最后一页）。
 */
public class MoreListView extends BaseXViewGroup {

    private SmartRefreshLayout more_refresh;
    private RecyclerView more_top_re;
    private MoreTopAdapter topAdapter;
    private MoreListAdapter adapter;
    /**
     * Tab given to setData; getHttp sends no request while this is null.
     */
    private HomeNav nav;
    /**
     * Page to request next; 1 means a fresh load that replaces the category grid and the goods
     * list.
     */
    private int page = 1;

    public MoreListView(Context context) {
        super(context);
    }

    public MoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MoreListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_more_list;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        topAdapter = new MoreTopAdapter(new ArrayList<CateBean>());
        adapter = new MoreListAdapter(new ArrayList<Goods>());
    }

    @Override
    public void iniView() {
        super.iniView();
        more_refresh = findViewById(R.id.more_refresh);
        more_top_re = findViewById(R.id.more_top_re);
        more_top_re.setAdapter(topAdapter);
        more_top_re.setLayoutManager(new GridLayoutManager(getContext(), 4));
        RecyclerView more_re = findViewById(R.id.more_re);
        more_re.setAdapter(adapter);
        more_re.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void initListener() {
        super.initListener();
        more_refresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getHttp();
        });
        more_refresh.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request, so the response handler compares against
            // the page it just asked for.
            page++;
            getHttp();
        });
    }

    public void setData(HomeNav nav) {
        this.nav = nav;
        page = 1;
        getHttp();
    }

    private void getHttp() {
        if (nav == null) return;
        CommonApi.buildAppIndexMenu(nav.categoryList, nav.defaultCategory, page).submit(new RequestBack<ResponseData<MoreBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<MoreBean> data) {
                // Both are finished on every response because the request may have come from
                // either a refresh or a load-more.
                more_refresh.finishRefresh();
                more_refresh.finishLoadMore();
                // A code other than "000000", or missing content, only shows the server message;
                // both lists keep their contents.
                if (!"000000".equals(data.getCode()) || data.getContent() == null) {
                    CmToast.showLong(getContext(), data.getMessage());
                    return;
                }
                MoreBean bean = data.getContent();
                // page <= 1 covers setData and pull-to-refresh, since both set the page to 1
                // before calling getHttp.
                if (page <= 1) {
                    topAdapter.setNewData(bean.category);
                    // The category grid is hidden when the tab has no categories.
                    more_top_re.setVisibility(ListUtils.isEmpty(bean.category) ? View.GONE : View.VISIBLE);
                    adapter.setNewData(bean.list);
                } else {
                    adapter.getData().addAll(bean.list);
                    adapter.notifyDataSetChanged();
                }
                // A full page keeps paging on: 20 goods leave load-more enabled, while 13 disable
                // it until a later response with 20 or more enables it again.
                more_refresh.setEnableLoadMore(bean.list.size() >= 20);
            }

            @Override
            public void onFailed(ERR err) {
                more_refresh.finishRefresh();
                more_refresh.finishLoadMore();
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
            }
        });
    }

    public MoreListAdapter getAdapter() {
        return adapter;
    }
}
