/*
 * Shows a NegotiationSelectCell as a question with two check boxes that act like a radio pair that
 * can also be left empty. When a box becomes checked, its listener unchecks the other one. Each
 * listener then rebuilds the bound cell's triple from the current box states, so the cell stays in
 * step with what the user sees.
 */
package com.evlevex.tonglian.ui.project.negotiation.cell;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

import java.util.List;

import kotlin.Triple;

public class NegotiationSelectVH extends MultiVH {

    private final AppCompatTextView mTvTips;
    private final CheckBox mRbYes;
    private final CheckBox mRbNo;

    public NegotiationSelectVH(View itemView, MultiSupport multiSupport) {
        super(itemView, multiSupport);
        mTvTips = itemView.findViewById(R.id.tips);
        mRbYes = itemView.findViewById(R.id.rbYES);
        mRbNo = itemView.findViewById(R.id.rbNO);
        // Checking the first box while the second is checked unchecks the second. That runs the
        // second listener, which stores (true, false, false), and then this listener stores the
        // same triple again. Unchecking the only checked box stores (false, false, true).
        mRbYes.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mRbNo.setChecked(false);
            }
            resetCheckStatus();
        });
        mRbNo.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mRbYes.setChecked(false);
            }
            resetCheckStatus();
        });
    }

    /**
     * The third flag is derived: it is true only when both boxes are clear.
     */
    private void resetCheckStatus() {
        MultiCell cell = getCell();
        if (cell instanceof NegotiationSelectCell) {
            NegotiationSelectCell selectCell = (NegotiationSelectCell) cell;
            selectCell.setCheckStatus(new Triple<>(mRbYes.isChecked(), mRbNo.isChecked(), !mRbYes.isChecked() && !mRbNo.isChecked()));
        }
    }

    @Override
    public void bind(MultiCell cell, List<Object> data) {
        super.bind(cell, data);
        if (cell instanceof NegotiationSelectCell) {
            NegotiationSelectCell selectCell = (NegotiationSelectCell) cell;
            mTvTips.setText(selectCell.getTips());
            NegotiationSelectCell.InputText inputText = selectCell.getInputText();
            mRbYes.setText(inputText.getTexts().first);
            mRbNo.setText(inputText.getTexts().second);
            boolean second = selectCell.getCheckStatus().getSecond();
            mRbYes.setChecked(selectCell.getCheckStatus().getFirst());
            // Uses the value read before the previous line's listener may have stored a new
            // triple into the bound cell.
            mRbNo.setChecked(second);
        }
    }
}
