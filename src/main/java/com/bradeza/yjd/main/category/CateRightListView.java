/*
 * Shows the sub categories of the selected left-hand category as a three-column grid. setCateData
 * stores the list and calls refresh(), and httpRequestData passes that stored list to
 * simpleRequestData whatever page index it is given.
 */
package com.bradeza.yjd.main.category;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.CateBean;
import com.bradeza.yjd.main.category.adapter.CateRightAdapter;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CateRightListView extends BaseLitsViewGroup {



    public CateRightListView(Context context) {
        super(context);
    }

    public CateRightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CateRightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CateRightListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected RecyclerView.LayoutManager setLayoutManager() {
        // Three cells per row, each bound by CateRightAdapter.
        return new GridLayoutManager(getContext(),3);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new CateRightAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int PageIndex) {
        simpleRequestData(cateBeanList, 0, 0);
    }

    @Override
    protected int setEmptyView() {
        return R.layout.xnull_empty_view;
    }

    private List<CateBean> cateBeanList;
    /**
     * Receives a parent's subList, which is null for a category that has none, and keeps the
     * reference rather than copying it.
     */
    public void setCateData(List<CateBean> list) {
        cateBeanList = list;
        refresh();
    }
}
