/*
 * Shortcut menu grid on the home page: each HomeEntry becomes a cell, and a tap passes that
 * entry's targetType and url to SkipTools.skipNotif. iniView creates the adapter over an empty
 * list in a 3-column grid. setData then resets the column count and replaces the list. The click
 * handler reads from shorts, so it follows the latest data. The adapter must exist before
 * initListener runs, and setData needs rvMenu from iniView.
 */
package com.bradeza.yjd.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.plug.CacheData;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.common.ShortBean;
import com.bradeza.yjd.dao.cache.HomeCahe;
import com.bradeza.yjd.main.new_home.adapter.HomeShortAdapter;
import com.bradeza.yjd.main.new_home.bean.HomeEntry;
import com.bradeza.yjd.tools.SkipTools;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeShortcutView extends BaseXViewGroup {

    private RecyclerView rvMenu;
    private HomeShortAdapter adapter;
    /**
     * Same list the adapter shows, so click positions index into it directly.
     */
    private List<HomeEntry> shorts;

    public HomeShortcutView(Context context) {
        super(context);
    }

    public HomeShortcutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeShortcutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeShortcutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_view_home_shortcut;
    }

    @Override
    public void iniView() {
        super.iniView();
        rvMenu = findViewBy(R.id.view_rv_menu);
        shorts = new ArrayList<>();
        adapter = new HomeShortAdapter(shorts);
        rvMenu.setAdapter(adapter);
        rvMenu.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvMenu.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListener() {
        super.initListener();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position and shorts stay aligned because setData gives the adapter and this
                // field the same list.
                SkipTools.skipNotif(getContext(), shorts.get(position).targetType, shorts.get(position).url);
            }
        });
    }

    public void setData(List<HomeEntry> data, int ItemCount) {
        // A new layout manager on each call sets the cells per row; for example, an ItemCount of 5
        // lays 10 entries out as two rows of 5.
        rvMenu.setLayoutManager(new GridLayoutManager(getContext(), ItemCount));
        shorts = data;
        adapter.setNewData(shorts);
    }

    private List<ShortBean> loadCacheData() {
        List<ShortBean> result = new ArrayList<>();
        CacheData<List<ShortBean>> cacheData = HomeCahe.getShortCut();
        if (cacheData != null) {
            result.addAll(cacheData.getData());
        } else {
            result.addAll(HomeCahe.getDefaultShortCut());
        }
        return result;
    }

    public RecyclerView getRe() {
        return rvMenu;
    }
}
