/*
 * Wraps one ShiftDutyAgent as a list cell, giving the adapter a string id, a content string, the
 * item layout and a ShiftDutyAgentVH to create.
 */
package com.evlevex.tonglian.ui.mine.shift_duty;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.entity.ShiftDutyAgent;

public class ShiftDutyAgentCell implements MultiCell {

    private final ShiftDutyAgent mAgent;


    public ShiftDutyAgentCell(ShiftDutyAgent agent){
        this.mAgent = agent;
    }

    public ShiftDutyAgent getAgent() {
        return mAgent;
    }

    @Override
    public String id() {
        // The id is the agent's id in string form, so two cells for the same agent share an id.
        return String.valueOf(mAgent.getId());
    }

    @Override
    public String content() {
        // Name and status name are joined with no separator, so the string changes when either one
        // does.
        return mAgent.getName() + mAgent.getStatusName();
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new ShiftDutyAgentVH(view, support);
    }

    @Override
    public int layoutResId() {
        return R.layout.item_shift_duty_agent;
    }

    @Override
    public int order() {
        return 0;
    }

}
