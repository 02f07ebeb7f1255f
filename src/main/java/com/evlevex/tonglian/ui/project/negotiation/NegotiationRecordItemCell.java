/*
 * Wraps one NegotiationRecordBean as a MultiCell for MultiSortAdapter. id() gives the bean id as a
 * string, which NegotiationFragment sends to the detail screen, and content() gives its name. The
 * cell also names its row layout and builds the matching NegotiationRecordItemVH.
 */
package com.evlevex.tonglian.ui.project.negotiation;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.newentity.project.NegotiationRecordBean;

public class NegotiationRecordItemCell implements MultiCell {

    private final NegotiationRecordBean negotiationRecordBean;

    public NegotiationRecordItemCell(final NegotiationRecordBean negotiationRecordBean) {
        this.negotiationRecordBean = negotiationRecordBean;
    }

    public NegotiationRecordBean getNegotiationBean() {
        return negotiationRecordBean;
    }

    @Override
    public String id() {
        return String.valueOf(negotiationRecordBean.getId());
    }

    @Override
    public String content() {
        return negotiationRecordBean.getName();
    }

    @Override
    public MultiVH createViewHolder(final View view, final MultiSupport multiSupport) {
        return new NegotiationRecordItemVH(view, multiSupport);
    }

    @Override
    public int layoutResId() {
        return R.layout.item_negotiation_record;
    }

    /**
     * Every record cell returns the same order value, 0.
     */
    @Override
    public int order() {
        return 0;
    }
}
