/*
 * Binds the views of an AccountStateActivity layout to the activity's fields and sends clicks from
 * seven views to the activity's single onClick method. The constructor looks up every view under
 * one root view, assigns the typed fields on the target and keeps its own reference to each
 * clickable view. unbind later nulls those fields and detaches the listeners through the kept
 * references. Construction must come first and unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.evlevex.tonglian.ui.mine.account;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.jasonxu.fuju.library.widget.flowlayout.TagFlowLayout;

public class AccountStateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings have already
   * been removed.
   */
  private AccountStateActivity target;

  /**
   * These seven fields keep the clickable views so unbind can remove their listeners after the
   * activity's own fields have been nulled.
   */
  private View etTimeView;
  private View etNormalSelectView;
  private View etLeaveTimeView;
  private View etWorkTimeView;
  private View rlyBackView;
  private View rlyRightView;
  private View tvCommitView;

  public AccountStateActivity_ViewBinding(AccountStateActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole window and find
    // views only once the activity's layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  public AccountStateActivity_ViewBinding(final AccountStateActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mTvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'mTvAgentName'", TextView.class);
    target.mTvAgentPhone = Utils.findRequiredViewAsType(source, R.id.tv_agent_phone, "field 'mTvAgentPhone'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_account_state, "field 'mFlowLayout'", TagFlowLayout.class);
    // A view that is both a field and a click target is looked up once, then cast to EditText for
    // the field and kept untyped for unbinding.
    View view = Utils.findRequiredView(source, R.id.et_time, "field 'mEtTime' and method 'onClick'");
    target.mEtTime = Utils.castView(view, R.id.et_time, "field 'mEtTime'", EditText.class);
    etTimeView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the click already being
    // handled has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click reaches the same onClick, so the activity has to tell the views apart
        // by id.
        target.onClick(p0);
      }
    });
    target.mLayoutTimeSelect = Utils.findRequiredViewAsType(source, R.id.rl_time_select, "field 'mLayoutTimeSelect'", RelativeLayout.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mLayoutNormalSelect = Utils.findRequiredViewAsType(source, R.id.rl_normal_select, "field 'mLayoutNormalSelect'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_normal_select, "field 'mEtNormalSelect' and method 'onClick'");
    target.mEtNormalSelect = Utils.castView(view, R.id.et_normal_select, "field 'mEtNormalSelect'", EditText.class);
    etNormalSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutLeaveTimeSelect = Utils.findRequiredViewAsType(source, R.id.rl_long_leave_time_select, "field 'mLayoutLeaveTimeSelect'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_long_leave_time, "field 'mEtLeaveTime' and method 'onClick'");
    target.mEtLeaveTime = Utils.castView(view, R.id.et_long_leave_time, "field 'mEtLeaveTime'", EditText.class);
    etLeaveTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutWorkTimeSelest = Utils.findRequiredViewAsType(source, R.id.rl_work_time_select, "field 'mLayoutWorkTimeSelest'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_worktime, "field 'mEtWorkTime' and method 'onClick'");
    target.mEtWorkTime = Utils.castView(view, R.id.et_worktime, "field 'mEtWorkTime'", EditText.class);
    etWorkTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back, right and commit views are bound only for clicks, so no activity field is assigned
    // for them.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountStateActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails at the guard above.
    this.target = null;

    target.mTitle = null;
    target.mTvAgentName = null;
    target.mTvAgentPhone = null;
    target.mFlowLayout = null;
    target.mEtTime = null;
    target.mLayoutTimeSelect = null;
    target.mTvRight = null;
    target.mTvStatus = null;
    target.mLayoutNormalSelect = null;
    target.mEtNormalSelect = null;
    target.mLayoutLeaveTimeSelect = null;
    target.mEtLeaveTime = null;
    target.mLayoutWorkTimeSelest = null;
    target.mEtWorkTime = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which hold the
    // activity.
    etTimeView.setOnClickListener(null);
    etTimeView = null;
    etNormalSelectView.setOnClickListener(null);
    etNormalSelectView = null;
    etLeaveTimeView.setOnClickListener(null);
    etLeaveTimeView = null;
    etWorkTimeView.setOnClickListener(null);
    etWorkTimeView = null;
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
    rlyRightView.setOnClickListener(null);
    rlyRightView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
