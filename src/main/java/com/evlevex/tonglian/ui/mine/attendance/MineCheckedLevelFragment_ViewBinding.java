/*
 * Binds MineCheckedLevelFragment's pager and tab bar by id and routes clicks on the root view to
 * its onClick. unbind sets the fields to null and detaches the listener, and a second unbind
 * throws.
 */
package com.evlevex.tonglian.ui.mine.attendance;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class MineCheckedLevelFragment_ViewBinding implements Unbinder {
  private MineCheckedLevelFragment target;

  private View viewSource;

  public MineCheckedLevelFragment_ViewBinding(final MineCheckedLevelFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the layout or the view has
    // another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    viewSource = source;
    // Repeat clicks that arrive before the listener re-enables itself are ignored before onClick
    // runs.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineCheckedLevelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;

    // The stored root view is what allows the click listener to be removed here.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
