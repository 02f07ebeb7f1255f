/*
 * Binds ProjectSearchChildFragment's filter bar, labels, refresh layout, list, empty layout and
 * tag flow to its fields, looking them up under the root view passed in. Four filter layouts
 * (district, type, rent, more) each forward debounced clicks to the fragment's single onClick,
 * passing the clicked view so that one method can tell them apart. Each clickable layout is kept
 * in a field only so unbind can detach its listener later. unbind nulls every bound field and
 * listener, and throws if it runs a second time.
 */
package com.evlevex.tonglian.ui.project;

import android.view.View;
import android.widget.LinearLayout;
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
import com.jasonxu.fuju.library.widget.flowlayout.TagFlowLayout;

public class ProjectSearchChildFragment_ViewBinding implements Unbinder {
  private ProjectSearchChildFragment target;

  private View view7f0907b1;

  private View view7f0907da;

  private View view7f0907cf;

  private View view7f0907c4;

  /**
   * source is the fragment's root view; every id below must exist in it, since each lookup is a
   * required one.
   */
  @UiThread
  public ProjectSearchChildFragment_ViewBinding(final ProjectSearchChildFragment target,
      View source) {
    this.target = target;

    View view;
    target.mFilterLayout = Utils.findRequiredViewAsType(source, R.id.ll_filter_layout, "field 'mFilterLayout'", LinearLayout.class);
    target.mDistrictTv = Utils.findRequiredViewAsType(source, R.id.tv_district_search, "field 'mDistrictTv'", TextView.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_type_search, "field 'mTypeTv'", TextView.class);
    target.mAcreageTv = Utils.findRequiredViewAsType(source, R.id.tv_rent_search, "field 'mAcreageTv'", TextView.class);
    target.mMoreTv = Utils.findRequiredViewAsType(source, R.id.tv_more_search, "field 'mMoreTv'", TextView.class);
    target.mAnchorView = Utils.findRequiredViewAsType(source, R.id.anchor_view, "field 'mAnchorView'", TextView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mProjectListView = Utils.findRequiredViewAsType(source, R.id.rcy_project_list, "field 'mProjectListView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_project_empty, "field 'mEmptyLayout'", LinearLayout.class);
    target.mLayoutLable = Utils.findRequiredViewAsType(source, R.id.rl_lable, "field 'mLayoutLable'", RelativeLayout.class);
    target.mFlowTagCommon = Utils.findRequiredViewAsType(source, R.id.flow_lable, "field 'mFlowTagCommon'", TagFlowLayout.class);
    // The layouts are bound only for clicks and have no field on the fragment.
    view = Utils.findRequiredView(source, R.id.rly_district_layout, "method 'onClick'");
    view7f0907b1 = view;
    // ButterKnife's debouncing listener ignores a click that comes right after another, so a fast
    // double tap opens one filter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_type_layout, "method 'onClick'");
    view7f0907da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_rent_layout, "method 'onClick'");
    view7f0907cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_more_layout, "method 'onClick'");
    view7f0907c4 = view;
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
    ProjectSearchChildFragment target = this.target;
    // target is cleared on the first call, so a second call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views, so they can be freed once
    // the view is gone.
    target.mFilterLayout = null;
    target.mDistrictTv = null;
    target.mTypeTv = null;
    target.mAcreageTv = null;
    target.mMoreTv = null;
    target.mAnchorView = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mProjectListView = null;
    target.mEmptyLayout = null;
    target.mLayoutLable = null;
    target.mFlowTagCommon = null;

    // Each kept layout loses its listener, which otherwise would hold the fragment through the
    // callback.
    view7f0907b1.setOnClickListener(null);
    view7f0907b1 = null;
    view7f0907da.setOnClickListener(null);
    view7f0907da = null;
    view7f0907cf.setOnClickListener(null);
    view7f0907cf = null;
    view7f0907c4.setOnClickListener(null);
    view7f0907c4 = null;
  }
}
