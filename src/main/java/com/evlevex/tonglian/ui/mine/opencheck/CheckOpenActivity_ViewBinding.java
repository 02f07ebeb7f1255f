/*
 * Butter Knife binding for CheckOpenActivity: it looks up the title, pager, tab layout and city
 * label in the given root view. Clicks on the city label and the back area are routed to the
 * activity's onClick, and unbind clears fields and listeners.
 */
package com.evlevex.tonglian.ui.mine.opencheck;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class CheckOpenActivity_ViewBinding implements Unbinder {
  private CheckOpenActivity target;

  private View tvSiteCityView;
  private View rlyBackView;

  public CheckOpenActivity_ViewBinding(CheckOpenActivity target) {
    // Uses the window's decor view as the root in which to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  public CheckOpenActivity_ViewBinding(final CheckOpenActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    // The city label is both a bound field and a click target, so one lookup serves both the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tvSiteCity, "field 'mTvSiteCity' and method 'onClick'");
    target.mTvSiteCity = Utils.castView(view, R.id.tvSiteCity, "field 'mTvSiteCity'", TextView.class);
    tvSiteCityView = view;
    // Debounced listener, so rapid repeated taps do not call onClick twice.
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
  }

  @Override
  public void unbind() {
    CheckOpenActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTvSiteCity = null;

    // Clearing listeners drops the anonymous classes that hold the activity.
    tvSiteCityView.setOnClickListener(null);
    tvSiteCityView = null;
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
