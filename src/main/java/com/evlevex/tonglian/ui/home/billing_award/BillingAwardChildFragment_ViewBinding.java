/*
 * Connects BillingAwardChildFragment's three @BindView fields to views inside the given source
 * view, and clears them again. The constructor resolves each id with Utils.findRequiredViewAsType,
 * which throws, naming the field, if a view is missing or of another type. unbind nulls the fields
 * and may run only once.
 */
package com.evlevex.tonglian.ui.home.billing_award;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class BillingAwardChildFragment_ViewBinding implements Unbinder {
  private BillingAwardChildFragment target;

  public BillingAwardChildFragment_ViewBinding(BillingAwardChildFragment target, View source) {
    this.target = target;

    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mCustomSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvLookRecord, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mTvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    BillingAwardChildFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so any later call fails fast.
    this.target = null;

    target.mCustomSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvNoData = null;
  }
}
