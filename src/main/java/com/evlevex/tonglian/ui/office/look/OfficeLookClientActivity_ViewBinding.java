/*
 * Connects OfficeLookClientActivity to its layout: each annotated field receives its view by id,
 * and the search button, city text and back button all send clicks to the activity's onClick. Each
 * lookup fails with an error naming the field or method when the view is missing or of the wrong
 * type. unbind reverses the binding once, clearing the fields and click listeners.
 */
package com.evlevex.tonglian.ui.office.look;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class OfficeLookClientActivity_ViewBinding implements Unbinder {
  private OfficeLookClientActivity target;

  private View ivSearchView;

  private View tvTitleCityView;

  private View ivBackView;

  public OfficeLookClientActivity_ViewBinding(OfficeLookClientActivity target) {
    // Binds against the window's decor view, so it must run after the activity's layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public OfficeLookClientActivity_ViewBinding(final OfficeLookClientActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error thrown when the view is not found.
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'mSearchLayout' and method 'onClick'");
    target.mSearchLayout = Utils.castView(view, R.id.ivSearch, "field 'mSearchLayout'", ImageView.class);
    ivSearchView = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // starts the search screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tvTitleCity, "field 'mTvCitySite' and method 'onClick'");
    target.mTvCitySite = Utils.castView(view, R.id.tvTitleCity, "field 'mTvCitySite'", TextView.class);
    tvTitleCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field; its view is kept only so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OfficeLookClientActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchLayout = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTvCitySite = null;

    // Removing the listeners drops the views' references to the activity.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvTitleCityView.setOnClickListener(null);
    tvTitleCityView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
