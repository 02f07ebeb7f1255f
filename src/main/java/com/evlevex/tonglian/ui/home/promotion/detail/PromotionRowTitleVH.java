/*
 * Shows one of two views in a section header row, picked from the title text. It toggles
 * visibility between a title view and a tips view. Neither view's text is set here, so both texts
 * come from the layout.
 */
package com.evlevex.tonglian.ui.home.promotion.detail;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

import java.util.List;

public class PromotionRowTitleVH extends MultiVH {

    /**
     * Shown only for the "晋升参考数据" section.
     */
    AppCompatTextView mTextTitle;
    /**
     * Shown for every other title.
     */
    AppCompatTextView mTextTips;

    public PromotionRowTitleVH(@NonNull View itemView, @NonNull MultiSupport support) {
        super(itemView, support);
        mTextTitle = itemView.findViewById(R.id.tv_row_title);
        mTextTips = itemView.findViewById(R.id.tv_tips);
    }

    @Override
    public void bind(MultiCell cell, List<Object> payloads) {
        super.bind(cell, payloads);
        if (cell instanceof PromotionRowTitleCell) {
            String title = ((PromotionRowTitleCell) (cell)).getTitle();

            // A title containing "晋升参考数据" makes the title view visible. Any other title makes the
            // tips view visible instead. Each branch hides the other view.
            if(title.contains("晋升参考数据")) {
                mTextTitle.setVisibility(View.VISIBLE);
                mTextTips.setVisibility(View.GONE);
            }
            else {
                mTextTips.setVisibility(View.VISIBLE);
                mTextTitle.setVisibility(View.GONE);
            }
        }
    }

}
