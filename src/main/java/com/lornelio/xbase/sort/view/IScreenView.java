/*
 * Declares the one method, getView, which supplies a View for a caller to display.
 */
package com.lornelio.xbase.sort.view;

import android.view.View;

/**
 * 筛选菜单弹出的内容
 */
public interface IScreenView {
    View getView();
}
