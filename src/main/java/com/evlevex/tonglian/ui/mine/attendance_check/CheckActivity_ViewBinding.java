/*
 * Links CheckActivity's fields to the views in its layout, and routes clicks on the city label and
 * the back button to CheckActivity.onClick. unbind clears all of it. It may be called only once
 * per binding.
 */
package com.evlevex.tonglian.ui.mine.attendance_check;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class CheckActivity_ViewBinding implements Unbinder {
  private CheckActivity target;

  private View view7f0907a3;

  private View view7f090a56;

  public CheckActivity_ViewBinding(CheckActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CheckActivity_ViewBinding(final CheckActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail at once if an id is missing or the view has the wrong type, rather
    // than leaving a null field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSiteCity, "field 'mTvSiteCity' and method 'onClick'");
    target.mTvSiteCity = Utils.castView(view, R.id.tvSiteCity, "field 'mTvSiteCity'", TextView.class);
    view7f090a56 = view;
    // ButterKnife's debouncing listener drops quick repeat taps. Both views share one onClick,
    // which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    CheckActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTvSiteCity = null;

    // Removes listeners so the views no longer reference the activity after unbinding.
    view7f090a56.setOnClickListener(null);
    view7f090a56 = null;
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
  }
}
