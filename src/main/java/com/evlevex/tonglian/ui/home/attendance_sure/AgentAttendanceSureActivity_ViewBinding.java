/*
 * Connects and releases AgentAttendanceSureActivity's two annotated text views. The constructors
 * look each view up by id, either in the window's decor view or in a given view, and fail when a
 * view is missing or is not an AppCompatTextView. unbind clears both fields.
 */
package com.evlevex.tonglian.ui.home.attendance_sure;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class AgentAttendanceSureActivity_ViewBinding implements Unbinder {
  private AgentAttendanceSureActivity target;

  public AgentAttendanceSureActivity_ViewBinding(AgentAttendanceSureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentAttendanceSureActivity_ViewBinding(AgentAttendanceSureActivity target, View source) {
    this.target = target;

    target.mTvAttendanceStatistics = Utils.findRequiredViewAsType(source, R.id.tvAttendanceStatistics, "field 'mTvAttendanceStatistics'", AppCompatTextView.class);
    target.mTvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'mTvSure'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AgentAttendanceSureActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAttendanceStatistics = null;
    target.mTvSure = null;
  }
}
