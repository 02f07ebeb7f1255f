/*
 * Attaches the swipe layout and the list, found by id in the inflated layout, to the fragment's
 * fields, and clears those fields again on unbind.
 */
package com.evlevex.tonglian.ui.mine.transfer_warning;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class TransferWarningFragment_ViewBinding implements Unbinder {
  private TransferWarningFragment target;

  public TransferWarningFragment_ViewBinding(TransferWarningFragment target, View source) {
    this.target = target;

    // Throws an exception naming the field if the view is missing or has another type.
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvLookRecord, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TransferWarningFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
