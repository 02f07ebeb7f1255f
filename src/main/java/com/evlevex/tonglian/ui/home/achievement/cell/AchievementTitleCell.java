/*
 * Describes a module heading row in the achievement grid, made of a title, a subtitle, a span
 * width and a horizontal gravity; AchievementTitleVH draws it from the item_achievement_title
 * layout.
 */
package com.evlevex.tonglian.ui.home.achievement.cell;

import android.view.Gravity;
import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.ui.home.achievement.AchievementUtils;

public class AchievementTitleCell implements MultiCell, Achievement {
    private static final String ID_SUFFIX = "MODULE_TITLE"; // id = title + suffix
    private final String mTitle;
    private final String mSubTitle;
    private final int mSpanSize;
    /**
     * Stays START unless the four-argument constructor is used; the value becomes the title view's
     * layout gravity.
     */
    private int mGravity = Gravity.START;

    public AchievementTitleCell(String title, String subTitle, int spanSize) {
        mTitle = title;
        mSubTitle = subTitle;
        mSpanSize = spanSize;
    }

    public AchievementTitleCell(String title, String subTitle, int spanSize, int gravity) {
        mTitle = title;
        mSubTitle = subTitle;
        mSpanSize = spanSize;
        mGravity = gravity;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public int getGravity() {
        return mGravity;
    }
    @Override
    public int order() {
        // Takes the title's place in the module order list; a title not in that list gets -1 from
        // indexOf.
        return AchievementUtils.getModuleOrderList().indexOf(mTitle);
    }

    @Override
    public String id() {
        // For example, title "A" gives the id "AMODULE_TITLE", so two headings with equal titles
        // share an id.
        return String.format("%s%s", mTitle, ID_SUFFIX);
    }

    @Override
    public String content() {
        return mTitle;
    }

    @Override
    public MultiVH createViewHolder(View itemView, MultiSupport support) {
        return new AchievementTitleVH(itemView, support);
    }

    @Override
    public int spanSize() {
        return mSpanSize;
    }

    @Override
    public int layoutResId() {
        return R.layout.item_achievement_title;
    }
}
