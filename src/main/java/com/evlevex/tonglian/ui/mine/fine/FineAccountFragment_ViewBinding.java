/*
 * Binds FineAccountFragment's four view fields from the inflated layout and sends taps on
 * rlBatchPay and ivBatchClose to its onClick. The constructor keeps both click views so unbind can
 * detach their listeners, and unbind nulls every field it set and may run only once.
 */
package com.evlevex.tonglian.ui.mine.fine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class FineAccountFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private FineAccountFragment target;

  private View rlBatchPayClickView;
  private View ivBatchCloseClickView;

  public FineAccountFragment_ViewBinding(final FineAccountFragment target, View source) {
    this.target = target;

    View view;
    // Throws, naming the quoted field, when the id is missing from the layout or the view has
    // another type.
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mCustomSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvLookRecord, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mTvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlBatchPay, "field 'mRlBatchPay' and method 'onClick'");
    target.mRlBatchPay = Utils.castView(view, R.id.rlBatchPay, "field 'mRlBatchPay'", RelativeLayout.class);
    rlBatchPayClickView = view;
    // Debounced listener, so a tap arriving right after one just handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivBatchClose is bound only for its click and fills no field.
    view = Utils.findRequiredView(source, R.id.ivBatchClose, "method 'onClick'");
    ivBatchCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FineAccountFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvNoData = null;
    target.mRlBatchPay = null;

    // Listeners are removed so the views no longer hold the fragment.
    rlBatchPayClickView.setOnClickListener(null);
    rlBatchPayClickView = null;
    ivBatchCloseClickView.setOnClickListener(null);
    ivBatchCloseClickView = null;
  }
}
