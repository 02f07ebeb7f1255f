/*
 * Wraps one attendance confirmation response as the list row that shows who confirmed the record
 * and when. The activity adds this row only when the data carries a nonzero confirm_agent_id, and
 * AgentAttendanceConfirmInfoVH reads the bean back through the getter to fill its views.
 */
package com.evlevex.tonglian.ui.home.attendance_sure;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.newentity.home.AgentAttendanceSureBean;

public class AgentAttendanceConfirmInfoCell implements MultiCell {

    private final AgentAttendanceSureBean mDataBean;

    public AgentAttendanceConfirmInfoCell(AgentAttendanceSureBean mDataBean) {
        this.mDataBean = mDataBean;
    }

    public AgentAttendanceSureBean getStoreAttendanceSureBean() {
        return mDataBean;
    }

    @Override
    public String id() {
        return String.valueOf(mDataBean.getData().getId());
    }

    @Override
    public String content() {
        // Joins the confirmer id and name with no separator, so id 12 and name "A" give "12A".
        return mDataBean.getData().getConfirm_agent_id() + mDataBean.getData().getConfirm_agent_name();
    }

    @Override
    public MultiVH createViewHolder(View itemView, MultiSupport multiSupport) {
        return new AgentAttendanceConfirmInfoVH(itemView, multiSupport);
    }

    @Override
    public int layoutResId() {
        return R.layout.layout_agent_attendance_confirm_info;
    }

    @Override
    public int order() {
        // Returns 2 as this row's order value, while the attendance item row returns 1.
        return 2;
    }
}
