/*
 * Supplies the bottom row of the invoice details list, laid out with
 * item_invoice_detail_edit_bottom and sorted by InvoiceOrder.INVOICE_USER_BOTTOM, which is 303.
 * Its holder turns a tap anywhere on the row into a call on the click listener from MultiSupport,
 * passing the cell last bound and the holder's adapter position.
 */
package com.evlevex.tonglian.ui.mine.invoice_request.invoice_details.cell;

import android.view.View;
import android.widget.TextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

import java.util.List;

public class InvoiceBottomCell implements MultiCell {
    @Override
    public String content() {
        return "InvoiceBottomCell";
    }

    @Override
    public String id() {
        return "InvoiceBottomCell";
    }

    @Override
    public int layoutResId() {
        return R.layout.item_invoice_detail_edit_bottom;
    }

    @Override
    public int order() {
        return InvoiceOrder.INVOICE_USER_BOTTOM;
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new ButtomVH(view, support);
    }

    static class ButtomVH extends MultiVH{

        TextView mTvEdit;

        /**
         * Set by bind and read on tap, so the listener receives the cell currently shown rather
         * than one fixed when the holder was created.
         */
        private MultiCell mCell;
        private MultiSupport mSupport;

        ButtomVH(View itemView, MultiSupport support)
        {
            super(itemView, support);
            mSupport = support;
            mTvEdit = (TextView) itemView.findViewById(R.id.tvEdit);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens, so it follows the holder's
                    // current place in the adapter.
                    mSupport.getOnclickListener().onCellClickListener(mCell, getAdapterPosition());
                }
            });
        }

        @Override
        public void bind(MultiCell cell, List<Object> payloads) {
            super.bind(cell, payloads);
            mCell = cell;
        }

    }
}
