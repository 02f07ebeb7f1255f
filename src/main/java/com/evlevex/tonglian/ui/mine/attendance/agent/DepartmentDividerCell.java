/*
 * Supplies a separator row with no data: only an order and a layout. Its holder binds nothing and
 * sets no click listener.
 */
package com.evlevex.tonglian.ui.mine.attendance.agent;

import android.view.View;

import androidx.annotation.NonNull;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

public class DepartmentDividerCell implements MultiCell {
    private final int mOrder;

    public DepartmentDividerCell(int order) {
        this.mOrder = order;
    }

    @Override
    public int order() {
        return mOrder;
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new DepartmentDividerVH(view, support);
    }

    @Override
    public String content() {
        return "DepartmentDividerCell";
    }

    @Override
    public String id() {
        // Id and content are the same constant for every divider, so dividers in one list can only
        // be told apart by order.
        return "DepartmentDividerCell";
    }

    @Override
    public int layoutResId() {
        return R.layout.item_attendance_deparment_divider;
    }

    static class DepartmentDividerVH extends MultiVH {
        public DepartmentDividerVH(@NonNull View view, MultiSupport support) {
            super(view, support);
        }
    }
}
