/*
 * Describes a heading row whose content is the title text, drawn by NegotiationTitleVH with the
 * layout_add_negotiation_item layout and order 0.
 */
package com.evlevex.tonglian.ui.project.negotiation.cell;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

import java.util.UUID;

public class NegotiationTitleCell implements MultiCell {
    private final String mTitle;

    public NegotiationTitleCell(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public String id() {
        // Adds a fresh random UUID to the title, so two rows with the same title still differ and
        // each call yields a new id.
        return String.format("%s%s", mTitle, UUID.randomUUID());
    }

    @Override
    public String content() {
        return mTitle;
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport multiSupport) {
        return new NegotiationTitleVH(view, multiSupport);
    }

    @Override
    public int layoutResId() {
        return R.layout.layout_add_negotiation_item;
    }

    @Override
    public int order() {
        return 0;
    }
}
