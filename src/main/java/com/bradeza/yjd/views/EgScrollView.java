/*
 * A ScrollView that passes every vertical scroll offset to one optional listener, so a caller can
 * react to scrolling without subclassing. The listener can be set at any time after construction
 * and replaced or cleared with null.
 */
package com.bradeza.yjd.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动时把当前 scrollY 回调给 OnScrollListener 的 ScrollView（首页标题栏随滚动渐变用）
 */
public class EgScrollView extends ScrollView {

    /**
     * Receives the new scrollY in pixels, taken from the t argument of onScrollChanged.
     */
    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    private OnScrollListener onScrollListener;

    public EgScrollView(Context context) {
        super(context);
    }

    public EgScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EgScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first so the view finishes its own scroll handling before the listener sees
        // t; the horizontal offsets are dropped.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }
}
