/*
 * Binds the fragment's ViewPager and tab layout fields to views found under the given root, and
 * clears them again on unbind. findRequiredViewAsType throws if an id is absent or has another
 * type, and a second unbind throws IllegalStateException.
 */
package com.evlevex.tonglian.ui.mine.fenhong;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class FenhongFragment_ViewBinding implements Unbinder {
  private FenhongFragment target;

  public FenhongFragment_ViewBinding(FenhongFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    FenhongFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
