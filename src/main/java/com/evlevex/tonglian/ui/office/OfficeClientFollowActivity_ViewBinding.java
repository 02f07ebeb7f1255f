/*
 * Binds the pager and tab layout of the client-follow screen to the activity's fields, and routes
 * clicks on the back view to its onClick through a debouncing listener. unbind nulls those fields,
 * removes the listener, and throws if called a second time.
 */
package com.evlevex.tonglian.ui.office;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.google.android.material.tabs.TabLayout;

public class OfficeClientFollowActivity_ViewBinding implements Unbinder {
  private OfficeClientFollowActivity target;

  /**
   * Kept so unbind can remove the back listener, because the back view has no field on the
   * activity.
   */
  private View backClickView;

  public OfficeClientFollowActivity_ViewBinding(OfficeClientFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfficeClientFollowActivity_ViewBinding(final OfficeClientFollowActivity target,
      View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    // Bound only as a click source; the lookup throws if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OfficeClientFollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind fail at the check above instead of clearing
    // fields twice.
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
