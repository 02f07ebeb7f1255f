/*
 * Binds PayVoucherFragment's ViewPager and tab layout from its inflated view by id, and unbind
 * nulls both fields once, throwing if called again.
 */
package com.evlevex.tonglian.ui.mine.paying_voucher;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class PayVoucherFragment_ViewBinding implements Unbinder {
  private PayVoucherFragment target;

  public PayVoucherFragment_ViewBinding(PayVoucherFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the view or the view has a different type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    PayVoucherFragment target = this.target;
    // A second unbind throws instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
