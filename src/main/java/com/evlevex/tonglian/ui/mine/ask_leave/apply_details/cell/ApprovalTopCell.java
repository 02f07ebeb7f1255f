/*
 * Describes a data-free row at fixed order 2 that shows the top approval layout. Its id and
 * content are the same constant string, so every instance reports the same values. The nested view
 * holder only forwards its arguments to MultiVH.
 */
package com.evlevex.tonglian.ui.mine.ask_leave.apply_details.cell;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

public class ApprovalTopCell implements MultiCell {

    private static final String ID = "InvoiceTopCell";

    @Override
    public int order() {
        return 2;
    }

    @Override
    public String id() {
        return ID;
    }

    @Override
    public String content() {
        return ID;
    }

    @Override
    public MultiVH createViewHolder(View itemView, MultiSupport support) {
        return new DividerVH(itemView, support);
    }

    @Override
    public int layoutResId() {
        return R.layout.item_patch_card_approval_top;
    }

    static class DividerVH extends MultiVH {

        DividerVH(View itemView, MultiSupport support) {
            super(itemView, support);
        }
    }
}
