/*
 * View holder for the header row. It fills four text views with the cycle's date range, cycle id,
 * payable day count and full-attendance day count, all read from the bean carried by
 * AttendanceSureTopInfoCell.
 */
package com.evlevex.tonglian.ui.home.attendance_sure;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.newentity.home.StoreAttendanceSureBean;

import java.util.List;
import java.util.Locale;

public class AttendanceSureTopInfoVH extends MultiVH {

    private final AppCompatTextView tvComputationPeriod;
    private final AppCompatTextView tvComputationPeriodId;
    private final AppCompatTextView tvPayrollDays;
    private final AppCompatTextView tvGoodAttendanceDays;

    public AttendanceSureTopInfoVH(View itemView, MultiSupport support) {
        super(itemView, support);
        // The views are looked up once here and reused on every bind.
        tvComputationPeriod = itemView.findViewById(R.id.tvComputationPeriod);
        tvComputationPeriodId = itemView.findViewById(R.id.tvComputationPeriodId);
        tvPayrollDays = itemView.findViewById(R.id.tvPayrollDays);
        tvGoodAttendanceDays = itemView.findViewById(R.id.tvGoodAttendanceDays);
    }

    @Override
    public void bind(MultiCell cell, List<Object> payloads) {
        super.bind(cell, payloads);
        // Any other cell type leaves the text views as they were.
        if (cell instanceof AttendanceSureTopInfoCell) {
            StoreAttendanceSureBean storeAttendanceSureBean = ((AttendanceSureTopInfoCell) cell).getStoreAttendanceSureBean();
            // The start and end dates are inserted with %s exactly as the bean returns them.
            tvComputationPeriod.setText(String.format(Locale.CHINESE,"计算周期：%s - %s", storeAttendanceSureBean.getStart_date(), storeAttendanceSureBean.getEnd_date()));
            tvComputationPeriodId.setText(String.format(Locale.CHINESE,"周期ID：%s", storeAttendanceSureBean.getId()));
            // %d needs integral values from getCycle_day_num and getWage_day_num; for example, 22
            // renders as "周期内算工资天数：22天".
            tvPayrollDays.setText(String.format(Locale.CHINESE,"周期内算工资天数：%d天", storeAttendanceSureBean.getCycle_day_num()));
            tvGoodAttendanceDays.setText(String.format(Locale.CHINESE,"可获得全勤奖的出勤天数：%d天", storeAttendanceSureBean.getWage_day_num()));
        }
    }

}
