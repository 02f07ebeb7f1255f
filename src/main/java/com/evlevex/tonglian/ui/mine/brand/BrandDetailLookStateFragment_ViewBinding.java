/*
 * Binds the brand look-state fragment's RecyclerView and SwipeRefreshLayout from the inflated root
 * view into its fields, and clears them again on unbind.
 */
package com.evlevex.tonglian.ui.mine.brand;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class BrandDetailLookStateFragment_ViewBinding implements Unbinder {
    private BrandDetailLookStateFragment target;

    public BrandDetailLookStateFragment_ViewBinding(BrandDetailLookStateFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BrandDetailLookStateFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once; nulling target before the fields is what makes that check work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
