/*
 * Shows a titled weekly selection: a horizontal row of group tabs built from SelectionBean.data
 * and a three-column goods grid holding the selected group's HomeItem list. setData fills the tabs
 * and calls select(0), and each tab click calls select again, so the grid always shows the group
 * whose isClick flag is true. The view starts hidden in iniView and becomes visible only after
 * setData receives a non-empty group list. The "more" link and each grid cell open other pages
 * through SkipTools and GoodsDetailActivity.
 */
package com.bradeza.yjd.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.common.HomeItem;
import com.bradeza.yjd.main.new_home.adapter.HomeWeekAdapter;
import com.bradeza.yjd.main.new_home.adapter.HomeWeekTitleAdapter;
import com.bradeza.yjd.main.new_home.bean.SelectionBean;
import com.bradeza.yjd.main.new_home.bean.SelectionItem;
import com.bradeza.yjd.module.goods.GoodsDetailActivity;
import com.bradeza.yjd.tools.SkipTools;
import com.bradeza.yjd.tools.xx_tool.ListUtils;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 每周精选：标题、分组标签（点一个显示该组商品）、商品宫格；没有数据时隐藏。
 */
public class HomeWeekView extends BaseXViewGroup {

    private TextView tv_week_title;
    private RecyclerView week_title_re;
    private RecyclerView week_goods_re;
    private HomeWeekTitleAdapter titleAdapter;
    private HomeWeekAdapter adapter;
    /**
     * Last bean given to setData with a non-empty group list; the "more" link reads its
     * targetType, url and name, and does nothing while it is still null.
     */
    private SelectionBean bean;

    public HomeWeekView(Context context) {
        super(context);
    }

    public HomeWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeWeekView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_week;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        titleAdapter = new HomeWeekTitleAdapter(new ArrayList<SelectionItem>());
        // Both adapters start on empty lists and are attached to their RecyclerViews in iniView;
        // data reaches them later only through setNewData.
        adapter = new HomeWeekAdapter(new ArrayList<HomeItem>());
    }

    @Override
    public void iniView() {
        super.iniView();
        tv_week_title = findViewById(R.id.tv_week_title);
        week_title_re = findViewById(R.id.week_title_re);
        week_title_re.setAdapter(titleAdapter);
        week_title_re.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        week_goods_re = findViewById(R.id.week_goods_re);
        week_goods_re.setAdapter(adapter);
        week_goods_re.setLayoutManager(new GridLayoutManager(getContext(), 3));
        week_goods_re.setNestedScrollingEnabled(false);
        // Hidden until setData receives at least one group.
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.tv_week_more).setOnClickListener(v -> {
            if (bean != null) SkipTools.skipNotif(getContext(), bean.targetType, bean.url, bean.name);
        });
        titleAdapter.setOnItemClickListener((a, view, position) -> select(position));
        // The clicked position indexes adapter.getData(), which is the list select last installed,
        // so a cell opens goods from the currently selected group.
        adapter.setOnItemClickListener((a, view, position) ->
                GoodsDetailActivity.start(getContext(), adapter.getData().get(position).id));
    }

    public void setData(SelectionBean data) {
        // A null bean or an empty group list hides the view and returns before bean or either
        // adapter is touched.
        if (data == null || ListUtils.isEmpty(data.data)) {
            setVisibility(GONE);
            return;
        }
        bean = data;
        tv_week_title.setText(data.name);
        titleAdapter.setNewData(data.data);
        // The first group is selected on every setData call, so a refresh resets the tab choice.
        select(0);
        setVisibility(VISIBLE);
    }

    /**
     * 选中第 position 组：标签高亮，宫格换成该组商品
     */
    private void select(int position) {
        List<SelectionItem> items = titleAdapter.getData();
        // Exactly one item gets isClick true: for position 2 of four tabs the flags become false,
        // false, true, false.
        for (int i = 0; i < items.size(); i++) items.get(i).isClick = i == position;
        titleAdapter.notifyDataSetChanged();
        List<HomeItem> list = items.get(position).list;
        // A group with a null list shows an empty grid instead of handing null to the adapter.
        adapter.setNewData(list == null ? new ArrayList<HomeItem>() : list);
    }
}
