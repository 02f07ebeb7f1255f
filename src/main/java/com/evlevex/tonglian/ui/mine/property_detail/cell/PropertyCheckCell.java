/*
 * Defines a list row type visible only within its package: layoutResId names the check-cell
 * layout, and createViewHolder wraps the given view in PropertyCheckVH along with the shared
 * MultiSupport. id and content return null and order returns 0 for every instance, so code that
 * sorts or compares cells by these values cannot tell two of these rows apart.
 */
package com.evlevex.tonglian.ui.mine.property_detail.cell;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

import java.util.List;

class PropertyCheckCell implements MultiCell {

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
        return R.layout.item_property_check_cell;
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new PropertyCheckVH(view, support);
    }


    static class PropertyCheckVH extends MultiVH {
        public PropertyCheckVH(View itemView, MultiSupport multiSupport) {
            super(itemView, multiSupport);
        }

        @Override
        public void bind(MultiCell cell, List<Object> payloads) {
            super.bind(cell, payloads);
        }
    }
}
