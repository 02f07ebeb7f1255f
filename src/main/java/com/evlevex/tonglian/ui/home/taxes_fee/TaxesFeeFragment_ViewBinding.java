/*
 * Binds the fragment's layout views to its fields and routes clicks on the four clickable views to
 * its onClick. The constructor finds each view in the inflated source by id, casts it, stores it
 * on the fragment and, for the clickable ones, installs a debouncing listener. unbind undoes all
 * of this and may run only once per binding.
 */
package com.evlevex.tonglian.ui.home.taxes_fee;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class TaxesFeeFragment_ViewBinding implements Unbinder {
  private TaxesFeeFragment target;

  /**
   * Kept only so unbind can remove the click listener; the select and reset buttons have no field
   * on the fragment.
   */
  private View mEtStartTimeView;

  private View mEtEndTimeView;

  private View mTvSelectView;

  private View mTvResetView;

  /**
   * Each required lookup fails with an exception naming the field when the id is missing from the
   * layout or has the wrong type.
   */
  public TaxesFeeFragment_ViewBinding(final TaxesFeeFragment target, View source) {
    this.target = target;

    View view;
    target.mEtShopId = Utils.findRequiredViewAsType(source, R.id.etShopId, "field 'mEtShopId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etStartTime, "field 'mEtStartTime' and method 'onClick'");
    target.mEtStartTime = Utils.castView(view, R.id.etStartTime, "field 'mEtStartTime'", EditText.class);
    mEtStartTimeView = view;
    // A debouncing listener suppresses a repeated click that arrives before it re-enables, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.etEndTime, "field 'mEtEndTime' and method 'onClick'");
    target.mEtEndTime = Utils.castView(view, R.id.etEndTime, "field 'mEtEndTime'", EditText.class);
    mEtEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEtBargainId = Utils.findRequiredViewAsType(source, R.id.etBargainId, "field 'mEtBargainId'", EditText.class);
    target.mEtBargainName = Utils.findRequiredViewAsType(source, R.id.etBargainName, "field 'mEtBargainName'", EditText.class);
    target.mTvSelectSearchTips = Utils.findRequiredViewAsType(source, R.id.tvSelectSearch, "field 'mTvSelectSearchTips'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSelect, "method 'onClick'");
    mTvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReset, "method 'onClick'");
    mTvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TaxesFeeFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtShopId = null;
    target.mEtStartTime = null;
    target.mEtEndTime = null;
    target.mEtBargainId = null;
    target.mEtBargainName = null;
    target.mTvSelectSearchTips = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    // Removing the listeners stops these views from calling into the fragment after the unbind.
    mEtStartTimeView.setOnClickListener(null);
    mEtStartTimeView = null;
    mEtEndTimeView.setOnClickListener(null);
    mEtEndTimeView = null;
    mTvSelectView.setOnClickListener(null);
    mTvSelectView = null;
    mTvResetView.setOnClickListener(null);
    mTvResetView = null;
  }
}
