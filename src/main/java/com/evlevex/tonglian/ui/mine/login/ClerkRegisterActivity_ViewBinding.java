/*
 * Connects ClerkRegisterActivity to its layout. The constructor looks up each annotated field by
 * id and assigns it on the activity, then attaches debouncing click listeners to the back, service
 * and register views, each forwarding to onClick. unbind undoes all of this exactly once: it
 * clears the activity's fields and the listeners and drops its own references. A second call
 * throws IllegalStateException.
 */
package com.evlevex.tonglian.ui.mine.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ClerkRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private ClerkRegisterActivity target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View view2131296507;

  private View view2131298211;

  private View view2131299554;

  public ClerkRegisterActivity_ViewBinding(ClerkRegisterActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ClerkRegisterActivity_ViewBinding(final ClerkRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws when the id is absent or the view has another type. The
    // quoted field name appears in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mName'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mPhone'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'mPassword'", EditText.class);
    target.mAgainPwd = Utils.findRequiredViewAsType(source, R.id.edit_again_pwd, "field 'mAgainPwd'", EditText.class);
    target.mMenId = Utils.findRequiredViewAsType(source, R.id.edit_id, "field 'mMenId'", EditText.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view2131298211 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick, so one tap
    // on register sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
    view2131299554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClerkRegisterActivity target = this.target;
    // Guards against a second unbind, since the references below are already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mName = null;
    target.mPhone = null;
    target.mPassword = null;
    target.mAgainPwd = null;
    target.mMenId = null;
    target.mCheckBox = null;

    // The listeners are anonymous classes that capture the activity, so clearing them breaks the
    // views' reference back to it.
    view2131298211.setOnClickListener(null);
    view2131298211 = null;
    view2131299554.setOnClickListener(null);
    view2131299554 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
  }
}
