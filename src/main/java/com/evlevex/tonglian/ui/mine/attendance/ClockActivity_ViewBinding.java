/*
 * Binds ClockActivity's title, location label, confirm button and photo grid from the layout and
 * sends back-button clicks to its onClick. unbind reverses all of this and can run only once.
 */
package com.evlevex.tonglian.ui.mine.attendance;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ClockActivity_ViewBinding implements Unbinder {
  private ClockActivity target;

  private View rlyBackView;

  @UiThread
  public ClockActivity_ViewBinding(ClockActivity target) {
    // Uses the window's decor view as the root that is searched for each view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockActivity_ViewBinding(final ClockActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mLocationTv'", TextView.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.btn_summit_next, "field 'mConfirmBtn'", Button.class);
    target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerViewPic'", RecyclerView.class);
    // Required lookups: a missing id throws at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    // Debouncing listener, so clicks in quick succession reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mLocationTv = null;
    target.mConfirmBtn = null;
    target.mRecyclerViewPic = null;

    // Detaches the listener so the back view no longer holds a reference to the activity.
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
