/*
 * Finds the views of MyBankActivity under a given root, stores them in the activity's fields and
 * sends clicks on the right header area, the unbind button and the back area to the activity's one
 * onClick(View). Every lookup is required, so the activity's layout must already be set when the
 * constructor runs, or it throws. unbind undoes this once: it clears the fields and removes the
 * three listeners kept here.
 */
package com.evlevex.tonglian.ui.mine.bank;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.jasonxu.fuju.library.widget.swipedelmenulayout.SwipeMenuLayout;

public class MyBankActivity_ViewBinding implements Unbinder {
  private MyBankActivity target;

  /**
   * Each view that gets a click listener is kept here so that unbind can remove its listener.
   */
  private View view7f09050b;

  private View view7f080061;

  private View view7f080285;

  public MyBankActivity_ViewBinding(MyBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBankActivity_ViewBinding(final MyBankActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRightTv'", TextView.class);
    // The right header area is both a field and a click source, so it is found as a plain View and
    // then cast. The text names both uses in the error thrown when the id is missing or the type
    // does not match.
    view = Utils.findRequiredView(source, R.id.rly_right, "field 'mRightLayout' and method 'onClick'");
    target.mRightLayout = Utils.castView(view, R.id.rly_right, "field 'mRightLayout'", RelativeLayout.class);
    view7f09050b = view;
    // Each debounced listener passes the clicked view on, so one onClick in the activity can tell
    // the three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUnbindLayout = Utils.findRequiredViewAsType(source, R.id.ll_unbind_layout, "field 'mUnbindLayout'", LinearLayout.class);
    target.mSwipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipe_menu_layout, "field 'mSwipeMenuLayout'", SwipeMenuLayout.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mBankName'", TextView.class);
    target.mBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'mBankNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_unbind, "field 'mBtnUnBind' and method 'onClick'");
    target.mBtnUnBind = Utils.castView(view, R.id.btn_unbind, "field 'mBtnUnBind'", Button.class);
    view7f080285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUnbindTip = Utils.findRequiredViewAsType(source, R.id.tv_unbind_tip, "field 'mUnbindTip'", TextView.class);
    // The back area only gets a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f080061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyBankActivity target = this.target;
    // target is cleared first, so a second unbind fails here rather than on listener views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mRightTv = null;
    target.mRightLayout = null;
    target.mUnbindLayout = null;
    target.mSwipeMenuLayout = null;
    target.mBankName = null;
    target.mBankNumber = null;
    target.mBtnUnBind = null;
    target.mUnbindTip = null;

    // Removing the listeners drops the anonymous classes that hold the activity from the views.
    view7f09050b.setOnClickListener(null);
    view7f09050b = null;
    view7f080285.setOnClickListener(null);
    view7f080285 = null;
    view7f080061.setOnClickListener(null);
    view7f080061 = null;
  }
}
