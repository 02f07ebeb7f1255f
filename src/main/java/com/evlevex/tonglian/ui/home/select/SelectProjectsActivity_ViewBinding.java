/*
 * Wires SelectProjectsActivity's pager and tab layout fields and its back and search click targets
 * to views under a root view. Both click views forward to the activity's onClick, which branches
 * on view id. unbind clears the fields and detaches the listeners, and it can run only once.
 */
package com.evlevex.tonglian.ui.home.select;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class SelectProjectsActivity_ViewBinding implements Unbinder {
  private SelectProjectsActivity target;

  private View view7f0907a3;

  private View view7f0907d2;

  @UiThread
  public SelectProjectsActivity_ViewBinding(SelectProjectsActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectProjectsActivity_ViewBinding(final SelectProjectsActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    // The debouncing wrapper filters out rapid repeat taps before calling onClick.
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
  @CallSuper
  public void unbind() {
    SelectProjectsActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;

    // Detaching the listeners stops the views from holding on to the activity after unbind.
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
    view7f0907d2.setOnClickListener(null);
    view7f0907d2 = null;
  }
}
