/*
 * Click listener base whose subclasses implement onNoDoubleClick instead of onClick.
 */
package com.bradeza.yjd.tools.xx_tool;

import android.view.View;

/**
 * 防止重复点击：同一个监听 1 秒内只响应一次
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Compared with the last accepted click, not the last tap, so taps inside the window are
        // dropped without extending it. The first tap always passes because lastClickTime starts
        // at 0.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
