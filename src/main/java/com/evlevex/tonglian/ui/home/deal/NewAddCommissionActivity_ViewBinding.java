/*
 * Connects NewAddCommissionActivity's view fields and its click method to views found under a
 * source view, and undoes that in unbind. The one-argument constructor uses the window's decor
 * view as the source. Each required lookup fails when the id is missing or the view has another
 * type. The four clickable views forward through a DebouncingOnClickListener to target.click,
 * which switches on the view id.
 */
package com.evlevex.tonglian.ui.home.deal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class NewAddCommissionActivity_ViewBinding implements Unbinder {
  private NewAddCommissionActivity target;

  /**
   * These four view fields are kept so unbind can detach their listeners; in order they hold
   * tvRoleType, etAgent, rly_back and tvCommit.
   */
  private View view7f090a35;

  private View view7f0901ff;

  private View view7f0907a3;

  private View view7f090948;

  public NewAddCommissionActivity_ViewBinding(NewAddCommissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewAddCommissionActivity_ViewBinding(final NewAddCommissionActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    // The role text view is both a bound field and a click source, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tvRoleType, "field 'mTvType' and method 'click'");
    target.mTvType = Utils.castView(view, R.id.tvRoleType, "field 'mTvType'", TextView.class);
    view7f090a35 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etAgent, "field 'mEtAgent' and method 'click'");
    target.mEtAgent = Utils.castView(view, R.id.etAgent, "field 'mEtAgent'", EditText.class);
    view7f0901ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mEtScale = Utils.findRequiredViewAsType(source, R.id.etScale, "field 'mEtScale'", EditText.class);
    target.mEtScaleFees = Utils.findRequiredViewAsType(source, R.id.etScaleFees, "field 'mEtScaleFees'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'click'");
    view7f0907a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommit, "method 'click'");
    view7f090948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewAddCommissionActivity target = this.target;
    // target also serves as the bound flag, so a second unbind throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTvType = null;
    target.mEtAgent = null;
    target.mEtScale = null;
    target.mEtScaleFees = null;

    // Removing the listeners drops their references to the activity.
    view7f090a35.setOnClickListener(null);
    view7f090a35 = null;
    view7f0901ff.setOnClickListener(null);
    view7f0901ff = null;
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
    view7f090948.setOnClickListener(null);
    view7f090948 = null;
  }
}
