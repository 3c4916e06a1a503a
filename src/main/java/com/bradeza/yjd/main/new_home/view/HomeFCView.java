/*
 * Floating sign-in button for the home page: one image opens a web page titled 签到 in
 * CommonWebActivity, and the other hides the whole view. setHide lets callers hide it the same way
 * from code; nothing in this class shows it again.
 */
package com.bradeza.yjd.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.tools.xx_tool.NoDoubleClickListener;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXViewGroup;
import com.bradeza.yjd.web.CommonWebActivity;

/**
 * 首页-签到区(浮)
 */

public class HomeFCView extends BaseXViewGroup {

    private ImageView home_fc_clear;
    private ImageView home_fc_ok;
    public HomeFCView(Context context) {
        super(context);
    }

    public HomeFCView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeFCView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HomeFCView(Context context, AttributeSet attrs, int defStyle, int defStyleRes){
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        home_fc_clear = findViewById(R.id.home_fc_clear);
        home_fc_ok = findViewById(R.id.home_fc_ok);
        // Hiding only sets visibility to GONE; the view stays in the layout and can be made
        // visible again by whoever holds it.
        home_fc_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                setVisibility(GONE);
            }
        });


        home_fc_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CommonWebActivity.start(getContext(),"签到","http://appweb.example:80/#/mySign");
            }
        });
    }

    /**
     * 隐藏悬浮按钮
     */
    public void setHide(){
        setVisibility(GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_fc;
    }

}
