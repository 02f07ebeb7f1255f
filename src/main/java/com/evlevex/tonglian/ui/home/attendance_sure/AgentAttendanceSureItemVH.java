/*
 * Shows every attendance figure of one agent record as a labelled line of text. The constructor
 * looks up all 26 text views once and forwards a click on the whole row to the click listener held
 * by the support object. bind then writes each figure from the cell's bean into its own view with
 * a Chinese label, without looking any view up again.
 */
package com.evlevex.tonglian.ui.home.attendance_sure;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxview.RxViews;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.newentity.home.AgentAttendanceSureBean;

import java.util.List;
import java.util.Locale;

public class AgentAttendanceSureItemVH extends MultiVH {
    public AgentAttendanceSureItemVH(View itemView, MultiSupport multiSupport) {
        super(itemView, multiSupport);
        // Java lets the constructor assign these final fields even though they are declared below
        // it. Each id must exist in item_agent_attendance_sure; otherwise findViewById returns
        // null and bind fails on that field.
        mTvAgentName = itemView.findViewById(R.id.tvName);
        tvLevel = itemView.findViewById(R.id.tvLevel);
        tvLevelWage = itemView.findViewById(R.id.tvLevelWage);
        tvYearHoliday = itemView.findViewById(R.id.tvYearHoliday);
        tvSangjia = itemView.findViewById(R.id.tvSangjia);
        tvShijia = itemView.findViewById(R.id.tvShijia);
        tvBingjia = itemView.findViewById(R.id.tvBingjia);
        tvPeichanjia = itemView.findViewById(R.id.tvPeichanjia);
        tvQuekaNum = itemView.findViewById(R.id.tvQuekaNum);
        tvChidaoNum = itemView.findViewById(R.id.tvChidaoNum);
        tvZaotui = itemView.findViewById(R.id.tvZaotui);
        tvZhouxiu = itemView.findViewById(R.id.tvZhouxiu);
        tvZhouxiuNum = itemView.findViewById(R.id.tvZhouxiuNum);
        tvAgentId = itemView.findViewById(R.id.tvAgentId);
        tvStatus = itemView.findViewById(R.id.tvStatus);
        tvDakaNum = itemView.findViewById(R.id.tvDakaNum);
        tvHunjia = itemView.findViewById(R.id.tvHunjia);
        tvChuqinAllDay = itemView.findViewById(R.id.tvChuqinAllDay);
        tvQueqing = itemView.findViewById(R.id.tvQueqing);
        tvChanjia = itemView.findViewById(R.id.tvChanjia);
        tvQinshujia = itemView.findViewById(R.id.tvQinshujia);
        tvQuekachengfaNum = itemView.findViewById(R.id.tvQuekachengfaNum);
        tvZaotuiNum = itemView.findViewById(R.id.tvZaotuiNum);
        tvWeichuqingNum = itemView.findViewById(R.id.tvWeichuqingNum);
        tvKouxinNum = itemView.findViewById(R.id.tvKouxinNum);
        tvChidaoMoney = itemView.findViewById(R.id.tvChidaoMoney);

        // Passes the cell currently held by this holder and 0 to the support's cell-click
        // listener.
        RxViews.clicks(itemView, 1000, view -> {
            getSupport().getOnclickListener().onCellClickListener(getCell(), 0);
        });
    }

    private final AppCompatTextView mTvAgentName;
    private final AppCompatTextView tvLevel;
    private final AppCompatTextView tvLevelWage;
    private final AppCompatTextView tvYearHoliday;
    private final AppCompatTextView tvSangjia;
    private final AppCompatTextView tvShijia;
    private final AppCompatTextView tvBingjia;
    private final AppCompatTextView tvPeichanjia;
    private final AppCompatTextView tvQuekaNum;
    private final AppCompatTextView tvChidaoNum;
    private final AppCompatTextView tvZaotui;
    private final AppCompatTextView tvZhouxiu;
    private final AppCompatTextView tvZhouxiuNum;
    private final AppCompatTextView tvAgentId;
    private final AppCompatTextView tvStatus;
    private final AppCompatTextView tvDakaNum;
    private final AppCompatTextView tvHunjia;
    private final AppCompatTextView tvChuqinAllDay;
    private final AppCompatTextView tvQueqing;
    private final AppCompatTextView tvChanjia;
    private final AppCompatTextView tvQinshujia;
    private final AppCompatTextView tvQuekachengfaNum;
    private final AppCompatTextView tvZaotuiNum;
    private final AppCompatTextView tvWeichuqingNum;
    private final AppCompatTextView tvKouxinNum;
    private final AppCompatTextView tvChidaoMoney;

