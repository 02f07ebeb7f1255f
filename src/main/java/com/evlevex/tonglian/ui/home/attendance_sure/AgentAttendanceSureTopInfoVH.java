/*
 * Shows the summary row of the agent attendance confirmation list: four text views are looked up
 * once in the constructor and filled from the cell's bean on each bind.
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

public class AgentAttendanceSureTopInfoVH extends MultiVH {

    private final AppCompatTextView tvComputationPeriod;
    private final AppCompatTextView tvComputationPeriodId;
    private final AppCompatTextView tvPayrollDays;
    private final AppCompatTextView tvGoodAttendanceDays;

    public AgentAttendanceSureTopInfoVH(View itemView, MultiSupport multiSupport) {
        super(itemView, multiSupport);
        tvComputationPeriod = itemView.findViewById(R.id.tvComputationPeriod);
        tvComputationPeriodId = itemView.findViewById(R.id.tvComputationPeriodId);
        tvPayrollDays = itemView.findViewById(R.id.tvPayrollDays);
        tvGoodAttendanceDays = itemView.findViewById(R.id.tvGoodAttendanceDays);
    }

    /**
     * Only an AgentAttendanceSureTopInfoCell fills the texts; any other cell leaves the four views
     * showing whatever they held before.
     */
    @Override
    public void bind(MultiCell data, List<Object> payloads) {
        super.bind(data, payloads);
        if (data instanceof AgentAttendanceSureTopInfoCell) {
            AgentAttendanceSureBean dataBean = ((AgentAttendanceSureTopInfoCell) data).getStoreAttendanceSureBean();
            // Every line is formatted with Locale.CHINESE and reads from getData(), so the bean
            // needs its data object here.
            tvComputationPeriod.setText(String.format(Locale.CHINESE, "计算周期：%s - %s", dataBean.getData().getStart_date(), dataBean.getData().getEnd_date()));
            // %d needs an integer cycle id; a cycle_id of 12 gives "周期ID：12", while a non-integer
            // value would throw IllegalFormatConversionException.
            tvComputationPeriodId.setText(String.format(Locale.CHINESE, "周期ID：%d", dataBean.getData().getCycle_id()));
            // %s takes the day counts as any type, so a count of 22 becomes "周期内算工资天数：22天".
            tvPayrollDays.setText(String.format(Locale.CHINESE, "周期内算工资天数：%s天", dataBean.getData().getCycle_day_num()));
            tvGoodAttendanceDays.setText(String.format(Locale.CHINESE, "可获得全勤奖的出勤天数：%s天", dataBean.getData().getWage_day_num()));
        }
    }
}
