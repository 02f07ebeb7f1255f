/*
 * Connects MyApplyListActivity's title, list and swipe-refresh fields to views in its layout, and
 * sends clicks on the back area to the activity's onClick. The lookups throw if an id is missing
 * or a view has the wrong type. unbind clears the fields and the listener, and it may run only
 * once.
 */
package com.evlevex.tonglian.ui.home.long_leave;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class MyApplyListActivity_ViewBinding implements Unbinder {
  private MyApplyListActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View rlyBackView;

  public MyApplyListActivity_ViewBinding(MyApplyListActivity target) {
    // Uses the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MyApplyListActivity_ViewBinding(final MyApplyListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyApplyListActivity target = this.target;
    // The target field serves as the cleared marker, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // The listener holds the activity, so it is removed before the view reference is dropped.
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
