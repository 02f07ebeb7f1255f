/*
 * Butter Knife binding for MyClientActivity. It finds the view pager, tab layout and city label by
 * id, and sends taps on the city label, back and search views to target.onClick through debouncing
 * listeners. It keeps the three clicked views so that unbind can detach their listeners and clear
 * the activity's fields.
 */
package com.evlevex.tonglian.ui.mine.myclient;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class MyClientActivity_ViewBinding implements Unbinder {
    private MyClientActivity target;

    private View tvSiteCityView;
    private View rlyBackView;
    private View rlySearchView;

    @UiThread
    public MyClientActivity_ViewBinding(MyClientActivity target) {
        // Uses the window's decor view as the search root, so lookups cover the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyClientActivity_ViewBinding(final MyClientActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        View view;
        // The city label is both a bound field and a click source, so it is found once and then
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.tvSiteCity, "field 'mTvSiteCity' and method 'onClick'");
        target.mTvSiteCity = Utils.castView(view, R.id.tvSiteCity, "field 'mTvSiteCity'", TextView.class);
        tvSiteCityView = view;
        // Butter Knife's debouncing listener ignores a repeated tap that arrives before the
        // previous one has been handled, so onClick is not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        rlyBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_search, "method 'onClick'");
        rlySearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyClientActivity target = this.target;
        // Unbinding is allowed once. target is nulled below, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
        target.mTvSiteCity = null;

        // Each listener captures the activity, so clearing it stops the views from keeping a
        // reference to the activity after unbind.
        tvSiteCityView.setOnClickListener(null);
        tvSiteCityView = null;
        rlyBackView.setOnClickListener(null);
        rlyBackView = null;
        rlySearchView.setOnClickListener(null);
        rlySearchView = null;
    }
}
