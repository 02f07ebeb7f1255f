/*
 * Fills BillingAwardFragment's tab layout and view pager by id from the given root view and fails
 * with the quoted field name if either is missing or of another type. It clears both on unbind.
 */
package com.evlevex.tonglian.ui.home.billing_award;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class BillingAwardFragment_ViewBinding implements Unbinder {
  private BillingAwardFragment target;

  @UiThread
  public BillingAwardFragment_ViewBinding(BillingAwardFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingAwardFragment target = this.target;
    // Calling unbind a second time throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
