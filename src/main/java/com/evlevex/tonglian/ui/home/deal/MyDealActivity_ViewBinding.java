/*
 * Binds MyDealActivity's views by id and routes clicks on the search row, the city title and the
 * back button to its OnClick method through debouncing listeners. The clickable views are kept in
 * fields so unbind can detach their listeners and null every bound field; a second unbind throws
 * IllegalStateException.
 */
package com.evlevex.tonglian.ui.home.deal;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class MyDealActivity_ViewBinding implements Unbinder {
  private MyDealActivity target;

  private View view2131298258;

  private View view2131297109;

  private View view2131298940;

  /**
   * Searches the activity's whole decor view, so binding must happen after the content layout is
   * set.
   */
  public MyDealActivity_ViewBinding(MyDealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDealActivity_ViewBinding(final MyDealActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the layout or the view has the wrong
    // type; the string names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.rly_search, "field 'mRlSearch' and method 'OnClick'");
    target.mRlSearch = Utils.castView(view, R.id.rly_search, "field 'mRlSearch'", RelativeLayout.class);
    view2131298258 = view;
    // The debouncing listener drops repeated clicks delivered in the same frame before forwarding
    // to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleCity, "field 'mTvCitySite' and method 'OnClick'");
    target.mTvCitySite = Utils.castView(view, R.id.tvTitleCity, "field 'mTvCitySite'", TextView.class);
    view2131298940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back button has no field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnClick'");
    view2131297109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyDealActivity target = this.target;
    // Clearing target first makes a second call fail at once instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mRlSearch = null;
    target.mTvCitySite = null;

    view2131298258.setOnClickListener(null);
    view2131298258 = null;
    view2131298940.setOnClickListener(null);
    view2131298940 = null;
    view2131297109.setOnClickListener(null);
    view2131297109 = null;
  }
}
