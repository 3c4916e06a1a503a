/*
 * Countdown view that keeps all of the behaviour of SeckillTimeView and only supplies a different
 * layout, view_yh_seckill_time, through getLayoutId; its constructors pass straight to the parent.
 */
package com.bradeza.yjd.main.yjd_home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bradeza.yjd.R;
import com.bradeza.yjd.views.SeckillTimeView;

/**
 * 新首页秒杀倒计时，只换了样式，规则同 SeckillTimeView
 */
public class YhSeckillTimeView extends SeckillTimeView {

    public YhSeckillTimeView(Context context) {
        super(context);
    }

    public YhSeckillTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YhSeckillTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_yh_seckill_time;
    }
}
