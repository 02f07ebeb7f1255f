/*
 * Binds the search activity's cancel button, search box and recycler view fields to their layout
 * views, and unbind clears them again.
 */
package com.evlevex.tonglian.ui.mine.shift_duty;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ShiftDutySearchActivity_ViewBinding implements Unbinder {
  private ShiftDutySearchActivity target;

  public ShiftDutySearchActivity_ViewBinding(ShiftDutySearchActivity target) {
    // Without an explicit source, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShiftDutySearchActivity_ViewBinding(ShiftDutySearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with the id is missing or has another type, naming
    // the field in the message.
    target.mButtonCancel = Utils.findRequiredViewAsType(source, R.id.buttonCancel, "field 'mButtonCancel'", AppCompatTextView.class);
    target.mEtQASearch = Utils.findRequiredViewAsType(source, R.id.etQASearch, "field 'mEtQASearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShiftDutySearchActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonCancel = null;
    target.mEtQASearch = null;
    target.mRecyclerView = null;
  }
}
