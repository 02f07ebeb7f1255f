/*
 * Connects the two view fields of DemandFollowUpFragment to views found by id under the given
 * root, failing if a view is missing or of the wrong type, and unbind sets both fields and the
 * stored target back to null.
 */
package com.evlevex.tonglian.ui.mine.demand_follow_up;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class DemandFollowUpFragment_ViewBinding implements Unbinder {
  private DemandFollowUpFragment target;

  public DemandFollowUpFragment_ViewBinding(DemandFollowUpFragment target, View source) {
    this.target = target;

    target.mDemandRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mDemandRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DemandFollowUpFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDemandRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
