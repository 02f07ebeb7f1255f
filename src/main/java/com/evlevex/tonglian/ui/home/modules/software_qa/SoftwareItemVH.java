/*
 * Shows a software cell's title in one text view, with the first match of the cell's search
 * keyword coloured red. Row clicks are forwarded to the click listener held by MultiSupport.
 */
package com.evlevex.tonglian.ui.home.modules.software_qa;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxview.RxViews;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

import java.util.List;

public class SoftwareItemVH extends MultiVH {

    private final AppCompatTextView mTvSoftwareContent;

    public SoftwareItemVH(@NonNull View itemView, MultiSupport multiSupport) {
        super(itemView, multiSupport);
        mTvSoftwareContent = itemView.findViewById(R.id.softwareContent);
        // getCell() is read when the click fires, so the listener gets the cell bound at that
        // moment; the position argument is always 0.
        RxViews.clicks(itemView, 1000, v -> multiSupport.getOnclickListener().onCellClickListener(getCell(), 0));
    }

    @Override
    public void bind(MultiCell cell, List<Object> payloads) {
        super.bind(cell, payloads);

        if (cell instanceof SoftwareItemCell) {
            SoftwareItemCell softwareItemCell = (SoftwareItemCell) cell;
            String content = softwareItemCell.getContent();
            String searchKeyword = softwareItemCell.getSearchKeyword();
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            // Only the first match is coloured. For the title "abc abc" with keyword "abc",
            // indexOf gives 0 and the span covers 0 to 3. An empty keyword matches at 0 and gives
            // a zero-length span, so nothing turns red.
            if (searchKeyword != null && content.contains(searchKeyword)) {
                int start = content.indexOf(searchKeyword);
                int end = start + searchKeyword.length();
                builder.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // A fresh builder is set on every bind, so a reused holder never keeps the previous
            // row's highlight.
            mTvSoftwareContent.setText(builder);
        }

    }
}
