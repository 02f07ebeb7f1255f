/*
 * Binds the views and click handlers that BrandStoreHouseActivity declares with BindView and
 * OnClick. The constructor assigns the title, four filter labels, refresh layout, list, add-brand
 * label and anchor view to the activity's fields. It sends clicks on seven views to the activity's
 * single onClick, which tells them apart by view id. Every click view is kept so that unbind can
 * remove its listener, then unbind clears every bound field; a second call throws.
 */
package com.evlevex.tonglian.ui.mine.brand;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class BrandStoreHouseActivity_ViewBinding implements Unbinder {
  private BrandStoreHouseActivity target;

  private View addBrandClickView;
  private View ivBackClickView;
  private View rlySearchClickView;
  private View industryLayoutClickView;
  private View levelLayoutClickView;
  private View areaLayoutClickView;
  private View moreLayoutClickView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public BrandStoreHouseActivity_ViewBinding(BrandStoreHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing or has the wrong type, and the quoted text
   * names the field or method in that error.
   */
  public BrandStoreHouseActivity_ViewBinding(final BrandStoreHouseActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIndustryTv = Utils.findRequiredViewAsType(source, R.id.tv_type_search, "field 'mIndustryTv'", TextView.class);
    target.mLevelTv = Utils.findRequiredViewAsType(source, R.id.tv_level_search, "field 'mLevelTv'", TextView.class);
    target.mAcreageTv = Utils.findRequiredViewAsType(source, R.id.tv_area_search, "field 'mAcreageTv'", TextView.class);
    target.mMoreTv = Utils.findRequiredViewAsType(source, R.id.tv_more_search, "field 'mMoreTv'", TextView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlyList, "field 'mRecyclerView'", RecyclerView.class);
    // tvAddBrand is both a field and a click target, so it is found once, cast to TextView and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.tvAddBrand, "field 'mTvAddClient' and method 'onClick'");
    target.mTvAddClient = Utils.castView(view, R.id.tvAddBrand, "field 'mTvAddClient'", TextView.class);
    addBrandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The anchor view only gets a field and receives no click listener.
    target.mAnchorView = Utils.findRequiredViewAsType(source, R.id.anchor_view, "field 'mAnchorView'", TextView.class);
    // The back, search and four filter views below only get click listeners; they have no fields
    // on the activity.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_search, "method 'onClick'");
    rlySearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The industry, level, area and more filter layouts all call the same onClick method.
    view = Utils.findRequiredView(source, R.id.rly_industry_layout, "method 'onClick'");
    industryLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_level_layout, "method 'onClick'");
    levelLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_area_layout, "method 'onClick'");
    areaLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_more_layout, "method 'onClick'");
    moreLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BrandStoreHouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later call fails the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mIndustryTv = null;
    target.mLevelTv = null;
    target.mAcreageTv = null;
    target.mMoreTv = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvAddClient = null;
    target.mAnchorView = null;

    // Removing the listeners drops their references to the activity, which the anonymous classes
    // hold through target.
    addBrandClickView.setOnClickListener(null);
    addBrandClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    rlySearchClickView.setOnClickListener(null);
    rlySearchClickView = null;
    industryLayoutClickView.setOnClickListener(null);
    industryLayoutClickView = null;
    levelLayoutClickView.setOnClickListener(null);
    levelLayoutClickView = null;
    areaLayoutClickView.setOnClickListener(null);
    areaLayoutClickView = null;
    moreLayoutClickView.setOnClickListener(null);
    moreLayoutClickView = null;
  }
}
