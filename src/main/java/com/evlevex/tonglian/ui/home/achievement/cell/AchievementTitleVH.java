/*
 * Shows a heading cell's title and subtitle and applies the cell's gravity to the title view.
 */
package com.evlevex.tonglian.ui.home.achievement.cell;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

import java.util.List;

public class AchievementTitleVH extends MultiVH {
    private final AppCompatTextView mTvTitle;
    private final AppCompatTextView mTvSubTitle;

    public AchievementTitleVH(View itemView, MultiSupport support) {
        super(itemView, support);
        mTvTitle = itemView.findViewById(R.id.tvTitle);
        mTvSubTitle = itemView.findViewById(R.id.tvSubTitle);
    }

    @Override
    public void bind(MultiCell cell, List<Object> payloads) {
        super.bind(cell, payloads);
        // Any other cell type leaves both text views as they were.
        if (cell instanceof AchievementTitleCell) {
            AchievementTitleCell bean = (AchievementTitleCell) cell;
            mTvTitle.setText(bean.getTitle());
            // The cast needs the title view to sit in a FrameLayout, or it throws
            // ClassCastException; the params are set back so the new gravity takes effect on the
            // next layout.
            FrameLayout.LayoutParams titleLayoutParams = (FrameLayout.LayoutParams) mTvTitle.getLayoutParams();
            titleLayoutParams.gravity = bean.getGravity();
            mTvTitle.setLayoutParams(titleLayoutParams);
            mTvSubTitle.setText(bean.getSubTitle());
        }
    }
}
