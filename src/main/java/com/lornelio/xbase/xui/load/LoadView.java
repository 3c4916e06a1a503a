/*
 * Adds a second retry listener of the xui ILoadRefresh type next to the one inherited from
 * DefaultLoadView. A tap on the failure page calls the inherited listener first, then this one.
 * showFail is an alias for showFaill.
 */
package com.lornelio.xbase.xui.load;

import android.content.Context;
import android.util.AttributeSet;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.xui.listener.ILoadRefresh;

/**
 * 新版加载视图：状态页样式由 setLoad 换，失败重试回调 xui 的 ILoadRefresh
 */
public class LoadView extends DefaultLoadView {
    /**
     * Kept apart from the parent's private field; setLoadRefresh below is an overload, not an
     * override, because the parameter types differ, so both listeners can be set.
     */
    private ILoadRefresh loadRefresh;

    public LoadView(Context context) {
        super(context);
    }

    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoadRefresh(ILoadRefresh loadRefresh) {
        this.loadRefresh = loadRefresh;
    }

    public void showFail() {
        showFaill();
    }

    @Override
    protected void retry() {
        // The parent's listener, if set, runs before this one.
        super.retry();
        if (loadRefresh != null) {
            loadRefresh.onRefresh();
        }
    }
}
