/*
 * Butter Knife binding for MyAccountActivity. It assigns the activity's five TextView fields and
 * sends clicks on the back row, the right-hand row and the apply button to the single onClick,
 * which branches on the view id. unbind clears the fields and listeners again and throws if called
 * twice.
 */
package com.evlevex.tonglian.ui.mine.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  private View rlyBackView;
  private View rlyRightView;
  private View btnApplyTixianView;

  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // Using the decor view as the root lets the lookups find any view in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is absent or is not a TextView, so a mismatch
    // between layout and fields fails at bind time.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRightTv'", TextView.class);
    target.mTotalMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTotalMoneyTv'", TextView.class);
    target.mBidMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_bid_money, "field 'mBidMoneyTv'", TextView.class);
    target.mLimitMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_limit_money, "field 'mLimitMoneyTv'", TextView.class);
    // The local view is reused for each clickable view; the matching field keeps a reference so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    // Debouncing drops repeat clicks until a posted reset runs, so one tap on the apply button
    // opens one auth code screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_right, "method 'onClick'");
    rlyRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply_tixian, "method 'onClick'");
    btnApplyTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated call hits the check above.
    this.target = null;

    // After this, any use of these fields by the activity throws NullPointerException instead of
    // touching released views.
    target.mTitleTv = null;
    target.mRightTv = null;
    target.mTotalMoneyTv = null;
    target.mBidMoneyTv = null;
    target.mLimitMoneyTv = null;

    // Each listener captures the activity as target, so removing them releases that reference from
    // the views.
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
    rlyRightView.setOnClickListener(null);
    rlyRightView = null;
    btnApplyTixianView.setOnClickListener(null);
    btnApplyTixianView = null;
  }
}
