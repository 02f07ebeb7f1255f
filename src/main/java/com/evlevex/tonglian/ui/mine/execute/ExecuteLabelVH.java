/*
 * Binds ExecuteLabelCell rows and passes taps to the click listener held by MultiSupport. A full
 * bind sets the label text and the style. A bind whose payloads contain SELECT only restyles the
 * row, and setSelect picks one of three styles from the cell's state.
 */
package com.evlevex.tonglian.ui.mine.execute;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

import java.util.List;

public class ExecuteLabelVH extends MultiVH {
    private final AppCompatTextView mExecuteLabel;

    public ExecuteLabelVH(View itemView, MultiSupport multiSupport) {
        super(itemView, multiSupport);
        mExecuteLabel = itemView.findViewById(R.id.executeLabel);
        // Passes the cell from getCell() and the current adapter position to the shared listener;
        // the holder itself never changes the selection.
        itemView.setOnClickListener(v ->
                multiSupport.getOnclickListener().onCellClickListener(getCell(), getAdapterPosition())
        );
    }

    @Override
    public void bind(@NonNull MultiCell multiCell, @Nullable List<Object> payloads) {
        super.bind(multiCell, payloads);
        if (multiCell instanceof ExecuteLabelCell) {
            // Partial update: the text is skipped, so only the color and background change when a
            // caller notifies with the SELECT payload.
            if (payloads != null && payloads.contains("SELECT")) {
                ExecuteLabelCell cell = (ExecuteLabelCell) multiCell;
                setSelect(cell);
                return;
            }
            ExecuteLabelCell cell = (ExecuteLabelCell) multiCell;
            mExecuteLabel.setText(cell.getLabel().getLabelName());
            setSelect(cell);
        }
    }

    private void setSelect(ExecuteLabelCell cell) {
        if (cell.isSelect()) {
            mExecuteLabel.setTextColor(Color.WHITE);
            mExecuteLabel.setBackgroundResource(R.drawable.bg_execute_label_selected);
            return;
        }
        // Custom normal styling needs both values nonzero. For example, a background that is set
        // with a text color of 0 falls through to the gray defaults below.
        if (cell.getNormalBgRes() != 0 && cell.getNormalTextColor() != 0) {
            mExecuteLabel.setTextColor(cell.getNormalTextColor());
            mExecuteLabel.setBackgroundResource(cell.getNormalBgRes());
            return;
        }
        mExecuteLabel.setTextColor(ContextCompat.getColor(mExecuteLabel.getContext(), R.color.font_house_gray2));
        mExecuteLabel.setBackgroundResource(R.drawable.bg_execute_label_normal);

    }
}
