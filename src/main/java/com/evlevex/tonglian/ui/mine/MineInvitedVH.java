/*
 * Makes the whole invite row clickable, reporting its bound cell with code 0 to the shared click
 * listener, which in MineFragment2 opens the invite screen.
 */
package com.evlevex.tonglian.ui.mine;

import android.view.View;

import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

public class MineInvitedVH extends MultiVH {
    public MineInvitedVH(View itemView, MultiSupport support) {
        super(itemView, support);
        itemView.setOnClickListener(view -> getSupport().getOnclickListener().onCellClickListener(getCell(), 0));
    }
}
