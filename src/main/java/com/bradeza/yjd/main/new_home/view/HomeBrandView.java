/*
 * Brand-hall entry on the home page: a four-column grid of Brand items plus a more button, hidden
 * until setData fills it. iniCreate creates the list and adapter and iniView binds and attaches
 * them. iniData then wires clicks: the more button opens BrandAreaActivity, and a grid tap opens
 * GoodListActivity filtered by that brand.
 */
package com.bradeza.yjd.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.common.GoodsWords;
import com.bradeza.yjd.main.new_home.adapter.HomeBrandAdapter;
import com.bradeza.yjd.main.new_home.bean.Brand;
import com.bradeza.yjd.module.columnbrand.BrandAreaActivity;
import com.bradeza.yjd.module.product.GoodListActivity;
import com.bradeza.yjd.tools.xx_tool.NoDoubleClickListener;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌馆入口
 */

public class HomeBrandView extends BaseXViewGroup {
    private RecyclerView brand_re;
    private LinearLayout tv_btn_more;
    private HomeBrandAdapter adapter;
    private List<Brand> itemList;

    public HomeBrandView(Context context) {
        super(context);
    }

    public HomeBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBrandView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HomeBrandView(Context context, AttributeSet attrs, int defStyle, int defStyleRes){
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        itemList = new ArrayList<>();
        adapter = new HomeBrandAdapter(itemList);
    }

    @Override
    public void iniView() {
        super.iniView();
        brand_re = findViewBy(R.id.brand_re);
        tv_btn_more = findViewBy(R.id.tv_btn_more);
        brand_re.setAdapter(adapter);
        brand_re.setLayoutManager(new GridLayoutManager(getContext(),4));
        // Nested scrolling is off so the grid leaves scrolling to the enclosing page.
        brand_re.setNestedScrollingEnabled(false);
        setVisibility(GONE);
    }

    @Override
    public void iniData() {
        super.iniData();
        tv_btn_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                BrandAreaActivity.start(getContext());
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsWords words = new GoodsWords();
                // The brand's id is turned into a string for the brandId filter, and the brand
                // name becomes the list page's title.
                words.brandId = itemList.get(position).id+"";
                GoodListActivity.start(getContext(), itemList.get(position).name,words);
            }
        });
    }


    public void setData(List<Brand> datas){
        // The list is refilled in place rather than replaced, so the adapter and the click
        // handler, which both read itemList, stay on the same object and positions match what is
        // shown. The view is shown even for an empty list.
        itemList.clear();
        itemList.addAll(datas);
        adapter.setNewData(itemList);
        setVisibility(VISIBLE);
    }

    /**
     * Re
     */
    public RecyclerView getRe() {
        return brand_re;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_brand;
    }
}
