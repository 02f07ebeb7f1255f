/*
 * An input cell placed by a (module, row, column) title triple, holding editable text, a span size
 * and an Android input type. Its id and order come from the titles. AchievementUtils locates or
 * filters it through id() in findEditCell and through getLocation in checkInputDates and
 * saveDirectorCityConclusionTargets.
 */
package com.evlevex.tonglian.ui.home.achievement.cell;

import android.text.InputType;
import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.ui.home.achievement.AchievementUtils;

import java.util.Locale;

import kotlin.Triple;

public class AchievementEditCell implements MultiCell, Achievement {
    /**
     * Keeps edit ids apart from display cells at the same location, whose ids end in "DISPLAY".
     */
    public static final String ID_SUFFIX = "EDIT";
    private final String mModuleTitle;
    private final String mRowTitle;
    private final String mColumnTitle;
    /**
     * setContent replaces this text, and checkInputDates and saveDirectorCityConclusionTargets
     * read it through content().
     */
    private String mContent;
    private final int mSpanSize;
    /**
     * Defaults to numeric input that allows a decimal point; only the six-argument constructor
     * replaces it.
     */
    private int mInputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;

    public AchievementEditCell(String moduleTitle, String rowTitle, String columnTitle, String content, int spanSize) {
        this.mModuleTitle = moduleTitle;
        this.mRowTitle = rowTitle;
        this.mColumnTitle = columnTitle;
        this.mContent = content;
        this.mSpanSize = spanSize;
    }

    public AchievementEditCell(String moduleTitle, String rowTitle, String columnTitle, String content, int inputType, int spanSize) {
        this.mModuleTitle = moduleTitle;
        this.mRowTitle = rowTitle;
        this.mColumnTitle = columnTitle;
        this.mContent = content;
        this.mInputType = inputType;
        this.mSpanSize = spanSize;
    }

    public Triple<String, String, String> getLocation() {
        return new Triple<>(mModuleTitle, mRowTitle, mColumnTitle);
    }

    public int getInputType() {
        return this.mInputType;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    @Override
    public int order() {
        // Returns the index of the module title in getModuleOrderList, or -1 when the title is
        // absent.
        return AchievementUtils.getModuleOrderList().indexOf(mModuleTitle);
    }

    @Override
    public String id() {
        // For example, "日数据", "房源", "日完成" gives "日数据房源日完成EDIT", the same string findEditCell
        // rebuilds.
        return String.format(Locale.CHINESE, "%s%s%s%s", mModuleTitle, mRowTitle, mColumnTitle, ID_SUFFIX);
    }

    @Override
    public String content() {
        return this.mContent;
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport multiSupport) {
        return new AchievementEditVH(view, multiSupport);
    }

    @Override
    public int spanSize() {
        return this.mSpanSize;
    }

    public String getmModuleTitle() {
        return mModuleTitle;
    }

    @Override
    public int layoutResId() {
        return R.layout.item_achievement_edit;
    }
}
