/*
 * Shows a trip cell's date and address in two text views; a bound cell of any other type leaves
 * both views unchanged.
 */
package com.evlevex.tonglian.ui.home.achievement.cell;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

import java.util.List;

public class AchievementTripVH extends MultiVH {
    private final AppCompatTextView mTvDate;
    private final AppCompatTextView mTvAddress;

    public AchievementTripVH(View itemView, MultiSupport support) {
        super(itemView, support);
        // The views are looked up once per holder, so bind only has to set text.
        mTvDate = itemView.findViewById(R.id.tvDate);
        mTvAddress = itemView.findViewById(R.id.tvAddress);
    }

    @Override
    public void bind(MultiCell cell, List<Object> payloads) {
        super.bind(cell, payloads);
        if (cell instanceof AchievementTripCell) {
            AchievementTripCell bean = (AchievementTripCell) cell;
            // getData() returns the date string passed to the cell as it is, not a parsed date.
            mTvDate.setText(bean.getData());
            mTvAddress.setText(bean.getAddress());
        }
    }
}
