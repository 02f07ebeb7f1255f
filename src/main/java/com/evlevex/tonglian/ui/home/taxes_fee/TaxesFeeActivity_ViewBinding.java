/*
 * Connects TaxesFeeActivity's annotated fields and its click handler to the views in its layout.
 * The city label and the back area both forward clicks to the activity's onClick through
 * debouncing listeners. Both views are kept so that unbind can detach their listeners.
 */
package com.evlevex.tonglian.ui.home.taxes_fee;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class TaxesFeeActivity_ViewBinding implements Unbinder {
  private TaxesFeeActivity target;

  private View view7f0907a3;

  private View view7f090a56;

  public TaxesFeeActivity_ViewBinding(TaxesFeeActivity target) {
    // The window's decor view serves as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public TaxesFeeActivity_ViewBinding(final TaxesFeeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the text passed in names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.tvSiteCity, "field 'mTvSiteCity' and method 'onClick'");
    target.mTvSiteCity = Utils.castView(view, R.id.tvSiteCity, "field 'mTvSiteCity'", TextView.class);
    view7f090a56 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TaxesFeeActivity target = this.target;
    // A second unbind throws IllegalStateException, because the target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSiteCity = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    view7f090a56.setOnClickListener(null);
    view7f090a56 = null;
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
  }
}
