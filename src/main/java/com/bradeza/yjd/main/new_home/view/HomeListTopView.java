/*
 * Layout-only view: it extends BaseXViewGroup and only names the re_hbut_top layout, adding no
 * fields, listeners or data handling of its own.
 */
package com.bradeza.yjd.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bradeza.yjd.R;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXViewGroup;

/**
 * 首页 - 热门商品榜top
 */

public class HomeListTopView extends BaseXViewGroup {
    public HomeListTopView(Context context) {
        super(context);
    }

    public HomeListTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeListTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HomeListTopView(Context context, AttributeSet attrs, int defStyle, int defStyleRes){
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.re_hbut_top;
    }
}
