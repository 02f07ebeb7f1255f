/*
 * Wraps the list of cycle days as one row of the multi-type list, using the
 * item_promotion_apply_time layout and a PromotionCycleVH to draw it.
 */
package com.evlevex.tonglian.ui.home.promotion.detail;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.newentity.client.CycleDayBean;

import java.util.List;

public class PromotionCycleCell implements MultiCell {
    /**
     * Kept by reference as given, not copied.
     */
    private final List<CycleDayBean> mDates;

    public PromotionCycleCell(List<CycleDayBean> datas) {
        mDates = datas;
    }

    public List<CycleDayBean> getDates() {
        return mDates;
    }

    /**
     * Fixed id and content, the same for every instance and independent of the dates.
     */
    @Override
    public String id() {
        return "PromotionCycleCell";
    }

    @Override
    public String content() {
        return "PromotionCycleCell";
    }

    @Override
    public int order() {
        return 0;
    }

    @Override
    public int layoutResId() {
        return R.layout.item_promotion_apply_time;
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new PromotionCycleVH(view, support);
    }
}
