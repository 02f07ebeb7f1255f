/*
 * Connects ReportStoreSelectActivity's annotated view fields to views found by id under a root
 * view. It also routes clicks on the condition label, the back area and the confirm area to the
 * activity's onClick. unbind sets those fields to null and detaches the three click listeners.
 */
package com.evlevex.tonglian.ui.home.report;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class ReportStoreSelectActivity_ViewBinding implements Unbinder {
  private ReportStoreSelectActivity target;

  /**
   * Holds the three clickable views so unbind can detach their listeners.
   */
  private View view7f090cd8;

  private View view7f0907a3;

  private View view7f0907d1;

  public ReportStoreSelectActivity_ViewBinding(ReportStoreSelectActivity target) {
    // Uses the window's decor view as the root when no other view is given.
    this(target, target.getWindow().getDecorView());
  }

  public ReportStoreSelectActivity_ViewBinding(final ReportStoreSelectActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRightTv'", TextView.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mSearchEt'", EditText.class);
    target.mStoreListView = Utils.findRequiredViewAsType(source, R.id.rcy_store_list, "field 'mStoreListView'", RecyclerView.class);
    target.mSearchListView = Utils.findRequiredViewAsType(source, R.id.rly_store_search_list, "field 'mSearchListView'", RecyclerView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search_condition, "field 'mSearchConditionTv' and method 'onClick'");
    target.mSearchConditionTv = Utils.castView(view, R.id.tv_search_condition, "field 'mSearchConditionTv'", TextView.class);
    view7f090cd8 = view;
    // The debouncing listener drops a second click that comes in quick succession, so one tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_right, "method 'onClick'");
    view7f0907d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportStoreSelectActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mRightTv = null;
    target.mSearchEt = null;
    target.mStoreListView = null;
    target.mSearchListView = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mSearchConditionTv = null;

    view7f090cd8.setOnClickListener(null);
    view7f090cd8 = null;
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
    view7f0907d1.setOnClickListener(null);
    view7f0907d1 = null;
  }
}
