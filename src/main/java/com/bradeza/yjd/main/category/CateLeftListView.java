/*
 * Feeds the left category column of the category screen. setNotfData takes the top-level category
 * list, marks the first entry as selected, adds a leading "all" child to each category that has a
 * sub list, and then calls refresh(). httpRequestData ignores the page index and passes the stored
 * list to simpleRequestData, so the column shows whatever setNotfData last stored.
 */
package com.bradeza.yjd.main.category;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.CateBean;
import com.bradeza.yjd.main.category.adapter.CateLeftAdapter;
import com.bradeza.yjd.tools.xx_tool.ListUtils;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CateLeftListView extends BaseLitsViewGroup {


    public CateLeftListView(Context context) {
        super(context);
    }

    public CateLeftListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CateLeftListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CateLeftListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new CateLeftAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int PageIndex) {
        simpleRequestData(beanList, 0, 0);
    }

    @Override
    protected int setEmptyView() {
        return R.layout.xnull_empty_view;
    }

    /**
     * Holds the caller's list itself, not a copy, so the isCheck flags and sub list inserts below
     * are visible to anyone else holding the same list.
     */
    private List<CateBean> beanList;
    // Checks the first category and prepends an "all" entry to every sub list
    public void setNotfData(List<CateBean> list) {
        beanList = list;
        if (!ListUtils.isEmpty(beanList)) {
            beanList.get(0).isCheck = true;
            for (int i = 0;i<beanList.size();i++) {
                CateBean cateBean = beanList.get(i);
                // Categories with a null sub list get no "all" entry. The entry copies the
                // parent's id, name (as pageName) and count, so opening it browses the whole
                // parent category.
                if (cateBean.subList != null) {
                    CateBean item = new CateBean();
                    item.id = cateBean.id;
                    item.name = "全部";
                    item.pageName = cateBean.name;
                    item.level = 2;
                    item.count = cateBean.count;
                    item.icon = "http://image.example/icon/all.png";
                    cateBean.subList.add(0, item);
                }
            }
        }
        refresh();
    }

}
