/*
 * ViewPager that neither intercepts nor consumes touch events. Swiping never changes pages, so
 * only calls such as setCurrentItem do, and the page's children receive the touches.
 */
package com.evlevex.tonglian.common.uielements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 禁止手势滑动的ViewPager：页面里的地图可以自由拖动，切换页面由标签完成
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
