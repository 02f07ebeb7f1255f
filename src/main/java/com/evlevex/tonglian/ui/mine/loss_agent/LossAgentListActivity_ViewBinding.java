/*
 * Looks up the pager, the tab strip and the site-city label by resource id and stores them in the
 * activity's fields. It also routes clicks on that label, the back bar and the right bar to the
 * activity's single onClick. Construction must follow the activity setting its layout, because
 * each required lookup throws when the id is absent. unbind reverses the work and may run only
 * once.
 */
package com.evlevex.tonglian.ui.mine.loss_agent;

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

public class LossAgentListActivity_ViewBinding implements Unbinder {
  private LossAgentListActivity target;

  /**
   * Each click view is kept here so unbind can detach its listener; the back and right bars have
   * no activity field, so this is their only reference.
   */
  private View mTvSiteCityView;

  private View mRlyBackView;

  private View mRlyRightView;

  @UiThread
  public LossAgentListActivity_ViewBinding(LossAgentListActivity target) {
    // The window's decor view is the lookup root, so any id in the activity's content view can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LossAgentListActivity_ViewBinding(final LossAgentListActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    // The description names both the field and the method, so an error for a missing view says
    // what required it.
    view = Utils.findRequiredView(source, R.id.tvSiteCity, "field 'mTvSiteCity' and method 'onClick'");
    target.mTvSiteCity = Utils.castView(view, R.id.tvSiteCity, "field 'mTvSiteCity'", TextView.class);
    mTvSiteCityView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    mRlyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_right, "method 'onClick'");
    mRlyRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LossAgentListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTvSiteCity = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listener objects.
    mTvSiteCityView.setOnClickListener(null);
    mTvSiteCityView = null;
    mRlyBackView.setOnClickListener(null);
    mRlyBackView = null;
    mRlyRightView.setOnClickListener(null);
    mRlyRightView = null;
  }
}
