/*
 * Shows a two-column grid of advertisement banners that stays hidden until it is given a non-empty
 * list. iniCreate makes the list and adapter, iniView attaches them to the RecyclerView, and
 * initListener adds the click handler, so the adapter must exist before the later two run. setData
 * swaps the shared bannerList reference and hands that same list to the adapter, which keeps
 * displayed rows and click positions in step. A tap passes the tapped HomeBanner to
 * SkipTools.newSkipAdv.
 */
package com.bradeza.yjd.main.yjd_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bradeza.yjd.R;
import com.bradeza.yjd.main.new_home.bean.HomeBanner;
import com.bradeza.yjd.main.yjd_home.adapter.YhAdcAdapter;
import com.bradeza.yjd.tools.SkipTools;
import com.bradeza.yjd.tools.xx_tool.ListUtils;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告
 */
public class YhAdvView extends BaseXViewGroup {
    private RecyclerView view_adv_re;
    private YhAdcAdapter adapter;
    /**
     * After setData this is the same list object the adapter shows; the click handler indexes it
     * by adapter position, so the two must stay one list.
     */
    private List<HomeBanner> bannerList;

    public YhAdvView(Context context) {
        super(context);
    }

    public YhAdvView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YhAdvView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public YhAdvView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        bannerList = new ArrayList<>();
        adapter = new YhAdcAdapter(bannerList);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_adv_re = findViewById(R.id.view_adv_re);
        view_adv_re.setAdapter(adapter);
        // Two columns: five banners lay out as rows of 2, 2 and 1.
        view_adv_re.setLayoutManager(new GridLayoutManager(getContext(),2));
        // Nested scrolling is off so the grid does not scroll on its own inside the page; the
        // enclosing scroll container moves it.
        view_adv_re.setNestedScrollingEnabled(false);
        // Hidden from the start; only setData with a non-empty list makes it visible.
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SkipTools.newSkipAdv(getContext(),bannerList.get(position));
            }
        });
    }

    public void setData(List<HomeBanner> bannerList) {
        // Null or empty input hides the section and leaves the previous list and adapter data as
        // they were.
        if (ListUtils.isEmpty(bannerList)){
            setVisibility(GONE);
            return;
        }
        this.bannerList = bannerList;
        adapter.setNewData(bannerList);
        setVisibility(VISIBLE);
    }

    public RecyclerView getRe() {
        return view_adv_re;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_yh_adv;
    }
}
