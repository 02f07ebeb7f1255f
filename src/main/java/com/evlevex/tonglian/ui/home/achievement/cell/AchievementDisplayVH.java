/*
 * Binds a display cell into one text view: its text, plus the text color, weight and background
 * from the cell's AchievementDisplayType, with three 团队日数据 cells colored orange instead. Taps on
 * the text report the cell with code 1.
 */
package com.evlevex.tonglian.ui.home.achievement.cell;

import android.graphics.Typeface;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

import java.util.List;

import kotlin.Triple;

public class AchievementDisplayVH extends MultiVH {
    private final AppCompatTextView mTvContentDisplay;

    public AchievementDisplayVH(View itemView, MultiSupport support) {
        super(itemView, support);
        mTvContentDisplay = itemView.findViewById(R.id.tvContentDisplay);
        mTvContentDisplay.setOnClickListener(v -> {
            support.getOnclickListener().onCellClickListener(getCell(), 1);
        });
    }

    @Override
    public void bind(MultiCell cell, List<Object> payloads) {
        super.bind(cell, payloads);
        // Other kinds of cell leave the view as it was.
        if (cell instanceof AchievementDisplayCell) {
            AchievementDisplayCell displayCell = (AchievementDisplayCell) cell;
            mTvContentDisplay.setText(displayCell.content());

            Triple<String, String, String> location = displayCell.getLocation();
            // Only the 日完成 column of the 房源, 客源 and 带看进场 rows in 团队日数据 gets the orange override.
            if (location.getFirst().equals("团队日数据") && location.getThird().equals("日完成") && (location.getSecond().equals("房源") || location.getSecond().equals("客源") || location.getSecond().equals("带看进场"))) {
                mTvContentDisplay.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.home_orange));
            } else {
                // Color, typeface and background are set on every bind, so a holder bound again to
                // another cell drops the previous styling.
                mTvContentDisplay.setTextColor(displayCell.getType().getTextColor());
            }

            mTvContentDisplay.setTypeface(Typeface.defaultFromStyle(displayCell.getType().isBold() ? Typeface.BOLD : Typeface.NORMAL));
            mTvContentDisplay.setBackgroundColor(displayCell.getType().getBgColor());
        }
    }
}
