/*
 * Holds the state of one text-entry row in the negotiation form. Category and tips label the row,
 * editType becomes the field's input type, editable sets whether the field can take focus, unit
 * fills the optional unit label, and content carries the entered text. NegotiationEditVH reads
 * these values in bind and writes typed text back through setContent, so content is the only field
 * that changes after construction.
 */
package com.evlevex.tonglian.ui.project.negotiation.cell;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.ui.project.negotiation.NegotiationCategory;

public class NegotiationEditCell implements MultiCell {
    private final String tips;
    private String content;
    private final NegotiationCategory category;
    private final int editType;
    private final boolean editable;
    private final String unit;

    public NegotiationEditCell(NegotiationCategory category, String tips, String content, int editType, boolean editable, String unit) {
        this.category = category;
        this.tips = tips;
        this.content = content;
        this.editType = editType;
        this.editable = editable;
        this.unit = unit;
    }

    public NegotiationCategory getCategory() {
        return category;
    }

    public String getTips() {
        return tips;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getEditType() {
        return editType;
    }

    public boolean isEditable() {
        return editable;
    }

    public String getUnit() {
        return unit;
    }

    @Override
    public String id() {
        // Built only from the category description and tips, so two cells with the same pair get
        // the same id, and the id does not change as content is edited.
        return String.format("请输入%s【%s】", category.getDescription(),tips);
    }

    @Override
    public String content() {
        return content;
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport multiSupport) {
        return new NegotiationEditVH(view, multiSupport);
    }

    @Override
    public int layoutResId() {
        return R.layout.layout_negotiation_edit_item;
    }

    @Override
    public int order() {
        return 0;
    }
}
