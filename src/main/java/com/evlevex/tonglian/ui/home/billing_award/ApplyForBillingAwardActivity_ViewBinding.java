/*
 * Binds the award application screen's four views to the activity's fields and clears them again.
 * The one-argument constructor uses the window's decor view as the lookup root. Each lookup goes
 * through ButterKnife's Utils, which fails with the quoted field name when an id is missing or has
 * another type. unbind nulls the fields and may run only once per binding.
 */
package com.evlevex.tonglian.ui.home.billing_award;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ApplyForBillingAwardActivity_ViewBinding implements Unbinder {
  private ApplyForBillingAwardActivity target;

  public ApplyForBillingAwardActivity_ViewBinding(ApplyForBillingAwardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyForBillingAwardActivity_ViewBinding(ApplyForBillingAwardActivity target,
      View source) {
    this.target = target;

    target.mEtAwardMoney = Utils.findRequiredViewAsType(source, R.id.etAwardMoney, "field 'mEtAwardMoney'", EditText.class);
    target.mEtTotalMoney = Utils.findRequiredViewAsType(source, R.id.etMoneyTotal, "field 'mEtTotalMoney'", EditText.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'mEtRemark'", EditText.class);
    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'mTvCommit'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyForBillingAwardActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAwardMoney = null;
    target.mEtTotalMoney = null;
    target.mEtRemark = null;
    target.mTvCommit = null;
  }
}
