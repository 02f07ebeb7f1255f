/*
 * Connects DujiaRequestRecordListFragment's three annotated view fields to views found under a
 * given root. unbind sets them back to null.
 */
package com.evlevex.tonglian.ui.project.dujia;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class DujiaRequestRecordListFragment_ViewBinding implements Unbinder {
  private DujiaRequestRecordListFragment target;

  public DujiaRequestRecordListFragment_ViewBinding(DujiaRequestRecordListFragment target,
      View source) {
    this.target = target;

    // Each lookup is required, so the layout must contain swipeRefreshLayout, recyclerView and
    // tvNoData with the matching view types.
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mTvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    DujiaRequestRecordListFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing anything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvNoData = null;
  }
}
