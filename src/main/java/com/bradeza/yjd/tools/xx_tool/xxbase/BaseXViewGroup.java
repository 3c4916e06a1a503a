/*
 * Base FrameLayout that inflates its layout into itself and runs the setup hooks, each of the four
 * constructors calling init once.
 */
package com.bradeza.yjd.tools.xx_tool.xxbase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 自定义控件基类：构造时把 getLayoutId 加载进自身，然后依次调用 iniCreate → iniView → initListener → iniData，
 * 所以 new 出来（或从布局加载）之后控件即可使用。
 */
public abstract class BaseXViewGroup extends FrameLayout {

    public BaseXViewGroup(Context context) {
        super(context);
        init(context);
    }

    public BaseXViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseXViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseXViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Called from the constructor, so overrides of getLayoutId and of the hooks run before the
        // subclass's own fields are initialized and before its constructor body. They should use
        // only the context passed in and the views of the inflated layout.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        iniCreate(context);
        iniView();
        initListener();
        iniData();
    }

    protected abstract int getLayoutId();

    /**
     * findViewById，返回值按接收的类型
     */
    public <T extends View> T findViewBy(int id) {
        return findViewById(id);
    }

    public void iniCreate(Context context) {
    }

    public void iniView() {
    }

    public void initListener() {
    }

    public void iniData() {
    }
}
