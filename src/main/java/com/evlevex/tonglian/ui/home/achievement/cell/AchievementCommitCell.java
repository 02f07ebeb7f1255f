/*
 * A submit-button cell laid out from item_achievement_commit, with a span the caller chooses. Its
 * view holder reports taps on it.
 */
package com.evlevex.tonglian.ui.home.achievement.cell;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

public class AchievementCommitCell implements MultiCell, Achievement {
    private final int mSpanSize;

    public AchievementCommitCell(int spanSize) {
        this.mSpanSize = spanSize;
    }

    @Override
    public String id() {
        // The id and content are constant, so every commit cell shares one id.
        return "AchievementCommitCell";
    }

    @Override
    public int order() {
        // 100 is larger than any order the edit or display cells return, which are indexes 0 to 13
        // of getModuleOrderList, or -1.
        return 100;
    }

    @Override
    public String content() {
        return "AchievementCommitCell";
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport multiSupport) {
        return new AchievementCommitVH(view, multiSupport);
    }

    @Override
    public int spanSize() {
        return mSpanSize;
    }

    @Override
    public int layoutResId() {
        return R.layout.item_achievement_commit;
    }
}
