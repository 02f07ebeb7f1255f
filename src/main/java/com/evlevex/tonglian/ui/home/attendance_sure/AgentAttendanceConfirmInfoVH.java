/*
 * Fills the confirm-info row's two text views from the bean held by
 * AgentAttendanceConfirmInfoCell. The views are looked up once in the constructor and written
 * again on each bind.
 */
package com.evlevex.tonglian.ui.home.attendance_sure;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.newentity.home.AgentAttendanceSureBean;

import java.util.List;
import java.util.Locale;

public class AgentAttendanceConfirmInfoVH extends MultiVH {

    private final AppCompatTextView tvConfirmTime;
    private final AppCompatTextView tvConfirmPerson;

    public AgentAttendanceConfirmInfoVH(View itemView, MultiSupport multiSupport) {
        super(itemView, multiSupport);
        tvConfirmTime = itemView.findViewById(R.id.tvConfirmTime);
        tvConfirmPerson = itemView.findViewById(R.id.tvConfirmPerson);
    }

    @Override
    public void bind(MultiCell cell, List<Object> payloads) {
        super.bind(cell, payloads);
        // Any other cell type leaves both views untouched, so they keep the text they last held.
        if (cell instanceof AgentAttendanceConfirmInfoCell) {
            AgentAttendanceSureBean bean = ((AgentAttendanceConfirmInfoCell) cell).getStoreAttendanceSureBean();
            // %s turns any value into text, so a null confirm date shows as "null" rather than
            // throwing.
            tvConfirmTime.setText(String.format(Locale.CHINESE, "确认时间：%s", bean.getData().getConfirm_date()));
            tvConfirmPerson.setText(String.format(Locale.CHINESE, "确认人：%s", bean.getData().getConfirm_agent_name()));
        }
    }
}
