/*
 * Leaf row under Statistic4thCell, built directly from one info entry of a count group rather than
 * from a nested info. Its id is the entry's date string and its content joins the clock-in and
 * clock-out times. The view holder shows the date and both times. It trims each time to the part
 * after the first space, or shows "无" when the time is empty. The row sets no click listener.
 */
package com.evlevex.tonglian.ui.mine.attendance.statistic.cell;

import android.view.View;
import android.widget.TextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.StatisticMonthData;

import java.util.List;

class Statistic5fifthCell implements MultiCell {

    private StatisticMonthData.AttendanceCountBean.InfoBeanX mInfoBeanX;
    private int mOrder;

    public Statistic5fifthCell(
            StatisticMonthData.AttendanceCountBean.InfoBeanX infoBeanX,
            int order
    ) {
        mInfoBeanX = infoBeanX;
        mOrder = order;
    }

    @Override
    public int order() {
        return mOrder;
    }

    @Override
    public String id() {
        // The date string alone, so entries with the same date share an id.
        return mInfoBeanX.getData();
    }

    @Override
    public String content() {
        // Plain concatenation; a null time is added as the text "null".
        return mInfoBeanX.getGo_to_work_time() + mInfoBeanX.getOff_work_time();
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new Statistic5fifthVH(view, support);
    }

    @Override
    public int layoutResId() {
        return R.layout.listitem_statistic_5fifth_item_view;
    }

    static class Statistic5fifthVH extends MultiVH {

        TextView tvDate, tvWorkTime, tvAfterWorkTime;

        Statistic5fifthVH(View itemView, MultiSupport support) {
            super(itemView, support);
            this.tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            this.tvWorkTime = (TextView) itemView.findViewById(R.id.tv_work_time);
            this.tvAfterWorkTime = (TextView) itemView.findViewById(R.id.tv_after_work_time);
        }

        @Override
        public void bind(MultiCell cell, List<Object> payloads) {
            super.bind(cell, payloads);
            Statistic5fifthCell childCell = (Statistic5fifthCell) cell;
            // The cast relies on this holder being created only by
            // Statistic5fifthCell.createViewHolder.
            StatisticMonthData.AttendanceCountBean.InfoBeanX infoBean = childCell.mInfoBeanX;
            tvDate.setText(infoBean.getData());
            // 上班时间（时间点/无）
            if (!StringUtils.isEmpty(infoBean.getGo_to_work_time())) {
                // Keeps the text after the first space; with no space indexOf returns -1 and the
                // whole string is shown.
                String time = infoBean.getGo_to_work_time()
                        .substring(infoBean.getGo_to_work_time().indexOf(" ") + 1);
                tvWorkTime.setText(String.format("上班：%s", time));
            } else {
                tvWorkTime.setText("上班：无");
            }
            // 下班时间（时间点/无）
            if (!StringUtils.isEmpty(infoBean.getOff_work_time())) {
                // Same trimming rule as the clock-in time.
                String time = infoBean.getOff_work_time()
                        .substring(infoBean.getOff_work_time().indexOf(" ") + 1);
                tvAfterWorkTime.setText(String.format("下班：%s", time));
            } else {
                tvAfterWorkTime.setText("下班：无");
            }
        }
    }
}
