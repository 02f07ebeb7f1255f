/*
 * Wraps one AgentAttendanceSureBean as the summary row of a MultiCell list, with a fixed order of
 * 0, the layout_store_attendance_sure_top_info layout and an AgentAttendanceSureTopInfoVH to
 * render it.
 */
package com.evlevex.tonglian.ui.home.attendance_sure;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.newentity.home.AgentAttendanceSureBean;

public class AgentAttendanceSureTopInfoCell implements MultiCell {

    private final AgentAttendanceSureBean mDataBean;

    public AgentAttendanceSureTopInfoCell(AgentAttendanceSureBean bean) {
        mDataBean = bean;
    }

    /**
     * AgentAttendanceSureTopInfoVH reads the bean back through this getter when binding.
     */
    public AgentAttendanceSureBean getStoreAttendanceSureBean() {
        return mDataBean;
    }

    /**
     * The id comes from the nested data record's id and content from its confirm date; both call
     * getData(), so the bean must carry a data object.
     */
    @Override
    public String id() {
        return String.valueOf(mDataBean.getData().getId());
    }

    @Override
    public int order() {
        return 0;
    }

    @Override
    public String content() {
        return mDataBean.getData().getConfirm_date();
    }

    @Override
    public int layoutResId() {
        return R.layout.layout_store_attendance_sure_top_info;
    }

    @Override
    public MultiVH createViewHolder(View itemView, MultiSupport multiSupport) {
        return new AgentAttendanceSureTopInfoVH(itemView, multiSupport);
    }

}
