/*
 * Connects ClientAppointmentActivity's four @BindView fields to views found under the given root
 * and routes taps on the back area to its onClick, which finishes the activity. unbind can succeed
 * only once: it nulls the fields and detaches the listener, and a second call throws
 * IllegalStateException.
 */
package com.evlevex.tonglian.ui.mine.appointment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class ClientAppointmentActivity_ViewBinding implements Unbinder {
  private ClientAppointmentActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view7f0907a3;

  public ClientAppointmentActivity_ViewBinding(ClientAppointmentActivity target) {
    // This form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ClientAppointmentActivity_ViewBinding(final ClientAppointmentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rcy_client_appointment, "field 'mListView'", RecyclerView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    // The debouncing listener filters rapid repeated taps before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ClientAppointmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mListView = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mTvEmpty = null;

    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
  }
}
