/*
 * Wires the three annotated text views of AttendanceSureActivity from a view tree and clears them
 * again. The one-argument constructor searches the activity window's decor view, and each lookup
 * fails if its id is missing or has another view type. unbind works once: it nulls the stored
 * target, so a second call throws IllegalStateException.
 */
package com.evlevex.tonglian.ui.home.attendance_sure;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class AttendanceSureActivity_ViewBinding implements Unbinder {
  private AttendanceSureActivity target;

  public AttendanceSureActivity_ViewBinding(AttendanceSureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each field is looked up by its R.id and cast to AppCompatTextView; the text in quotes names
   * the field in the failure message.
   */
  public AttendanceSureActivity_ViewBinding(AttendanceSureActivity target, View source) {
    this.target = target;

    target.mTvCitySite = Utils.findRequiredViewAsType(source, R.id.tvCitySite, "field 'mTvCitySite'", AppCompatTextView.class);
    target.mTvRole = Utils.findRequiredViewAsType(source, R.id.tvRole, "field 'mTvRole'", AppCompatTextView.class);
    target.mTvSure = Utils.findRequiredViewAsType(source, R.id.tvSureAll, "field 'mTvSure'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AttendanceSureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing its fields is what makes a repeated unbind fail instead
    // of silently passing.
    this.target = null;

    target.mTvCitySite = null;
    target.mTvRole = null;
    target.mTvSure = null;
  }
}
