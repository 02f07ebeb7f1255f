/*
 * Binds FeedListActivity's views for ButterKnife: the constructor looks up the three annotated
 * fields in a source view and gives the back area a debounced click listener that calls the
 * activity's onClick. unbind clears those fields and that listener, and it may run only once.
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

public class FeedListActivity_ViewBinding implements Unbinder {
    private FeedListActivity target;

    private View view2131298211;

    public FeedListActivity_ViewBinding(FeedListActivity target) {
        // Uses the window's decor view as the root in which the views are searched.
        this(target, target.getWindow().getDecorView());
    }

    public FeedListActivity_ViewBinding(final FeedListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // description string names the field in that error.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mFeedListView = Utils.findRequiredViewAsType(source, R.id.rcy_feed_list, "field 'mFeedListView'", RecyclerView.class);
        target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        // Kept so that unbind can remove the click listener from this view.
        view2131298211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        FeedListActivity target = this.target;
        // A second unbind call throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mFeedListView = null;
        target.mCustomSwipeRefreshLayout = null;

        view2131298211.setOnClickListener(null);
        view2131298211 = null;
    }
}
