/*
 * Builds the top level of a three-level attendance statistic list from one count bean. Its
 * constructor creates one Statistic2ndCell per info entry and keeps them for callers to read
 * through getParentCells. Each second-level cell receives a starting order equal to this cell's
 * order plus the number of third-level entries in the siblings before it, so leaf orders run on
 * without gaps. The view holder shows the count name and a day count, and hides both for top type
 * 0.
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

public class Statistic1stCell implements MultiCell {
    private StatisticMonthData.AttendanceCountBean mCountBean;
    /**
     * Filled once in the constructor and returned as the same list by getParentCells.
     */
    private List<MultiCell> mParentCells;
    private int mOrder;

    public Statistic1stCell(
            StatisticMonthData.AttendanceCountBean countBean, int order) {
        mCountBean = countBean;
        mOrder = order;
        mParentCells = new ArrayList<>();
        // A null or empty info list leaves mParentCells empty, so the group has no second-level
        // rows.
        if (countBean.getInfo() != null && countBean.getInfo().size() > 0) {
            // Running order for the next second-level cell, advanced by the number of leaf rows
            // each sibling will create.
            int cellOrder = mOrder;    // set cell list order
            for (int i = 0; i < countBean.getInfo().size(); i++) {
                // add parent cell
                StatisticMonthData.AttendanceCountBean.InfoBeanX infoBeanX =
                        countBean.getInfo().get(i);
                mParentCells.add(new Statistic2ndCell(infoBeanX, cellOrder));
                // Example: with order 10 and a first entry holding three nested infos, that cell
                // gets 10 (its children use 10 to 12) and the next gets 13; an entry with null
                // nested info does not advance the order, so the next sibling shares it.
                if (infoBeanX.getInfo() != null) {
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
        // The numeric top type is joined to the name by string concatenation, e.g. type 1 and name
        // "A" give "1A".
        return mCountBean.getTop_type() + mCountBean.getCount_name();
    }

    @Override
    public String content() {
        return mCountBean.getCount_name();
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new Statistic1stVH(view, support);
    }

    @Override
    public int layoutResId() {
        return R.layout.item_statistic_group_view;
    }

    static class Statistic1stVH extends MultiVH {

        TextView mTvAttendance;
        TextView mTvAttendanceDay;
        MultiCell mCell;

        Statistic1stVH(View itemView, MultiSupport support) {
            super(itemView, support);
            this.mTvAttendance = (TextView) itemView.findViewById(R.id.tv_attendance);
            this.mTvAttendanceDay = (TextView) itemView.findViewById(R.id.tv_attendance_day);
        }

        @Override
        public void bind(MultiCell cell, List<Object> payloads) {
            super.bind(cell, payloads);
            mCell = cell;
            // The cast relies on this holder being created only by
            // Statistic1stCell.createViewHolder.
            Statistic1stCell parentCell = (Statistic1stCell) cell;
            StatisticMonthData.AttendanceCountBean countBean = parentCell.mCountBean;

            if(countBean.getTop_type() == 0) {          // 类型0不显示名称和天数
                mTvAttendance.setVisibility(View.GONE);
                mTvAttendanceDay.setVisibility(View.GONE);
            } else {
                mTvAttendance.setVisibility(View.VISIBLE);
                mTvAttendanceDay.setVisibility(View.VISIBLE);
                mTvAttendance.setText(countBean.getCount_name());
                // %s prints the count as it is, e.g. 3 gives "3天".
                mTvAttendanceDay.setText(String.format("%s天", countBean.getCount_num()));
            }
        }
    }
}
