/*
 * Fills the item_title text view from a NegotiationTitleCell on each bind; the view is looked up
 * once in the constructor, and other cell types leave its text as it was.
 */
package com.evlevex.tonglian.ui.project.negotiation.cell;

import android.view.View;
import android.widget.TextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

import java.util.List;

public class NegotiationTitleVH extends MultiVH {

    private final TextView mTvTitle;

    public NegotiationTitleVH(View itemView, MultiSupport multiSupport) {
        super(itemView, multiSupport);
        mTvTitle = itemView.findViewById(R.id.item_title);
    }

    @Override
    public void bind(MultiCell cell, List<Object> data) {
        super.bind(cell, data);
        if (cell instanceof NegotiationTitleCell) {
            String title = ((NegotiationTitleCell) cell).getTitle();
            mTvTitle.setText(title);
        }
    }
}
