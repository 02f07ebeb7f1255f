/*
 * Describes a divider row whose position comes from the caller. The order passed to the
 * constructor is returned by order() and appended to a fixed prefix to form id and content. The
 * view holder adds no binding beyond MultiVH.
 */
package com.evlevex.tonglian.ui.mine.ask_leave.apply_details.cell;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

public class ApprovalDividerCell implements MultiCell {

    private int mOrder;

    public ApprovalDividerCell(int order) {
        mOrder = order;
    }

    @Override
    public int order() {
        return mOrder;
    }

    @Override
    public String id() {
        // Appending the order keeps dividers at different orders distinct: order 7 yields
        // InvoiceDividerCell7, while two dividers built with the same order share one id.
        return "InvoiceDividerCell" + mOrder;
    }

    @Override
    public String content() {
        return "InvoiceDividerCell" + mOrder;
    }

    @Override
    public MultiVH createViewHolder(View itemView, MultiSupport support) {
        return new ApprovalDividerVH(itemView, support);
    }

    @Override
    public int layoutResId() {
        return R.layout.item_patch_card_approval_divider;
    }

    static class ApprovalDividerVH extends MultiVH {

        ApprovalDividerVH(View itemView, MultiSupport support) {
            super(itemView, support);
        }
    }
}
