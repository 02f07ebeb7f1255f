/*
 * Wraps one row of the promotion performance table, which holds a name plus values for three
 * months. It binds to PromotionPerformanceVH with the table-row layout.
 */
package com.evlevex.tonglian.ui.home.promotion.detail;

import android.view.View;

import androidx.annotation.NonNull;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.newentity.client.StoreGradePerformanceItemBean;

public class PromotionPerformanceCell implements MultiCell {
    /**
     * Row data holding the name and the before-last-month, last-month and current-month values.
     */
    private final StoreGradePerformanceItemBean mDates;

    public PromotionPerformanceCell(StoreGradePerformanceItemBean datesBean) {
        mDates = datesBean;
    }

    public StoreGradePerformanceItemBean getDates() {
        return mDates;
    }

    @NonNull
    @Override
    public String id() {
        // The row name is the identity, so rows are told apart only when their names differ.
        return mDates.getName();
    }

    @Override
    public int layoutResId() {
        return R.layout.layout_promotion_apply_proj_data;
    }

    @NonNull
    @Override
    public String content() {
        // Content covers the name and all three month values, so a change in any month rebinds
        // the row.
        return mDates.getName() + "|" + mDates.getBefore_last_month() + "|" + mDates.getLastMonth() + "|" + mDates.getMonth();
    }

    @NonNull
    @Override
    public MultiVH createViewHolder(@NonNull View itemView, @NonNull MultiSupport support) {
        return new PromotionPerformanceVH(itemView, support);
    }

    @Override
    public int order() {
        return 0;
    }
}
