/*
 * Style presets for display cells, each holding a background color, a text color and a bold flag,
 * which AchievementDisplayVH reads on every bind.
 */
package com.evlevex.tonglian.ui.home.achievement.cell;

import android.graphics.Color;

/**
 * 数据展示单元格的展示类型
 */
public enum AchievementDisplayType {

    /**
     * 表头列标题
     */
    ColumnTitle(Color.parseColor("#E8EBF0"), Color.parseColor("#7F899C"), true),

    /**
     * 表头行标题
     */
    RowTitle(Color.parseColor("#00FFFFFF"), Color.parseColor("#7F899C"), true),

    /**
     * 内容
     */
    NormalContent(Color.parseColor("#00FFFFFF"), Color.BLACK, false),;

    /**
     * The colors are ARGB ints parsed once when the enum loads. "#00FFFFFF" has zero alpha, so
     * RowTitle and NormalContent draw no visible background.
     */
    private final int mBgColor;
    private final int mTextColor;
    private final boolean mIsBold;

    AchievementDisplayType(int bgColor, int textColor, boolean isBold) {
        this.mBgColor = bgColor;
        this.mTextColor = textColor;
        this.mIsBold = isBold;
    }

    public int getBgColor() {
        return mBgColor;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public boolean isBold() {
        return mIsBold;
    }

}
