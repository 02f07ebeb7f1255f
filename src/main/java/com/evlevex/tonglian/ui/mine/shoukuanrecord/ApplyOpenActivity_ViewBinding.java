/*
 * ButterKnife binding for ApplyOpenActivity. The constructor finds each view by id in the source
 * view, assigns it to the matching activity field, and routes clicks on rly_back to the activity's
 * onClick through a DebouncingOnClickListener. unbind undoes this: it clears the fields, detaches
 * the back listener and makes any later unbind throw.
 */
package com.evlevex.tonglian.ui.mine.shoukuanrecord;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ApplyOpenActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private ApplyOpenActivity target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View rlyBackView;

  public ApplyOpenActivity_ViewBinding(ApplyOpenActivity target) {
    // Uses the window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyOpenActivity_ViewBinding(final ApplyOpenActivity target, View source) {
    this.target = target;

    View view;
    // The field-name strings only label the error ButterKnife raises when a view is absent or of
    // the wrong type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mBeiZhuEt = Utils.findRequiredViewAsType(source, R.id.edit_beizhu, "field 'mBeiZhuEt'", EditText.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.btn_summit_next, "field 'mConfirmBtn'", Button.class);
    target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerViewPic'", RecyclerView.class);
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mTvNote'", TextView.class);
    target.mEtJiesuanType = Utils.findRequiredViewAsType(source, R.id.edit_jiesuan_type, "field 'mEtJiesuanType'", EditText.class);
    target.mRgRequestType = Utils.findRequiredViewAsType(source, R.id.radioGroupRequestType, "field 'mRgRequestType'", RadioGroup.class);
    target.mRbType1 = Utils.findRequiredViewAsType(source, R.id.rbType1, "field 'mRbType1'", RadioButton.class);
    target.mRbType2 = Utils.findRequiredViewAsType(source, R.id.rbType2, "field 'mRbType2'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    // The debouncing wrapper filters repeated taps before the activity's onClick sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyOpenActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from using views after unbinding.
    target.mTitleTv = null;
    target.mBeiZhuEt = null;
    target.mConfirmBtn = null;
    target.mRecyclerViewPic = null;
    target.mTvNote = null;
    target.mEtJiesuanType = null;
    target.mRgRequestType = null;
    target.mRbType1 = null;
    target.mRbType2 = null;

    // The listener is detached so the view no longer refers to the activity.
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
