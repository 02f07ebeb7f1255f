/*
 * Binds the pager, tab layout, title and city label into the activity's fields. It also attaches
 * debounced click listeners to the city label and the back button, and both forward to onClick.
 * unbind nulls these references and detaches the listeners, and a second call throws.
 */
package com.evlevex.tonglian.ui.mine.ask_leave;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.UsedUnableViewPager;

public class AskLeaveRecordActivity_ViewBinding implements Unbinder {
  private AskLeaveRecordActivity target;

  private View tvSiteCityView;

  private View rlyBackView;

  public AskLeaveRecordActivity_ViewBinding(AskLeaveRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The decor-view constructor delegates here; every lookup below throws if its id is absent from
   * the given source view.
   */
  public AskLeaveRecordActivity_ViewBinding(final AskLeaveRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", UsedUnableViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // One lookup serves both the mTvSiteCity field and the click binding: the view is found once,
    // cast to TextView, and kept for unbind.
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
    AskLeaveRecordActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTvTitle = null;
    target.mTvSiteCity = null;

    tvSiteCityView.setOnClickListener(null);
    tvSiteCityView = null;
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
