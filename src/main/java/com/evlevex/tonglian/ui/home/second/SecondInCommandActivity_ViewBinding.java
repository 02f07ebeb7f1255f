/*
 * Wires SecondInCommandActivity's four TextView fields and its two click targets to views found
 * under a root view, and undoes this in unbind. The back row and the commit button both call the
 * activity's onClick, which tells them apart by view id. Each click view is kept in a field so
 * that unbind can remove its listener later.
 */
package com.evlevex.tonglian.ui.home.second;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class SecondInCommandActivity_ViewBinding implements Unbinder {
  private SecondInCommandActivity target;

  private View view7f0907a3;

  private View view7f090b47;

  @UiThread
  public SecondInCommandActivity_ViewBinding(SecondInCommandActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondInCommandActivity_ViewBinding(final SecondInCommandActivity target, View source) {
    this.target = target;

    View view;
    // Lookups marked "required" fail when the id is not in the layout, and the quoted text names
    // the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mTvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'mTvCurrent'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'mTvTime'", TextView.class);
    target.mTvUpdateUser = Utils.findRequiredViewAsType(source, R.id.tv_update_user, "field 'mTvUpdateUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    // The debouncing listener filters out rapid repeat taps before forwarding the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    view7f090b47 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondInCommandActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTvCurrent = null;
    target.mTvTime = null;
    target.mTvUpdateUser = null;

    // Removing the listeners drops their references to the activity.
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
    view7f090b47.setOnClickListener(null);
    view7f090b47 = null;
  }
}
