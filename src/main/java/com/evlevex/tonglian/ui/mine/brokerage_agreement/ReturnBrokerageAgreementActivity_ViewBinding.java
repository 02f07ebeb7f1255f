/*
 * Fills the activity's four view fields from the given root view and sends taps on the back row to
 * the activity's onClick; unbind clears those fields and the listener.
 */
package com.evlevex.tonglian.ui.mine.brokerage_agreement;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ReturnBrokerageAgreementActivity_ViewBinding implements Unbinder {
  private ReturnBrokerageAgreementActivity target;

  private View view7f0907a3;

  public ReturnBrokerageAgreementActivity_ViewBinding(
      ReturnBrokerageAgreementActivity target) {
    // The one-argument form searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReturnBrokerageAgreementActivity_ViewBinding(
      final ReturnBrokerageAgreementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mBeiZhuEt = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'mBeiZhuEt'", EditText.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'mConfirmBtn'", TextView.class);
    target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerViewPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    // ButterKnife's debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnBrokerageAgreementActivity target = this.target;
    // A second unbind call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBeiZhuEt = null;
    target.mConfirmBtn = null;
    target.mRecyclerViewPic = null;

    // Clearing the listener drops the view's reference to the activity.
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
  }
}
