/*
 * Binds the activity's view pager and tab layout fields from its layout, and sends clicks on the
 * back view to the activity's onClick through a debouncing listener, which drops rapid repeat
 * clicks. unbind undoes both by nulling the fields and detaching the listener, and it can run only
 * once per binding.
 */
package com.evlevex.tonglian.ui.secondary_house.genjin;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.google.android.material.tabs.TabLayout;

public class SecondaryHouseFollowActivity_ViewBinding implements Unbinder {
  private SecondaryHouseFollowActivity target;

  private View rlyBackView;

  /**
   * The window's decor view is used as the search root, so the views must already be in the
   * content view when this runs.
   */
  public SecondaryHouseFollowActivity_ViewBinding(SecondaryHouseFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecondaryHouseFollowActivity_ViewBinding(final SecondaryHouseFollowActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    View view;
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
    SecondaryHouseFollowActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;

    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
