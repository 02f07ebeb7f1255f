/*
 * Connects CandidateDetailActivity to its layout with ButterKnife: the constructor looks up each
 * view by id, stores it in the activity's fields and attaches debounced click listeners that all
 * call target.onClick. Required lookups throw if a view is missing or has the wrong type. unbind
 * reverses this by nulling the activity's fields and removing every listener, and it may run only
 * once.
 */
package com.evlevex.tonglian.ui.mine.interview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class CandidateDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private CandidateDetailActivity target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener; the one for
   * rly_back exists only here, since the activity has no field for it.
   */
  private View view7f090ab7;

  private View view7f090bb9;

  private View view7f0907d1;

  private View view7f090d66;

  private View view7f090d64;

  private View view7f0907a3;

  public CandidateDetailActivity_ViewBinding(CandidateDetailActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CandidateDetailActivity_ViewBinding(final CandidateDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    // The view is found once and kept untyped for the listener, then cast for the typed field.
    view = Utils.findRequiredView(source, R.id.tv_add_interview, "field 'mTvAddInterview' and method 'onClick'");
    target.mTvAddInterview = Utils.castView(view, R.id.tv_add_interview, "field 'mTvAddInterview'", TextView.class);
    view7f090ab7 = view;
    // The debouncing listener drops rapid repeat clicks before passing the view to onClick, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_genjin, "field 'mTvGenjin' and method 'onClick'");
    target.mTvGenjin = Utils.castView(view, R.id.tv_genjin, "field 'mTvGenjin'", TextView.class);
    view7f090bb9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutButtom = Utils.findRequiredViewAsType(source, R.id.ll_buttom, "field 'mLayoutButtom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rly_right, "field 'mLayoutEdit' and method 'onClick'");
    target.mLayoutEdit = Utils.castView(view, R.id.rly_right, "field 'mLayoutEdit'", RelativeLayout.class);
    view7f0907d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_sure, "field 'mTvWorkSure' and method 'onClick'");
    target.mTvWorkSure = Utils.castView(view, R.id.tv_work_sure, "field 'mTvWorkSure'", TextView.class);
    view7f090d66 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_cancel, "field 'mTvWorkCancel' and method 'onClick'");
    target.mTvWorkCancel = Utils.castView(view, R.id.tv_work_cancel, "field 'mTvWorkCancel'", TextView.class);
    view7f090d64 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back is bound for clicks only; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CandidateDetailActivity target = this.target;
    // A second call throws rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets the views be freed after unbinding.
    target.mRecyclerView = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mTvAddInterview = null;
    target.mTvGenjin = null;
    target.mLayoutButtom = null;
    target.mLayoutEdit = null;
    target.mTvWorkSure = null;
    target.mTvWorkCancel = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view7f090ab7.setOnClickListener(null);
    view7f090ab7 = null;
    view7f090bb9.setOnClickListener(null);
    view7f090bb9 = null;
    view7f0907d1.setOnClickListener(null);
    view7f0907d1 = null;
    view7f090d66.setOnClickListener(null);
    view7f090d66 = null;
    view7f090d64.setOnClickListener(null);
    view7f090d64 = null;
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
  }
}
