/*
 * Binds the activity's pager, tab layout and city label from its window, and sends clicks on the
 * city label, back and search views to the activity's onClick(View). The one-argument constructor
 * uses the window's decor view as the root, so it must run after the content view is set. unbind()
 * clears the three fields and detaches all three listeners, and it may be called only once.
 */
package com.evlevex.tonglian.ui.mine.shoukuanrecord;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class ShoukuanListActivity_ViewBinding implements Unbinder {
  private ShoukuanListActivity target;

  private View tvSiteCity;

  private View rlyBack;

  private View rlySearch;

  public ShoukuanListActivity_ViewBinding(ShoukuanListActivity target) {
    // The decor view is the window's root, so ids from the activity layout are found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public ShoukuanListActivity_ViewBinding(final ShoukuanListActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    // The city label is both stored on the activity and given a click listener, while back and
    // search below get listeners only.
    view = Utils.findRequiredView(source, R.id.tvSiteCity, "field 'mTvSiteCity' and method 'onClick'");
    target.mTvSiteCity = Utils.castView(view, R.id.tvSiteCity, "field 'mTvSiteCity'", TextView.class);
    tvSiteCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_search, "method 'onClick'");
    rlySearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShoukuanListActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTvSiteCity = null;

    tvSiteCity.setOnClickListener(null);
    tvSiteCity = null;
    rlyBack.setOnClickListener(null);
    rlyBack = null;
    rlySearch.setOnClickListener(null);
    rlySearch = null;
  }
}
