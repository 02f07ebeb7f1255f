/*
 * Connects TaskListActivity to its layout. The constructor finds the pager, tab bar and finish-all
 * text view in the given root, stores them in the activity's fields, and routes clicks on the
 * finish-all and back views to the activity's onClick. unbind undoes all of this and may run only
 * once.
 */
package com.evlevex.tonglian.ui.home.task;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class TaskListActivity_ViewBinding implements Unbinder {
  private TaskListActivity target;

  private View rlyBackView;

  private View tvFinishAllView;

  public TaskListActivity_ViewBinding(TaskListActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public TaskListActivity_ViewBinding(final TaskListActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    View view;
    // One lookup serves both the field and the click binding. If the view is missing, the
    // description string is used in the error.
    view = Utils.findRequiredView(source, R.id.tv_finish_all, "field 'mTvFinishAll' and method 'onClick'");
    target.mTvFinishAll = Utils.castView(view, R.id.tv_finish_all, "field 'mTvFinishAll'", TextView.class);
    tvFinishAllView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not send the finish
    // request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TaskListActivity target = this.target;
    // A second call to unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTvFinishAll = null;

    tvFinishAllView.setOnClickListener(null);
    tvFinishAllView = null;
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
