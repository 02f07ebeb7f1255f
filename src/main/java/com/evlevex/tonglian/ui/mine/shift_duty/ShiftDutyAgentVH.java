/*
 * Holds the name and status views of one agent row, fills them from a ShiftDutyAgentCell on bind
 * and forwards row clicks to the support's click listener.
 */
package com.evlevex.tonglian.ui.mine.shift_duty;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxview.RxViews;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.entity.ShiftDutyAgent;

import java.util.List;

public class ShiftDutyAgentVH extends MultiVH {

    private final AppCompatTextView mName;
    private final AppCompatTextView mStatus;

    public ShiftDutyAgentVH(View itemView, MultiSupport support) {
        super(itemView, support);
        mName = itemView.findViewById(R.id.name);
        mStatus = itemView.findViewById(R.id.status);
        // Clicks go through RxViews with a 1000 ms argument, and the listener receives the
        // currently bound cell with position 0 rather than the adapter position.
        RxViews.clicks(itemView, 1000L, v -> {
            support.getOnclickListener().onCellClickListener(getCell(), 0);
        });
    }

    @Override
    public void bind(MultiCell data, List<Object> payloads) {
        super.bind(data, payloads);
        // Cells of any other type fall through, leaving the previous text in place.
        if (data instanceof ShiftDutyAgentCell) {
            ShiftDutyAgent agent = ((ShiftDutyAgentCell) data).getAgent();
            mName.setText(agent.getName());
            // The status is wrapped in full-width parentheses, so a status name of A shows as （A）.
            mStatus.setText(String.format("（%s）", agent.getStatusName()));
        }
    }
}
