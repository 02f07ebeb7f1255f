/*
 * A non-editing cell placed by a (module, row, column) title triple, with a style type and
 * replaceable text. Its id and order derive from those titles, and AchievementUtils finds it by
 * rebuilding the same id.
 */
package com.evlevex.tonglian.ui.home.achievement.cell;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.ui.home.achievement.AchievementUtils;

import java.util.Locale;

import kotlin.Triple;

public class AchievementDisplayCell implements MultiCell, Achievement {
    /**
     * Keeps display ids apart from edit cells at the same location, whose ids end in "EDIT".
     */
    public static final String ID_SUFFIX = "DISPLAY";
    private final AchievementDisplayType mType;
    private final String mTitle;
    private final String mRowTitle;
    private final String mColumnTitle;
    /**
     * This is the only mutable field. setContent changes what content() returns, and the view
     * shows the new text on its next bind.
     */
    private String mContent;
    private final int mSpanSize;

    public AchievementDisplayCell(AchievementDisplayType type, String title, String rowTitle, String columnTitle, String content, int spanSize) {
        this.mType = type;
        this.mTitle = title;
        this.mRowTitle = rowTitle;
        this.mColumnTitle = columnTitle;
        this.mContent = content;
        this.mSpanSize = spanSize;
    }

    public Triple<String, String, String> getLocation() {
        return new Triple<>(mTitle, mRowTitle, mColumnTitle);
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public AchievementDisplayType getType() {
        return this.mType;
    }

    @Override
    public int order() {
        // Returns the index of the module title in the fixed module list, or -1 when the title is
        // not listed.
        return AchievementUtils.getModuleOrderList().indexOf(mTitle);
    }

    @Override
    public String id() {
        // For example, "团队日数据", "房源", "日完成" gives "团队日数据房源日完成DISPLAY", and a null title prints as
        // "null".
        return String.format(Locale.CHINESE, "%s%s%s%s", mTitle, mRowTitle, mColumnTitle, ID_SUFFIX);
    }

    @Override
    public String content() {
        return this.mContent;
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport multiSupport) {
        return new AchievementDisplayVH(view, multiSupport);
    }

    @Override
    public int spanSize() {
        return this.mSpanSize;
    }

    @Override
    public int layoutResId() {
        return R.layout.item_achievement_display;
    }
}
