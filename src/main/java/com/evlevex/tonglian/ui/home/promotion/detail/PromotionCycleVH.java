/*
 * Holds the view of a cycle-days row and, on each bind, has ApplyFormDataUtils fill the
 * layoutTimeData container from the cell's dates. One utility instance is made per holder and
 * reused on every bind.
 */
package com.evlevex.tonglian.ui.home.promotion.detail;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.ui.home.promotion.apply.ApplyFormDataUtils;

import java.util.List;

public class PromotionCycleVH extends MultiVH {
    private final ConstraintLayout mLayoutTimeData;
    private final ApplyFormDataUtils mFormDataUtils;

    public PromotionCycleVH(@NonNull View itemView, @NonNull MultiSupport support) {
        super(itemView, support);
        mLayoutTimeData = itemView.findViewById(R.id.layoutTimeData);
        mFormDataUtils = new ApplyFormDataUtils();
    }

    @Override
    public void bind(MultiCell cell, List<Object> payloads) {
        super.bind(cell, payloads);
        // Cells of any other type are ignored, leaving the container as the previous bind left it.
        if (cell instanceof PromotionCycleCell) {
            mFormDataUtils.genericCycleData(mLayoutTimeData, ((PromotionCycleCell) cell).getDates());
        }
    }
}
