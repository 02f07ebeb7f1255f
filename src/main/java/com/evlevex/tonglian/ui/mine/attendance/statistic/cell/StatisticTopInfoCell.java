/*
 * Header row showing the agent's avatar and name and the selected month. The month is kept as
 * milliseconds, set to the current time at creation and changed by callers through setDate. A bind
 * whose first payload is PAYLOAD_MONTH redraws only the month text. Four controls send taps to the
 * support's click listener with a CLICK_* code as the second argument, where other cells pass an
 * adapter position.
 */
package com.evlevex.tonglian.ui.mine.attendance.statistic.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.StatisticMonthData;
import com.jasonxu.fuju.library.util.TimeUtils;

import java.util.List;

public class StatisticTopInfoCell implements MultiCell {
    /**
     * Payload marker for a bind that should update only the month label.
     */
    public static final String PAYLOAD_MONTH = "PAYLOAD_MONTH";
    /**
     * Codes passed as the second click argument: previous month, next month, rule, month data.
     */
    public static final int CLICK_LAST_MONTH = 0;
    public static final int CLICK_NEXT_MONTH = 1;
    public static final int CLICK_RULE = 2;
    public static final int CLICK_MONTH = 3;

    /**
     * Starts at the current time in milliseconds until setDate replaces it.
     */
    private Long mDate = TimeUtils.getNowMills();
    private StatisticMonthData.AgentInfoBean mAgentInfoEntity;

    public StatisticTopInfoCell(StatisticMonthData.AgentInfoBean agentInfoEntity) {
        this.mAgentInfoEntity = agentInfoEntity;
    }

    public void setDate(Long date) {
        mDate = date;
    }

    public Long getDate() {
        return mDate;
    }

    /**
     * Formats the stored date with the given TimeUtils pattern, e.g. "yyyy-MM" gives year and
     * month.
     */
    public String getDateFormat(String format) {
        return TimeUtils.millis2String(mDate, format);
    }

    @Override
    public int order() {
        return StatisticOrder.STATISTIC_TOP_INFO;
    }

    @Override
    public String id() {
        // Prefixing "" turns the name into a string, giving "null" when the name is null.
        return "" + mAgentInfoEntity.getAgent_name();
    }

    @Override
    public String content() {
        // Includes the date, so a change of month also changes the content string.
        return mAgentInfoEntity.getAgent_name() + mDate;
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new ApplyInfoVH(view, support);
    }

    @Override
    public int layoutResId() {
        return R.layout.item_statistic_top_info;
    }

    static class ApplyInfoVH extends MultiVH {

        ImageView mTvLeft;
        ImageView mTvRight;
        TextView mTvCurrent;
        ImageView mIvHeader;
        TextView mTvAgentName;
        TextView mTvAttendanceRule;
        TextView mTvMonthData;
        /**
         * Set only on a full bind, so a tap before the first full bind passes null.
         */
        private MultiCell mCell;

        ApplyInfoVH(View itemView, final MultiSupport support) {
            super(itemView, support);

            this.mTvLeft = (ImageView) itemView.findViewById(R.id.iv_left);
            this.mTvRight = (ImageView) itemView.findViewById(R.id.iv_right);
            this.mTvCurrent = (TextView) itemView.findViewById(R.id.tv_current);
            this.mIvHeader = (ImageView) itemView.findViewById(R.id.iv_header);
            this.mTvAgentName = (TextView) itemView.findViewById(R.id.tv_name);
            this.mTvAttendanceRule = (TextView) itemView.findViewById(R.id.tv_attendance_rule);
            this.mTvMonthData = (TextView) itemView.findViewById(R.id.tv_month_data);

            mTvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    support.getOnclickListener().onCellClickListener(mCell, CLICK_LAST_MONTH);
                }
            });

            mTvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    support.getOnclickListener().onCellClickListener(mCell, CLICK_NEXT_MONTH);
                }
            });

            mTvAttendanceRule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    support.getOnclickListener().onCellClickListener(mCell, CLICK_RULE);
                }
            });

            mTvMonthData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    support.getOnclickListener().onCellClickListener(mCell, CLICK_MONTH);
                }
            });
        }

        @Override
        public void bind(MultiCell cell, List<Object> payloads) {
            super.bind(cell, payloads);

            // Partial bind: when the first payload equals PAYLOAD_MONTH, only the month text is
            // redrawn and the method returns, skipping the avatar load and leaving mCell
            // unchanged.
            if (payloads != null && !payloads.isEmpty() && payloads.get(0) instanceof String && payloads.get(0).equals(PAYLOAD_MONTH)) {
                mTvCurrent.setText(TimeUtils.millis2String(((StatisticTopInfoCell) cell).mDate, "yyyy-MM"));
                return;
            }
            mCell = cell;
            StatisticTopInfoCell statisticTopInfoCell = (StatisticTopInfoCell) cell;
            StatisticMonthData.AgentInfoBean agentInfoEntity = statisticTopInfoCell.mAgentInfoEntity;

            // A new ImageManager per bind loads the avatar as a circle into the header view.
            new ImageManager(mIvHeader.getContext())
                    .loadCircleImage(agentInfoEntity.getAgent_img(), mIvHeader);
            // An empty name leaves the text the view already had.
            if (!StringUtils.isEmpty(agentInfoEntity.getAgent_name())) {
                mTvAgentName.setText(agentInfoEntity.getAgent_name());
            }

            // Same "yyyy-MM" month format as the partial bind above.
            mTvCurrent.setText(TimeUtils.millis2String(statisticTopInfoCell.mDate, "yyyy-MM"));
        }
    }
}
