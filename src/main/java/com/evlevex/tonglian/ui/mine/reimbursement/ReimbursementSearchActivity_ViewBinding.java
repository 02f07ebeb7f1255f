/*
 * Binds ReimbursementSearchActivity's annotated fields to views in a layout and routes clicks on
 * the condition label and the search button to its onClick. The one-argument constructor uses the
 * activity window's decor view as the source. Each lookup throws if a view is missing or has the
 * wrong type. unbind clears those fields and both click listeners, and it works only once.
 */
package com.evlevex.tonglian.ui.mine.reimbursement;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class ReimbursementSearchActivity_ViewBinding implements Unbinder {
  private ReimbursementSearchActivity target;

  /**
   * Kept so unbind can remove the condition label's click listener.
   */
  private View view7f090cd8;

  /**
   * Kept so unbind can remove the search button's click listener.
   */
  private View view7f090cd7;

  public ReimbursementSearchActivity_ViewBinding(ReimbursementSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReimbursementSearchActivity_ViewBinding(final ReimbursementSearchActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_search_condition, "field 'mTvSearchCondition' and method 'onClick'");
    target.mTvSearchCondition = Utils.castView(view, R.id.tv_search_condition, "field 'mTvSearchCondition'", TextView.class);
    view7f090cd8 = view;
    // The ButterKnife debouncing listener ignores a click that arrives too soon after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no listeners, only field assignment.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mEtSearch'", EditText.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTv'", TextView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_record_list, "field 'mRecyclerView'", RecyclerView.class);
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
    ReimbursementSearchActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearchCondition = null;
    target.mEtSearch = null;
    target.mEmptyTv = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    view7f090cd8.setOnClickListener(null);
    view7f090cd8 = null;
    view7f090cd7.setOnClickListener(null);
    view7f090cd7 = null;
  }
}
