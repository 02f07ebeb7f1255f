/*
 * Binds PayVoucherActivity's annotated fields and click handler to views in its layout, and undoes
 * that on unbind. The constructor looks up each required view, failing if one is missing or has
 * the wrong type. It wires the three clickable views to the activity's onClick through debounced
 * listeners. It keeps those three views so unbind can detach their listeners and drop every
 * reference; a second unbind throws.
 */
package com.evlevex.tonglian.ui.mine.paying_voucher;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class PayVoucherActivity_ViewBinding implements Unbinder {
  private PayVoucherActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View view7f0907a3;

  /**
   * Search view, held for the same reason.
   */
  private View view7f0907d2;

  /**
   * The "all" view, held for the same reason.
   */
  private View view7f090ac7;

  public PayVoucherActivity_ViewBinding(PayVoucherActivity target) {
    // Uses the window's decor view as the root, so ids are looked up in the whole activity view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public PayVoucherActivity_ViewBinding(final PayVoucherActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tvTitleCity, "field 'mTvCity'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap cannot open
    // the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_search, "method 'onClick'");
    view7f0907d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
    view7f090ac7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayVoucherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call fail at the check above instead of touching
    // cleared views.
    this.target = null;

    target.mTvCity = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
    view7f0907d2.setOnClickListener(null);
    view7f0907d2 = null;
    view7f090ac7.setOnClickListener(null);
    view7f090ac7 = null;
  }
}
