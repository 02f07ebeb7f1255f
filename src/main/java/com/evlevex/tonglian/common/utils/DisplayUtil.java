/*
 * Size helpers: converts dp to pixels with the display density, reads the screen height in pixels,
 * and measures a view before it is laid out.
 */
package com.evlevex.tonglian.common.utils;

import android.content.Context;
import android.view.View;

/**
 * 尺寸换算
 */
public class DisplayUtil {

    private DisplayUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * dp 转 px，四舍五入。例如 density 为 3 时 dip2px(ctx, 5) 得到 15。
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 1.5dp at
        // density 1.5 is 2.25, plus 0.5 gives 2.75, truncated to 2.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕高度（px）
     */
    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 在显示之前测量 View，之后 getMeasuredWidth() / getMeasuredHeight() 可用（用于计算弹窗大小）。
     */
    public static void measureWidthAndHeight(View view) {
        // UNSPECIFIED gives the view no parent limit, so the measured size is what its content
        // asks for.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
    }
}
