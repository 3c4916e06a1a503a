/*
 * Countdown display with three two-digit cells for hours, minutes and seconds, inflated from a
 * layout by the base view group. show takes the remaining seconds and hides the whole view for
 * negative values.
 */
package com.bradeza.yjd.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.Locale;

/**
 * 秒杀倒计时：时、分、秒三格。show(剩余秒数)，-1 表示已结束/无场次，此时隐藏
 */
public class SeckillTimeView extends BaseXViewGroup {
    private TextView tvHour;
    private TextView tvMinute;
    private TextView tvSecond;

    public SeckillTimeView(Context context) {
        super(context);
    }

    public SeckillTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeckillTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_seckill_time;
    }

    @Override
    public void iniView() {
        super.iniView();
        // The cell fields stay null until iniView runs, so show depends on it having been called.
        tvHour = findViewById(R.id.tv_hour);
        tvMinute = findViewById(R.id.tv_minute);
        tvSecond = findViewById(R.id.tv_second);
    }

    public void show(long second) {
        if (second < 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Example: 3725 seconds shows 01, 02, 05. Hours are not capped at 24, so 90000 seconds
        // shows 25 in the hour cell, and 100 hours or more prints three digits.
        tvHour.setText(String.format(Locale.CHINA, "%02d", second / 3600));
        tvMinute.setText(String.format(Locale.CHINA, "%02d", second % 3600 / 60));
        tvSecond.setText(String.format(Locale.CHINA, "%02d", second % 60));
    }
}
