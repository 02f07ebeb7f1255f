/*
 * Describes a data-free divider row at fixed order 1, one below ApprovalTopCell's 2, that shows
 * the plain divider layout. Its constant id doubles as its content, and its view holder adds no
 * binding to MultiVH.
 */
package com.evlevex.tonglian.ui.mine.ask_leave.apply_details.cell;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

public class DividerCell implements MultiCell {

    private static final String ID = "DividerCell";

    @Override
    public int order() {
        return 1;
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
        return R.layout.item_patch_card_divider;
    }

    static class DividerVH extends MultiVH {

        DividerVH(View itemView, MultiSupport support) {
            super(itemView, support);
        }
    }
}
