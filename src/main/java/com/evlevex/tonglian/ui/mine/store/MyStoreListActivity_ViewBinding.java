/*
 * Connects MyStoreListActivity's pager, tab layout, city label and radio group to their views. It
 * routes clicks on the city label, back and right buttons to the activity's onClick. The three
 * clicked views are kept so unbind can remove their listeners. Each listener is a
 * DebouncingOnClickListener, which drops rapid repeated clicks.
 */
package com.evlevex.tonglian.ui.mine.store;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class MyStoreListActivity_ViewBinding implements Unbinder {
  private MyStoreListActivity target;

  private View siteCityView;
  private View backView;
  private View rightView;

  public MyStoreListActivity_ViewBinding(MyStoreListActivity target) {
    // The activity form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MyStoreListActivity_ViewBinding(final MyStoreListActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    // The city label is both a bound field and a click target, so it is found once, then cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tvSiteCity, "field 'mTvSiteCity' and method 'onClick'");
    target.mTvSiteCity = Utils.castView(view, R.id.tvSiteCity, "field 'mTvSiteCity'", TextView.class);
    siteCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRadioGroupType = Utils.findRequiredViewAsType(source, R.id.rg_store_type, "field 'mRadioGroupType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_right, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyStoreListActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTvSiteCity = null;
    target.mRadioGroupType = null;

    // Removing the listeners drops the references they hold back to the activity through target.
    siteCityView.setOnClickListener(null);
    siteCityView = null;
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
