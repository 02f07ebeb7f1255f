/*
 * Wraps one ordinary (non-main) agent as a list cell for the multi-type adapter: it supplies an id
 * and content string built from its class name, sort order 1 so it sits between the main-account
 * cell (0) and the options cell (2), and the layout and view holder for its row.
 */
package com.evlevex.tonglian.ui.mine.shift_duty.detail;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.entity.ShiftDutyAgent;

import java.util.Locale;

public class ShiftDutyAccountCell implements MultiCell {

    private final ShiftDutyAgent mAgent;

    public ShiftDutyAccountCell(ShiftDutyAgent agent) {
        mAgent = agent;
    }

    public ShiftDutyAgent getAgent() {
        return mAgent;
    }

    @Override
    public String id() {
        // The id joins the class name and the agent id, e.g. agent 42 gives
        // "ShiftDutyAccountCell42", which differs from the main-account cell's id for the same
        // agent.
        return String.format(Locale.CHINESE, "%s%d", "ShiftDutyAccountCell", mAgent.getId());
    }

    @Override
    public String content() {
        // Unlike id(), the content string follows the agent's name, so it changes when the name
        // changes while the id stays tied to the agent id.
        return String.format(Locale.CHINESE, "%s%s", "ShiftDutyAccountCell", mAgent.getName());
    }

    @Override
    public int order() {
        return 1;
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new ShiftDutyAccountVH(view, support);
    }

    @Override
    public int layoutResId() {
        return R.layout.item_shift_duty_account;
    }
}
