/*
 * Toggles between a content area and three lazily built overlay pages by walking its children on
 * every show call. Children that are not state pages are treated as content and set VISIBLE or
 * INVISIBLE. State pages are set VISIBLE or GONE. After each switch, every page built so far is
 * reported to the BaseLoad style through showView. The failure page routes taps to retry, which
 * subclasses may override.
 */
package com.lornelio.xbase.ui.load;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lornelio.xbase.R;
import com.lornelio.xbase.xui.load.BaseLoad;

/**
 * 加载视图：布局里写在它里面的子 view 是数据内容，另有加载中、空数据、失败三个状态页（用到时才创建，盖在内容上；
 * LoadMutual 给的空页在 setLoadMutual 时就建好，创建它的一方可以马上改它）。
 * showData 只显示内容；showLoad/showEmpty/showFaill 显示对应状态页并隐藏内容；
 * showLoading 显示加载中但内容仍可见。点失败页重试调用 ILoadRefresh。
 */
public class DefaultLoadView extends FrameLayout {
    /**
     * These indices double as the state codes passed to BaseLoad.createView and showView (0
     * loading, 1 empty, 2 fail).
     */
    private static final int LOAD = 0, EMPTY = 1, FAIL = 2;
    /**
     * Slots stay null until state builds the page, so an unused page is never inflated.
     */
    private final View[] states = new View[3];
    private BaseLoad load = new BaseLoad();
    private ILoadRefresh loadRefresh;
    private LoadMutual loadMutual;

    public DefaultLoadView(Context context) {
        super(context);
    }

    public DefaultLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoadRefresh(ILoadRefresh loadRefresh) {
        this.loadRefresh = loadRefresh;
    }

    /**
     * The old empty page is removed, and the replacement is built at once and kept GONE, so the
     * LoadMutual's view exists before any showEmpty.
     */
    public void setLoadMutual(LoadMutual loadMutual) {
        this.loadMutual = loadMutual;
        removeState(EMPTY);
        state(EMPTY).setVisibility(GONE);
    }

    /**
     * 换状态页样式，已建的状态页重建
     */
    public void setLoad(BaseLoad load) {
        // Only removes the built pages; each one is re-created from the new style the next time it
        // is shown, and the empty page still comes from a LoadMutual if one was set.
        this.load = load;
        for (int i = 0; i < states.length; i++) {
            removeState(i);
        }
    }

    public void showLoad() {
        show(LOAD, false);
    }

    public void showLoading() {
        show(LOAD, true);
    }

    /**
     * -1 matches no state index, so every built page is hidden and none is created.
     */
    public void showData() {
        show(-1, true);
    }

    public void showEmpty() {
        show(EMPTY, false);
    }

    public void showFaill() {
        show(FAIL, false);
    }

    protected void retry() {
        if (loadRefresh != null) {
            loadRefresh.onRefresh();
        }
    }

    /**
     * state(which) runs before the loop, so a newly built page is already a child when
     * visibilities are set; content goes INVISIBLE rather than GONE, so it keeps its layout size
     * under the page.
     */
    private void show(int which, boolean dataVisible) {
        View shown = which < 0 ? null : state(which);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == states[LOAD] || child == states[EMPTY] || child == states[FAIL]) {
                child.setVisibility(child == shown ? VISIBLE : GONE);
            } else {
                child.setVisibility(dataVisible ? VISIBLE : INVISIBLE);
            }
        }
        // Each built page is reported, with isShow true only for the page being displayed; for
        // showData every page gets false.
        for (int i = 0; i < states.length; i++) {
            if (states[i] != null) {
                load.showView(states[i], i, i == which);
            }
        }
    }

    private View state(int which) {
        if (states[which] != null) {
            return states[which];
        }
        View view;
        if (which == EMPTY && loadMutual != null) {
            view = loadMutual.createEmptyView(this);
        } else {
            view = load.createView(this, which);
        }
        // 状态页挡住下面内容的点击
        view.setClickable(true);
        // On the failure page, both the whole page and an optional child with id xbase_retry call
        // retry.
        if (which == FAIL) {
            OnClickListener retry = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    retry();
                }
            };
            view.setOnClickListener(retry);
            View button = view.findViewById(R.id.xbase_retry);
            if (button != null) {
                button.setOnClickListener(retry);
            }
        }
        states[which] = view;
        // addView appends the page as the last child, so it draws above the content.
        addView(view);
        return view;
    }

    private void removeState(int which) {
        if (states[which] != null) {
            removeView(states[which]);
            states[which] = null;
        }
    }
}
