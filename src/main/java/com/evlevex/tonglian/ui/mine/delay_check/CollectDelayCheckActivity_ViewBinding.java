/*
 * Connects CollectDelayCheckActivity to its layout. The constructor finds the title, pager, tab
 * strip and back area by id and stores them in the activity's fields, then routes back-area clicks
 * to the activity's onClick. Every lookup is required, so a layout that lacks any of these ids
 * fails at bind time. unbind reverses all of this exactly once, clearing the fields and the click
 * listener.
 */
package com.evlevex.tonglian.ui.mine.delay_check;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class CollectDelayCheckActivity_ViewBinding implements Unbinder {
  private CollectDelayCheckActivity target;

  private View rlyBackView;

  public CollectDelayCheckActivity_ViewBinding(CollectDelayCheckActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CollectDelayCheckActivity_ViewBinding(final CollectDelayCheckActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    // The back area is kept in rlyBackView so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    // Clicks go through butterknife's debouncing listener before they reach the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CollectDelayCheckActivity target = this.target;
    // A second unbind is rejected with an exception instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the activity.
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
