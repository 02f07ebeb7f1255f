/*
 * Connects ExecuteRecordActivity's @BindView fields and its back-button handler to views found
 * under a root view, and undoes this in unbind. The one-argument constructor uses the activity
 * window's decor view as the root. unbind may be called at most once.
 */
package com.evlevex.tonglian.ui.mine.execute;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class ExecuteRecordActivity_ViewBinding implements Unbinder {
  private ExecuteRecordActivity target;

  private View rlyBackView;

  public ExecuteRecordActivity_ViewBinding(ExecuteRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExecuteRecordActivity_ViewBinding(final ExecuteRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view is
    // not of the given type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'mEmptyImage'", ImageView.class);
    target.mExecuteRecordListView = Utils.findRequiredViewAsType(source, R.id.rcy_shop_visit, "field 'mExecuteRecordListView'", RecyclerView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    // The debouncing listener drops rapid repeat taps before it calls target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ExecuteRecordActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mEmptyImage = null;
    target.mExecuteRecordListView = null;
    target.mCustomSwipeRefreshLayout = null;

    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
