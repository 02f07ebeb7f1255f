/*
 * Connects ForgetPwdActivity to its layout. The constructor assigns the title, phone, code and
 * both password fields by id. It then binds the get-code button both as the mGetCode field and as
 * a click target, and adds click listeners for back and confirm, each forwarding to onClick.
 * unbind clears the fields and listeners once; a second call throws IllegalStateException.
 */
package com.evlevex.tonglian.ui.mine.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  private ForgetPwdActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131296497;

  private View view2131296500;

  private View view2131298211;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Looks up views from the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mPhone'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mCode'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'mPassword'", EditText.class);
    target.mAgainPwd = Utils.findRequiredViewAsType(source, R.id.edit_again_pwd, "field 'mAgainPwd'", EditText.class);
    // A single lookup serves both roles, so the field and the click target are the same view.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mGetCode' and method 'onClick'");
    // Utils.castView throws if the view found is not a Button, naming the field in the error.
    target.mGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mGetCode'", Button.class);
    view2131296500 = view;
    // Rapid repeat taps are dropped before onClick, so one tap opens MineWebActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view2131298211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind fails here, before touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPhone = null;
    target.mCode = null;
    target.mPassword = null;
    target.mAgainPwd = null;
    target.mGetCode = null;

    // The listeners capture the activity, so removing them releases that reference from the views.
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131298211.setOnClickListener(null);
    view2131298211 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
  }
}
