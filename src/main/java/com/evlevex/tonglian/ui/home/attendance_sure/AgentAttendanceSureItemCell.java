/*
 * Wraps the attendance response as the row that lists the agent's leave, lateness and attendance
 * figures. AgentAttendanceSureItemVH reads the bean back through getAgentBean to fill its text
 * views.
 */
package com.evlevex.tonglian.ui.home.attendance_sure;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.newentity.home.AgentAttendanceSureBean;

public class AgentAttendanceSureItemCell implements MultiCell {

    private final AgentAttendanceSureBean mAgentBean;

    public AgentAttendanceSureItemCell(AgentAttendanceSureBean mAgentBean) {
        this.mAgentBean = mAgentBean;
    }

    public AgentAttendanceSureBean getAgentBean() {
        return mAgentBean;
    }

    @Override
    public String id() {
        // Uses the same data id as the confirm-info row, so both rows built from one bean report
        // the same id.
        return String.valueOf(mAgentBean.getData().getId());
    }

    @Override
    public String content() {
        // Formats with the default locale, so confirmer 12 named "A" gives "12 - A"; %d requires
        // an integer confirm_agent_id.
        return String.format("%d - %s", mAgentBean.getData().getConfirm_agent_id(), mAgentBean.getData().getConfirm_agent_name());
    }

    @Override
    public MultiVH createViewHolder(View itemView, MultiSupport multiSupport) {
        return new AgentAttendanceSureItemVH(itemView, multiSupport);
    }

    @Override
    public int layoutResId() {
        return R.layout.item_agent_attendance_sure;
    }

    @Override
    public int order() {
        return 1;
    }
}
