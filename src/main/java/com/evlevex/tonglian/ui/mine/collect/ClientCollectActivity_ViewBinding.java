/*
 * Binds ClientCollectActivity's views and clicks. The constructor finds the view pager, tab bar
 * and city label inside the given root view and assigns them to the activity's fields. It sets
 * debounced click listeners on the city label, back and search views, each forwarding to
 * target.onClick. unbind clears those fields and listeners, and it can run only once.
 */
package com.evlevex.tonglian.ui.mine.collect;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class ClientCollectActivity_ViewBinding implements Unbinder {
    private ClientCollectActivity target;

    private View view7f090a56;
    private View view7f0907a3;
    private View view7f0907d2;

    public ClientCollectActivity_ViewBinding(ClientCollectActivity target) {
        // With no root given, the window's decor view is used, so the lookups cover the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ClientCollectActivity_ViewBinding(final ClientCollectActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the view is missing or has another type, and the text names
        // the field for the error message.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        // The city label is both a bound field and a click target, so it is looked up once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.tvSiteCity, "field 'mTvSiteCity' and method 'onClick'");
        target.mTvSiteCity = Utils.castView(view, R.id.tvSiteCity, "field 'mTvSiteCity'", TextView.class);
        view7f090a56 = view;
        // Clicks coming too soon after an earlier one are dropped before they reach onClick.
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
        ClientCollectActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
        target.mTvSiteCity = null;

        // Listeners are removed so the views stop pointing back at the activity.
        view7f090a56.setOnClickListener(null);
        view7f090a56 = null;
        view7f0907a3.setOnClickListener(null);
        view7f0907a3 = null;
        view7f0907d2.setOnClickListener(null);
        view7f0907d2 = null;
    }
}
