/*
 * Binds the swipe-refresh layout, list and empty-state text of a TuikuanCheckFragment to views
 * from its inflated layout, then sets them to null on unbind so the fragment keeps no view
 * references.
 */
package com.evlevex.tonglian.ui.mine.tuikuancheck;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class TuikuanCheckFragment_ViewBinding implements Unbinder {
  private TuikuanCheckFragment target;

  public TuikuanCheckFragment_ViewBinding(TuikuanCheckFragment target, View source) {
    this.target = target;

    // Each lookup fails straight away if the id is missing or holds a view of another class.
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mCustomSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvLookRecord, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mTvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    TuikuanCheckFragment target = this.target;
    // The first unbind clears the target, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvNoData = null;
  }
}
