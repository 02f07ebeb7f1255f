/*
 * Binds LoginRegisterActivity's views and click handlers by id, and releases them again. The
 * constructor looks up the title, indicator, login-layout and content views from the source view,
 * and throws if a required id is missing or has the wrong type. It sends clicks on the login tab,
 * register tab and close button to target.onClick through debouncing listeners. unbind clears the
 * target's fields and the three listeners, and it can succeed only once.
 */
package com.evlevex.tonglian.ui.mine.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class LoginRegisterActivity_ViewBinding implements Unbinder {
  private LoginRegisterActivity target;

  private View viewLlLogin;
  private View viewLlRegister;
  private View viewTvClose;

  /**
   * Searches from the window's decor view, so any view in the activity's layout can be found.
   */
  public LoginRegisterActivity_ViewBinding(LoginRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginRegisterActivity_ViewBinding(final LoginRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mLoginTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'mLoginTitle'", TextView.class);
    target.mRegisterTitle = Utils.findRequiredViewAsType(source, R.id.tv_register_title, "field 'mRegisterTitle'", TextView.class);
    target.mLoginIndicator = Utils.findRequiredViewAsType(source, R.id.tv_login_indicator, "field 'mLoginIndicator'", TextView.class);
    target.mRegisterIndicator = Utils.findRequiredViewAsType(source, R.id.tv_register_indicator, "field 'mRegisterIndicator'", TextView.class);
    // ll_login is needed both as a field and as a click source, so it is looked up once and then
    // cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'mLoginLayout' and method 'onClick'");
    target.mLoginLayout = Utils.castView(view, R.id.ll_login, "field 'mLoginLayout'", LinearLayout.class);
    // The three click views are kept here so unbind can detach their listeners.
    viewLlLogin = view;
    // The debouncing listener ignores a click that follows another one too closely, so a rapid
    // double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.fly_content, "field 'mContentLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_register, "method 'onClick'");
    viewLlRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    viewTvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginRegisterActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginTitle = null;
    target.mRegisterTitle = null;
    target.mLoginIndicator = null;
    target.mRegisterIndicator = null;
    target.mLoginLayout = null;
    target.mContentLayout = null;

    // Detaching the listeners stops the views from holding the activity through these anonymous
    // listeners.
    viewLlLogin.setOnClickListener(null);
    viewLlLogin = null;
    viewLlRegister.setOnClickListener(null);
    viewLlRegister = null;
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
  }
}
