/*
 * Wraps a section title string as a list cell. The title is used both as its id and as its
 * content, and it binds to PromotionRowTitleVH.
 */
package com.evlevex.tonglian.ui.home.promotion.detail;

import android.view.View;

import androidx.annotation.NonNull;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

public class PromotionRowTitleCell implements MultiCell {
    /**
     * Set only by the constructor and never changed afterwards.
     */
    private String mTitle;

    public PromotionRowTitleCell(String rowTitle) {
        mTitle = rowTitle;
    }

    public String getTitle() {
        return mTitle;
    }

    @NonNull
    @Override
    public String id() {
        // Identity is the title text, so two sections with the same title share an id.
        return mTitle;
    }

    @Override
    public int layoutResId() {
        return R.layout.item_promotion_title;
    }

    @NonNull
    @Override
    public String content() {
        return mTitle;
    }

    @NonNull
    @Override
    public MultiVH createViewHolder(@NonNull View itemView, @NonNull MultiSupport support) {
        return new PromotionRowTitleVH(itemView, support);
    }

    @Override
    public int order() {
        return 0;
    }
}
