/*
 * Describes a sub-item row type that only the cell package can create. layoutResId supplies the
 * sub-item layout, and createViewHolder pairs the given view with MultiSupport in a
 * PropertySubItemVH. id and content are always null and order is always 0, so these values give an
 * adapter nothing to distinguish or order two instances by.
 */
package com.evlevex.tonglian.ui.mine.property_detail.cell;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

import java.util.List;

class PropertySubItemCell implements MultiCell {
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
        return R.layout.item_property_subitem_cell;
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new PropertySubItemVH(view, support);
    }

    static class PropertySubItemVH extends MultiVH {
        public PropertySubItemVH(View itemView, MultiSupport multiSupport) {
            super(itemView, multiSupport);
        }

        @Override
        public void bind(MultiCell cell, List<Object> payloads) {
            super.bind(cell, payloads);
        }
    }
}
