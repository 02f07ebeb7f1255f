/*
 * Supplies a divider row whose sort key the caller chooses, so one class can place dividers at
 * several points of the invoice details list; it uses the item_patch_card_approval_divider layout
 * and a holder that binds nothing.
 */
package com.evlevex.tonglian.ui.mine.invoice_request.invoice_details.cell;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

public class InvoiceDividerCell implements MultiCell {
    private int mOrder;

    public InvoiceDividerCell(int order) {
        mOrder = order;
    }


    @Override
    public int order() {
        return mOrder;
    }

    @Override
    public String id() {
        // Appending the order keeps ids apart per position: order 5 gives InvoiceDividerCell5,
        // while two dividers built with the same order share an id.
        return "InvoiceDividerCell" + mOrder;
    }

    @Override
    public String content() {
        return "InvoiceDividerCell" + mOrder;
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new ApprovalDividerVH(view, support);
    }

    @Override
    public int layoutResId() {
        return R.layout.item_patch_card_approval_divider;
    }

    static class ApprovalDividerVH extends MultiVH {

        ApprovalDividerVH(View itemView, MultiSupport support)
        {
            super(itemView, support);
        }
    }

}
