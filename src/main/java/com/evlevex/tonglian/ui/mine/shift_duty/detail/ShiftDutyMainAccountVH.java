/*
 * Shows the main account's name in its row. Unlike the ordinary agent row, it registers no click
 * handler, so tapping this row sends nothing to the activity.
 */
package com.evlevex.tonglian.ui.mine.shift_duty.detail;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.entity.ShiftDutyAgent;

import java.util.List;

public class ShiftDutyMainAccountVH extends MultiVH {

    private final AppCompatTextView mTvMainAccount;

    public ShiftDutyMainAccountVH(View convertView, MultiSupport support) {
        super(convertView, support);
        mTvMainAccount = convertView.findViewById(R.id.tvMainAccount);
    }

    @Override
    public void bind(MultiCell cell, List<Object> payloads) {
        super.bind(cell, payloads);
        // Any other cell type leaves the text as it was.
        if (cell instanceof ShiftDutyMainAccountCell) {
            ShiftDutyAgent agent = ((ShiftDutyMainAccountCell) cell).getAgent();
            mTvMainAccount.setText(agent.getName());
        }
    }
}
