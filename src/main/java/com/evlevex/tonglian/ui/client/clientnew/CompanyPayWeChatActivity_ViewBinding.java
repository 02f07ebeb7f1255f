/*
 * Binds the pay screen's views to fields and its two click areas to onClick, and undoes this in
 * unbind. The constructor looks up each required view under the given root and fails at once if
 * one is missing or has the wrong type. unbind clears the fields and the listeners and may run
 * only once.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class CompanyPayWeChatActivity_ViewBinding implements Unbinder {
  private CompanyPayWeChatActivity target;

  private View rlyBackView;
  private View rlyRightView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set when
   * this runs.
   */
  public CompanyPayWeChatActivity_ViewBinding(CompanyPayWeChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyPayWeChatActivity_ViewBinding(final CompanyPayWeChatActivity target,
      View source) {
    this.target = target;

    target.tvRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRightBtn'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mIvWechayPayQR = Utils.findRequiredViewAsType(source, R.id.qr_wechat_pay, "field 'mIvWechayPayQR'", ImageView.class);
    target.mTvInputMoney = Utils.findRequiredViewAsType(source, R.id.tv_input_money, "field 'mTvInputMoney'", TextView.class);
    target.mTvInputMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_input_money_type, "field 'mTvInputMoneyType'", TextView.class);
    target.mTvShopId = Utils.findRequiredViewAsType(source, R.id.tv_shop_id, "field 'mTvShopId'", TextView.class);
    target.mTvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'mTvShopAddress'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    // The debouncing listener ignores further taps until the main thread has handled the first,
    // then forwards the tap to onClick.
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
  }

  @Override
  public void unbind() {
    CompanyPayWeChatActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRightBtn = null;
    target.tvTitle = null;
    target.mIvWechayPayQR = null;
    target.mTvInputMoney = null;
    target.mTvInputMoneyType = null;
    target.mTvShopId = null;
    target.mTvShopAddress = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that reference
    // target.
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
    rlyRightView.setOnClickListener(null);
    rlyRightView = null;
  }
}
