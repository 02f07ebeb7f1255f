/*
 * Butter Knife binding for ConfirmWithdrawActivity. It looks up the title and amount views into
 * the activity's fields and routes clicks on the back row and the submit button to its onClick.
 * unbind undoes all of it.
 */
package com.evlevex.tonglian.ui.mine.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ConfirmWithdrawActivity_ViewBinding implements Unbinder {
  private ConfirmWithdrawActivity target;

  private View rlyBackView;
  private View btnSubmitView;

  public ConfirmWithdrawActivity_ViewBinding(ConfirmWithdrawActivity target) {
    // Binding against the window's decor view lets the lookups reach any view in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmWithdrawActivity_ViewBinding(final ConfirmWithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoneyTv'", TextView.class);
    // findRequiredView throws if the id is missing, so a layout without rly_back fails at bind
    // time rather than on click.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a quick double tap calls onClick once.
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
  public void unbind() {
    ConfirmWithdrawActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mMoneyTv = null;

    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
