/*
 * Connects ShopCollectActivity's view fields and click handler to the views of its layout, and
 * disconnects them again. The constructor finds ten views for fields and fails if any required
 * view is missing or has another type. It sends clicks from seven views to the activity's single
 * onClick: the city label, the back button, the district, type, rent and more rows, and the search
 * row. unbind nulls every bound field, removes every listener it set and refuses to run twice.
 */
package com.evlevex.tonglian.ui.mine.collect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class ShopCollectActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses it to reject a second call.
   */
  private ShopCollectActivity target;

  /**
   * Each of these seven fields keeps one click source found in the constructor, so unbind can
   * later remove that view's listener.
   */
  private View view7f090a56;

  private View view7f0907a3;

  private View view7f0907b1;

  private View view7f0907da;

  private View view7f0907cf;

  private View view7f0907c4;

  private View view7f0907d2;

  @UiThread
  public ShopCollectActivity_ViewBinding(ShopCollectActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCollectActivity_ViewBinding(final ShopCollectActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rcy_shop_visit, "field 'mListView'", RecyclerView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    // The city label is both a field and a click source, so it is found once, cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvSiteCity, "field 'mTvSiteCity' and method 'onClick'");
    target.mTvSiteCity = Utils.castView(view, R.id.tvSiteCity, "field 'mTvSiteCity'", TextView.class);
    view7f090a56 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These text views get no click handler; clicks come from their surrounding rows, bound
    // further down. mAcreageTv is bound to the tv_rent_search id.
    target.mDistrictTv = Utils.findRequiredViewAsType(source, R.id.tv_district_search, "field 'mDistrictTv'", TextView.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_type_search, "field 'mTypeTv'", TextView.class);
    target.mAcreageTv = Utils.findRequiredViewAsType(source, R.id.tv_rent_search, "field 'mAcreageTv'", TextView.class);
    target.mMoreTv = Utils.findRequiredViewAsType(source, R.id.tv_more_search, "field 'mMoreTv'", TextView.class);
    // anchor_view is required to be a TextView, so the lookup fails if the layout uses another
    // view type there.
    target.mAnchorView = Utils.findRequiredViewAsType(source, R.id.anchor_view, "field 'mAnchorView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All seven click sources call the same target.onClick with the tapped view as its argument.
    view = Utils.findRequiredView(source, R.id.rly_district_layout, "method 'onClick'");
    view7f0907b1 = view;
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
    view = Utils.findRequiredView(source, R.id.rly_search, "method 'onClick'");
    view7f0907d2 = view;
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
    ShopCollectActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mListView = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mTvEmpty = null;
    target.mTvSiteCity = null;
    target.mDistrictTv = null;
    target.mTypeTv = null;
    target.mAcreageTv = null;
    target.mMoreTv = null;
    target.mAnchorView = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // back into the activity.
    view7f090a56.setOnClickListener(null);
    view7f090a56 = null;
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
    view7f0907b1.setOnClickListener(null);
    view7f0907b1 = null;
    view7f0907da.setOnClickListener(null);
    view7f0907da = null;
    view7f0907cf.setOnClickListener(null);
    view7f0907cf = null;
    view7f0907c4.setOnClickListener(null);
    view7f0907c4 = null;
    view7f0907d2.setOnClickListener(null);
    view7f0907d2 = null;
  }
}
