/*
 * ButterKnife binding for GonggaoListActivity. It fills the activity's @BindView fields from the
 * view tree and routes clicks on the back and search views to the activity's onClick. The
 * one-argument constructor uses the window's decor view as the root. unbind clears the fields and
 * listeners, and calling it a second time throws.
 */
package com.evlevex.tonglian.ui.home.feed;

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

public class GonggaoListActivity_ViewBinding implements Unbinder {
  private GonggaoListActivity target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View viewRlySearch;

  private View viewRlyBack;

  @UiThread
  public GonggaoListActivity_ViewBinding(GonggaoListActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // entire activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GonggaoListActivity_ViewBinding(final GonggaoListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    // The search view is both a bound field and a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.rly_search, "field 'mLayoutSearch' and method 'onClick'");
    target.mLayoutSearch = Utils.castView(view, R.id.rly_search, "field 'mLayoutSearch'", RelativeLayout.class);
    viewRlySearch = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mFeedListView = Utils.findRequiredViewAsType(source, R.id.rvLookRecord, "field 'mFeedListView'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mTvNoData'", TextView.class);
    target.mRecyclerViewTab = Utils.findRequiredViewAsType(source, R.id.rc_tab, "field 'mRecyclerViewTab'", RecyclerView.class);
    // The back view gets no field, only a click listener, so it is looked up without a type.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    viewRlyBack = view;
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
    GonggaoListActivity target = this.target;
    // A cleared target marks this binding as already unbound, so a second call fails here instead
    // of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mLayoutSearch = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mFeedListView = null;
    target.mTvNoData = null;
    target.mRecyclerViewTab = null;

    // The listeners hold the target, so removing them releases the activity from these views.
    viewRlySearch.setOnClickListener(null);
    viewRlySearch = null;
    viewRlyBack.setOnClickListener(null);
    viewRlyBack = null;
  }
}
