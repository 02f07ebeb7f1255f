/*
 * Binds the fragment's three @BindView fields to views found under the given root, and unbind sets
 * them back to null so the fragment no longer holds those views.
 */
package com.evlevex.tonglian.ui.home.achievement;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class AchievementListChildFragment_ViewBinding implements Unbinder {
    private AchievementListChildFragment target;

    public AchievementListChildFragment_ViewBinding(AchievementListChildFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view is
        // of another type.
        target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mCustomSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mTvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        AchievementListChildFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCustomSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mTvNoData = null;
    }
}
