/*
 * Connects the activity's view fields and click handling to views found under a root view. The
 * three clickable views are kept so unbind can detach their listeners. Each click goes through a
 * DebouncingOnClickListener to the activity's single onClick, which switches on the view id.
 * unbind nulls the fields and the stored views and throws if it is called twice.
 */
package com.evlevex.tonglian.ui.mine.fenhong;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class FenhongRecordActivity_ViewBinding implements Unbinder {
  private FenhongRecordActivity target;

  private View tvSiteCityView;

  private View rlyBackView;

  private View rlySearchView;

  public FenhongRecordActivity_ViewBinding(FenhongRecordActivity target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public FenhongRecordActivity_ViewBinding(final FenhongRecordActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    // tvSiteCity is both a field and a click target, so it is found once as a plain View and then
    // cast for the field.
    View view = Utils.findRequiredView(source, R.id.tvSiteCity, "field 'mTvSiteCity' and method 'onClick'");
    target.mTvSiteCity = Utils.castView(view, R.id.tvSiteCity, "field 'mTvSiteCity'", TextView.class);
    // Stored so unbind can remove the listener later.
    tvSiteCityView = view;
    // Debouncing lets a burst of rapid taps trigger onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_search, "method 'onClick'");
    rlySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FenhongRecordActivity target = this.target;
    // The target is nulled first, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTvSiteCity = null;

    // Removing the listeners drops the views' references to the activity before the stored views
    // are released.
    tvSiteCityView.setOnClickListener(null);
    tvSiteCityView = null;
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
    rlySearchView.setOnClickListener(null);
    rlySearchView = null;
  }
}
