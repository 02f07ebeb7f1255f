/*
 * Butter Knife binding for the activity: the constructor looks up the toolbar and recycler view by
 * id under the given root, which defaults to the window's decor view, and stores them in the
 * activity's fields. unbind clears those fields again. findRequiredViewAsType fails, naming the
 * field, when a view is missing or has the wrong type.
 */
package com.evlevex.tonglian.ui.mine.shift_duty.detail;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ShiftDutyDetailActivity_ViewBinding implements Unbinder {
  private ShiftDutyDetailActivity target;

  public ShiftDutyDetailActivity_ViewBinding(ShiftDutyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShiftDutyDetailActivity_ViewBinding(ShiftDutyDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShiftDutyDetailActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
