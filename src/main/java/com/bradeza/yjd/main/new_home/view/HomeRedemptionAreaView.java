/*
 * Redemption-area section: a 3-column grid of DailyDealsBean items that stays hidden until setData
 * receives a non-null bean with items. Tapping an item opens GoodsDetailActivity with that item's
 * iD, read from the bean that setData stored. The header button opens PromotionActivity with
 * argument 1. The adapter is created in iniView and initListener registers on it, so iniView must
 * run first.
 */
package com.bradeza.yjd.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.main.new_home.adapter.HomeRedemptionAreaAdapter;
import com.bradeza.yjd.main.new_home.bean.DailyDealsBean;
import com.bradeza.yjd.module.columncx.PromotionActivity;
import com.bradeza.yjd.module.goods.GoodsDetailActivity;
import com.bradeza.yjd.tools.xx_tool.ListUtils;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXViewGroup;

/**
 * @describe: 首页兑换专区
 */
public class HomeRedemptionAreaView extends BaseXViewGroup {

    private RecyclerView rvGoods;
    private HomeRedemptionAreaAdapter adapter;

    public HomeRedemptionAreaView(Context context) {
        super(context);
    }

    public HomeRedemptionAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRedemptionAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeRedemptionAreaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_redemption_area;
    }

    @Override
    public void iniView() {
        super.iniView();
        rvGoods = findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvGoods.setNestedScrollingEnabled(false);
        adapter = new HomeRedemptionAreaAdapter();
        rvGoods.setAdapter(adapter);

        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();

        findViewById(R.id.ll_btn_scan).setOnClickListener(v -> {
            PromotionActivity.start(getContext(), 1);
        });

        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // bean is only assigned by setData when it has items, and the tapped position indexes
            // bean.items, which is the same list given to the adapter.
            if (ListUtils.isEmpty(bean.items)) return;
            GoodsDetailActivity.start(getContext(), bean.items.get(i).iD);
        });
    }

    /**
     * Last accepted data; a null or empty update hides the view but leaves this field unchanged.
     */
    private DailyDealsBean bean;

    public void setData(DailyDealsBean data) {
        // Null or empty data hides the section and keeps the previous bean and adapter contents.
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
