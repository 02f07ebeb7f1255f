/*
 * Describes a package-private store title row for the multi-type list. layoutResId picks the store
 * title layout, and createViewHolder wraps the given view with the shared MultiSupport in a
 * StoreTitleVH. id and content are null and order is 0 for every instance, so any sort or identity
 * check by these values sees identical rows.
 */
package com.evlevex.tonglian.ui.mine.property_detail.cell;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

import java.util.List;

class StoreTitleCell implements MultiCell {

    @Override
    public String id() {
        return null;
    }

    @Override
    public int order() {
        return 0;
    }

    @Override
    public String content() {
        return null;
    }

    @Override
    public int layoutResId() {
        return R.layout.item_store_title_cell;
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new StoreTitleVH(view, support);
    }

    static class StoreTitleVH extends MultiVH {
        public StoreTitleVH(View itemView, MultiSupport multiSupport) {
            super(itemView, multiSupport);
        }

        @Override
        public void bind(MultiCell cell, List<Object> payloads) {
            super.bind(cell, payloads);
        }
    }
}
