/*
 * List cell for the header row. It wraps the whole StoreAttendanceSureBean, is bound by
 * AttendanceSureTopInfoVH with the layout_store_attendance_sure_top_info layout, and returns 0
 * from order() where the agent item cell returns 1.
 */
package com.evlevex.tonglian.ui.home.attendance_sure;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.newentity.home.StoreAttendanceSureBean;

public class AttendanceSureTopInfoCell implements MultiCell {

    private final StoreAttendanceSureBean mDataBean;

    public AttendanceSureTopInfoCell(StoreAttendanceSureBean bean) {
        mDataBean = bean;
    }

    public StoreAttendanceSureBean getStoreAttendanceSureBean() {
        return mDataBean;
    }

    @Override
    public String id() {
        // The identity is the cycle's id, and content() reports its start date.
        return String.valueOf(mDataBean.getId());
    }

    @Override
    public String content() {
        return mDataBean.getStart_date();
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new AttendanceSureTopInfoVH(view, support);
    }

    @Override
    public int layoutResId() {
        return R.layout.layout_store_attendance_sure_top_info;
    }

    @Override
    public int order() {
        return 0;
    }

}
