/*
 * Connects RenewalRequestActivity to its layout. The constructor looks up each bound TextView by
 * id and stores it in the activity's fields, and wires the back row to the activity's onClick
 * through a debouncing listener. unbind reverses this once, clearing the fields and the listener;
 * the target field doubles as the already-unbound flag.
 */
package com.evlevex.tonglian.ui.mine.network;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class RenewalRequestActivity_ViewBinding implements Unbinder {
  private RenewalRequestActivity target;

  private View viewBack;

  public RenewalRequestActivity_ViewBinding(RenewalRequestActivity target) {
    // Uses the window's decor view as the search root, so every required id must already be in the
    // inflated layout or the lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public RenewalRequestActivity_ViewBinding(final RenewalRequestActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mTvNetworkType = Utils.findRequiredViewAsType(source, R.id.tvNetworkType, "field 'mTvNetworkType'", TextView.class);
    target.mTvRequestType = Utils.findRequiredViewAsType(source, R.id.tvRequestType, "field 'mTvRequestType'", TextView.class);
    target.mTvUsePeople = Utils.findRequiredViewAsType(source, R.id.tvUsePeople, "field 'mTvUsePeople'", TextView.class);
    target.mTvNetworkUseName = Utils.findRequiredViewAsType(source, R.id.tvNetworkUseName, "field 'mTvNetworkUseName'", TextView.class);
    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'mTvCommit'", TextView.class);
    // The back row is kept in viewBack only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RenewalRequestActivity target = this.target;
    // A second unbind throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTvNetworkType = null;
    target.mTvRequestType = null;
    target.mTvUsePeople = null;
    target.mTvNetworkUseName = null;
    target.mTvCommit = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
