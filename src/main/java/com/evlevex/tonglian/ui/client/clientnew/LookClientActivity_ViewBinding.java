/*
 * Connects LookClientActivity to its layout. The constructor finds the pager, the tab strip and
 * the city title in the source view and fails if any of them is missing. It also sends clicks on
 * the city title, back and search views to the activity's onClick. unbind may run only once; it
 * clears the activity's view fields and removes all three click listeners.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class LookClientActivity_ViewBinding implements Unbinder {
  private LookClientActivity target;

  /**
   * These three fields keep the clickable views so that unbind can detach their listeners after
   * the activity's own fields are cleared.
   */
  private View view7f090a7c;

  private View view7f090355;

  private View view7f090384;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set when this
   * runs.
   */
  public LookClientActivity_ViewBinding(LookClientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookClientActivity_ViewBinding(final LookClientActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tvTitleCity, "field 'mTvCitySite' and method 'onClick'");
    target.mTvCitySite = Utils.castView(view, R.id.tvTitleCity, "field 'mTvCitySite'", TextView.class);
    view7f090a7c = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    view7f090355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onClick'");
    view7f090384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LookClientActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTvCitySite = null;

    view7f090a7c.setOnClickListener(null);
    view7f090a7c = null;
    view7f090355.setOnClickListener(null);
    view7f090355 = null;
    view7f090384.setOnClickListener(null);
    view7f090384 = null;
  }
}
