/*
 * Connects OfficeListActivity to its layout. The constructor finds each required view by id,
 * stores it in a field of the activity, and sets click listeners on six views, all of which
 * forward to the activity's single onClick(View). unbind reverses this by clearing those fields
 * and removing the listeners, and it may be called only once per binding.
 */
package com.evlevex.tonglian.ui.office;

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

public class OfficeListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as the mark that the bindings are still
   * live.
   */
  private OfficeListActivity target;

  /**
   * The click views are kept here so unbind can remove their listeners; back and the four filter
   * layouts have no field of their own in the activity.
   */
  private View searchLayoutView;
  private View backView;
  private View districtLayoutView;
  private View typeLayoutView;
  private View rentLayoutView;
  private View moreLayoutView;

  @UiThread
  public OfficeListActivity_ViewBinding(OfficeListActivity target) {
    // Uses the window's decor view as the root, so each id below is searched across the whole
    // window; the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficeListActivity_ViewBinding(final OfficeListActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView fails with an error built from this description
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.rly_search, "field 'mLayoutSearch' and method 'onClick'");
    // castView checks that the view is a RelativeLayout; the same view serves as both the field
    // and the click source.
    target.mLayoutSearch = Utils.castView(view, R.id.rly_search, "field 'mLayoutSearch'", RelativeLayout.class);
    searchLayoutView = view;
    // A DebouncingOnClickListener ignores further clicks on every debounced view until the main
    // thread has handled the current one, so a double tap does not fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get a type-checked field but no listener.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mDistrictTv = Utils.findRequiredViewAsType(source, R.id.tv_district_search, "field 'mDistrictTv'", TextView.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_type_search, "field 'mTypeTv'", TextView.class);
    target.mAcreageTv = Utils.findRequiredViewAsType(source, R.id.tv_rent_search, "field 'mAcreageTv'", TextView.class);
    target.mMoreTv = Utils.findRequiredViewAsType(source, R.id.tv_more_search, "field 'mMoreTv'", TextView.class);
    target.mAnchorView = Utils.findRequiredViewAsType(source, R.id.anchor_view, "field 'mAnchorView'", TextView.class);
    // Back, district, type, rent and more are bound only for clicks, so the activity's onClick
    // must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_district_layout, "method 'onClick'");
    districtLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_type_layout, "method 'onClick'");
    typeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_rent_layout, "method 'onClick'");
    rentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_more_layout, "method 'onClick'");
    moreLayoutView = view;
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
    OfficeListActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.mLayoutSearch = null;
    target.mTvTitle = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mDistrictTv = null;
    target.mTypeTv = null;
    target.mAcreageTv = null;
    target.mMoreTv = null;
    target.mAnchorView = null;

    // Each listener is removed before its reference is dropped, so those views no longer call into
    // the activity.
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    districtLayoutView.setOnClickListener(null);
    districtLayoutView = null;
    typeLayoutView.setOnClickListener(null);
    typeLayoutView = null;
    rentLayoutView.setOnClickListener(null);
    rentLayoutView = null;
    moreLayoutView.setOnClickListener(null);
    moreLayoutView = null;
  }
}
