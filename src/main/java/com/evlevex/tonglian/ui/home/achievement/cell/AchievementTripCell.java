/*
 * Describes a trip row holding a date and an address, drawn by AchievementTripVH with the
 * item_achievement_trip layout.
 */
package com.evlevex.tonglian.ui.home.achievement.cell;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

public class AchievementTripCell implements MultiCell, Achievement {
    private final String mDataTime;
    private final String mAddress;
    private final int mSpanSize;

    public AchievementTripCell(String date, String address, int spanSize) {
        mDataTime = date;
        mAddress = address;
        mSpanSize = spanSize;
    }

    public String getData() {
        return mDataTime;
    }

    public String getAddress() {
        return mAddress;
    }

    @Override
    public int order() {
        // A fixed order value, unlike headings, whose order comes from the module list.
        return 99;
    }

    @Override
    public String id() {
        // The date string alone is the id, so two trips on the same date share an id.
        return mDataTime;
    }

    @Override
    public String content() {
        // Returns the address; the date is exposed through getData() and id().
        return mAddress;
    }

    @Override
    public MultiVH createViewHolder(View itemView, MultiSupport support) {
        return new AchievementTripVH(itemView, support);
    }

    @Override
    public int spanSize() {
        return mSpanSize;
    }

    @Override
    public int layoutResId() {
        return R.layout.item_achievement_trip;
    }
}
