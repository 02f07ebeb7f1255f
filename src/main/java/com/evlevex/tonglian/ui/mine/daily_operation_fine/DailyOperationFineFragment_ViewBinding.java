/*
 * Assigns DailyOperationFineFragment's view fields from views found by id under source. Clicks on
 * the batch-pay row and the batch close icon go to the fragment's onClick through debouncing
 * listeners. unbind undoes this: it nulls the fields, removes both click listeners, and throws if
 * it is called again.
 */
package com.evlevex.tonglian.ui.mine.daily_operation_fine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class DailyOperationFineFragment_ViewBinding implements Unbinder {
  private DailyOperationFineFragment target;

  /**
   * Holds the batch-pay row so that unbind can remove its click listener.
   */
  private View view7f090707;

  /**
   * Holds the batch close icon for the same reason.
   */
  private View view7f090357;

  @UiThread
  public DailyOperationFineFragment_ViewBinding(final DailyOperationFineFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mCustomSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvLookRecord, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mTvNoData'", TextView.class);
    // The view is looked up first and cast afterwards, so the same reference can be stored, cast
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.rlBatchPay, "field 'mRlBatchPay' and method 'onClick'");
    target.mRlBatchPay = Utils.castView(view, R.id.rlBatchPay, "field 'mRlBatchPay'", RelativeLayout.class);
    view7f090707 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBatchClose, "field 'mIvBatchPayClose' and method 'onClick'");
    target.mIvBatchPayClose = Utils.castView(view, R.id.ivBatchClose, "field 'mIvBatchPayClose'", ImageView.class);
    view7f090357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvBatch = Utils.findRequiredViewAsType(source, R.id.ivBatchPayment, "field 'mTvBatch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyOperationFineFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvNoData = null;
    target.mRlBatchPay = null;
    target.mIvBatchPayClose = null;
    target.mTvBatch = null;

    // Removing the listeners releases their reference to the fragment.
    view7f090707.setOnClickListener(null);
    view7f090707 = null;
    view7f090357.setOnClickListener(null);
    view7f090357 = null;
  }
}
