/*
 * Connects the ViewPager and sliding tab layout fields of a TuikuanFragment to views in its
 * inflated layout, and sets both to null on unbind.
 */
package com.evlevex.tonglian.ui.mine.tuikuancheck;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class TuikuanFragment_ViewBinding implements Unbinder {
  private TuikuanFragment target;

  public TuikuanFragment_ViewBinding(TuikuanFragment target, View source) {
    this.target = target;

    // Throws if either id is missing or holds a view of another class.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    TuikuanFragment target = this.target;
    // The first unbind drops the target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
