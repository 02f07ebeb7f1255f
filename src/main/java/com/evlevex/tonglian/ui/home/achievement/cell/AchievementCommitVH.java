/*
 * Turns a tap anywhere on the commit row into a listener call with the bound cell and code 0;
 * display cells report code 1.
 */
package com.evlevex.tonglian.ui.home.achievement.cell;

import android.view.View;

import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

public class AchievementCommitVH extends MultiVH {
    public AchievementCommitVH(View itemView, MultiSupport support) {
        //提交按钮
        super(itemView, support);

        itemView.setOnClickListener(v -> {
            support.getOnclickListener().onCellClickListener(getCell(), 0);
        });
    }

}
