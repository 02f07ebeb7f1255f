/*
 * Wires ClientFollowActivity's four annotated view fields and routes clicks on the type toggle,
 * city label and back button to its onClick. The type toggle and city label are both fields and
 * click targets, so each is found once, cast for its field and kept for unbinding; the back button
 * is kept only for its listener. unbind nulls the fields, detaches all three listeners and throws
 * if called twice.
 */
package com.evlevex.tonglian.ui.home.follow;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.google.android.material.tabs.TabLayout;

public class ClientFollowActivity_ViewBinding implements Unbinder {
  private ClientFollowActivity target;

  private View tvGenjinTypeSelectView;

  private View tvSiteCityView;

  private View rlyBackView;

  public ClientFollowActivity_ViewBinding(ClientFollowActivity target) {
    // The window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ClientFollowActivity_ViewBinding(final ClientFollowActivity target, View source) {
    this.target = target;

    View view;
    // The description text appears in the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_genjin_type_select, "field 'mTvGenjinSelect' and method 'onClick'");
    target.mTvGenjinSelect = Utils.castView(view, R.id.tv_genjin_type_select, "field 'mTvGenjinSelect'", TextView.class);
    tvGenjinTypeSelectView = view;
    // Debounced, so a click arriving before the previous one is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSiteCity, "field 'mTvSiteCity' and method 'onClick'");
    target.mTvSiteCity = Utils.castView(view, R.id.tvSiteCity, "field 'mTvSiteCity'", TextView.class);
    tvSiteCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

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
    ClientFollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGenjinSelect = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTvSiteCity = null;

    // Listeners are removed so the views no longer hold the activity.
    tvGenjinTypeSelectView.setOnClickListener(null);
    tvGenjinTypeSelectView = null;
    tvSiteCityView.setOnClickListener(null);
    tvSiteCityView = null;
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
