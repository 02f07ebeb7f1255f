/*
 * Connects AskForLeaveActivity to its layout. Each bound field gets the view with its id, and the
 * lookup fails if a required view is missing or has the wrong type. The back, start-time, end-time
 * and commit views get debouncing click listeners that all call the activity's single onClick.
 * Those four views are kept so that unbind can detach their listeners and clear every field.
 */
package com.evlevex.tonglian.ui.mine.ask_leave;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class AskForLeaveActivity_ViewBinding implements Unbinder {
  private AskForLeaveActivity target;

  private View rlyBackView;

  private View rlLeaveStartTimeView;

  private View rlLeaveEndTimeView;

  private View tvCommitView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public AskForLeaveActivity_ViewBinding(AskForLeaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AskForLeaveActivity_ViewBinding(final AskForLeaveActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception raised when the id is absent.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvLeaceStartTime = Utils.findRequiredViewAsType(source, R.id.tv_leave_start_time, "field 'mTvLeaceStartTime'", TextView.class);
    target.mTvLeaveEndTime = Utils.findRequiredViewAsType(source, R.id.tv_leave_end_time, "field 'mTvLeaveEndTime'", TextView.class);
    target.mTvLeaveDayNumber = Utils.findRequiredViewAsType(source, R.id.tv_leave_number, "field 'mTvLeaveDayNumber'", TextView.class);
    target.mEtReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mEtReason'", EditText.class);
    target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerViewPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    // ButterKnife's debouncing listener ignores repeated clicks that arrive in quick succession,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_leave_start_time, "method 'onClick'");
    rlLeaveStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_leave_end_time, "method 'onClick'");
    rlLeaveEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AskForLeaveActivity target = this.target;
    // Calling unbind a second time throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTvType = null;
    target.mTvLeaceStartTime = null;
    target.mTvLeaveEndTime = null;
    target.mTvLeaveDayNumber = null;
    target.mEtReason = null;
    target.mRecyclerViewPic = null;

    // Detaching the listeners stops these views from keeping a reference to the activity through
    // the click handlers.
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
    rlLeaveStartTimeView.setOnClickListener(null);
    rlLeaveStartTimeView = null;
    rlLeaveEndTimeView.setOnClickListener(null);
    rlLeaveEndTimeView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
