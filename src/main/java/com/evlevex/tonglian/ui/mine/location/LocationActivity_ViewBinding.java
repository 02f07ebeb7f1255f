/*
 * Connects LocationActivity's views and click handlers using ButterKnife. The constructor finds
 * each required view under the given root, stores it in the activity's fields and attaches
 * debouncing listeners that all forward to OnClick. unbind reverses this once, clearing the fields
 * and listeners, and throws if it is called again.
 */
package com.evlevex.tonglian.ui.mine.location;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.MyViewPager;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  private View view7f090cd5;

  private View view7f090a56;

  private View view7f090355;

  public LocationActivity_ViewBinding(LocationActivity target) {
    // Uses the window's decor view as the root, so the activity's content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", MyViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // findRequiredView fails with the quoted description if the id is missing from the layout;
    // castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_schedule, "field 'mTvSchedule' and method 'OnClick'");
    target.mTvSchedule = Utils.castView(view, R.id.tv_schedule, "field 'mTvSchedule'", TextView.class);
    view7f090cd5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSiteCity, "field 'mTvSiteCity' and method 'OnClick'");
    target.mTvSiteCity = Utils.castView(view, R.id.tvSiteCity, "field 'mTvSiteCity'", TextView.class);
    view7f090a56 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // ivBack has no field and is kept here only so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnClick'");
    view7f090355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocationActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTvTitle = null;
    target.mTvSchedule = null;
    target.mTvSiteCity = null;

    view7f090cd5.setOnClickListener(null);
    view7f090cd5 = null;
    view7f090a56.setOnClickListener(null);
    view7f090a56 = null;
    view7f090355.setOnClickListener(null);
    view7f090355 = null;
  }
}
