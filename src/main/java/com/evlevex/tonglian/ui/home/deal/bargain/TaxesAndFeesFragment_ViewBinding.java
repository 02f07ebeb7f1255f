/*
 * Binds the fragment's RecyclerView from its inflated view and clears that reference again on
 * unbind, so the fragment holds no view after teardown.
 */
package com.evlevex.tonglian.ui.home.deal.bargain;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class TaxesAndFeesFragment_ViewBinding implements Unbinder {
  private TaxesAndFeesFragment target;

  @UiThread
  public TaxesAndFeesFragment_ViewBinding(TaxesAndFeesFragment target, View source) {
    this.target = target;

    // Throws an exception naming mRecyclerView if the layout has no view with R.id.recyclerView or
    // that view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxesAndFeesFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
