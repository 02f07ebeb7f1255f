/*
 * Connects UnbindRelateRecordActivity to its layout: it looks up the title, swipe-refresh and list
 * views by id, stores them in the activity's fields, and sends back-button clicks to the
 * activity's onClick through a debouncing listener. unbind undoes both and may run only once.
 */
package com.evlevex.tonglian.ui.mine.brand;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class UnbindRelateRecordActivity_ViewBinding implements Unbinder {
  private UnbindRelateRecordActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View view7f0907a3;

  public UnbindRelateRecordActivity_ViewBinding(UnbindRelateRecordActivity target) {
    // With only the activity given, views are searched from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UnbindRelateRecordActivity_ViewBinding(final UnbindRelateRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlyList, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UnbindRelateRecordActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what lets the check above catch a repeated
    // call.
    this.target = null;

    target.mTvTitle = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
  }
}
