/*
 * Binds a NegotiationEditCell to a row made of a tips label, an optional unit label and an edit
 * field. bind copies the cell's settings onto the views and picks the input filter from the input
 * type. A single TextWatcher copies each edit back into whichever cell is bound at that moment.
 * The watcher is attached only while the field has focus, so bind's setText on an unfocused field
 * does not write into the cell.
 */
package com.evlevex.tonglian.ui.project.negotiation.cell;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.common.utils.DecimalDigitsInputFilter;

import java.util.List;

public class NegotiationEditVH extends MultiVH {
    AppCompatTextView editTips;
    AppCompatTextView editUnit;
    AppCompatEditText editInput;
    private TextWatcher textWatcher;

    public NegotiationEditVH(View itemView, MultiSupport multiSupport) {
        super(itemView, multiSupport);
        editTips = itemView.findViewById(R.id.editTips);
        editUnit = itemView.findViewById(R.id.editUnit);
        editInput = itemView.findViewById(R.id.editInput);
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Looks the cell up at each change instead of capturing it, so edits land in the
                // cell bound when the change happens.
                MultiCell cell = getCell();
                if (cell instanceof NegotiationEditCell) {
                    NegotiationEditCell editCell = (NegotiationEditCell) cell;
                    editCell.setContent(s.toString());
                }

            }
        };

        // Attaching on focus and detaching on blur limits write-back to text changed while the
        // user is in the field.
        editInput.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                editInput.addTextChangedListener(textWatcher);
            } else {
                editInput.removeTextChangedListener(textWatcher);
            }
        });
    }

    @Override
    public void bind(MultiCell cell, List<Object> data) {
        super.bind(cell, data);
        if (cell instanceof NegotiationEditCell) {
            NegotiationEditCell editCell = (NegotiationEditCell) cell;
            editInput.setInputType(editCell.getEditType());
            // The check reads the type back from the field after setting it. Input type 8194 gets
            // a DecimalDigitsInputFilter built with 2; every other type gets a 50-character limit
            // and at most two lines.
            if (editInput.getInputType() == 8194) {
                editInput.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
            } else {
                editInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                editInput.setMaxLines(2);
            }

            editTips.setText(editCell.getTips());
            if (editCell.getUnit() != null) {
                editUnit.setVisibility(View.VISIBLE);
                editUnit.setText(editCell.getUnit());
            } else {
                editUnit.setVisibility(View.GONE);
            }

            editInput.setText(editCell.content());
            // A non-editable cell turns focusability off; an editable cell turns it back on.
            if (!editCell.isEditable()) {
                editInput.setFocusable(false);
            } else {
                editInput.setFocusableInTouchMode(true);
            }
        }
    }
}
