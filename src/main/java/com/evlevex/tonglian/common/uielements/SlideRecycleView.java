/*
 * The two touch hooks share the gesture state kept in the fields. onInterceptTouchEvent records
 * where a press lands, closes any other open row, and takes over a drag that is mostly horizontal
 * on a row that has a button. onTouchEvent then moves that row with scrollTo and settles it open
 * or closed on release. onChildDetachedFromWindow resets rows as they leave the screen, so a
 * reused row never appears half open.
 */
package com.evlevex.tonglian.common.uielements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可左滑条目露出删除按钮的RecyclerView。
 * 条目的根布局是横向排列的ViewGroup：第一个子View占满整行，最后一个子View是右侧屏幕外的删除按钮；
 * 左滑把整行向左移动删除按钮的宽度，松手后按滑过的距离决定打开或收回。同一时间只打开一行。
 */
public class SlideRecycleView extends RecyclerView {
    /**
     * Horizontal movement must exceed this platform distance before a drag counts as a slide.
     */
    private final int mTouchSlop;
    /**
     * The row under the last press. It is null when the press lands outside every row.
     */
    private View mTouchItem;
    /**
     * The row left open after the last slide, or null. A press on another row or the row's
     * detachment closes it.
     */
    private View mOpenItem;
    private float mDownX;
    private float mDownY;
    /**
     * The x of the previous move, so each move scrolls the row only by the new distance.
     */
    private float mLastX;
    private boolean mSliding;

    public SlideRecycleView(Context context) {
        this(context, null);
    }

    public SlideRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mDownY = e.getY();
                mSliding = false;
                mTouchItem = findChildViewUnder(e.getX(), e.getY());
                // A press on a different row or on empty space (where mTouchItem is null) closes
                // the open row. A press on the open row leaves it open, so it can be dragged shut
                // or its button tapped.
                if (mOpenItem != null && mOpenItem != mTouchItem) {
                    mOpenItem.scrollTo(0, 0);
                    mOpenItem = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(e.getX() - mDownX);
                float dy = Math.abs(e.getY() - mDownY);
                // Rows with fewer than two children have a menu width of 0 and never slide. For
                // example, with a slop of 16, dx 30 and dy 10 start a slide, but dx 30 and dy 40
                // stay a vertical list scroll.
                if (menuWidth(mTouchItem) > 0 && dx > mTouchSlop && dx > dy) {
                    mSliding = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!mSliding || mTouchItem == null) {
            return super.onTouchEvent(e);
        }
        int menuWidth = menuWidth(mTouchItem);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises the offset: going from x 300 to 280 adds 20. With
                // a menu width of 120, an offset of 150 is clamped to 120 and -10 to 0.
                int scrollX = (int) (mTouchItem.getScrollX() + mLastX - e.getX());
                mTouchItem.scrollTo(Math.max(0, Math.min(menuWidth, scrollX)), 0);
                mLastX = e.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a width of 120, an offset of 61 opens the row and 60 closes it, because the
                // integer half is 60 and the test is strict.
                if (mTouchItem.getScrollX() > menuWidth / 2) {
                    mTouchItem.scrollTo(menuWidth, 0);
                    mOpenItem = mTouchItem;
                } else {
                    mTouchItem.scrollTo(0, 0);
                    mOpenItem = null;
                }
                mSliding = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        // Detached rows are reused for other positions, so they are put back closed.
        child.scrollTo(0, 0);
        if (child == mOpenItem) {
            mOpenItem = null;
        }
    }

    /**
     * A view that is not a ViewGroup, including null, has a width of 0.
     */
    private static int menuWidth(View item) {
        if (item instanceof ViewGroup && ((ViewGroup) item).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) item;
            return group.getChildAt(group.getChildCount() - 1).getWidth();
        }
        return 0;
    }
}
