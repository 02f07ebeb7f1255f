/*
 * Fills a bar from the left edge whose width is progress/100 of the view width. setNormalProgress
 * jumps straight to a value, while setCurProgress animates from the current value and calls back
 * when the animation finishes on its own. Both clamp to 0-100 and first cancel any running
 * animation. Detaching from the window cancels it too, so no animator keeps updating a removed
 * view.
 */
package com.evlevex.tonglian.common.uielements;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evlevex.tonglian.R;

/**
 * 网页加载的横向进度条，进度0-100
 */
public class HProgressBarLoading extends View {
    private static final int MAX_PROGRESS = 100;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Drawn progress in the range 0-100, which is also the starting point of the next animation.
     */
    private float mProgress;
    private ValueAnimator mAnimator;

    public HProgressBarLoading(Context context) {
        this(context, null);
    }

    public HProgressBarLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HProgressBarLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ContextCompat.getColor(context, R.color.home_orange));
    }

    /**
     * 直接设置进度
     */
    public void setNormalProgress(int progress) {
        cancelAnimator();
        mProgress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    /**
     * 在duration毫秒内把进度走到progress，走完后回调onEnd
     */
    public void setCurProgress(int progress, long duration, final OnEndListener listener) {
        cancelAnimator();
        // Starting from mProgress lets a new target continue from the bar's current position
        // instead of jumping.
        mAnimator = ValueAnimator.ofFloat(mProgress, Math.max(0, Math.min(MAX_PROGRESS, progress)));
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator calls onAnimationEnd after onAnimationCancel as well, so this flag is
            // what stops a cancelled run from calling onEnd.
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCanceled && listener != null) {
                    listener.onEnd();
                }
            }
        });
        mAnimator.start();
    }

    private void cancelAnimator() {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the update listener from invalidating a view that is no longer
        // attached.
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At a width of 1080 px and progress 40, the bar fills to x = 432.
        float right = getWidth() * mProgress / MAX_PROGRESS;
        canvas.drawRect(0, 0, right, getHeight(), mPaint);
    }

    public interface OnEndListener {
        void onEnd();
    }
}
