/*
 * Wraps one ExecuteLabel as a selectable list cell that ExecuteLabelVH binds. ExecuteLabelVH reads
 * the label, the selection flag and the optional normal-state colors on each bind. These values
 * are mutable, so a caller changes them on the cell and then rebinds the row.
 */
package com.evlevex.tonglian.ui.mine.execute;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.entity.ExecuteLabel;

public class ExecuteLabelCell implements MultiCell {
    private final ExecuteLabel mLabel;
    private boolean mIsSelect;
    /**
     * Zero means unset, and ExecuteLabelVH uses this value only when the text color is also
     * nonzero.
     */
    private int mNormalBgRes;
    private int mNormalTextColor;

    public int getNormalBgRes() {
        return mNormalBgRes;
    }

    public void setNormalBgRes(int normalBgRes) {
        this.mNormalBgRes = normalBgRes;
    }

    public int getNormalTextColor() {
        return mNormalTextColor;
    }

    public void setNormalTextColor(int normalTextColor) {
        this.mNormalTextColor = normalTextColor;
    }

    public ExecuteLabelCell(ExecuteLabel label) {
        this.mLabel = label;
    }

    public boolean isSelect() {
        return mIsSelect;
    }

    public void setSelect(boolean select) {
        mIsSelect = select;
    }

    public ExecuteLabel getLabel() {
        return mLabel;
    }

    @Override
    public String id() {
        return mLabel.getId().toString();
    }

    @Override
    public String content() {
        // Appends the flag, so a label named X gives Xtrue when selected and Xfalse otherwise; the
        // string changes when only the selection changes.
        return mLabel.getLabelName() + mIsSelect;
    }

    @Override
    public int order() {
        return 0;
    }

    @Override
    public int layoutResId() {
        return R.layout.item_execute_label;
    }

    @Override
    public MultiVH createViewHolder(View itemView, MultiSupport multiSupport) {
        return new ExecuteLabelVH(itemView, multiSupport);
    }
}
