/*
 * Connects DujiaRequestRecordActivity's annotated fields and its onClick handler to views looked
 * up under a root view, and undoes this in unbind. The one-argument constructor uses the activity
 * window's decor view as that root. Both clickable views pass their clicks to target.onClick
 * through debouncing listeners. Those views are kept in fields so unbind can detach the listeners
 * later. unbind works once; a second call throws.
 */
package com.evlevex.tonglian.ui.project.dujia;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class DujiaRequestRecordActivity_ViewBinding implements Unbinder {
  private DujiaRequestRecordActivity target;

  /**
   * Keeps the rly_back view so unbind can remove its click listener.
   */
  private View view7f0907a3;

  /**
   * Keeps the tv_right view so unbind can remove its click listener.
   */
  private View view7f090cc4;

  public DujiaRequestRecordActivity_ViewBinding(DujiaRequestRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DujiaRequestRecordActivity_ViewBinding(final DujiaRequestRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    // tv_right is both the mIvAdd field and a click source, so it is looked up once and then cast
    // to TextView.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mIvAdd' and method 'onClick'");
    target.mIvAdd = Utils.castView(view, R.id.tv_right, "field 'mIvAdd'", TextView.class);
    view7f090cc4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rly_back has no field; it is looked up only to attach the click listener.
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
    DujiaRequestRecordActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mIvAdd = null;

    view7f090cc4.setOnClickListener(null);
    view7f090cc4 = null;
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
  }
}
