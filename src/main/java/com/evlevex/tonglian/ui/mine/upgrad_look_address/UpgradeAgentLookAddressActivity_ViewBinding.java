/*
 * Binds the activity's annotated view fields to views found by id, and routes clicks on the
 * search, site label and back views to the activity's onClick; unbind undoes all of it. The
 * one-argument constructor searches the window's decor view, while the two-argument one searches
 * any given root. Each click goes through a debouncing listener, so rapid repeated taps are
 * dropped.
 */
package com.evlevex.tonglian.ui.mine.upgrad_look_address;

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

public class UpgradeAgentLookAddressActivity_ViewBinding implements Unbinder {
  private UpgradeAgentLookAddressActivity target;

  private View rlySearchView;
  private View tvSiteCityView;
  private View rlyBackView;

  @UiThread
  public UpgradeAgentLookAddressActivity_ViewBinding(UpgradeAgentLookAddressActivity target) {
    // Uses the whole window as the search root, so it needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeAgentLookAddressActivity_ViewBinding(final UpgradeAgentLookAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw with the quoted field name when an id is missing or the view has the
    // wrong type, so a layout mismatch fails at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_search, "field 'mRlSearch' and method 'onClick'");
    target.mRlSearch = Utils.castView(view, R.id.rly_search, "field 'mRlSearch'", RelativeLayout.class);
    // The clickable views are kept so unbind can remove their listeners.
    rlySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSiteCity, "field 'mTvCitySite' and method 'onClick'");
    target.mTvCitySite = Utils.castView(view, R.id.tvSiteCity, "field 'mTvCitySite'", TextView.class);
    tvSiteCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view has no field; it is kept only for its listener.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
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
    UpgradeAgentLookAddressActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds views after unbinding.
    target.mTvTitle = null;
    target.mRlSearch = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvCitySite = null;

    rlySearchView.setOnClickListener(null);
    rlySearchView = null;
    tvSiteCityView.setOnClickListener(null);
    tvSiteCityView = null;
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
