/*
 * Grid of home shortcut entries; each click hands the entry's targetType, url and name to
 * SkipTools.skipNotif. The grid is created hidden with four columns in iniView, and setShortData
 * either hides it for an empty list or replaces the column count and entries and shows it. The
 * click handler reads the shorts field, which setShortData points at the same list it gives the
 * adapter, so click positions match the shown cells.
 */
package com.bradeza.yjd.main.yjd_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bradeza.yjd.R;
import com.bradeza.yjd.main.new_home.adapter.HomeShortAdapter;
import com.bradeza.yjd.main.new_home.bean.HomeEntry;
import com.bradeza.yjd.tools.SkipTools;
import com.bradeza.yjd.tools.xx_tool.ListUtils;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷入口：首页的入口宫格，点击经 SkipTools 跳转；没有数据时隐藏。
 */
public class YhShortcutView extends BaseXViewGroup {

    private RecyclerView view_short_re;
    private HomeShortAdapter adapter;
    /**
     * Same list the adapter holds; click positions index into it.
     */
    private List<HomeEntry> shorts;

    public YhShortcutView(Context context) {
        super(context);
    }

    public YhShortcutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YhShortcutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public YhShortcutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        shorts = new ArrayList<>();
        // The adapter is built over this list so shorts and the adapter's data agree even before
        // any setShortData call.
        adapter = new HomeShortAdapter(shorts);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_short_re = findViewById(R.id.view_short_re);
        view_short_re.setAdapter(adapter);
        view_short_re.setLayoutManager(new GridLayoutManager(getContext(), 4));
        view_short_re.setNestedScrollingEnabled(false);
        // Hidden until setShortData receives at least one entry.
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeEntry entry = shorts.get(position);
                SkipTools.skipNotif(getContext(), entry.targetType, entry.url, entry.name);
            }
        });
    }

    /**
     * itemCount 为每行个数（小于 1 时按 1）
     */
    public void setShortData(List<HomeEntry> data, int itemCount) {
        if (ListUtils.isEmpty(data)) {
            setVisibility(GONE);
            return;
        }
        // A new GridLayoutManager is set on each call because the column count can change:
        // itemCount 0 or below gives one column, 5 gives five.
        view_short_re.setLayoutManager(new GridLayoutManager(getContext(), Math.max(itemCount, 1)));
        // shorts is reassigned before setNewData so the click handler indexes the list now shown.
        shorts = data;
        adapter.setNewData(shorts);
        setVisibility(VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_yh_shortcut;
    }
}
