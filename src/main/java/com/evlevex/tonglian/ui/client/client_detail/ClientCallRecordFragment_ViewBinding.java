/*
 * Assigns the fragment's RecyclerView and SwipeRefreshLayout fields from the given root view and
 * clears them again in unbind. Both lookups are required, so a missing id or a view of the wrong
 * type throws during construction. A second unbind throws because target is already null.
 */
package com.evlevex.tonglian.ui.client.client_detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ClientCallRecordFragment_ViewBinding implements Unbinder {
  private ClientCallRecordFragment target;

  @UiThread
  public ClientCallRecordFragment_ViewBinding(ClientCallRecordFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientCallRecordFragment target = this.target;
    // This guard makes a repeated unbind fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
