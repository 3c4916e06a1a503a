/*
 * Dialog template: subclasses supply a layout id and fill in initWidget and initData. onCreate
 * sets the content, sizes the window, sets up widgets and loads data, in that order.
 * setContentView comes first so initWidget can find views in the layout.
 */
package com.lornelio.xbase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 自定义布局的对话框：创建时依次 setContentView(getLayoutId())、initWindow、initWidget、initData
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initWindow();
        initWidget();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initWidget();

    protected abstract void initData();

    /**
     * 默认横向铺满，高度随内容
     */
    protected void initWindow() {
        Window window = getWindow();
        // getWindow can return null, in which case the default size stays.
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
