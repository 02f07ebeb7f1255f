/*
 * Supplies a plain divider row for the invoice details list: a MultiCell with the
 * item_patch_card_divider layout and sort key InvoiceOrder.INVOICE_DIVIDER, which is 2.
 */
package com.evlevex.tonglian.ui.mine.invoice_request.invoice_details.cell;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

public class DividerCell implements MultiCell {

    /**
     * id and content return the same constant, so every DividerCell instance reports identical
     * values for both.
     */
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
        return R.layout.item_patch_card_divider;
    }

    @Override
    public int order() {
        return InvoiceOrder.INVOICE_DIVIDER;
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new DividerVH(view, support);
    }

    /**
     * Adds nothing to MultiVH, so the row shows only its inflated layout.
     */
    static class DividerVH extends MultiVH {

        DividerVH(View itemView, MultiSupport support)
        {
            super(itemView, support);
        }

    }
}
