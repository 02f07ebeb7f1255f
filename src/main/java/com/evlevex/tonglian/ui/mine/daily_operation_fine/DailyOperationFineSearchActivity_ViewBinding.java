/*
 * Connects the search activity to its layout: it looks up the condition text, search box, empty
 * text, refresh layout and list by id and stores them in the activity's fields. It sends clicks on
 * the condition text and the search button to the activity's onClick through debounced listeners.
 * unbind reverses all of this and may run only once.
 */
package com.evlevex.tonglian.ui.mine.daily_operation_fine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class DailyOperationFineSearchActivity_ViewBinding implements Unbinder {
  private DailyOperationFineSearchActivity target;

  private View view7f090cd8;

  private View view7f090cd7;

  public DailyOperationFineSearchActivity_ViewBinding(DailyOperationFineSearchActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public DailyOperationFineSearchActivity_ViewBinding(final DailyOperationFineSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // The condition view is kept both as an activity field and in view7f090cd8, so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_search_condition, "field 'mTvSearchCondition' and method 'onClick'");
    target.mTvSearchCondition = Utils.castView(view, R.id.tv_search_condition, "field 'mTvSearchCondition'", TextView.class);
    view7f090cd8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mEtSearch'", EditText.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTv'", TextView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_record_list, "field 'mRecyclerView'", RecyclerView.class);
    // The search button gets only a click listener, with no field in the activity; view7f090cd7
    // keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.tv_search_btn, "method 'onClick'");
    view7f090cd7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DailyOperationFineSearchActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearchCondition = null;
    target.mEtSearch = null;
    target.mEmptyTv = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    // Listeners are removed so the views no longer hold the activity through the click callbacks.
    view7f090cd8.setOnClickListener(null);
    view7f090cd8 = null;
    view7f090cd7.setOnClickListener(null);
    view7f090cd7 = null;
  }
}
