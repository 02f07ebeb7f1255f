/*
 * Wires NotifyListActivity's three annotated view fields and its back-button click to views found
 * under a root view, and undoes that on unbind. The one-argument constructor uses the activity
 * window's decor view as the root; the findRequired lookups throw if an id is absent or has the
 * wrong view type.
 */
package com.evlevex.tonglian.ui.home.feed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class NotifyListActivity_ViewBinding implements Unbinder {
    private NotifyListActivity target;

    private View rlyBackView;

    public NotifyListActivity_ViewBinding(NotifyListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NotifyListActivity_ViewBinding(final NotifyListActivity target, View source) {
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mFeedListView = Utils.findRequiredViewAsType(source, R.id.rcy_feed_list, "field 'mFeedListView'", RecyclerView.class);
        target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);

        rlyBackView = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a double tap calls onClick once.
        rlyBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NotifyListActivity target = this.target;
        // A second unbind throws; nulling target first makes that check work and releases the
        // activity's views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTitleTv = null;
        target.mFeedListView = null;
        target.mCustomSwipeRefreshLayout = null;

        rlyBackView.setOnClickListener(null);
        rlyBackView = null;
    }
}
