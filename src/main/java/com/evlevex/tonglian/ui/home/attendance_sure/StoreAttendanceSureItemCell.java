/*
 * List cell for one agent row. It wraps an AgentListBean, is bound by StoreAgentListItemVH with
 * the item_store_attendance_sure layout, and returns 1 from order() where the header cell returns
 * 0.
 */
package com.evlevex.tonglian.ui.home.attendance_sure;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.newentity.home.StoreAttendanceSureBean;

public class StoreAttendanceSureItemCell implements MultiCell {

    private final StoreAttendanceSureBean.AgentListBean mAgentListBean;

    public StoreAttendanceSureItemCell(StoreAttendanceSureBean.AgentListBean agentListBean) {
        mAgentListBean = agentListBean;
    }

    public StoreAttendanceSureBean.AgentListBean getAgentListBean() {
        return mAgentListBean;
    }

    @Override
    public String id() {
        // The identity is the agent entry's id, which stays fixed when the confirmation fields
        // change.
        return String.valueOf(mAgentListBean.getId());
    }

    @Override
    public String content() {
        // content() combines agent_id, confirm_agent_name and confirm_agent_id. A change in
        // confirmation status therefore changes content() while id() stays the same.
        return mAgentListBean.getAgent_id() + mAgentListBean.getConfirm_agent_name() + mAgentListBean.getConfirm_agent_id();
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        // Each cell creates a StoreAgentListItemVH, which reads the bean back through
        // getAgentListBean.
        return new StoreAgentListItemVH(view, support);
    }

    @Override
    public int layoutResId() {
        return R.layout.item_store_attendance_sure;
    }

    @Override
    public int order() {
        return 1;
    }
}
