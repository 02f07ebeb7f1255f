/*
 * Attaches the fragment's list and refresh-layout fields from the inflated view and detaches them
 * again. The constructor fails if either view id is missing or has the wrong type. unbind nulls
 * both fields and succeeds only once.
 */
package com.evlevex.tonglian.ui.client.client_detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ClientDetailLookStateFragment_ViewBinding implements Unbinder {
  private ClientDetailLookStateFragment target;

  public ClientDetailLookStateFragment_ViewBinding(ClientDetailLookStateFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ClientDetailLookStateFragment target = this.target;
    // The first unbind clears target, so a repeated call throws IllegalStateException rather than
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
