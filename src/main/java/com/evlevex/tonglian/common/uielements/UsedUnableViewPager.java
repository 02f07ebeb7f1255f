/*
 * Returning false from both touch hooks means the pager never takes a drag away from its pages and
 * ignores the touches that reach it.
 */
package com.evlevex.tonglian.common.uielements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能左右滑动切换的ViewPager，只能通过setCurrentItem（如点击标签）切换页面
 */
public class UsedUnableViewPager extends ViewPager {

    public UsedUnableViewPager(Context context) {
        super(context);
    }

    public UsedUnableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every gesture stays with the child pages.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
