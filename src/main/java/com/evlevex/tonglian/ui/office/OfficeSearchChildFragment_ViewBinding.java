/*
 * Connects OfficeSearchChildFragment's filter bar, filter labels, anchor view, swipe layout,
 * result list and empty layout to views under the given root. Clicks on the four filter rows all
 * go to the fragment's single onClick, which tells them apart by view id. unbind nulls every bound
 * field and removes the four listeners, and it may run only once.
 */
package com.evlevex.tonglian.ui.office;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class OfficeSearchChildFragment_ViewBinding implements Unbinder {
  private OfficeSearchChildFragment target;

  private View rlyDistrictLayoutView;

  private View rlyTypeLayoutView;

  private View rlyRentLayoutView;

  private View rlyMoreLayoutView;

  /**
   * Every lookup is a required one: an id absent from source fails with an exception naming the
   * field or method.
   */
  public OfficeSearchChildFragment_ViewBinding(final OfficeSearchChildFragment target,
      View source) {
    this.target = target;

    View view;
    target.mFilterLayout = Utils.findRequiredViewAsType(source, R.id.ll_filter_layout, "field 'mFilterLayout'", LinearLayout.class);
    target.mDistrictTv = Utils.findRequiredViewAsType(source, R.id.tv_district_search, "field 'mDistrictTv'", TextView.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_type_search, "field 'mTypeTv'", TextView.class);
    // mAcreageTv takes the view whose id is tv_rent_search.
    target.mAcreageTv = Utils.findRequiredViewAsType(source, R.id.tv_rent_search, "field 'mAcreageTv'", TextView.class);
    target.mMoreTv = Utils.findRequiredViewAsType(source, R.id.tv_more_search, "field 'mMoreTv'", TextView.class);
    // mAnchorView is bound as a TextView, so the view with that id must be one.
    target.mAnchorView = Utils.findRequiredViewAsType(source, R.id.anchor_view, "field 'mAnchorView'", TextView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mProjectListView = Utils.findRequiredViewAsType(source, R.id.rcy_project_list, "field 'mProjectListView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_project_empty, "field 'mEmptyLayout'", LinearLayout.class);
    // The filter rows are stored only as plain views, not fields of the fragment, so unbind can
    // later clear their listeners.
    view = Utils.findRequiredView(source, R.id.rly_district_layout, "method 'onClick'");
    rlyDistrictLayoutView = view;
    // The debouncing listener drops clicks that arrive too close to the one before.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_type_layout, "method 'onClick'");
    rlyTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_rent_layout, "method 'onClick'");
    rlyRentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_more_layout, "method 'onClick'");
    rlyMoreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OfficeSearchChildFragment target = this.target;
    // Clearing this.target first makes any later call hit the check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterLayout = null;
    target.mDistrictTv = null;
    target.mTypeTv = null;
    target.mAcreageTv = null;
    target.mMoreTv = null;
    target.mAnchorView = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mProjectListView = null;
    target.mEmptyLayout = null;

    // Each row's listener is removed before the reference is dropped, so the row no longer calls
    // into the fragment.
    rlyDistrictLayoutView.setOnClickListener(null);
    rlyDistrictLayoutView = null;
    rlyTypeLayoutView.setOnClickListener(null);
    rlyTypeLayoutView = null;
    rlyRentLayoutView.setOnClickListener(null);
    rlyRentLayoutView = null;
    rlyMoreLayoutView.setOnClickListener(null);
    rlyMoreLayoutView = null;
  }
}
