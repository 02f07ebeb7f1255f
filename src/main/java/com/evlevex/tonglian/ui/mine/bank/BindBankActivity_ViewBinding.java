/*
 * Links BindBankActivity's title, name, bank field, card field, code field and code button to
 * their layout views. It also routes clicks on the code button, the back button and the confirm
 * button to BindBankActivity.onClick. unbind reverses all of it, and works only once per binding.
 */
package com.evlevex.tonglian.ui.mine.bank;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class BindBankActivity_ViewBinding implements Unbinder {
  private BindBankActivity target;

  private View view7f0900f4;

  private View view7f0907a3;

  private View view7f0900e9;

  public BindBankActivity_ViewBinding(BindBankActivity target) {
    // The decor view is the root, so ids are found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public BindBankActivity_ViewBinding(final BindBankActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails fast on a missing id or a wrong view type, so the activity never
    // runs with a null field.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'mBankName'", EditText.class);
    target.mBankNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_number, "field 'mBankNumber'", EditText.class);
    target.mAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mAuthCode'", EditText.class);
    // The code button is both a field (for the countdown label) and a click source, so one view
    // serves both roles.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mGetCode' and method 'onClick'");
    target.mGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mGetCode'", Button.class);
    view7f0900f4 = view;
    // Debouncing drops rapid repeat taps, so a double tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Confirm has no field; only its listener is kept, through view7f0900e9, for removal in
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_add_confirm, "method 'onClick'");
    view7f0900e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindBankActivity target = this.target;
    // Throws on a second unbind, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mUserName = null;
    target.mBankName = null;
    target.mBankNumber = null;
    target.mAuthCode = null;
    target.mGetCode = null;

    // Detaches each stored view's listener so no listener keeps the activity alive after
    // unbinding.
    view7f0900f4.setOnClickListener(null);
    view7f0900f4 = null;
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
    view7f0900e9.setOnClickListener(null);
    view7f0900e9 = null;
  }
}
