/*
 * Wires the two buttons of the options row to the adapter's cell click listener and tells them
 * apart only by the position argument, which the activity maps to the transfer dialog type.
 */
package com.evlevex.tonglian.ui.mine.shift_duty.detail;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxview.RxViews;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

public class ShiftDutyOptionsVH extends MultiVH {

    public ShiftDutyOptionsVH(View convertView, MultiSupport support) {
        super(convertView, support);
        // position 0 opens the store transfer, 1 the city transfer
        RxViews.clicks(convertView.findViewById(R.id.buttonTransferStore), 1000L, aVoid -> support.getOnclickListener().onCellClickListener(getCell(), 0));
        // Both clicks report getCell(), which is read when the tap arrives rather than when the
        // holder is built.
        RxViews.clicks(convertView.findViewById(R.id.buttonTransferCity), 1000L, aVoid -> support.getOnclickListener().onCellClickListener(getCell(), 1));
    }
}
