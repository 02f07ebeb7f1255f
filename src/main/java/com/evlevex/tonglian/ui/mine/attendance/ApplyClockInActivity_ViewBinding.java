/*
 * Binds the activity's annotated fields to views in its layout and routes taps on the time field
 * and the back button to the activity's onClick. The one-argument constructor uses the window's
 * decor view as the root. Each required lookup fails with a message naming the field if the id is
 * missing or the view has the wrong type. unbind clears every field and both listeners, and a
 * second call throws.
 */
package com.evlevex.tonglian.ui.mine.attendance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ApplyClockInActivity_ViewBinding implements Unbinder {
  private ApplyClockInActivity target;

  private View editTimeView;

  private View rlyBackView;

  public ApplyClockInActivity_ViewBinding(ApplyClockInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyClockInActivity_ViewBinding(final ApplyClockInActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    // edit_time is both a field and a click target, so it is looked up once, then cast and stored
    // separately.
    view = Utils.findRequiredView(source, R.id.edit_time, "field 'mEtData' and method 'onClick'");
    target.mEtData = Utils.castView(view, R.id.edit_time, "field 'mEtData'", EditText.class);
    editTimeView = view;
    // DebouncingOnClickListener ignores a click that arrives before an earlier one has finished
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtReason = Utils.findRequiredViewAsType(source, R.id.edit_reason, "field 'mEtReason'", EditText.class);
    target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerViewPic, "field 'mRecyclerViewPic'", RecyclerView.class);
    target.mRecyclerViewCheckList = Utils.findRequiredViewAsType(source, R.id.recyclerViewCheckList, "field 'mRecyclerViewCheckList'", RecyclerView.class);
    target.mBtCommit = Utils.findRequiredViewAsType(source, R.id.btn_summit_next, "field 'mBtCommit'", Button.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyClockInActivity target = this.target;
    // target doubles as the bound flag; nulling it before clearing makes any repeat call fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mEtData = null;
    target.mEtReason = null;
    target.mRecyclerViewPic = null;
    target.mRecyclerViewCheckList = null;
    target.mBtCommit = null;

    editTimeView.setOnClickListener(null);
    editTimeView = null;
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
