/*
 * Binds the billing award screen's pager, tab layout and city label to the activity, and routes
 * clicks on the city label and the back area to its onClick. The two clickable views are kept in
 * fields so unbind can remove their listeners. Clicks go through ButterKnife's
 * DebouncingOnClickListener, which filters out rapid repeat clicks before they reach onClick.
 */
package com.evlevex.tonglian.ui.home.billing_award;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class BillingAwardActivity_ViewBinding implements Unbinder {
  private BillingAwardActivity target;

  private View tvSiteCityView;

  private View rlyBackView;

  public BillingAwardActivity_ViewBinding(BillingAwardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillingAwardActivity_ViewBinding(final BillingAwardActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    // The city label is both a bound field and a click target. It is looked up once as a plain
    // View, cast for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.tvSiteCity, "field 'mTvSiteCity' and method 'onClick'");
    target.mTvSiteCity = Utils.castView(view, R.id.tvSiteCity, "field 'mTvSiteCity'", TextView.class);
    tvSiteCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back area has no field; only its click is bound, so the view is held only in
    // rlyBackView.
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
    BillingAwardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTvSiteCity = null;

    // Listeners are removed before the view references are dropped, so the released activity can
    // no longer be reached through these views.
    tvSiteCityView.setOnClickListener(null);
    tvSiteCityView = null;
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
