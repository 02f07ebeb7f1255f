/*
 * Binds the fragment's RecyclerView field to the view found by id in the given layout, failing if
 * that view is missing. unbind nulls both the field and the target, so a second call throws
 * IllegalStateException.
 */
package com.evlevex.tonglian.ui.home.deal.bargain;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class CollectMsgFragment_ViewBinding implements Unbinder {
    private CollectMsgFragment target;

    public CollectMsgFragment_ViewBinding(CollectMsgFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CollectMsgFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
