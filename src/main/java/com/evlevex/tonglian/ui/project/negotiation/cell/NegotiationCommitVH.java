/*
 * Makes the whole commit row clickable: a tap passes the bound cell and the fixed value 0 to the
 * click listener that MultiSupport supplies.
 */
package com.evlevex.tonglian.ui.project.negotiation.cell;

import android.view.View;

import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

public class NegotiationCommitVH extends MultiVH {


    public NegotiationCommitVH(final View itemView, final MultiSupport multiSupport) {
        super(itemView, multiSupport);
        itemView.setOnClickListener((v) ->
                multiSupport.getOnclickListener().onCellClickListener(getCell(), 0));
    }
}
