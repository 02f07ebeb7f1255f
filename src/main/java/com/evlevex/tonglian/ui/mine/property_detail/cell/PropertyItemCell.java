/*
 * Defines a package-private row type for the property list. layoutResId points at the item-cell
 * layout, and createViewHolder turns the given view and MultiSupport into a PropertyItemVH. Every
 * instance reports a null id, null content and order 0, so sorting or matching by these values
 * treats all such rows as equal.
 */
package com.evlevex.tonglian.ui.mine.property_detail.cell;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

import java.util.List;

class PropertyItemCell implements MultiCell {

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
        return R.layout.item_property_item_cell;
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new PropertyItemVH(view, support);
    }


    static class PropertyItemVH extends MultiVH {
        public PropertyItemVH(View itemView, MultiSupport multiSupport) {
            super(itemView, multiSupport);
        }

        @Override
        public void bind(MultiCell cell, List<Object> payloads) {
            super.bind(cell, payloads);
        }
    }
}
