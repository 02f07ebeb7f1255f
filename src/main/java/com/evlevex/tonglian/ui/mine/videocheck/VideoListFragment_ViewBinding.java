/*
 * Sets VideoListFragment's three annotated view fields from the fragment's root view and clears
 * them again on unbind. Each lookup fails if its id is missing from that view, and a second unbind
 * throws because target is already null.
 */
package com.evlevex.tonglian.ui.mine.videocheck;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class VideoListFragment_ViewBinding implements Unbinder {
    private VideoListFragment target;

    /**
     * This class has only this constructor, so the caller must pass the fragment's inflated view
     * as source.
     */
    public VideoListFragment_ViewBinding(VideoListFragment target, View source) {
        this.target = target;

        target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mCustomSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvLookRecord, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mTvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the fragment's views while the fragment object stays alive;
        // the fragment must not use them until it is bound again.
        target.mCustomSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mTvNoData = null;
    }
}
