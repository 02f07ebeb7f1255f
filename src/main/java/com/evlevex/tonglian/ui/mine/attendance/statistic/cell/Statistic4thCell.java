/*
 * An alternative top level of the attendance statistic list. It is built like Statistic1stCell,
 * but its children are Statistic5fifthCell leaf rows made directly from each info entry, with no
 * third level. Child orders still advance by the size of each entry's nested info list. The view
 * holder makes the whole row clickable, reports taps with the adapter position, and shows the
 * count name with a count in days for type 5 or in times otherwise.
 */
package com.evlevex.tonglian.ui.mine.attendance.statistic.cell;

import android.view.View;
import android.widget.TextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.newentity.mine.StatisticMonthData;

import java.util.ArrayList;
import java.util.List;

public class Statistic4thCell implements MultiCell {
    private StatisticMonthData.AttendanceCountBean mCountBean;
    /**
     * Holds leaf rows here, not expandable groups; built once in the constructor.
     */
    private List<MultiCell> mParentCells;
    private int mOrder;

    public Statistic4thCell(
            StatisticMonthData.AttendanceCountBean countBean, int order) {
        mCountBean = countBean;
        mOrder = order;
        mParentCells = new ArrayList<>();
        // A null or empty info list gives no child rows.
        if (countBean.getInfo() != null && countBean.getInfo().size() > 0) {
            int cellOrder = mOrder;    // set cell list order
            for (int i = 0; i < countBean.getInfo().size(); i++) {
                // add parent cell
                StatisticMonthData.AttendanceCountBean.InfoBeanX infoBeanX =
                        countBean.getInfo().get(i);
                mParentCells.add(new Statistic5fifthCell(infoBeanX, cellOrder));
                if (infoBeanX.getInfo() != null) {
                    // Example: with order 4 and a first entry holding two nested infos, the next
                    // child gets order 6, although each child is a single row; a null nested list
                    // does not advance the order, so the next child shares it.
                    cellOrder += infoBeanX.getInfo().size();
                }
            }
        }
    }

    public List<MultiCell> getParentCells() {
        return mParentCells;
    }

    @Override
    public int order() {
        return mOrder;
    }

    @Override
    public String id() {
        // Numeric top type joined to the name as a string, as in Statistic1stCell.
        return mCountBean.getTop_type() + mCountBean.getCount_name();
    }

    @Override
    public String content() {
        return mCountBean.getCount_name();
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new Statistic4thVH(view, support);
    }

    @Override
    public int layoutResId() {
        return R.layout.item_statistic_group_other_view;
    }

    static class Statistic4thVH extends MultiVH {

        TextView mTvAttendance;
        TextView mTvAttendanceDay;
        MultiCell mCell;

        Statistic4thVH(View itemView, final MultiSupport support) {
            super(itemView, support);
            // The tap reports the cell from the latest bind, which is null until the first bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // tell manager to click parent cell with adapter's position
                    support.getOnclickListener().onCellClickListener(mCell, getAdapterPosition());
                }
            });
            this.mTvAttendance = (TextView) itemView.findViewById(R.id.tv_attendance);
            this.mTvAttendanceDay = (TextView) itemView.findViewById(R.id.tv_attendance_day);
        }

        @Override
        public void bind(MultiCell cell, List<Object> payloads) {
            super.bind(cell, payloads);
            // Refreshed on each bind so a recycled holder reports the cell it now shows.
            mCell = cell;
            Statistic4thCell parentCell = (Statistic4thCell) cell;
            StatisticMonthData.AttendanceCountBean countBean = parentCell.mCountBean;
            // Unlike Statistic1stCell, the name and count stay visible for every type.
            mTvAttendance.setText(countBean.getCount_name());
            if(countBean.getTop_type() == 5) {      // 类型5按天计，其余按次计
                mTvAttendanceDay.setText(String.format("%s天", countBean.getCount_num()));
            } else {
                mTvAttendanceDay.setText(String.format("%s次", countBean.getCount_num()));
            }

        }
    }
}
