/*
 * Home-page advertisement grid: a two-column RecyclerView of HomeBanner items that stays hidden
 * until setData supplies a list. A tap on an item hands that banner to SkipTools.newSkipAdv.
 * iniCreate builds the adapter around an empty list, iniView attaches it and initListener wires
 * clicks, so iniCreate has to run before the other two.
 */
package com.bradeza.yjd.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bradeza.yjd.R;
import com.bradeza.yjd.main.new_home.adapter.HomeAdcAdapter;
import com.bradeza.yjd.main.new_home.bean.HomeBanner;
import com.bradeza.yjd.tools.SkipTools;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页广告区
 */

public class HomeAdvView extends BaseXViewGroup {
    private RecyclerView view_adv_re;
    private HomeAdcAdapter adapter;
    private List<HomeBanner> bannerList;

    public HomeAdvView(Context context) {
        super(context);
    }

    public HomeAdvView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeAdvView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HomeAdvView(Context context, AttributeSet attrs, int defStyle, int defStyleRes){
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        bannerList = new ArrayList<>();
        adapter = new HomeAdcAdapter(bannerList);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_adv_re = findViewById(R.id.view_adv_re);
        view_adv_re.setAdapter(adapter);
        view_adv_re.setLayoutManager(new GridLayoutManager(getContext(),2));
        // Nested scrolling is off so the grid does not scroll on its own and leaves scrolling to
        // the enclosing container.
        view_adv_re.setNestedScrollingEnabled(false);
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the field rather than a captured list, so after setData replaces
                // bannerList the position still maps into the list on screen.
                SkipTools.newSkipAdv(getContext(), bannerList.get(position));
            }
        });
    }

    /**
     * 设置数据
     */
    public void setData(List<HomeBanner> list){
        // The field is replaced rather than refilled, so the adapter and the click handler both
        // move to the caller's list. The view is shown even when that list is empty.
        this.bannerList = list;
        adapter.setNewData(bannerList);
        setVisibility(VISIBLE);
    }

    /**
     * 获取Re
     */
    public RecyclerView getRe() {
        return view_adv_re;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_adv;
    }
}
