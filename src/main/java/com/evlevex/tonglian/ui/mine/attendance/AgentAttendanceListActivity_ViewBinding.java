/*
 * Connects an AgentAttendanceListActivity's fields and click handling to views in its layout, and
 * undoes that wiring on unbind. The constructor looks up each required view by id under the source
 * root. It stores views that have fields into the activity. For seven views it installs a
 * debouncing listener that sends every tap to the activity's single onClick. Those seven views are
 * also kept here so unbind can detach their listeners after clearing the activity's fields.
 */
package com.evlevex.tonglian.ui.mine.attendance;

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
import com.evlevex.tonglian.common.uielements.CircularProgressView;

public class AgentAttendanceListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private AgentAttendanceListActivity target;

  /**
   * Views that received click listeners, held so unbind can remove them; back, search, both arrows
   * and the abnormal view have no activity field, so this is the only reference to them.
   */
  private View mTvSiteCityView;
  private View mTvDataView;
  private View mRlyBackView;
  private View mRlySearchView;
  private View mIvDataBeforeView;
  private View mIvDataAfterView;
  private View mTvAbnormalView;

  @UiThread
  public AgentAttendanceListActivity_ViewBinding(AgentAttendanceListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentAttendanceListActivity_ViewBinding(final AgentAttendanceListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source; the description string only
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.tvSiteCity, "field 'mTvSiteCity' and method 'onClick'");
    target.mTvSiteCity = Utils.castView(view, R.id.tvSiteCity, "field 'mTvSiteCity'", TextView.class);
    mTvSiteCityView = view;
    // ButterKnife's debouncing listener keeps quick repeated taps from each reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view calls the same onClick, so the activity must tell them apart by the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_data, "field 'mTvData' and method 'onClick'");
    target.mTvData = Utils.castView(view, R.id.tv_data, "field 'mTvData'", TextView.class);
    mTvDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutClockNumber = Utils.findRequiredViewAsType(source, R.id.rl_clock_number, "field 'mLayoutClockNumber'", RelativeLayout.class);
    target.mCircularProgressView = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'mCircularProgressView'", CircularProgressView.class);
    target.mTvClockNumber = Utils.findRequiredViewAsType(source, R.id.tv_clock_num, "field 'mTvClockNumber'", TextView.class);
    target.mLayoutTextClockNumber = Utils.findRequiredViewAsType(source, R.id.rl_clock_number_text, "field 'mLayoutTextClockNumber'", RelativeLayout.class);
    // The back view is bound only for its click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    mRlyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_search, "method 'onClick'");
    mRlySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_data_before, "method 'onClick'");
    mIvDataBeforeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_data_after, "method 'onClick'");
    mIvDataAfterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_abnormal, "method 'onClick'");
    mTvAbnormalView = view;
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
    AgentAttendanceListActivity target = this.target;
    // A second unbind fails here instead of dereferencing nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSiteCity = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mTvData = null;
    target.mLayoutClockNumber = null;
    target.mCircularProgressView = null;
    target.mTvClockNumber = null;
    target.mLayoutTextClockNumber = null;

    // Listeners are cleared before the references are dropped, because each anonymous listener
    // captures the activity and would keep it reachable from the view.
    mTvSiteCityView.setOnClickListener(null);
    mTvSiteCityView = null;
    mTvDataView.setOnClickListener(null);
    mTvDataView = null;
    mRlyBackView.setOnClickListener(null);
    mRlyBackView = null;
    mRlySearchView.setOnClickListener(null);
    mRlySearchView = null;
    mIvDataBeforeView.setOnClickListener(null);
    mIvDataBeforeView = null;
    mIvDataAfterView.setOnClickListener(null);
    mIvDataAfterView = null;
    mTvAbnormalView.setOnClickListener(null);
    mTvAbnormalView = null;
  }
}
