/*
 * Attaches a debouncing click listener to btn_register that calls RegisterFragment.onClick, and
 * removes it again in unbind. The lookup throws if btn_register is missing, and unbind throws on a
 * second call.
 */
package com.evlevex.tonglian.ui.mine.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  private View viewBtnRegister;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    // Kept only so unbind can detach the listener.
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
  }
}
