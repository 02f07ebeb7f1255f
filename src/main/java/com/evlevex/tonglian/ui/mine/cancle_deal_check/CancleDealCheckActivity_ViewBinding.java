/*
 * Fills the pager and tab strip fields from the given root view and sends back-row taps to the
 * activity's onClick; unbind nulls the fields and removes the listener.
 */
package com.evlevex.tonglian.ui.mine.cancle_deal_check;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class CancleDealCheckActivity_ViewBinding implements Unbinder {
  private CancleDealCheckActivity target;

  private View view7f0907a3;

  public CancleDealCheckActivity_ViewBinding(
      CancleDealCheckActivity target) {
    // The one-argument form searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CancleDealCheckActivity_ViewBinding(
      final CancleDealCheckActivity target, View source) {
    this.target = target;

    View view;
    // Throws when either required id is missing from the layout or has another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancleDealCheckActivity target = this.target;
    // A second unbind call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;

    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
  }
}
