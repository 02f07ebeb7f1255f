/*
 * ButterKnife binding for ProjectStatesFragment: the constructor looks up the refresh layout, the
 * list and the no-data text in the inflated view and stores them in the fragment's fields, and
 * unbind clears those fields again.
 */
package com.evlevex.tonglian.ui.project;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

/**
 * 项目进展
 */
public class ProjectStatesFragment_ViewBinding implements Unbinder {
    private ProjectStatesFragment target;

    public ProjectStatesFragment_ViewBinding(ProjectStatesFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view found there has the
        // wrong type.
        target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlProject_states, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source,R.id.tvNoData,"field 'mTvNoData'",TextView.class);
    }

    @Override
    public void unbind() {
        ProjectStatesFragment target = this.target;
        // A second unbind fails because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCustomSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mTvNoData = null;
    }
}
