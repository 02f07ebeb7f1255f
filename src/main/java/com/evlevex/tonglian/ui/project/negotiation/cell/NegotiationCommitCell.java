/*
 * Describes the list row that uses the item_achievement_commit layout and is shown by
 * NegotiationCommitVH; its content is the fixed class name and its order is 0.
 */
package com.evlevex.tonglian.ui.project.negotiation.cell;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

import java.util.UUID;

public class NegotiationCommitCell implements MultiCell {


    @Override
    public String id() {
        // Appends a fresh random UUID, so every call returns a different id, even for the same
        // cell instance.
        return String.format("%s%s", "NegotiationCommitCell", UUID.randomUUID());
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport multiSupport) {
        return new NegotiationCommitVH(view, multiSupport);
    }

    @Override
    public String content() {
        return "NegotiationCommitCell";
    }

    @Override
    public int layoutResId() {
        return R.layout.item_achievement_commit;
    }

    @Override
    public int order() {
        return 0;
    }
}
