/*
 * Binds RequestFragment's tab layout, view pager, title and city label to views found under the
 * root view passed in, and forwards taps on the city label and rly_back to the fragment's onClick.
 * There is only one constructor, so the caller must supply the fragment's root view. unbind clears
 * the fields and listeners and throws if called twice.
 */
package com.evlevex.tonglian.ui.mine.attendance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.UsedUnableViewPager;

/**
 * Wires RequestFragment's fields and clicks. A missing id throws during construction.
 */
public class RequestFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private RequestFragment target;

  /**
   * The two click views are kept only so unbind can detach their listeners.
   */
  private View tvSiteCityView;

  private View rlyBackView;

  public RequestFragment_ViewBinding(final RequestFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    // Cast to the app's UsedUnableViewPager, so the layout must use that class for view_pager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", UsedUnableViewPager.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tvSiteCity is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tvSiteCity, "field 'mTvSiteCity' and method 'onClick'");
    target.mTvSiteCity = Utils.castView(view, R.id.tvSiteCity, "field 'mTvSiteCity'", TextView.class);
    tvSiteCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rly_back gets a listener but no fragment field.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RequestFragment target = this.target;
    // Guards against releasing the bindings a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from pointing at views it no longer shows.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvTitle = null;
    target.mTvSiteCity = null;

    // Removing the listeners keeps the views from holding the fragment through them.
    tvSiteCityView.setOnClickListener(null);
    tvSiteCityView = null;
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
