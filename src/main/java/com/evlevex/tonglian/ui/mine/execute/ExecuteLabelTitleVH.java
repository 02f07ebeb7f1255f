/*
 * Binds a title cell to its row by copying the cell's title into the executeTitle text view.
 */
package com.evlevex.tonglian.ui.mine.execute;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

import java.util.List;

public class ExecuteLabelTitleVH extends MultiVH {
    private final AppCompatTextView mExecuteTitle;

    public ExecuteLabelTitleVH(View itemView, MultiSupport multiSupport) {
        super(itemView, multiSupport);
        // The view is looked up once per holder and reused on every bind.
        mExecuteTitle = itemView.findViewById(R.id.executeTitle);
    }

    @Override
    public void bind(@NonNull MultiCell multiCell, @Nullable List<Object> payloads) {
        super.bind(multiCell, payloads);
        // Cells of any other type are ignored after the base bind and the text stays as it was;
        // payloads are not consulted, so every bind rewrites the title.
        if (multiCell instanceof ExecuteLabelTitleCell) {
            ExecuteLabelTitleCell titleCell = (ExecuteLabelTitleCell) multiCell;
            mExecuteTitle.setText(titleCell.getTitle());
        }
    }
}
