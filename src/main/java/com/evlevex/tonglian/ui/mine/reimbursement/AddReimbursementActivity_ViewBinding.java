/*
 * Connects AddReimbursementActivity's view fields to views in its layout and routes clicks from
 * seven views to the activity's single onClick(View). The constructor does all the binding: each
 * field is looked up by id and cast to its declared type. Each clickable view also gets a
 * DebouncingOnClickListener from ButterKnife, which suppresses rapid repeated clicks. Those seven
 * views are kept in private fields so unbind can detach their listeners. unbind clears each
 * activity field and listener and may run only once per instance.
 */
package com.evlevex.tonglian.ui.mine.reimbursement;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class AddReimbursementActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; null marks the bindings as cleared.
   */
  private AddReimbursementActivity target;

  /**
   * This and the six fields below hold each view that got a click listener, so unbind can remove
   * it.
   */
  private View view7f09022a;

  private View view7f09021a;

  private View view7f0907a3;

  private View view7f090227;

  private View view7f090367;

  private View view7f090366;

  private View view7f090948;

  /**
   * Binds against the window's decor view, so the activity's content must already be set;
   * otherwise the required lookups fail.
   */
  public AddReimbursementActivity_ViewBinding(AddReimbursementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddReimbursementActivity_ViewBinding(final AddReimbursementActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerViewPic'", RecyclerView.class);
    // A view that is both a field and a click target is found once, then cast, with one message
    // naming the field and the method.
    view = Utils.findRequiredView(source, R.id.etFeeType, "field 'mEtFeeType' and method 'onClick'");
    target.mEtFeeType = Utils.castView(view, R.id.etFeeType, "field 'mEtFeeType'", EditText.class);
    view7f09022a = view;
    // Every listener calls the same target.onClick, which has to tell views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etFeeProject, "field 'mEtProjectType' and method 'onClick'");
    target.mEtProjectType = Utils.castView(view, R.id.etFeeProject, "field 'mEtProjectType'", EditText.class);
    view7f090227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are only fields get no listener and so no private reference here.
    target.mLayoutFeeOffice = Utils.findRequiredViewAsType(source, R.id.rlFeeOffice, "field 'mLayoutFeeOffice'", RelativeLayout.class);
    target.mTvFeeOffice = Utils.findRequiredViewAsType(source, R.id.tvFeeOffice, "field 'mTvFeeOffice'", TextView.class);
    target.mEtFeeTotal = Utils.findRequiredViewAsType(source, R.id.etFeeTotal, "field 'mEtFeeTotal'", EditText.class);
    target.mEtFeeStore = Utils.findRequiredViewAsType(source, R.id.etFeeOffice, "field 'mEtFeeStore'", EditText.class);
    target.mEtFeeUsage = Utils.findRequiredViewAsType(source, R.id.etFeeUsage, "field 'mEtFeeUsage'", EditText.class);
    target.mEtBankUserName = Utils.findRequiredViewAsType(source, R.id.etBankUserName, "field 'mEtBankUserName'", EditText.class);
    target.mEtBank = Utils.findRequiredViewAsType(source, R.id.etBank, "field 'mEtBank'", EditText.class);
    target.mEtBankNumber = Utils.findRequiredViewAsType(source, R.id.etBankNumber, "field 'mEtBankNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etCollectPeople, "field 'mEtCollectPeople' and method 'onClick'");
    target.mEtCollectPeople = Utils.castView(view, R.id.etCollectPeople, "field 'mEtCollectPeople'", EditText.class);
    view7f09021a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtFeeRemark = Utils.findRequiredViewAsType(source, R.id.etFeeRemark, "field 'mEtFeeRemark'", EditText.class);
    target.mRGHasInvoice = Utils.findRequiredViewAsType(source, R.id.rg_has_invoice, "field 'mRGHasInvoice'", RadioGroup.class);
    target.mLayoutFeeRemark = Utils.findRequiredViewAsType(source, R.id.rlFeeRemark, "field 'mLayoutFeeRemark'", RelativeLayout.class);
    target.mEtBankTypeNumber = Utils.findRequiredViewAsType(source, R.id.etBankTypeNumber, "field 'mEtBankTypeNumber'", EditText.class);
    // Some views are only click targets, with no field on the activity; here only the private
    // reference keeps them.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFeeType, "method 'onClick'");
    view7f090367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFeeProject, "method 'onClick'");
    view7f090366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommit, "method 'onClick'");
    view7f090948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied locally first because this.target is nulled before the field clearing
    // that follows.
    AddReimbursementActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity no longer holds any of these views, and they must not be used.
    target.mTitle = null;
    target.mRecyclerViewPic = null;
    target.mEtFeeType = null;
    target.mEtProjectType = null;
    target.mLayoutFeeOffice = null;
    target.mTvFeeOffice = null;
    target.mEtFeeTotal = null;
    target.mEtFeeStore = null;
    target.mEtFeeUsage = null;
    target.mEtBankUserName = null;
    target.mEtBank = null;
    target.mEtBankNumber = null;
    target.mEtCollectPeople = null;
    target.mEtFeeRemark = null;
    target.mRGHasInvoice = null;
    target.mLayoutFeeRemark = null;
    target.mEtBankTypeNumber = null;

    // The listener is removed before the reference is dropped, so the view no longer keeps a
    // listener that points back to the activity.
    view7f09022a.setOnClickListener(null);
    view7f09022a = null;
    view7f090227.setOnClickListener(null);
    view7f090227 = null;
    view7f09021a.setOnClickListener(null);
    view7f09021a = null;
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
    view7f090367.setOnClickListener(null);
    view7f090367 = null;
    view7f090366.setOnClickListener(null);
    view7f090366 = null;
    view7f090948.setOnClickListener(null);
    view7f090948 = null;
  }
}
