/*
 * Connects an AttendanceActivity to its layout: the constructor finds five views by id under a
 * root view and stores them in the activity's fields, and unbind clears them again. Each lookup
 * goes through ButterKnife's Utils, which throws when an id is missing or the view has another
 * type.
 */
package com.evlevex.tonglian.ui.mine.attendance;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class AttendanceActivity_ViewBinding implements Unbinder {
  private AttendanceActivity target;

  public AttendanceActivity_ViewBinding(AttendanceActivity target) {
    // With no root given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceActivity_ViewBinding(AttendanceActivity target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.fly_content, "field 'mContent'", FrameLayout.class);
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.rdoGrp_bottomBar, "field 'mBottomBar'", RadioGroup.class);
    target.mAttendanceBtn = Utils.findRequiredViewAsType(source, R.id.rbtn_attendance, "field 'mAttendanceBtn'", RadioButton.class);
    target.mRequestBtn = Utils.findRequiredViewAsType(source, R.id.rbtn_request, "field 'mRequestBtn'", RadioButton.class);
    target.mStatistialBtn = Utils.findRequiredViewAsType(source, R.id.rbtn_statistical, "field 'mStatistialBtn'", RadioButton.class);
  }

  @Override
  public void unbind() {
    AttendanceActivity target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mBottomBar = null;
    target.mAttendanceBtn = null;
    target.mRequestBtn = null;
    target.mStatistialBtn = null;
  }
}
