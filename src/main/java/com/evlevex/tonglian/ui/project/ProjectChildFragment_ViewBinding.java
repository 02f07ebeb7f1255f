/*
 * Connects ProjectChildFragment's filter-bar labels, refresh layout, project list and empty-state
 * layout to its fields, and sends clicks from the ll_dujia layout and the district, type, rent,
 * more and sort layouts to the fragment's onClick. The constructor looks up every view under the
 * given root and throws at once if any is missing or of the wrong type. unbind nulls every bound
 * field, detaches every listener and throws if called a second time.
 */
package com.evlevex.tonglian.ui.project;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class ProjectChildFragment_ViewBinding implements Unbinder {
  private ProjectChildFragment target;

  private View viewLlDujia;

  private View viewRlyDistrictLayout;

  private View viewRlyTypeLayout;

  private View viewRlyRentLayout;

  private View viewRlyMoreLayout;

  private View viewRlySortLayout;

  /**
   * There is no activity constructor here, so the caller must pass the fragment's inflated root as
   * source.
   */
  public ProjectChildFragment_ViewBinding(final ProjectChildFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view cannot be cast to the
    // requested class.
    target.mDistrictTv = Utils.findRequiredViewAsType(source, R.id.tv_district_search, "field 'mDistrictTv'", TextView.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_type_search, "field 'mTypeTv'", TextView.class);
    // mAcreageTv holds the tv_rent_search view.
    target.mAcreageTv = Utils.findRequiredViewAsType(source, R.id.tv_rent_search, "field 'mAcreageTv'", TextView.class);
    target.mMoreTv = Utils.findRequiredViewAsType(source, R.id.tv_more_search, "field 'mMoreTv'", TextView.class);
    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort_search, "field 'mTvSort'", TextView.class);
    // anchor_view is cast to TextView, so the layout must declare it as a TextView or a subclass.
    target.mAnchorView = Utils.findRequiredViewAsType(source, R.id.anchor_view, "field 'mAnchorView'", TextView.class);
    // The layout must use the app's CustomSwipeRefreshLayout here, not the plain swipe layout.
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mProjectListView = Utils.findRequiredViewAsType(source, R.id.rcy_project_list, "field 'mProjectListView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_project_empty, "field 'mEmptyLayout'", LinearLayout.class);
    // ll_dujia is both a field and a click source, so it is found once, then cast to LinearLayout
    // for the field, and the message names both uses.
    view = Utils.findRequiredView(source, R.id.ll_dujia, "field 'mLayoutDujia' and method 'onClick'");
    target.mLayoutDujia = Utils.castView(view, R.id.ll_dujia, "field 'mLayoutDujia'", LinearLayout.class);
    viewLlDujia = view;
    // All six click sources call the same fragment onClick with the clicked view, so onClick has
    // to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvDujia = Utils.findRequiredViewAsType(source, R.id.tv_dujia, "field 'mTvDujia'", TextView.class);
    // The five layout views below are click sources only, and their references are kept just so
    // unbind can remove the listeners.
    view = Utils.findRequiredView(source, R.id.rly_district_layout, "method 'onClick'");
    viewRlyDistrictLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_type_layout, "method 'onClick'");
    viewRlyTypeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_rent_layout, "method 'onClick'");
    viewRlyRentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_more_layout, "method 'onClick'");
    viewRlyMoreLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_sort_layout, "method 'onClick'");
    viewRlySortLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectChildFragment target = this.target;
    // A second call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so the fragment must not use them again.
    target.mDistrictTv = null;
    target.mTypeTv = null;
    target.mAcreageTv = null;
    target.mMoreTv = null;
    target.mTvSort = null;
    target.mAnchorView = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mProjectListView = null;
    target.mEmptyLayout = null;
    target.mLayoutDujia = null;
    target.mTvDujia = null;

    // Detaches each click listener so the views stop calling the released fragment.
    viewLlDujia.setOnClickListener(null);
    viewLlDujia = null;
    viewRlyDistrictLayout.setOnClickListener(null);
    viewRlyDistrictLayout = null;
    viewRlyTypeLayout.setOnClickListener(null);
    viewRlyTypeLayout = null;
    viewRlyRentLayout.setOnClickListener(null);
    viewRlyRentLayout = null;
    viewRlyMoreLayout.setOnClickListener(null);
    viewRlyMoreLayout = null;
    viewRlySortLayout.setOnClickListener(null);
    viewRlySortLayout = null;
  }
}
