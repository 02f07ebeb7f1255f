/*
 * Connects FineAccountActivity's annotated fields and its onClick handler to the views of its
 * layout. The constructor looks up each view by id, stores it in the activity's field and attaches
 * a DebouncingOnClickListener that forwards clicks to target.onClick. The three clickable views
 * are also kept in fields here so that unbind can detach their listeners. unbind nulls the
 * activity's view fields and the kept views, and a second call fails because target is already
 * null.
 */
package com.evlevex.tonglian.ui.mine.fine;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class FineAccountActivity_ViewBinding implements Unbinder {
    private FineAccountActivity target;

    private View view7f090a56;
    private View view7f0908e7;
    private View view7f0907a3;

    public FineAccountActivity_ViewBinding(FineAccountActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public FineAccountActivity_ViewBinding(final FineAccountActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call fails when its view is missing, and the quoted text names the
        // field or method in that failure message.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        view = Utils.findRequiredView(source, R.id.tvSiteCity, "field 'mTvRight' and method 'onClick'");
        target.mTvRight = Utils.castView(view, R.id.tvSiteCity, "field 'mTvRight'", TextView.class);
        view7f090a56 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAdd, "field 'mTvAdd' and method 'onClick'");
        target.mTvAdd = Utils.castView(view, R.id.tvAdd, "field 'mTvAdd'", TextView.class);
        view7f0908e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // rly_back has no field, only the click handler, so only the view is kept here for
        // detaching its listener.
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        view7f0907a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        FineAccountActivity target = this.target;
        // Clearing target first makes any repeated unbind call throw instead of touching views
        // that are already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitle = null;
        target.mViewPager = null;
        target.mTabLayout = null;
        target.mTvRight = null;
        target.mTvAdd = null;

        view7f090a56.setOnClickListener(null);
        view7f090a56 = null;
        view7f0908e7.setOnClickListener(null);
        view7f0908e7 = null;
        view7f0907a3.setOnClickListener(null);
        view7f0907a3 = null;
    }
}
