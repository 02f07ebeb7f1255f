/*
 * Binds MyDealFragment's refresh layout, list and no-data text from the fragment's root view,
 * throwing if an id is missing or a view has the wrong type. unbind nulls those fields and throws
 * IllegalStateException on a second call.
 */
package com.evlevex.tonglian.ui.home.deal;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class MyDealFragment_ViewBinding implements Unbinder {
  private MyDealFragment target;

  /**
   * Takes the fragment's inflated view as source, so it must run after the layout is created.
   */
  public MyDealFragment_ViewBinding(MyDealFragment target, View source) {
    this.target = target;

    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mCustomSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvLookRecord, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mTvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    MyDealFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvNoData = null;
  }
}
