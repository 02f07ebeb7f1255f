/*
 * Holds a section title as a list cell, which ExecuteLabelTitleVH binds into a text view.
 */
package com.evlevex.tonglian.ui.mine.execute;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

public class ExecuteLabelTitleCell implements MultiCell {
    /**
     * Set once in the constructor and never changed, so a new cell is needed for a different
     * title.
     */
    private String title;

    @Override
    public MultiVH createViewHolder(View itemView, MultiSupport multiSupport) {
        return new ExecuteLabelTitleVH(itemView, multiSupport);
    }

    public ExecuteLabelTitleCell(String title) {

        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * content() and id() return the same constant, so every title cell reports identical values
     * whatever its title.
     */
    @Override
    public String content() {
        return "ExecuteLabelTitleCell";
    }

    @Override
    public String id() {
        return "ExecuteLabelTitleCell";
    }

    @Override
    public int order() {
        return 0;
    }

    @Override
    public int layoutResId() {
        return R.layout.item_execute_label_title;
    }

}
