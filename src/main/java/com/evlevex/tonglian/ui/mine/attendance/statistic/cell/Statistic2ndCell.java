/*
 * Middle level of the attendance statistic list, wrapping one info entry of a count group. The
 * constructor turns each nested info into a Statistic3rdCell with consecutive orders starting at
 * this cell's own order, and callers read them back through getChildCells. The view holder shows
 * the entry name and its day count. A tap anywhere on the row goes to the support's click listener
 * together with the adapter position.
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

public class Statistic2ndCell implements MultiCell {

    private StatisticMonthData.AttendanceCountBean.InfoBeanX mInfoBeanX;
    /**
     * Built once in the constructor; stays empty when the nested info list is null or empty.
     */
    private List<MultiCell> mChildCells;
    private int mOrder;

    public Statistic2ndCell(
            StatisticMonthData.AttendanceCountBean.InfoBeanX infoBeanX, int order) {
        mInfoBeanX = infoBeanX;
        mOrder = order;
        mChildCells = new ArrayList<>();
        if (infoBeanX.getInfo() != null && infoBeanX.getInfo().size() > 0) {
            for (int i = 0; i < infoBeanX.getInfo().size(); i++) {
                // add child cell
                StatisticMonthData.AttendanceCountBean.InfoBeanX.InfoBean infoBean =
                        infoBeanX.getInfo().get(i);
                // Children take consecutive orders, e.g. order 13 with two nested infos gives 13
                // and 14, the range that Statistic1stCell leaves free before the next sibling.
                mChildCells.add(new Statistic3rdCell(infoBean, mOrder + i));
            }
        }
    }

    public List<MultiCell> getChildCells() {
        return mChildCells;
    }

    @Override
    public int order() {
        return mOrder;
    }

    @Override
    public String id() {
        // Type and name joined as a string, so two entries with the same type and name get the
        // same id.
        return mInfoBeanX.getType() + mInfoBeanX.getCount_name();
    }

    @Override
    public String content() {
        return mInfoBeanX.getCount_name();
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new Statistic2ndVH(view, support);
    }

    @Override
    public int layoutResId() {
        return R.layout.listitem_statistic_parent_item_view;
    }

    static class Statistic2ndVH extends MultiVH {

        TextView tvGroupType, tvDays;
        private MultiCell mCell;

        Statistic2ndVH(View itemView, final MultiSupport support) {
            super(itemView, support);
            // The listener reads mCell when the tap happens, so it reports the cell from the
            // latest bind; before the first bind mCell is null.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // tell manager to click parent cell with adapter's position
                    support.getOnclickListener().onCellClickListener(mCell, getAdapterPosition());
                }
            });
            this.tvGroupType = (TextView) itemView.findViewById(R.id.tv_attendance_type);
            this.tvDays = (TextView) itemView.findViewById(R.id.tv_days);
        }

        @Override
        public void bind(MultiCell cell, List<Object> payloads) {
            super.bind(cell, payloads);
            // Must be refreshed on every bind because a recycled holder is reused for other cells
            // and the click listener reads this field.
            mCell = cell;
            Statistic2ndCell parentCell = (Statistic2ndCell) cell;
            StatisticMonthData.AttendanceCountBean.InfoBeanX parentData = parentCell.mInfoBeanX;

            tvGroupType.setText(parentData.getCount_name());
            // Same day-count text as the top level, e.g. 2 gives "2天".
            tvDays.setText(String.format("%s天", parentData.getCount_num()));
        }
    }
}
