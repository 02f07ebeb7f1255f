/*
 * Binds and releases the two views PropertyListFragment marks with @BindView: the constructor
 * looks up each id in the source view and fails if it is missing or of the wrong type, and unbind
 * sets both fields back to null. The target reference is cleared during unbind, so a second call
 * throws IllegalStateException.
 */
package com.evlevex.tonglian.ui.mine.property_list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class PropertyListFragment_ViewBinding implements Unbinder {
    private PropertyListFragment target;

    @UiThread
    public PropertyListFragment_ViewBinding(PropertyListFragment target, View source) {
        this.target = target;

        target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PropertyListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCustomSwipeRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
