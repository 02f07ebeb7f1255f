/*
 * Connects CollectDelayCheckFragment to its inflated view. It finds the swipe-refresh layout, the
 * recycler view and the no-data text by id and writes them into the fragment's fields. Each lookup
 * is required, so a layout missing any of these ids fails at bind time. unbind may run only once
 * and clears the three fields; no listeners are registered, so nothing else needs detaching.
 */
package com.evlevex.tonglian.ui.mine.delay_check;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class CollectDelayCheckFragment_ViewBinding implements Unbinder {
  private CollectDelayCheckFragment target;

  /**
   * Unlike the activity binding, this constructor needs the source view passed in, since a
   * fragment has its own root view.
   */
  public CollectDelayCheckFragment_ViewBinding(CollectDelayCheckFragment target, View source) {
    this.target = target;

    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvCancleDealCheck, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mTvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectDelayCheckFragment target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvNoData = null;
  }
}
