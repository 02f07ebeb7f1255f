/*
 * Binds DailyOperationFineActivity's annotated views and click handler: the constructor looks up
 * the pager, tab layout and city label by id and stores them on the activity, then routes taps on
 * the city label, back and search views to the activity's onClick through debouncing listeners.
 * The three clicked views are kept so unbind can detach their listeners and clear the activity's
 * fields, which it does once.
 */
package com.evlevex.tonglian.ui.mine.daily_operation_fine;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class DailyOperationFineActivity_ViewBinding implements Unbinder {
    private DailyOperationFineActivity target;

    private View view7f090a56;
    private View view7f0907a3;
    private View view7f0907d2;

    public DailyOperationFineActivity_ViewBinding(DailyOperationFineActivity target) {
        // Binds against the window's decor view, so the activity's layout must already be set;
        // findRequiredView throws when an id is not found.
        this(target, target.getWindow().getDecorView());
    }

    public DailyOperationFineActivity_ViewBinding(final DailyOperationFineActivity target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        // The city label is both a bound field and a click target, so it is looked up once and
        // kept for listener removal.
        view = Utils.findRequiredView(source, R.id.tvSiteCity, "field 'mTvSiteCity' and method 'onClick'");
        target.mTvSiteCity = Utils.castView(view, R.id.tvSiteCity, "field 'mTvSiteCity'", TextView.class);
        view7f090a56 = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives too soon after the
        // previous one.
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
        view = Utils.findRequiredView(source, R.id.rly_search, "method 'onClick'");
        view7f0907d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DailyOperationFineActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
        target.mTvSiteCity = null;

        // Removing the listeners stops these views from keeping the activity reachable through the
        // click handlers.
        view7f090a56.setOnClickListener(null);
        view7f090a56 = null;
        view7f0907a3.setOnClickListener(null);
        view7f0907a3 = null;
        view7f0907d2.setOnClickListener(null);
        view7f0907d2 = null;
    }
}
