/*
 * Connects the views of LongLeaveAndDepartureActivity's layout to the activity's fields, and sends
 * clicks on six of those views to the activity's single onClick method. The constructor looks up
 * each view by resource id and casts it to the field's type. Views that get a click listener are
 * also kept in this object, so unbind can detach the listeners later. unbind clears the activity's
 * fields and those listeners, and it may run only once per binding. All clicks pass through
 * ButterKnife's DebouncingOnClickListener, which damps rapid repeated clicks before target.onClick
 * is reached.
 */
package com.evlevex.tonglian.ui.home.long_leave;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class LongLeaveAndDepartureActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null here marks the binding as already cleared, which is what unbind
   * checks.
   */
  private LongLeaveAndDepartureActivity target;

  /**
   * This and the other View fields below exist only so that unbind can remove the listener each
   * one was given.
   */
  private View etAgentView;

  private View etStartTimeView;

  private View etEndTimeView;

  private View rlyBackView;

  private View tvCommitView;

  private View rlyRightView;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set, or
   * the required lookups fail.
   */
  public LongLeaveAndDepartureActivity_ViewBinding(LongLeaveAndDepartureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is missing from source or the view has the wrong type,
   * and the quoted text names the field or method in that error.
   */
  public LongLeaveAndDepartureActivity_ViewBinding(final LongLeaveAndDepartureActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMyCommit = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvMyCommit'", TextView.class);
    // The view is looked up once and then cast for the field, so the same instance both fills
    // mEtApplyAgent and gets the click listener.
    view = Utils.findRequiredView(source, R.id.et_agent, "field 'mEtApplyAgent' and method 'onClick'");
    target.mEtApplyAgent = Utils.castView(view, R.id.et_agent, "field 'mEtApplyAgent'", EditText.class);
    etAgentView = view;
    // All six listeners forward the clicked view to the same target.onClick, so that method must
    // tell the clicks apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_start_time, "field 'mEtStartTime' and method 'onClick'");
    target.mEtStartTime = Utils.castView(view, R.id.et_start_time, "field 'mEtStartTime'", EditText.class);
    etStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_end_time, "field 'mEtEndTime' and method 'onClick'");
    target.mEtEndTime = Utils.castView(view, R.id.et_end_time, "field 'mEtEndTime'", EditText.class);
    etEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRgType = Utils.findRequiredViewAsType(source, R.id.rg_leave_or_departure, "field 'mRgType'", RadioGroup.class);
    target.mRgLeftGroup = Utils.findRequiredViewAsType(source, R.id.rg_has_left_the_group, "field 'mRgLeftGroup'", RadioGroup.class);
    target.mEtReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mEtReason'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvAgent = Utils.findRequiredViewAsType(source, R.id.tv_agent, "field 'mTvAgent'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'mTvStartTime'", TextView.class);
    target.mLayoutEndTime = Utils.findRequiredViewAsType(source, R.id.rl_end_time, "field 'mLayoutEndTime'", RelativeLayout.class);
    // rly_back, tv_commit and rly_right are bound for clicks only and have no matching field on
    // the activity.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_right, "method 'onClick'");
    rlyRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is nulled before anything else is cleared, so a second call to unbind reaches the
    // throw instead of running again.
    LongLeaveAndDepartureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the view tree after unbinding.
    target.mTvTitle = null;
    target.mTvMyCommit = null;
    target.mEtApplyAgent = null;
    target.mEtStartTime = null;
    target.mEtEndTime = null;
    target.mRgType = null;
    target.mRgLeftGroup = null;
    target.mEtReason = null;
    target.mRecyclerView = null;
    target.mTvAgent = null;
    target.mTvStartTime = null;
    target.mLayoutEndTime = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the target activity and would keep it reachable through the views.
    etAgentView.setOnClickListener(null);
    etAgentView = null;
    etStartTimeView.setOnClickListener(null);
    etStartTimeView = null;
    etEndTimeView.setOnClickListener(null);
    etEndTimeView = null;
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    rlyRightView.setOnClickListener(null);
    rlyRightView = null;
  }
}
