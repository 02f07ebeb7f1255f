/*
 * Connects the fragment's annotated fields and its click handler to views found under the given
 * root view. The constructor fills six view fields and puts listeners on three views, each of
 * which forwards clicks to the fragment's onClick. unbind sets those fields to null, removes the
 * listeners and drops the fragment reference, so calling unbind a second time throws.
 */
package com.evlevex.tonglian.ui.mine.interview;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class CandidateFragment_ViewBinding implements Unbinder {
  private CandidateFragment target;

  /**
   * Kept so that unbind can remove the listener it attached.
   */
  private View view7f090355;

  private View view7f0907d2;

  private View view7f090397;

  public CandidateFragment_ViewBinding(final CandidateFragment target, View source) {
    this.target = target;

    View view;
    // If a view is missing or has the wrong type, the lookup fails with an error message built
    // from the quoted field description.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rly_candidate_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'mTvStartTime'", AppCompatTextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'mTvEndTime'", AppCompatTextView.class);
    target.mBtnScreen = Utils.findRequiredViewAsType(source, R.id.btnScreen, "field 'mBtnScreen'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    view7f090355 = view;
    // DebouncingOnClickListener ignores clicks that follow another click too quickly and passes
    // the rest on to doClick.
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
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    view7f090397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CandidateFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mBtnScreen = null;

    // Removing the listeners means they no longer hold a reference to the fragment.
    view7f090355.setOnClickListener(null);
    view7f090355 = null;
    view7f0907d2.setOnClickListener(null);
    view7f0907d2 = null;
    view7f090397.setOnClickListener(null);
    view7f090397 = null;
  }
}
