/*
 * Binds the fragment's refresh layout and list fields to views found by id under the given root,
 * and clears them again on unbind. Each lookup throws at construction if its id is missing or the
 * view has another type.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class TotalClientGenJinFragment_ViewBinding implements Unbinder {
    private TotalClientGenJinFragment target;

    public TotalClientGenJinFragment_ViewBinding(TotalClientGenJinFragment target, View source) {
        this.target = target;

        target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.rcy_client_list, "field 'mListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TotalClientGenJinFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCustomSwipeRefreshLayout = null;
        target.mListView = null;
    }
}
