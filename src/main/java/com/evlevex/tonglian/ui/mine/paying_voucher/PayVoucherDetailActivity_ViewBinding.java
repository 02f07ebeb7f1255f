/*
 * Connects PayVoucherDetailActivity's ButterKnife-annotated fields to the views in its layout. The
 * constructor finds each view by id and stores it in the activity. It also gives the two images
 * and the back row a click listener that forwards to the activity's onClick. unbind clears the
 * fields and those listeners, and it may be called only once.
 */
package com.evlevex.tonglian.ui.mine.paying_voucher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class PayVoucherDetailActivity_ViewBinding implements Unbinder {
  private PayVoucherDetailActivity target;

  /**
   * The three clickable views are held here so unbind can detach their listeners; the back row has
   * no field in the activity.
   */
  private View viewVoucherPic;

  private View viewInformPic;

  private View viewBack;

  public PayVoucherDetailActivity_ViewBinding(PayVoucherDetailActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public PayVoucherDetailActivity_ViewBinding(final PayVoucherDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the description string
    // names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvRequestId = Utils.findRequiredViewAsType(source, R.id.tv_request_id, "field 'mTvRequestId'", TextView.class);
    target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'mTvDepartment'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvPayUser = Utils.findRequiredViewAsType(source, R.id.tv_pay_user, "field 'mTvPayUser'", TextView.class);
    target.mTvCollectReason = Utils.findRequiredViewAsType(source, R.id.tv_collect_reason, "field 'mTvCollectReason'", TextView.class);
    target.mTvCollectMoney = Utils.findRequiredViewAsType(source, R.id.tv_collect_money, "field 'mTvCollectMoney'", TextView.class);
    target.mTvCollectId = Utils.findRequiredViewAsType(source, R.id.tv_collect_id, "field 'mTvCollectId'", TextView.class);
    target.mTvCollectCompany = Utils.findRequiredViewAsType(source, R.id.tv_collect_company, "field 'mTvCollectCompany'", TextView.class);
    target.mTvAgent = Utils.findRequiredViewAsType(source, R.id.tv_agent, "field 'mTvAgent'", TextView.class);
    target.mTvCheckUser = Utils.findRequiredViewAsType(source, R.id.tv_check_user, "field 'mTvCheckUser'", TextView.class);
    // The view is found once, cast for the field, and kept for the listener, so the field and the
    // click handler share one instance.
    view = Utils.findRequiredView(source, R.id.iv_pay_voucher_pic, "field 'mIvVoucherPic' and method 'onClick'");
    target.mIvVoucherPic = Utils.castView(view, R.id.iv_pay_voucher_pic, "field 'mIvVoucherPic'", ImageView.class);
    viewVoucherPic = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap opens
    // one viewer rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_invalid_book, "field 'mIvInformPic' and method 'onClick'");
    target.mIvInformPic = Utils.castView(view, R.id.iv_invalid_book, "field 'mIvInformPic'", ImageView.class);
    viewInformPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvInformTypeText = Utils.findRequiredViewAsType(source, R.id.tv_inform_type, "field 'mTvInformTypeText'", TextView.class);
    target.mTVBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTVBank'", TextView.class);
    target.mTVBankNO = Utils.findRequiredViewAsType(source, R.id.tv_bank_no, "field 'mTVBankNO'", TextView.class);
    // The back row is looked up only to attach a listener, so the message mentions just the
    // method.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PayVoucherDetailActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the instance can never be unbound twice even if
    // a later step fails.
    this.target = null;

    // Nulling the fields stops the activity from holding views after the layout is gone.
    target.mTvTitle = null;
    target.mTvCreateTime = null;
    target.mTvRequestId = null;
    target.mTvDepartment = null;
    target.mTvAddress = null;
    target.mTvPayUser = null;
    target.mTvCollectReason = null;
    target.mTvCollectMoney = null;
    target.mTvCollectId = null;
    target.mTvCollectCompany = null;
    target.mTvAgent = null;
    target.mTvCheckUser = null;
    target.mIvVoucherPic = null;
    target.mIvInformPic = null;
    target.mTvInformTypeText = null;
    target.mTVBank = null;
    target.mTVBankNO = null;

    // The anonymous listeners capture the activity, so removing them breaks the link from the
    // views back to it.
    viewVoucherPic.setOnClickListener(null);
    viewVoucherPic = null;
    viewInformPic.setOnClickListener(null);
    viewInformPic = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
