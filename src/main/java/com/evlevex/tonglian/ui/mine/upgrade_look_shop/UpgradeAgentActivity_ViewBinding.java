/*
 * Binds the activity's views by id and routes its clickable views to the activity's onClick. The
 * constructor looks up each required view in the source view, which defaults to the window's decor
 * view, and assigns it to a field of the activity. Three of those views (search, city label and
 * back) get debouncing click listeners that call target.onClick. unbind clears those fields and
 * listeners, and it can run only once.
 */
package com.evlevex.tonglian.ui.mine.upgrade_look_shop;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class UpgradeAgentActivity_ViewBinding implements Unbinder {
  private UpgradeAgentActivity target;

  private View rlySearchView;
  private View tvSiteCityView;
  private View rlyBackView;

  public UpgradeAgentActivity_ViewBinding(UpgradeAgentActivity target) {
    // Without an explicit source, views are looked up under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UpgradeAgentActivity_ViewBinding(final UpgradeAgentActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // findRequiredView fails with an exception naming the field and method if the id is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.rly_search, "field 'mRlSearch' and method 'onClick'");
    target.mRlSearch = Utils.castView(view, R.id.rly_search, "field 'mRlSearch'", RelativeLayout.class);
    rlySearchView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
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
    // The back view has a click binding but no field.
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
  public void unbind() {
    UpgradeAgentActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRlSearch = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvCitySite = null;

    // The listeners are removed so the views no longer refer to the activity.
    rlySearchView.setOnClickListener(null);
    rlySearchView = null;
    tvSiteCityView.setOnClickListener(null);
    tvSiteCityView = null;
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
