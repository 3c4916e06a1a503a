/*
 * Today's-sale / hot-item section: a 3-column grid of DailyDealsBean items, hidden until setData
 * gets a non-null bean with items. Item taps open GoodsDetailActivity for the tapped item's iD.
 * The header button, when the stored bean has a url, calls SkipTools.skipNotif with 3, that url
 * and the fixed text 今日特卖. The adapter is created in iniView and initListener registers on it, so
 * that order is required.
 */
package com.bradeza.yjd.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.main.new_home.adapter.HomeTodaySaleAdapter;
import com.bradeza.yjd.main.new_home.bean.DailyDealsBean;
import com.bradeza.yjd.module.goods.GoodsDetailActivity;
import com.bradeza.yjd.tools.SkipTools;
import com.bradeza.yjd.tools.xx_tool.ListUtils;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXViewGroup;

/**
 * @describe: 今日特卖、热销爆品
 */

public class HomeTodaySaleView extends BaseXViewGroup {

    private RecyclerView rvGoods;
    private HomeTodaySaleAdapter adapter;

    public HomeTodaySaleView(Context context) {
        super(context);
    }

    public HomeTodaySaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTodaySaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeTodaySaleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_today_sale;
    }

    @Override
    public void iniView() {
        super.iniView();
        rvGoods = findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvGoods.setNestedScrollingEnabled(false);
        adapter = new HomeTodaySaleAdapter();
        rvGoods.setAdapter(adapter);

        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();

        findViewById(R.id.ll_btn_scan).setOnClickListener((v -> {
            // Reads the bean set by setData; the button can only be tapped while the section is
            // visible, and the section only becomes visible after a setData call that stores a
            // bean.
            if (bean.url != null)
                SkipTools.skipNotif(getContext(), 3, bean.url, "今日特卖");
        }));

        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // Same guard and position-to-item mapping as the list handed to the adapter in
            // setData.
            if (ListUtils.isEmpty(bean.items)) return;
            GoodsDetailActivity.start(getContext(), bean.items.get(i).iD);
        });

    }

    /**
     * Last accepted data; null or empty updates leave it unchanged.
     */
    private DailyDealsBean bean;

    public void setData(DailyDealsBean data) {
        // Null or empty data hides the section without clearing the adapter or the stored bean.
        if (data == null || ListUtils.isEmpty(data.items)) {
            setVisibility(GONE);
            return;
        }
        bean = data;
        adapter.setNewData(bean.items);
        setVisibility(VISIBLE);

    }

    public RecyclerView getRe() {
        return rvGoods;
    }

}
