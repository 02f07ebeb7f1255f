/*
 * Holds the row view for an ordinary agent: bind shows the agent's name, and a tap on the row's
 * set-main-account button is passed to the adapter's cell click listener with position 0. The
 * activity turns that click into a request making this agent the main account.
 */
package com.evlevex.tonglian.ui.mine.shift_duty.detail;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxview.RxViews;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.entity.ShiftDutyAgent;

import java.util.List;

public class ShiftDutyAccountVH extends MultiVH {

    private final AppCompatTextView mTvMainAccount;

    public ShiftDutyAccountVH(View convertView, MultiSupport support) {
        super(convertView, support);
        mTvMainAccount = convertView.findViewById(R.id.tvMainAccount);
        AppCompatTextView buttonSetMainAccount = convertView.findViewById(R.id.buttonSetMainAccount);
        // getCell() runs inside the lambda, so it is read when the tap arrives and reports the
        // cell this holder shows at that moment, even after the holder has been reused for another
        // row.
        RxViews.clicks(buttonSetMainAccount, 1000L, aVoid -> support.getOnclickListener().onCellClickListener(getCell(), 0));
    }

    @Override
    public void bind(MultiCell cell, List<Object> payloads) {
        super.bind(cell, payloads);
        // Any other cell type is ignored and the text keeps whatever it showed before.
        if (cell instanceof ShiftDutyAccountCell) {
            ShiftDutyAgent agent = ((ShiftDutyAccountCell) cell).getAgent();
            mTvMainAccount.setText(agent.getName());
        }
    }
}
