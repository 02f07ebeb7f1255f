/*
 * Holds one yes/no question row. tips is the question, inputText chooses the pair of labels for
 * the two boxes, and checkStatus is a triple of (first box checked, second box checked, neither
 * checked). The constructor derives the starting triple from typeId and tips. NegotiationSelectVH
 * replaces the triple through setCheckStatus as the boxes change, and content reports the first
 * flag as the text true or false.
 */
package com.evlevex.tonglian.ui.project.negotiation.cell;

import android.util.Pair;
import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.ui.project.negotiation.NegotiationCategory;

import kotlin.Triple;

public class NegotiationSelectCell implements MultiCell {
    private final NegotiationCategory category;
    private final InputText inputText;
    private final String tips;
    private Triple<Boolean, Boolean, Boolean> checkStatus;

    // The initial check state depends on typeId and on whether the tips mention "工程条件".
    public NegotiationSelectCell(NegotiationCategory category, String tips, InputText inputText, int typeId) {
        this.category = category;
        this.inputText = inputText;
        this.tips = tips;
        // typeId 0 checks the first box when tips contain the phrase and the second box otherwise,
        // typeId 1 does the opposite, and any other value starts with neither checked. tips must
        // be non-null for 0 and 1, since contains is called on it. Example: typeId 1 with tips
        // lacking the phrase gives (true, false, false), so content returns true.
        switch (typeId) {
            case 0:
                if (tips.contains("工程条件")) {
                    checkStatus = new Triple<>(true, false, false);
                } else {
                    checkStatus = new Triple<>(false, true, false);
                }
                break;
            case 1:
                if (tips.contains("工程条件")) {
                    checkStatus = new Triple<>(false, true, false);
                } else {
                    checkStatus = new Triple<>(true, false, false);
                }
                break;
            default:
                checkStatus = new Triple<>(false, false, true);
                break;
        }
    }

    public String getTips() {
        return tips;
    }

    public NegotiationCategory getCategory() {
        return category;
    }

    public InputText getInputText() {
        return inputText;
    }

    public void setCheckStatus(Triple<Boolean, Boolean, Boolean> checkStatus) {
        this.checkStatus = checkStatus;
    }

    public Triple<Boolean, Boolean, Boolean> getCheckStatus() {
        return checkStatus;
    }

    @Override
    public String id() {
        return String.format("请选择%s【%s】", category.getDescription(),tips);
    }

    @Override
    public String content() {
        return String.valueOf(checkStatus.getFirst());
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport multiSupport) {
        return new NegotiationSelectVH(view, multiSupport);
    }

    @Override
    public int layoutResId() {
        return R.layout.layout_negotiation_select_item;
    }

    @Override
    public int order() {
        return 0;
    }

    /**
     * The first string of the pair labels the first box and the second string labels the second
     * box in NegotiationSelectVH.
     */
    public enum InputText {
        YES_OR_NOT(new Pair<>("是", "否")), HAVE_OR_NOT(new Pair<>("有", "无"));
        private final Pair<String, String> texts;

        InputText(Pair<String, String> texts) {
            this.texts = texts;
        }

        public Pair<String, String> getTexts() {
            return texts;
        }
    }
}
