/*
 * Describes the invite row of the profile list. The row carries no data and uses the
 * item_mine_invited layout with MineInvitedVH. Its id and content are fixed strings, so every
 * instance counts as the same item, and MineFragment2 gives it the full row width.
 */
package com.evlevex.tonglian.ui.mine;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

public class MineInvitedCell implements MultiCell {

    @Override
    public int layoutResId() {
        return R.layout.item_mine_invited;
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new MineInvitedVH(view, support);
    }

    @Override
    public String id() {
        return "MineInvitedCell";
    }

    @Override
    public String content() {
        return "MineInvitedCell";
    }

    @Override
    public int order() {
        return 0;
    }
}
