/*
 * Connects a RecommendCompanyRecordActivity to its views. The constructor finds the title text,
 * the swipe-refresh layout and the record list by resource id and stores them in the activity's
 * fields. It also sends back-button taps to the activity's onClick through a debouncing listener.
 * unbind must be called once, after the views are no longer used, to clear those fields and remove
 * the listener.
 */
package com.evlevex.tonglian.ui.client.client_detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class RecommendCompanyRecordActivity_ViewBinding implements Unbinder {
  private RecommendCompanyRecordActivity target;

  private View view7f0907a3;

  public RecommendCompanyRecordActivity_ViewBinding(RecommendCompanyRecordActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public RecommendCompanyRecordActivity_ViewBinding(final RecommendCompanyRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_recommend_list, "field 'mRecyclerView'", RecyclerView.class);
    // The back view is kept in a field so unbind can later remove its click listener.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendCompanyRecordActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
  }
}
