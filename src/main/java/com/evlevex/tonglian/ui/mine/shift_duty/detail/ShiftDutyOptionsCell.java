/*
 * The single trailing row that holds the two transfer buttons. Its id and content are fixed
 * strings, matching the one such cell the activity adds, and order 2 places it after the account
 * rows.
 */
package com.evlevex.tonglian.ui.mine.shift_duty.detail;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

public class ShiftDutyOptionsCell implements MultiCell {

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new ShiftDutyOptionsVH(view, support);
    }

    @Override
    public String content() {
        return "ShiftDutyOptionsCell";
    }

    @Override
    public String id() {
        return "ShiftDutyOptionsCell";
    }

    @Override
    public int layoutResId() {
        return R.layout.item_shift_duty_options;
    }

    @Override
    public int order() {
        return 2;
    }
}
