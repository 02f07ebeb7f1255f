/*
 * Binds the search screen's views to the activity's fields and sends clicks on the
 * search-condition text and the search button to the activity's onClick through debouncing
 * listeners. Each view is looked up by id under a root view, and the lookup fails if the view is
 * missing or has the wrong type. unbind undoes everything and may be called only once.
 */
package com.evlevex.tonglian.ui.mine.fenhong;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class FenhongRecordSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so a null value means the bindings are already
   * gone.
   */
  private FenhongRecordSearchActivity target;

  /**
   * Kept only so unbind can detach the click listener from the search-condition view.
   */
  private View view7f090cd8;

  private View view7f090cd7;

  public FenhongRecordSearchActivity_ViewBinding(FenhongRecordSearchActivity target) {
    // Uses the window's decor view as the root, so every bound id must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public FenhongRecordSearchActivity_ViewBinding(final FenhongRecordSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, and the description string only
    // goes into the error raised when the id is absent.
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
    // The search button has no field, so its view is held only in view7f090cd7 for unbind.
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
    FenhongRecordSearchActivity target = this.target;
    // A second unbind call throws here rather than touching views that are already released.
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
