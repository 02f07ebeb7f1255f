/*
 * Describes a package-private row type for sub-item headings in the property list. layoutResId
 * selects the sub-item title layout, and createViewHolder wraps the given view and MultiSupport in
 * PropertySubItemTitleVH. Each instance returns null for id and content and 0 for order, so these
 * values cannot separate or rank one heading row from another.
 */
package com.evlevex.tonglian.ui.mine.property_detail.cell;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

import java.util.List;

class PropertySubItemTitleCell implements MultiCell {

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
        return R.layout.item_property_subitem_title_cell;
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new PropertySubItemTitleVH(view, support);
    }

    static class PropertySubItemTitleVH extends MultiVH {
        public PropertySubItemTitleVH(View itemView, MultiSupport multiSupport) {
            super(itemView, multiSupport);
        }

        @Override
        public void bind(MultiCell cell, List<Object> payloads) {
            super.bind(cell, payloads);
        }
    }
}
