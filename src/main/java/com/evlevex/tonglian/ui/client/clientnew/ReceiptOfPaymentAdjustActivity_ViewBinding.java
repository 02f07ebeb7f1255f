/*
 * Binds the views of ReceiptOfPaymentAdjustActivity's layout to its fields and sends clicks on
 * three of those views to its onClick, then undoes all of it in unbind. The constructor looks up
 * each id under the source view, casts the view to the field's type and stores it on the activity.
 * The binder also keeps the three clickable views in its own fields so that unbind can detach
 * their listeners. Bindings must be cleared only once, because a second unbind throws.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ReceiptOfPaymentAdjustActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; unbind sets this to null, which also marks the bindings
   * as cleared.
   */
  private ReceiptOfPaymentAdjustActivity target;

  /**
   * This and the next two fields hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View mCommitView;

  private View mEditNameView;

  /**
   * rly_back has no field on the activity, so this reference is the only place the binder keeps
   * it.
   */
  private View mBackView;

  /**
   * Searches the activity's whole window from its decor view, so every id below must be somewhere
   * in that window.
   */
  @UiThread
  public ReceiptOfPaymentAdjustActivity_ViewBinding(ReceiptOfPaymentAdjustActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which each required id is looked up; a missing id or a wrong view
   * type fails here rather than later.
   */
  @UiThread
  public ReceiptOfPaymentAdjustActivity_ViewBinding(final ReceiptOfPaymentAdjustActivity target,
      View source) {
    this.target = target;

    View view;
    // tv_commit needs both a field and a click handler, so it is first found as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    mCommitView = view;
    // Each handler passes the clicked view on, so the single onClick can tell tv_commit,
    // tv_edit_name and rly_back apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvSeal = Utils.findRequiredViewAsType(source, R.id.iv_seal, "field 'mIvSeal'", ImageView.class);
    target.mLayoutPaymentVoucher = Utils.findRequiredViewAsType(source, R.id.ll_payment_voucher, "field 'mLayoutPaymentVoucher'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rly_collect_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvApplyId = Utils.findRequiredViewAsType(source, R.id.tv_apply_id, "field 'mTvApplyId'", TextView.class);
    target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'mTvDepartment'", TextView.class);
    target.mTvOfficeName = Utils.findRequiredViewAsType(source, R.id.tv_office_name, "field 'mTvOfficeName'", TextView.class);
    target.mTvPayUser = Utils.findRequiredViewAsType(source, R.id.tv_pay_user, "field 'mTvPayUser'", TextView.class);
    // tv_edit_name follows the same pattern as tv_commit: it is cast into a field and also gets a
    // click handler.
    view = Utils.findRequiredView(source, R.id.tv_edit_name, "field 'mTvEditName' and method 'onClick'");
    target.mTvEditName = Utils.castView(view, R.id.tv_edit_name, "field 'mTvEditName'", TextView.class);
    mEditNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCollectReason = Utils.findRequiredViewAsType(source, R.id.tv_collect_reason, "field 'mTvCollectReason'", TextView.class);
    target.mTvCollectMoney = Utils.findRequiredViewAsType(source, R.id.tv_collect_money, "field 'mTvCollectMoney'", TextView.class);
    target.mTvCollectIds = Utils.findRequiredViewAsType(source, R.id.tv_collect_ids, "field 'mTvCollectIds'", TextView.class);
    target.mTvCollectCompany = Utils.findRequiredViewAsType(source, R.id.tv_collect_company, "field 'mTvCollectCompany'", TextView.class);
    target.mTvAgent = Utils.findRequiredViewAsType(source, R.id.tv_agent, "field 'mTvAgent'", TextView.class);
    target.mTvCheckUser = Utils.findRequiredViewAsType(source, R.id.tv_check_user, "field 'mTvCheckUser'", TextView.class);
    target.mTvCollectDetail = Utils.findRequiredViewAsType(source, R.id.tv_collect_detail, "field 'mTvCollectDetail'", TextView.class);
    target.mEtBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'mEtBank'", EditText.class);
    target.mEtBankNumber4 = Utils.findRequiredViewAsType(source, R.id.et_bank_number4, "field 'mEtBankNumber4'", EditText.class);
    target.mLayoutBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'mLayoutBank'", LinearLayout.class);
    target.mLayoutBankNumber4 = Utils.findRequiredViewAsType(source, R.id.ll_bank_number, "field 'mLayoutBankNumber4'", LinearLayout.class);
    target.mEtPayUser = Utils.findRequiredViewAsType(source, R.id.et_pay_user, "field 'mEtPayUser'", EditText.class);
    // Only a click handler is bound for rly_back; no activity field is set.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every view field on the activity and detaches the three listeners, so neither side keeps
   * the other's views alive.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReceiptOfPaymentAdjustActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the work below, so any later call hits the check above and throws.
    this.target = null;

    target.mTvCommit = null;
    target.mIvSeal = null;
    target.mLayoutPaymentVoucher = null;
    target.mRecyclerView = null;
    target.mTvCreateTime = null;
    target.mTvApplyId = null;
    target.mTvDepartment = null;
    target.mTvOfficeName = null;
    target.mTvPayUser = null;
    target.mTvEditName = null;
    target.mTvCollectReason = null;
    target.mTvCollectMoney = null;
    target.mTvCollectIds = null;
    target.mTvCollectCompany = null;
    target.mTvAgent = null;
    target.mTvCheckUser = null;
    target.mTvCollectDetail = null;
    target.mEtBank = null;
    target.mEtBankNumber4 = null;
    target.mLayoutBank = null;
    target.mLayoutBankNumber4 = null;
    target.mEtPayUser = null;

    // Listeners are removed before the references are dropped, because each listener holds the
    // activity through target.
    mCommitView.setOnClickListener(null);
    mCommitView = null;
    mEditNameView.setOnClickListener(null);
    mEditNameView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
