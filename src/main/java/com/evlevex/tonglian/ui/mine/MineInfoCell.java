/*
 * Wraps one AgentInfo as the profile header row of the multi-type list. It supplies the
 * item_mine_info layout and a MineInfoVH to draw the row. MineFragment2 gives it the full row
 * width.
 */
package com.evlevex.tonglian.ui.mine;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;

public class MineInfoCell implements MultiCell {

    private final AgentInfo mAgentInfo;

    public MineInfoCell(AgentInfo agentInfo) {
        this.mAgentInfo = agentInfo;
    }

    public AgentInfo getAgentInfo() {
        return mAgentInfo;
    }

    @Override
    public int layoutResId() {
        return R.layout.item_mine_info;
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new MineInfoVH(view, support);
    }

    @Override
    public String id() {
        // The agent id as text is this cell's identity, and getName supplies its content; the
        // AgentInfo must be non-null or these calls throw.
        return String.valueOf(mAgentInfo.getId());
    }

    @Override
    public String content() {
        return mAgentInfo.getName();
    }

    @Override
    public int order() {
        return 0;
    }
}
