/*
 * Supplies a fixed top row for the invoice details list, using the item_patch_card_approval_top
 * layout and sort key InvoiceOrder.INVOICE_USER_TOP, which is 3; id and content are the same
 * constant for every instance.
 */
package com.evlevex.tonglian.ui.mine.invoice_request.invoice_details.cell;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

public class InvoiceTopCell implements MultiCell {

    @Override
    public String content() {
        return "InvoiceTopCell";
    }

    @Override
    public String id() {
        return "InvoiceTopCell";
    }

    @Override
    public int layoutResId() {
        return R.layout.item_patch_card_approval_top;
    }

    @Override
    public int order() {
        return InvoiceOrder.INVOICE_USER_TOP;
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new DividerVH(view, support);
    }

    /**
     * A nested class of its own, separate from DividerCell.DividerVH despite the shared name; it
     * adds nothing to MultiVH.
     */
    static class DividerVH extends MultiVH {
        DividerVH(View itemView, MultiSupport support) {
            super(itemView, support);
        }
    }
}
