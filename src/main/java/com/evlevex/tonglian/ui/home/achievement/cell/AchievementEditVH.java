/*
 * Binds an editable text cell in the achievement form and copies what the user types back into it.
 * The constructor builds one TextWatcher per holder and attaches it only while the field has
 * focus, and bind fills the field from the cell. Each edit stores the trimmed text on the current
 * AchievementEditCell, then passes the adapter position, the cell and the untrimmed Editable to
 * the support object's input listener when it has one.
 */
package com.evlevex.tonglian.ui.home.achievement.cell;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiInputListener;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

import java.util.List;

public class AchievementEditVH extends MultiVH {
    private final AppCompatEditText mEtContentEdit;
    private final TextWatcher mTextWatcher;

    public AchievementEditVH(View itemView, MultiSupport support) {
        super(itemView, support);
        mEtContentEdit = itemView.findViewById(R.id.etContentEdit);
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // getCell() is read at edit time, so the text goes to whichever cell the holder is
                // bound to then; a cell of another type gets no content, but the listener is still
                // told.
                MultiCell cell = getCell();
                if (cell instanceof AchievementEditCell) {
                    ((AchievementEditCell) cell).setContent(s.toString().trim());
                }
                MultiInputListener inputListener = support.getInputListener();
                if (inputListener != null) {
                    inputListener.onCellInput(getAdapterPosition(), getCell(), s);
                }
            }
        };
        // Only the focused field writes its text back into the cell
        mEtContentEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEtContentEdit.addTextChangedListener(mTextWatcher);
            } else {
                mEtContentEdit.removeTextChangedListener(mTextWatcher);
            }
        });
    }

    @Override
    public void bind(MultiCell cell, List<Object> payloads) {
        super.bind(cell, payloads);
        if (cell instanceof AchievementEditCell) {
            AchievementEditCell bean = (AchievementEditCell) cell;
            boolean isTime = bean.getmModuleTitle().equals("核心目标量化时间节点");
            mEtContentEdit.setHint(isTime ? "填写不少于10字" : "填写");
            // Because the watcher is attached only while the field has focus, this setText on an
            // unfocused field neither writes back into the cell nor notifies the listener.
            mEtContentEdit.setText(bean.content());
            // The multi-line flag is ORed onto the cell's own input type, so the field is
            // multi-line whatever type the cell asks for.
            mEtContentEdit.setInputType(bean.getInputType() | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }
    }
}
