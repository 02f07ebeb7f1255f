/*
 * Wires SquareListActivity's bound fields and click handler. The constructor looks up each
 * required view under the given root, casts it into the activity's field, and sends clicks on the
 * search bar, the city label and the back button to the activity's onClick through debouncing
 * listeners. unbind reverses this once, nulling the fields and removing the three listeners, and
 * throws if it is called again.
 */
package com.evlevex.tonglian.ui.home.square;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class SquareListActivity_ViewBinding implements Unbinder {
  private SquareListActivity target;

  /**
   * Clickable views kept here so that unbind can detach their listeners.
   */
  private View view7f0907d2;

  private View view7f090935;

  private View view7f0907a3;

  @UiThread
  public SquareListActivity_ViewBinding(SquareListActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SquareListActivity_ViewBinding(final SquareListActivity target, View source) {
    this.target = target;

    View view;
    // The description passed with each id names the field in the error thrown when a required view
    // is missing or has the wrong type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    // The search bar is both a field and a click source, so it is found once, then cast and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.rly_search, "field 'mLayoutSearch' and method 'onClick'");
    target.mLayoutSearch = Utils.castView(view, R.id.rly_search, "field 'mLayoutSearch'", RelativeLayout.class);
    view7f0907d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCity, "field 'mTvSiteCity' and method 'onClick'");
    target.mTvSiteCity = Utils.castView(view, R.id.tvCity, "field 'mTvSiteCity'", TextView.class);
    view7f090935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRcSquare = Utils.findRequiredViewAsType(source, R.id.rc_square, "field 'mRcSquare'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    // The back button is only a click source and has no field.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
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
    SquareListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind throw instead of running twice.
    this.target = null;

    target.mTitleTv = null;
    target.mLayoutSearch = null;
    target.mTvSiteCity = null;
    target.mRcSquare = null;
    target.mTvNoData = null;
    target.mCustomSwipeRefreshLayout = null;

    view7f0907d2.setOnClickListener(null);
    view7f0907d2 = null;
    view7f090935.setOnClickListener(null);
    view7f090935 = null;
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
  }
}
