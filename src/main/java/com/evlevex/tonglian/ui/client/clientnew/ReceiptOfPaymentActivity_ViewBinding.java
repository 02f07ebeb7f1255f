/*
 * Binds ReceiptOfPaymentActivity's view fields and click handlers in ButterKnife's generated
 * style. The constructor looks up each required view by id in the source hierarchy, casts it and
 * stores it in the activity's field. Three of the views also get debounced listeners that pass
 * clicks to target.onClick. unbind reverses this by clearing every field and detaching the
 * listeners, and it may run only once for each binding.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ReceiptOfPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and set to null there to mark the binding as cleared.
   */
  private ReceiptOfPaymentActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View commitView;

  private View editNameView;

  private View backView;

  /**
   * Uses the window's decor view as the root for lookups, so the activity's content view must be
   * set before this binding is built.
   */
  public ReceiptOfPaymentActivity_ViewBinding(ReceiptOfPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceiptOfPaymentActivity_ViewBinding(final ReceiptOfPaymentActivity target, View source) {
    this.target = target;

    // A temporary reused for each view that needs both a field and a click listener.
    View view;
    target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'mTvDepartment'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvPayUser = Utils.findRequiredViewAsType(source, R.id.tv_pay_user, "field 'mTvPayUser'", TextView.class);
    target.mTvCollectType = Utils.findRequiredViewAsType(source, R.id.tv_collect_type, "field 'mTvCollectType'", TextView.class);
    target.mTvCollectMoney = Utils.findRequiredViewAsType(source, R.id.tv_collect_money, "field 'mTvCollectMoney'", TextView.class);
    target.mTvCollectReason = Utils.findRequiredViewAsType(source, R.id.tv_collect_reason, "field 'mTvCollectReason'", TextView.class);
    target.mTvCollectCompany = Utils.findRequiredViewAsType(source, R.id.tv_collect_company, "field 'mTvCollectCompany'", TextView.class);
    target.mTvAgent = Utils.findRequiredViewAsType(source, R.id.tv_agent, "field 'mTvAgent'", TextView.class);
    target.mTvCheckUser = Utils.findRequiredViewAsType(source, R.id.tv_check_user, "field 'mTvCheckUser'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvRequestId = Utils.findRequiredViewAsType(source, R.id.tv_request_id, "field 'mTvRequestId'", TextView.class);
    target.mLayoutQr = Utils.findRequiredViewAsType(source, R.id.ll_qr, "field 'mLayoutQr'", LinearLayout.class);
    target.mIvQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'mIvQr'", ImageView.class);
    // Looks up without a type first, because the same view gets a click listener below. The
    // description string is used in the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    commitView = view;
    // ButterKnife's debouncing listener ignores a click that comes before its re-enable callback
    // has run on the main thread. Quick double taps therefore reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvSeal = Utils.findRequiredViewAsType(source, R.id.iv_seal, "field 'mIvSeal'", ImageView.class);
    target.mLayoutPaymentVoucher = Utils.findRequiredViewAsType(source, R.id.ll_payment_voucher, "field 'mLayoutPaymentVoucher'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_name, "field 'mTvEditName' and method 'onClick'");
    target.mTvEditName = Utils.castView(view, R.id.tv_edit_name, "field 'mTvEditName'", TextView.class);
    editNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'mEtBank'", EditText.class);
    target.mEtBankNumber4 = Utils.findRequiredViewAsType(source, R.id.et_bank_number4, "field 'mEtBankNumber4'", EditText.class);
    target.mLayoutBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'mLayoutBank'", LinearLayout.class);
    target.mLayoutBankNumber4 = Utils.findRequiredViewAsType(source, R.id.ll_bank_number, "field 'mLayoutBankNumber4'", LinearLayout.class);
    target.mEtPayUser = Utils.findRequiredViewAsType(source, R.id.et_pay_user, "field 'mEtPayUser'", EditText.class);
    // The back area gets only a click binding and no activity field.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReceiptOfPaymentActivity target = this.target;
    // A second call to unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDepartment = null;
    target.mTvAddress = null;
    target.mTvPayUser = null;
    target.mTvCollectType = null;
    target.mTvCollectMoney = null;
    target.mTvCollectReason = null;
    target.mTvCollectCompany = null;
    target.mTvAgent = null;
    target.mTvCheckUser = null;
    target.mTvCreateTime = null;
    target.mTvRequestId = null;
    target.mLayoutQr = null;
    target.mIvQr = null;
    target.mTvCommit = null;
    target.mIvSeal = null;
    target.mLayoutPaymentVoucher = null;
    target.mTvEditName = null;
    target.mEtBank = null;
    target.mEtBankNumber4 = null;
    target.mLayoutBank = null;
    target.mLayoutBankNumber4 = null;
    target.mEtPayUser = null;

    // Removes the anonymous listeners, which hold a reference to the activity, so the views no
    // longer keep it alive.
    commitView.setOnClickListener(null);
    commitView = null;
    editNameView.setOnClickListener(null);
    editNameView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
