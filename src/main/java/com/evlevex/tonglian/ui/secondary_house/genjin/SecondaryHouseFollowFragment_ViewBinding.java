/*
 * Binds the fragment's list, filter fields, refresh layout, tip text and today checkbox from the
 * given root view. Clicks on the start date field, end date field, search button and start date
 * row all go to the fragment's single onClick, which tells them apart by view id. Each listener is
 * a debouncing one. unbind nulls every bound field and detaches every listener, and a binding can
 * be unbound only once.
 */
package com.evlevex.tonglian.ui.secondary_house.genjin;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class SecondaryHouseFollowFragment_ViewBinding implements Unbinder {
  private SecondaryHouseFollowFragment target;

  private View etStartTimeView;

  private View etEndTimeView;

  private View tvSelectView;

  private View llStartTimeView;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here, naming the quoted
   * field or method in the error. The two date fields are found once, stored in the target and
   * also kept here so their listeners can be removed later.
   */
  public SecondaryHouseFollowFragment_ViewBinding(final SecondaryHouseFollowFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtClientName = Utils.findRequiredViewAsType(source, R.id.etClientName, "field 'mEtClientName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.etStartTime, "field 'mEtStartTime' and method 'onClick'");
    target.mEtStartTime = Utils.castView(view, R.id.etStartTime, "field 'mEtStartTime'", EditText.class);
    etStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etEndTime, "field 'mEtEndTime' and method 'onClick'");
    target.mEtEndTime = Utils.castView(view, R.id.etEndTime, "field 'mEtEndTime'", EditText.class);
    etEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtFollowContent = Utils.findRequiredViewAsType(source, R.id.etFollowContent, "field 'mEtFollowContent'", EditText.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvSelectSearchTips = Utils.findRequiredViewAsType(source, R.id.tvSelectSearch, "field 'mTvSelectSearchTips'", TextView.class);
    target.mCbToday = Utils.findRequiredViewAsType(source, R.id.cbToday, "field 'mCbToday'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvSelect, "method 'onClick'");
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llStartTime, "method 'onClick'");
    llStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SecondaryHouseFollowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mEtClientName = null;
    target.mEtStartTime = null;
    target.mEtEndTime = null;
    target.mEtFollowContent = null;
    target.mSwipeRefreshLayout = null;
    target.mTvSelectSearchTips = null;
    target.mCbToday = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment after it is released.
    etStartTimeView.setOnClickListener(null);
    etStartTimeView = null;
    etEndTimeView.setOnClickListener(null);
    etEndTimeView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    llStartTimeView.setOnClickListener(null);
    llStartTimeView = null;
  }
}
