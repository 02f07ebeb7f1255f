/*
 * Describes a list row with no data of its own. It reports order 303 and uses one constant string
 * as both id and content. It names the bottom approval layout. Its view holder only hands the view
 * and support to MultiVH and binds nothing.
 */
package com.evlevex.tonglian.ui.mine.ask_leave.apply_details.cell;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

public class ApprovalBottomCell implements MultiCell {

    private static final String ID = "InvoiceBottomCell";

    @Override
    public int order() {
        return 303;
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
        return R.layout.item_patch_card_approval_bottom;
    }

    static class DividerVH extends MultiVH {

        DividerVH(View itemView, MultiSupport support) {
            super(itemView, support);
        }
    }
}
