/*
 * DefaultLoadView.retry invokes it; BaseListFragment implements it to show the loading page and
 * refresh.
 */
package com.lornelio.xbase.ui.load;

/**
 * 加载失败页点击重试
 */
public interface ILoadRefresh {
    void onRefresh();
}
