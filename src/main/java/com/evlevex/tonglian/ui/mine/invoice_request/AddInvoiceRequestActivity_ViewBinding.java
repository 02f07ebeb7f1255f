/*
 * Connects the fields and click handlers of AddInvoiceRequestActivity to views in its layout,
 * following the ButterKnife binding pattern. The constructor looks up each required view by
 * resource ID, casts it to the field's type, and stores it in the activity. For clickable views it
 * also installs a debounced listener that forwards each click to the activity's single onClick.
 * Those views are kept in this object's own fields so unbind can detach their listeners later.
 * unbind nulls every activity field and reference set here, and a second call throws
 * IllegalStateException.
 */
package com.evlevex.tonglian.ui.mine.invoice_request;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class AddInvoiceRequestActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null here as its already-cleared check.
   */
  private AddInvoiceRequestActivity target;

  /**
   * These ten fields hold each view that got a listener, so unbind can remove the listener after
   * the activity's fields are cleared; the back and history-company views have no activity field
   * at all.
   */
  private View commitView;

  private View invoiceTypeView;

  private View invoiceObjectView;

  private View isAccountView;

  private View deductionsView;

  private View orderIdView;

  private View invoiceCompanyView;

  private View anchangView;

  private View backView;

  private View selectHistoryCompanyView;

  /**
   * Searches from the window's decor view, so each ID below must exist somewhere in the activity's
   * whole window.
   */
  public AddInvoiceRequestActivity_ViewBinding(AddInvoiceRequestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its ID is missing from source, and the description string names
   * the field or method in that error; a view of the wrong type also fails here during the cast.
   */
  public AddInvoiceRequestActivity_ViewBinding(final AddInvoiceRequestActivity target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    // Reused for every clickable lookup; each result is copied into its own field before the next
    // lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = Utils.castView(view, R.id.tvCommit, "field 'mTvCommit'", TextView.class);
    commitView = view;
    // The debouncing listener suppresses a rapid repeat click; the clicked view arrives as p0, so
    // one onClick in the activity serves all ten views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a listener are found and cast in a single call and need no field in this
    // class.
    target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerViewPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvInvoiceType, "field 'mTvInvoiceType' and method 'onClick'");
    // Several click-bound fields are EditText, so a tap on these text fields reaches onClick as
    // well.
    target.mTvInvoiceType = Utils.castView(view, R.id.tvInvoiceType, "field 'mTvInvoiceType'", EditText.class);
    invoiceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInvoiceObject, "field 'mTvInvoiceObject' and method 'onClick'");
    target.mTvInvoiceObject = Utils.castView(view, R.id.tvInvoiceObject, "field 'mTvInvoiceObject'", EditText.class);
    invoiceObjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvIsAccount, "field 'mTvIsAccount' and method 'onClick'");
    target.mTvIsAccount = Utils.castView(view, R.id.tvIsAccount, "field 'mTvIsAccount'", EditText.class);
    isAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDeductions, "field 'mTvDeductions' and method 'onClick'");
    target.mTvDeductions = Utils.castView(view, R.id.tvDeductions, "field 'mTvDeductions'", EditText.class);
    deductionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The RelativeLayout rows are only stored for the activity; no listener is attached to them.
    target.mLayoutAccountTime = Utils.findRequiredViewAsType(source, R.id.rlAccount, "field 'mLayoutAccountTime'", RelativeLayout.class);
    target.mLayoutInvoiceName = Utils.findRequiredViewAsType(source, R.id.rlInvoiceName, "field 'mLayoutInvoiceName'", RelativeLayout.class);
    target.mLayoutTaxNumber = Utils.findRequiredViewAsType(source, R.id.rlTaxNumber, "field 'mLayoutTaxNumber'", RelativeLayout.class);
    target.mLayoutAddressAndPhone = Utils.findRequiredViewAsType(source, R.id.rlAddressAndPhone, "field 'mLayoutAddressAndPhone'", RelativeLayout.class);
    target.mLayoutBank = Utils.findRequiredViewAsType(source, R.id.rlBank, "field 'mLayoutBank'", RelativeLayout.class);
    target.mLayoutBankNumber = Utils.findRequiredViewAsType(source, R.id.rlBankNumber, "field 'mLayoutBankNumber'", RelativeLayout.class);
    target.mEtShopId = Utils.findRequiredViewAsType(source, R.id.etShopId, "field 'mEtShopId'", EditText.class);
    target.mEtShopAddress = Utils.findRequiredViewAsType(source, R.id.etShopAddress, "field 'mEtShopAddress'", EditText.class);
    target.mEtLookAgent = Utils.findRequiredViewAsType(source, R.id.etLookAgent, "field 'mEtLookAgent'", EditText.class);
    target.mEtAccountDate = Utils.findRequiredViewAsType(source, R.id.etAccountDate, "field 'mEtAccountDate'", EditText.class);
    target.mEtChengjiaoPrice = Utils.findRequiredViewAsType(source, R.id.etChengjiaojia, "field 'mEtChengjiaoPrice'", EditText.class);
    target.mEtInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.etInvoiceMoney, "field 'mEtInvoiceMoney'", EditText.class);
    target.mEtInvoiceName = Utils.findRequiredViewAsType(source, R.id.etInvoiceName, "field 'mEtInvoiceName'", EditText.class);
    target.mEtTaxNumber = Utils.findRequiredViewAsType(source, R.id.etTaxNumber, "field 'mEtTaxNumber'", EditText.class);
    target.mEtAddressAndPhone = Utils.findRequiredViewAsType(source, R.id.etAddressAndPhone, "field 'mEtAddressAndPhone'", EditText.class);
    target.mEtBank = Utils.findRequiredViewAsType(source, R.id.etBank, "field 'mEtBank'", EditText.class);
    target.mEtBankNumber = Utils.findRequiredViewAsType(source, R.id.etBankNumber, "field 'mEtBankNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvOrderId, "field 'mTvOrderId' and method 'onClick'");
    target.mTvOrderId = Utils.castView(view, R.id.tvOrderId, "field 'mTvOrderId'", EditText.class);
    orderIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInvoiceCompany, "field 'mTvInvoiceCompany' and method 'onClick'");
    target.mTvInvoiceCompany = Utils.castView(view, R.id.tvInvoiceCompany, "field 'mTvInvoiceCompany'", TextView.class);
    invoiceCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutInvoiceCompany = Utils.findRequiredViewAsType(source, R.id.rlInvoiceCompany, "field 'mLayoutInvoiceCompany'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAnchang, "field 'mTvAnchang' and method 'onClick'");
    target.mTvAnchang = Utils.castView(view, R.id.tvAnchang, "field 'mTvAnchang'", TextView.class);
    anchangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back control and the history-company link are bound only for their click, so they get no
    // activity field, only the references kept here.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_history_company, "method 'onClick'");
    selectHistoryCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the check and the nulling below all
    // use the same reference.
    AddInvoiceRequestActivity target = this.target;
    // A second unbind fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field set in the constructor is nulled, so the activity holds no views after
    // unbinding.
    target.mTitle = null;
    target.mTvCommit = null;
    target.mRecyclerViewPic = null;
    target.mTvInvoiceType = null;
    target.mTvInvoiceObject = null;
    target.mTvIsAccount = null;
    target.mTvDeductions = null;
    target.mLayoutAccountTime = null;
    target.mLayoutInvoiceName = null;
    target.mLayoutTaxNumber = null;
    target.mLayoutAddressAndPhone = null;
    target.mLayoutBank = null;
    target.mLayoutBankNumber = null;
    target.mEtShopId = null;
    target.mEtShopAddress = null;
    target.mEtLookAgent = null;
    target.mEtAccountDate = null;
    target.mEtChengjiaoPrice = null;
    target.mEtInvoiceMoney = null;
    target.mEtInvoiceName = null;
    target.mEtTaxNumber = null;
    target.mEtAddressAndPhone = null;
    target.mEtBank = null;
    target.mEtBankNumber = null;
    target.mTvOrderId = null;
    target.mTvInvoiceCompany = null;
    target.mLayoutInvoiceCompany = null;
    target.mTvAnchang = null;

    // Listeners are detached before each reference is dropped, because each listener captures
    // target and would otherwise keep the activity reachable from its view.
    commitView.setOnClickListener(null);
    commitView = null;
    invoiceTypeView.setOnClickListener(null);
    invoiceTypeView = null;
    invoiceObjectView.setOnClickListener(null);
    invoiceObjectView = null;
    isAccountView.setOnClickListener(null);
    isAccountView = null;
    deductionsView.setOnClickListener(null);
    deductionsView = null;
    orderIdView.setOnClickListener(null);
    orderIdView = null;
    invoiceCompanyView.setOnClickListener(null);
    invoiceCompanyView = null;
    anchangView.setOnClickListener(null);
    anchangView = null;
    backView.setOnClickListener(null);
    backView = null;
    selectHistoryCompanyView.setOnClickListener(null);
    selectHistoryCompanyView = null;
  }
}
