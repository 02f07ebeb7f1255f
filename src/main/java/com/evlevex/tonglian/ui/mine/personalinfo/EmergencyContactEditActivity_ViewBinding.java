/*
 * Connects EmergencyContactEditActivity to its layout. The constructor looks up four required
 * views into the activity's fields and routes clicks on the back and submit views to the
 * activity's onClick. With only an activity, it searches the window's decor view. unbind reverses
 * this by clearing the fields and listeners, and it may run only once.
 */
package com.evlevex.tonglian.ui.mine.personalinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class EmergencyContactEditActivity_ViewBinding implements Unbinder {
  private EmergencyContactEditActivity target;

  /**
   * Kept so unbind can detach the listeners from the same views they were set on.
   */
  private View rlyBackView;

  private View btnSubmitView;

  @UiThread
  public EmergencyContactEditActivity_ViewBinding(EmergencyContactEditActivity target) {
    // The decor view is the root of the activity's window, so every view in the content layout can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmergencyContactEditActivity_ViewBinding(final EmergencyContactEditActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, when the id is absent or the view has
    // another type, so a layout mismatch surfaces at bind time.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mEtContactName = Utils.findRequiredViewAsType(source, R.id.et_emergency_contact_name, "field 'mEtContactName'", EditText.class);
    target.mEtContactPhone = Utils.findRequiredViewAsType(source, R.id.et_emergency_contact_phone, "field 'mEtContactPhone'", EditText.class);
    target.mRGEmergency = Utils.findRequiredViewAsType(source, R.id.rg_emergency, "field 'mRGEmergency'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyContactEditActivity target = this.target;
    // A second call throws. target is nulled first so the binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mEtContactName = null;
    target.mEtContactPhone = null;
    target.mRGEmergency = null;

    // Listeners are removed because the anonymous classes reference the activity.
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
