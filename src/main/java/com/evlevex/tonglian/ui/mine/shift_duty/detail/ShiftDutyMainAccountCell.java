/*
 * Wraps the main account, the agent with status 0, as a list cell. Its id and content are built
 * from its own class name, and sort order 0 places it above ordinary agents (1) and the options
 * row (2). Its view holder has no click action.
 */
package com.evlevex.tonglian.ui.mine.shift_duty.detail;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.entity.ShiftDutyAgent;

import java.util.Locale;

public class ShiftDutyMainAccountCell implements MultiCell {

    private final ShiftDutyAgent mAgent;

    public ShiftDutyMainAccountCell(ShiftDutyAgent agent) {
        this.mAgent = agent;
    }

    public ShiftDutyAgent getAgent() {
        return mAgent;
    }

    @Override
    public String id() {
        // For example, agent 7 gives "ShiftDutyMainAccountCell7", which is distinct from
        // "ShiftDutyAccountCell7" for the same agent.
        return String.format(Locale.CHINESE, "%s%d", "ShiftDutyMainAccountCell", mAgent.getId());
    }

    @Override
    public String content() {
        // Follows the agent's name, while id() stays tied to the agent id.
        return String.format(Locale.CHINESE, "%s%s", "ShiftDutyMainAccountCell", mAgent.getName());
    }

    @Override
    public int order() {
        return 0;
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new ShiftDutyMainAccountVH(view, support);
    }

    @Override
    public int layoutResId() {
        return R.layout.item_shift_duty_main_account;
    }
}
