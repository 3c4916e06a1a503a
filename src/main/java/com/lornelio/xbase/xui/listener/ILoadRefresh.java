/*
 * LoadView.retry invokes it after the listener inherited from DefaultLoadView, when the failure
 * page is tapped.
 */
package com.lornelio.xbase.xui.listener;

/**
 * 加载失败页点击重试
 */
public interface ILoadRefresh {
    void onRefresh();
}
