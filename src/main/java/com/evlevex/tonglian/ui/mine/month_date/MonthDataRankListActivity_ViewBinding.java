/*
 * Connects the activity's annotated view fields and click handler to its layout. The constructor
 * looks up each required view by id and stores it in the target's fields, then wires tvSiteCity,
 * rly_back and rly_right to target.onClick. The three view fields keep those clickable views so
 * unbind can remove their listeners. unbind clears the target's fields and listeners and can
 * succeed only once.
 */
package com.evlevex.tonglian.ui.mine.month_date;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class MonthDataRankListActivity_ViewBinding implements Unbinder {
    private MonthDataRankListActivity target;

    /**
     * Holds the tvSiteCity, rly_back and rly_right views, in that order, so unbind can detach
     * their listeners.
     */
    private View view7f090a56;
    private View view7f0907a3;
    private View view7f0907d1;

    public MonthDataRankListActivity_ViewBinding(MonthDataRankListActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    public MonthDataRankListActivity_ViewBinding(final MonthDataRankListActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or has the wrong type; the quoted text names the
        // field in the error message.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mTvRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRightBtn'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.rcy_rank, "field 'mListView'", RecyclerView.class);
        target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        // tvSiteCity is both a bound field and a click target, so it is found once and then cast
        // for the field.
        View view = Utils.findRequiredView(source, R.id.tvSiteCity, "field 'mTvSiteCity' and method 'onClick'");
        target.mTvSiteCity = Utils.castView(view, R.id.tvSiteCity, "field 'mTvSiteCity'", TextView.class);
        view7f090a56 = view;
        // Every click goes through the activity's single onClick, which tells the three views
        // apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        view7f0907a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_right, "method 'onClick'");
        view7f0907d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MonthDataRankListActivity target = this.target;
        // A second call throws, because the target reference was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mTvRightBtn = null;
        target.mListView = null;
        target.mCustomSwipeRefreshLayout = null;
        target.mTvEmpty = null;
        target.mTvSiteCity = null;

        // Removing the listeners means these views no longer hold a reference to the activity.
        view7f090a56.setOnClickListener(null);
        view7f090a56 = null;
        view7f0907a3.setOnClickListener(null);
        view7f0907a3 = null;
        view7f0907d1.setOnClickListener(null);
        view7f0907d1 = null;
    }
}
