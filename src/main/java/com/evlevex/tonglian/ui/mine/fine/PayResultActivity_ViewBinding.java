/*
 * A binding class that connects PayResultActivity's annotated fields and its back-area click
 * handler to the inflated views, and removes both in unbind. The one-argument constructor binds
 * against the window's decor view. Each lookup throws if the id is missing or the view has the
 * wrong type, and the message names the field or method involved.
 */
package com.evlevex.tonglian.ui.mine.fine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View rlyBackView;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Binding against the decor view means the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_pay_status, "field 'mIvStatus'", ImageView.class);
    target.mTvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'mTvPayStatus'", TextView.class);
    target.mTvPayFailedResult = Utils.findRequiredViewAsType(source, R.id.tv_pay_failed_result, "field 'mTvPayFailedResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    // DebouncingOnClickListener ignores a click that follows another before that one is released,
    // so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mIvStatus = null;
    target.mTvPayStatus = null;
    target.mTvPayFailedResult = null;

    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
