/*
 * Holds one grade row: it shows the bound grade's name and passes a click on the whole row to the
 * support's cell click listener.
 */
package com.evlevex.tonglian.ui.home.promotion.apply;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxview.RxViews;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.entity.GradeBean;

import java.util.List;

public class GradeVH extends MultiVH {
    private final AppCompatTextView mTvName;

    public GradeVH(@NonNull View itemView, @NonNull MultiSupport support) {
        super(itemView, support);

        mTvName = itemView.findViewById(R.id.tv_name);
        RxViews.clicks(itemView, 1000, aVoid -> {
            // The bound cell is reported with position 0 rather than its adapter position, so
            // listeners must identify the row from the cell.
            getSupport().getOnclickListener().onCellClickListener(getCell(), 0);
        });
    }

    @Override
    public void bind(@NonNull MultiCell cell, @NonNull List<Object> payloads) {
        super.bind(cell, payloads);
        // Cells of any other type are ignored after the base bind, leaving the previous name
        // shown.
        if (!(cell instanceof GradeCell)) return;

        final GradeBean gradeBean = ((GradeCell) cell).getGradeBean();
        mTvName.setText(gradeBean.getName());
    }

}
