/*
 * Connects OfficeStatesFragment's swipe layout, states list and no-data label to views under the
 * given root; no click listeners are set. unbind nulls all three fields, and a second call throws
 * because the target is already cleared.
 */
package com.evlevex.tonglian.ui.office;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class OfficeStatesFragment_ViewBinding implements Unbinder {
  private OfficeStatesFragment target;

  public OfficeStatesFragment_ViewBinding(OfficeStatesFragment target, View source) {
    this.target = target;

    // Required lookups fail with an exception naming the field when the id is missing or the view
    // has the wrong type.
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlProject_states, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mTvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    OfficeStatesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvNoData = null;
  }
}
