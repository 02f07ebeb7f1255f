/*
 * Looks up AccountAuthCodeActivity's views by id under a root view, stores them in its fields and
 * attaches click listeners that forward to its onClick. unbind undoes both and can run only once.
 * findRequiredView and findRequiredViewAsType throw if an id is missing from the layout, so the
 * layout must contain all six ids. Each listener is a ButterKnife DebouncingOnClickListener, which
 * drops a second click that comes too soon after the first.
 */
package com.evlevex.tonglian.ui.mine.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

/**
 * Binds AccountAuthCodeActivity's four views and routes clicks on btn_get_code, rly_back and
 * btn_next to its onClick.
 */
public class AccountAuthCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are active; unbind sets it to null and uses that to refuse a second
   * call.
   */
  private AccountAuthCodeActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View mBtnGetCodeView;

  private View mRlyBackView;

  private View mBtnNextView;

  @UiThread
  public AccountAuthCodeActivity_ViewBinding(AccountAuthCodeActivity target) {
    // The window's decor view is used as the root, so the ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountAuthCodeActivity_ViewBinding(final AccountAuthCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneTv'", TextView.class);
    target.mAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mAuthCode'", EditText.class);
    // btn_get_code is both a field and a click source, so it is found once and then cast to
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mGetCode' and method 'onClick'");
    target.mGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mGetCode'", Button.class);
    mBtnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rly_back and btn_next only need a listener, so they get no field in the activity.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    mRlyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    mBtnNextView = view;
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
    AccountAuthCodeActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping its views after unbinding.
    target.mTitleTv = null;
    target.mPhoneTv = null;
    target.mAuthCode = null;
    target.mGetCode = null;

    // Each listener is removed before the reference is dropped, so the view no longer holds the
    // activity through the listener.
    mBtnGetCodeView.setOnClickListener(null);
    mBtnGetCodeView = null;
    mRlyBackView.setOnClickListener(null);
    mRlyBackView = null;
    mBtnNextView.setOnClickListener(null);
    mBtnNextView = null;
  }
}
