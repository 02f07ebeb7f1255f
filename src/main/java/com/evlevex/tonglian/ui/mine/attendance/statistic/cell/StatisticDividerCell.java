/*
 * Spacer row whose order is given by the caller and whose layout is item_group_divider. Its id and
 * content are fixed strings, so every divider has the same id and content, and its view holder
 * binds nothing beyond the base class.
 */
package com.evlevex.tonglian.ui.mine.attendance.statistic.cell;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

public class StatisticDividerCell implements MultiCell {
    private int mOrder;

    /**
     * The caller picks the position, e.g. StatisticOrder.STATISTIC_DIVIDER.
     */
    public StatisticDividerCell(int order) {
        this.mOrder = order;
    }

    @Override
    public int order() {
        return mOrder;
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new ApprovalDividerVH(view, support);
    }

    @Override
    public String content() {
        return "DividerCell";
    }

    @Override
    public String id() {
        return "DividerCell";
    }

    @Override
    public int layoutResId() {
        return R.layout.item_group_divider;
    }

    /**
     * Adds nothing to MultiVH; the layout alone draws the divider.
     */
    static class ApprovalDividerVH extends MultiVH {
        ApprovalDividerVH(View itemView, MultiSupport support) {
            super(itemView, support);
        }
    }
}
