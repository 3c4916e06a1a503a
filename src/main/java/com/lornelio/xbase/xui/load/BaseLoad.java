/*
 * Maps the three state codes to layouts and forwards visibility changes to one no-op hook per
 * state. DefaultLoadView calls createView once per page and showView on every state switch.
 * Subclasses override the layout ids or the hooks.
 */
package com.lornelio.xbase.xui.load;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.xbase.R;

/**
 * 加载视图的样式：加载中/空数据/失败三个状态页的布局，以及状态页显示、隐藏时的回调。
 * 子类改布局或在回调里改状态页的内容。state：0 加载中，1 空数据，2 失败。
 */
public class BaseLoad {

    public final View createView(ViewGroup parent, int state) {
        // Any code other than 0 or 1 gets the failure layout.
        int layout = state == 0 ? getLoadLayoutId() : state == 1 ? getEmptyLayoutId() : getFailLayoutId();
        // The page is inflated without attaching; DefaultLoadView adds it.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    /**
     * DefaultLoadView calls this for each built page on every switch, with isShow true only for
     * the displayed one; data is always null here.
     */
    public final void showView(View view, int state, boolean isShow) {
        if (state == 0) {
            onLoadShow(view, isShow, null);
        } else if (state == 1) {
            onEmptyShow(view, isShow, null);
        } else {
            onFailShow(view, isShow, null);
        }
    }

    protected int getLoadLayoutId() {
        return R.layout.xbase_load_loading;
    }

    protected int getEmptyLayoutId() {
        return R.layout.xbase_load_empty;
    }

    protected int getFailLayoutId() {
        return R.layout.xbase_load_fail;
    }

    protected void onLoadShow(View view, boolean isShow, Object data) {
    }

    protected void onEmptyShow(View view, boolean isShow, Object data) {
    }

    protected void onFailShow(View view, boolean isShow, Object data) {
    }
}
