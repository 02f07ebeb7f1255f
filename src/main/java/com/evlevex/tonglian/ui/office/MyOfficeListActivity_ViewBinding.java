/*
 * Connects MyOfficeListActivity's pager and tab fields to its views, and routes clicks on the back
 * and right buttons to its onClick. unbind clears those fields and detaches both listeners, so the
 * views no longer reference the activity.
 */
package com.evlevex.tonglian.ui.office;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class MyOfficeListActivity_ViewBinding implements Unbinder {
  private MyOfficeListActivity target;

  private View view7f0907a3;

  private View view7f0907d1;

  public MyOfficeListActivity_ViewBinding(MyOfficeListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public MyOfficeListActivity_ViewBinding(final MyOfficeListActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    view7f0907a3 = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    // Debounced listeners drop rapid repeat clicks before passing the view to onClick, which tells
    // the buttons apart by id.
    view7f0907a3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f0907d1 = Utils.findRequiredView(source, R.id.rly_right, "method 'onClick'");
    view7f0907d1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyOfficeListActivity target = this.target;
    // Unbinding twice throws, because the first call releases the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;

    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
    view7f0907d1.setOnClickListener(null);
    view7f0907d1 = null;
  }
}
