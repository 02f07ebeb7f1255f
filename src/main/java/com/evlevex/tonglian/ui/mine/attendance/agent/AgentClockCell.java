/*
 * Wraps one agent record as a row showing attendance: the agent name, a status text, and labelled
 * clock-in and clock-off times taken from the record's clock-in info. It shares id, content and
 * click code 2 with AgentCell and differs only in layout and in what bind writes. StoreCell picks
 * it instead of AgentCell when the permission it holds is not 1.
 */
package com.evlevex.tonglian.ui.mine.attendance.agent;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.SearchAgentBean;

import java.util.List;

public class AgentClockCell implements MultiCell {
    private final SearchAgentBean mAgentBean;
    private final int mOrder;

    public AgentClockCell(SearchAgentBean bean, int order) {
        this.mAgentBean = bean;
        this.mOrder = order;
    }

    @Override
    public int order() {
        return mOrder;
    }

    @Override
    public String id() {
        // The id comes from the agent id, so the same agent listed under two stores gives rows
        // with equal ids.
        return String.valueOf(mAgentBean.getId());
    }

    @Override
    public String content() {
        return mAgentBean.getName();
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new AgentVH(view,support);
    }

    @Override
    public int layoutResId() {
        return R.layout.item_attendance_agent_clock;
    }

    static class AgentVH extends MultiVH{
        private final AppCompatTextView mAgentName;
        private final AppCompatTextView mClockinTime;
        private final AppCompatTextView mClockOffTime;
        private final AppCompatTextView mClockStatus;

        public AgentVH(@NonNull View view, MultiSupport support) {
            super(view, support);
            mAgentName = view.findViewById(R.id.agentName);
            mClockinTime = view.findViewById(R.id.clockIn);
            mClockOffTime = view.findViewById(R.id.clockOff);
            mClockStatus = view.findViewById(R.id.status);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    support.getOnclickListener().onCellClickListener(getCell(), 2);
                }
            });

        }

        @Override
        public void bind(MultiCell cell, List<Object> payloads) {
            super.bind(cell, payloads);
            if(cell instanceof AgentClockCell) {
                SearchAgentBean bean = ((AgentClockCell) cell).mAgentBean;
                // The name is set on every bind, whether or not clock-in info is present.
                mAgentName.setText(bean.getName());

                // Status and both times are written only when clock-in info exists. Otherwise they
                // are cleared.
                if(bean.getClock_in_info() != null){
                    // A missing status name writes an empty string rather than skipping the call,
                    // so text from an earlier bind of this holder is replaced.
                    if(!StringUtils.isEmpty(bean.getClock_in_info().getName())){
                        mClockStatus.setText(bean.getClock_in_info().getName());
                    }else{
                        mClockStatus.setText("");
                    }

                    // The label is kept even when the time is empty: an am value of 09:01 reads
                    // 上班：09:01, and no value reads just 上班：. The pm time follows the same rule
                    // with 下班：.
                    if(!StringUtils.isEmpty(bean.getClock_in_info().getAm())) {
                        mClockinTime.setText("上班：" + bean.getClock_in_info().getAm());
                    }else{
                        mClockinTime.setText("上班：");
                    }
                    if(!StringUtils.isEmpty(bean.getClock_in_info().getPm())) {
                        mClockOffTime.setText("下班：" + bean.getClock_in_info().getPm());
                    }else {
                        mClockOffTime.setText("下班：");
                    }
                }else{
                    // Here the labels are dropped too, so a row without clock-in info shows blank
                    // fields instead of bare labels.
                    mClockStatus.setText("");
                    mClockinTime.setText("");
                    mClockOffTime.setText("");
                }
            }
        }
    }
}
