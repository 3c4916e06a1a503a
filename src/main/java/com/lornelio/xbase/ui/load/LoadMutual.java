/*
 * DefaultLoadView calls createEmptyView with itself as container and then adds the returned view,
 * so the view must not already have a parent.
 */
package com.lornelio.xbase.ui.load;

import android.view.View;
import android.view.ViewGroup;

/**
 * 替换 DefaultLoadView 的空数据页
 */
public interface LoadMutual {
    View createEmptyView(ViewGroup container);
}
