/*
 * Base click listener that drops repeat clicks on the same listener instance.
 */
package com.evlevex.tonglian.ui.common.listener;

import android.view.View;

/**
 * 防止重复点击：两次点击间隔小于1秒时，第二次不处理
 */
public abstract class PerfectClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Strictly greater: of clicks at 5000 and 6000 ms only the first runs, and a dropped click
        // leaves lastClickTime unchanged.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
