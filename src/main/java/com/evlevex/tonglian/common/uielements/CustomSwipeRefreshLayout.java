/*
 * Records where a touch starts on down. On each move, once the finger has travelled more
 * horizontally than vertically and beyond the touch slop, it stops intercepting for the rest of
 * that gesture so horizontally scrolling children keep the touch. In every other case
 * SwipeRefreshLayout's own interception decides.
 */
package com.evlevex.tonglian.common.uielements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新控件：横向滑动（如轮播图、横向列表）时不拦截触摸事件，避免误触发刷新
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int mTouchSlop;
    private float mStartX;
    private float mStartY;
    /**
     * Set once a gesture is judged horizontal, and cleared on down, up and cancel.
     */
    private boolean mHorizontalDrag;

    public CustomSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                mHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture counts as horizontal it stays that way, even if later moves drift
                // vertically.
                if (mHorizontalDrag) {
                    return false;
                }
                float distanceX = Math.abs(ev.getX() - mStartX);
                float distanceY = Math.abs(ev.getY() - mStartY);
                // With a 16 px slop, a move of 20 px across and 10 px down counts as horizontal,
                // but 20 px across and 25 px down does not.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mHorizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHorizontalDrag = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
