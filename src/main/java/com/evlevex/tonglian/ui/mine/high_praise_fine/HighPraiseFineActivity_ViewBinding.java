/*
 * Binds HighPraiseFineActivity's pager, tab layout and city label to views found by id, and sends
 * clicks on the city label, back area and search area to the activity's single onClick, which
 * switches on the view id. unbind nulls the three fields and removes all three click listeners,
 * and it may run only once.
 */
package com.evlevex.tonglian.ui.mine.high_praise_fine;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class HighPraiseFineActivity_ViewBinding implements Unbinder {
    private HighPraiseFineActivity target;
    private View viewSiteCity;
    private View viewBack;
    private View viewSearch;

    /**
     * Uses the activity window's decor view as the search root, so the layout must already be in
     * the window.
     */
    public HighPraiseFineActivity_ViewBinding(HighPraiseFineActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HighPraiseFineActivity_ViewBinding(HighPraiseFineActivity target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        // The city label is both a field and a click target, so one lookup feeds the cast and the
        // listener, and the message names both.
        view = Utils.findRequiredView(source, R.id.tvSiteCity, "field 'mTvSiteCity' and method 'onClick'");
        target.mTvSiteCity = Utils.castView(view, R.id.tvSiteCity, "field 'mTvSiteCity'", TextView.class);
        viewSiteCity = view;
        // Each debouncing listener ignores further clicks until the re-enable step it posts after
        // a click has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_search, "method 'onClick'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        HighPraiseFineActivity target = this.target;
        // Fails on a second call because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
        target.mTvSiteCity = null;

        viewSiteCity.setOnClickListener(null);
        viewSiteCity = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