    @Override
    public void bind(MultiCell cell, List<Object> payloads) {
        super.bind(cell, payloads);
        // Other cell types are skipped, so their views keep any earlier text.
        if (cell instanceof AgentAttendanceSureItemCell) {
            // Every figure comes from this one DataBean; the same bean's confirm fields feed the
            // confirm-info row instead.
            AgentAttendanceSureBean.DataBean mData = ((AgentAttendanceSureItemCell) cell).getAgentBean().getData();

            // These lines use %s, which prints any value (null included) as text, so a missing
            // figure shows "null" instead of throwing.
            mTvAgentName.setText(String.format(Locale.CHINESE, "姓名：%s", mData.getName()));
            tvLevel.setText(String.format(Locale.CHINESE, "级别：%s", mData.getGrade_name()));
            tvLevelWage.setText(String.format(Locale.CHINESE, "级别工资参数：%s", mData.getGrade_money()));
            tvYearHoliday.setText(String.format(Locale.CHINESE, "年假：%s", mData.getAnnual_leave_num()));
            tvSangjia.setText(String.format(Locale.CHINESE, "丧假：%s", mData.getBereavement_leave_num()));
            tvShijia.setText(String.format(Locale.CHINESE, "申请事假：%s", mData.getPersonal_leave_num()));
            tvBingjia.setText(String.format(Locale.CHINESE, "病假：%s", mData.getSick_leave_num()));
            tvPeichanjia.setText(String.format(Locale.CHINESE, "陪产假：%s", mData.getPaternity_leave_num()));
            tvQuekaNum.setText(String.format(Locale.CHINESE, "缺卡数：%s", mData.getDeficiency_num()));
            tvChidaoNum.setText(String.format(Locale.CHINESE, "迟到次数：%s", mData.getBe_late_num()));
            // Derived figures such as penalty days and lateness after the weekly-rest deduction
            // are shown exactly as the data supplies them; nothing is computed here.
            tvZaotui.setText(String.format(Locale.CHINESE, "早退惩罚缺勤天数：%s", mData.getLeave_early_num_day()));
            tvZhouxiu.setText(String.format(Locale.CHINESE, "周休：%s", mData.getWeek_leave_num()));
            tvZhouxiuNum.setText(String.format(Locale.CHINESE, "周休抵扣后迟到次数：%s", mData.getBe_late_num_deduction()));
            // Only the agent id uses %d, which accepts integer types alone; any other value type
            // would throw IllegalFormatConversionException during bind.
            tvAgentId.setText(String.format(Locale.CHINESE, "经纪人ID：%d", mData.getAgent_id()));
            tvStatus.setText(String.format(Locale.CHINESE, "状态：%s", mData.getStatus_name()));
            // The label says these punch-in days already have the missing-punch penalty removed;
            // the value itself is passed through unchanged.
            tvDakaNum.setText(String.format(Locale.CHINESE, "打卡天数（扣掉缺卡处罚）：%s", mData.getNormal_num()));
            tvHunjia.setText(String.format(Locale.CHINESE, "婚假：%s", mData.getMarriage_leave_num()));
            tvChuqinAllDay.setText(String.format(Locale.CHINESE, "出勤总天数：%s", mData.getCount_normal_day_num()));
            tvQueqing.setText(String.format(Locale.CHINESE, "缺勤事假：%s", mData.getAbsence_num()));
            tvChanjia.setText(String.format(Locale.CHINESE, "产假：%s", mData.getMaternity_leave_num()));
            tvQinshujia.setText(String.format(Locale.CHINESE, "直系亲人重大疾病假：%s", mData.getSpecial_vacation_num()));
            tvQuekachengfaNum.setText(String.format(Locale.CHINESE, "缺卡惩罚天数：%s", mData.getDeficiency_num_day()));
            tvZaotuiNum.setText(String.format(Locale.CHINESE, "早退次数：%s", mData.getLeave_early_num()));
            tvWeichuqingNum.setText(String.format(Locale.CHINESE, "未出勤总天数：%s", mData.getCount_unusual_day_num()));
            tvKouxinNum.setText(String.format(Locale.CHINESE, "扣薪天数：%s", mData.getDeduction_wages_day_num()));
            tvChidaoMoney.setText(String.format(Locale.CHINESE, "迟到扣款：%s", mData.getAbsence_deductions()));
        }
    }
}
