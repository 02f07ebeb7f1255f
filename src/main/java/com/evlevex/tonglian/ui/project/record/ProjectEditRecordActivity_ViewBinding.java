/*
 * Binds the record screen's title, refresh layout and list views into the activity's fields and
 * routes back-button clicks to its onClick through a debouncing listener. unbind reverses this and
 * can run only once per binding.
 */
package com.evlevex.tonglian.ui.project.record;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ProjectEditRecordActivity_ViewBinding implements Unbinder {
    private ProjectEditRecordActivity target;

    private View rlyBackView;

    public ProjectEditRecordActivity_ViewBinding(ProjectEditRecordActivity target) {
        // Uses the window's decor view as the search root, so the layout must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public ProjectEditRecordActivity_ViewBinding(final ProjectEditRecordActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'mRecyclerView'", RecyclerView.class);
        rlyBackView = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        rlyBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ProjectEditRecordActivity target = this.target;
        // A second unbind throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;

        // Removing the listener drops the anonymous class's hold on the activity.
        rlyBackView.setOnClickListener(null);
        rlyBackView = null;

    }
}
