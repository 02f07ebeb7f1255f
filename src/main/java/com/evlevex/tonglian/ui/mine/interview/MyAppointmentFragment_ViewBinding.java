/*
 * Binds the appointment fragment's title, pager, tab layout and search area to their views in the
 * given root, and routes clicks on the search and back areas to the fragment's onClick. The click
 * listeners are debouncing ones, so rapid repeated taps are dropped. unbind clears the fields and
 * detaches both listeners. The search and back views are kept in fields so that their listeners
 * can be removed then.
 */
package com.evlevex.tonglian.ui.mine.interview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class MyAppointmentFragment_ViewBinding implements Unbinder {
  private MyAppointmentFragment target;

  private View mLayoutSearchView;

  private View mBackView;

  public MyAppointmentFragment_ViewBinding(final MyAppointmentFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    // A single lookup serves both the field and the click binding, and castView then checks that
    // the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rly_search, "field 'mLayoutSearch' and method 'onClick'");
    target.mLayoutSearch = Utils.castView(view, R.id.rly_search, "field 'mLayoutSearch'", RelativeLayout.class);
    mLayoutSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back area has no field of its own and is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyAppointmentFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mLayoutSearch = null;

    // The listeners are removed so the views stop holding the fragment after unbinding.
    mLayoutSearchView.setOnClickListener(null);
    mLayoutSearchView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
