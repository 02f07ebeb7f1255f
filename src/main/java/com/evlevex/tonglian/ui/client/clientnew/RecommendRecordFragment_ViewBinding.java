/*
 * Binds RecommendRecordFragment's list and refresh layout from its view and clears both on unbind;
 * a second unbind throws IllegalStateException.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class RecommendRecordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeat call is detected.
   */
  private RecommendRecordFragment target;

  @UiThread
  public RecommendRecordFragment_ViewBinding(RecommendRecordFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Only the two fields are cleared; no listeners are set here, so there is nothing else to
   * detach.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecommendRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
