/*
 * Binds seven view fields of ApplyWithdrawActivity under a root view and sends clicks from the
 * withdraw button and the back view to its onClick. unbind nulls the fields, removes both
 * listeners and clears the kept views; a second call throws IllegalStateException.
 */
package com.evlevex.tonglian.ui.mine.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ApplyWithdrawActivity_ViewBinding implements Unbinder {
  private ApplyWithdrawActivity target;

  private View btnWithdrawView;
  private View rlyBackView;

  public ApplyWithdrawActivity_ViewBinding(ApplyWithdrawActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyWithdrawActivity_ViewBinding(final ApplyWithdrawActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mBankTv = Utils.findRequiredViewAsType(source, R.id.tv_card_where, "field 'mBankTv'", TextView.class);
    target.mBankNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'mBankNumberTv'", TextView.class);
    target.mMoneyInputEt = Utils.findRequiredViewAsType(source, R.id.tv_card_money, "field 'mMoneyInputEt'", EditText.class);
    target.mPigPic = Utils.findRequiredViewAsType(source, R.id.img_pig, "field 'mPigPic'", ImageView.class);
    target.mWithdrawTv = Utils.findRequiredViewAsType(source, R.id.tv_apply_withdraw, "field 'mWithdrawTv'", TextView.class);
    // The withdraw button is looked up once and used both for the typed field and as a click
    // target.
    View view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'mWithdrawBtn' and method 'onClick'");
    target.mWithdrawBtn = Utils.castView(view, R.id.btn_withdraw, "field 'mWithdrawBtn'", Button.class);
    btnWithdrawView = view;
    // The debouncing listener drops a repeat tap that comes before the previous tap has been
    // dispatched; the activity keeps its own pending flag for the time until the response.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view is bound only for clicks, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyWithdrawActivity target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mBankTv = null;
    target.mBankNumberTv = null;
    target.mMoneyInputEt = null;
    target.mPigPic = null;
    target.mWithdrawTv = null;
    target.mWithdrawBtn = null;

    // Removing the listeners stops the views from holding the anonymous listeners and, through
    // them, the activity.
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
