/*
 * Binds TuikuanCheckActivity's views with Butter Knife. The constructor finds the pager, tab
 * layout and city label under the given root view and stores them in the activity's fields. It
 * also attaches debounced click listeners to the city label and the back area, and both forward to
 * onClick. The one-argument constructor uses the window's decor view as the root. unbind undoes
 * all of this and clears the target first, so a second unbind throws IllegalStateException.
 */
package com.evlevex.tonglian.ui.mine.tuikuancheck;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class TuikuanCheckActivity_ViewBinding implements Unbinder {
  private TuikuanCheckActivity target;

  /**
   * These views are kept only so unbind can detach the listeners attached in the constructor.
   */
  private View tvSiteCityView;
  private View rlyBackView;

  public TuikuanCheckActivity_ViewBinding(TuikuanCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TuikuanCheckActivity_ViewBinding(final TuikuanCheckActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    View view;
    // The city label is both a bound field and a click source, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.tvSiteCity, "field 'mTvSiteCity' and method 'onClick'");
    target.mTvSiteCity = Utils.castView(view, R.id.tvSiteCity, "field 'mTvSiteCity'", TextView.class);
    tvSiteCityView = view;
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
  }

  @Override
  public void unbind() {
    TuikuanCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTvSiteCity = null;

    tvSiteCityView.setOnClickListener(null);
    tvSiteCityView = null;
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
