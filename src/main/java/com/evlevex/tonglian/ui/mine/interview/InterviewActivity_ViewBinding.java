/*
 * Connects the activity's view fields to the views with matching ids and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. Each lookup is required,
 * so a layout that lacks one of these ids fails at bind time.
 */
package com.evlevex.tonglian.ui.mine.interview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class InterviewActivity_ViewBinding implements Unbinder {
  private InterviewActivity target;

  public InterviewActivity_ViewBinding(InterviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InterviewActivity_ViewBinding(InterviewActivity target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.fly_content, "field 'mContent'", FrameLayout.class);
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.rdoGrp_bottomBar, "field 'mBottomBar'", RadioGroup.class);
    target.mCandidateBtn = Utils.findRequiredViewAsType(source, R.id.rbtn_candidate, "field 'mCandidateBtn'", RadioButton.class);
    target.mAppointmentBtn = Utils.findRequiredViewAsType(source, R.id.rbtn_appointment, "field 'mAppointmentBtn'", RadioButton.class);
  }

  @Override
  public void unbind() {
    InterviewActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.mContent = null;
    target.mBottomBar = null;
    target.mCandidateBtn = null;
    target.mAppointmentBtn = null;
  }
}
