/*
 * Assigns OfficeLookFragment's ViewPager and SlidingTabLayout from the inflated layout, failing on
 * a missing or mistyped view; unbind sets them to null again.
 */
package com.evlevex.tonglian.ui.office.look;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class OfficeLookFragment_ViewBinding implements Unbinder {
  private OfficeLookFragment target;

  public OfficeLookFragment_ViewBinding(OfficeLookFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    OfficeLookFragment target = this.target;
    // Clearing target first makes a repeated unbind throw rather than touch the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
