/*
 * Draws a full grey ring and, over it, an orange arc whose sweep is progress/100 of a circle
 * starting at 12 o'clock. Both paints use a 6 dp stroke. setProgress animates the stored progress
 * with a ValueAnimator. Each animation frame writes mProgress and invalidates the view, and onDraw
 * reads the value back.
 */
package com.evlevex.tonglian.common.uielements;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evlevex.tonglian.R;

/**
 * 圆环进度（0-100），从12点方向顺时针画
 */
public class CircularProgressView extends View {
    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Current progress in the range 0-100. It is both the value drawn and the starting point of
     * the next animation.
     */
    private float mProgress;
    private ValueAnimator mAnimator;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float strokeWidth = 6 * context.getResources().getDisplayMetrics().density;
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(strokeWidth);
        mBackPaint.setColor(Color.parseColor("#E8EBF0"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(strokeWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(ContextCompat.getColor(context, R.color.home_orange));
    }

    /**
     * 在duration毫秒内从当前进度变到progress（0-100）
     */
    public void setProgress(float progress, long duration) {
        // Cancelling first means a new call starts from wherever the previous animation left
        // mProgress, not from that animation's target.
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        // The target is clamped to 0-100, so 130 becomes 100 and -5 becomes 0.
        mAnimator = ValueAnimator.ofFloat(mProgress, Math.max(0f, Math.min(100f, progress)));
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke width keeps the thick line inside the padded area instead
        // of cutting it off at the view edges.
        float half = mBackPaint.getStrokeWidth() / 2;
        mRect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(mRect, 0, 360, false, mBackPaint);
        // -90 degrees is 12 o'clock. A progress of 25 gives a 90-degree clockwise sweep that ends
        // at 3 o'clock.
        canvas.drawArc(mRect, -90, 360 * mProgress / 100, false, mProgressPaint);
    }
}
