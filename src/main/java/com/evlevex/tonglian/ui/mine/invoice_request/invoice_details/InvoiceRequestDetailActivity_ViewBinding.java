/*
 * Binds InvoiceRequestDetailActivity's title and list fields to their views and routes back-button
 * clicks to the activity's onClick, keeping the back view so unbind can detach its listener. The
 * single-argument constructor binds against the activity window's decor view.
 */
package com.evlevex.tonglian.ui.mine.invoice_request.invoice_details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class InvoiceRequestDetailActivity_ViewBinding implements Unbinder {
  private InvoiceRequestDetailActivity target;

  private View mRlyBackView;

  @UiThread
  public InvoiceRequestDetailActivity_ViewBinding(InvoiceRequestDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceRequestDetailActivity_ViewBinding(InvoiceRequestDetailActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws if the view is missing or has another type, naming the field in
    // the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rvPatchCard, "field 'rvMain'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    mRlyBackView = view;
    // DebouncingOnClickListener drops clicks that come right after one another and passes the rest
    // to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceRequestDetailActivity target = this.target;
    // Unbinding a second time throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.rvMain = null;

    // The listener is removed so the view no longer holds a reference to the activity through the
    // click handler.
    mRlyBackView.setOnClickListener(null);
    mRlyBackView = null;
  }
}
