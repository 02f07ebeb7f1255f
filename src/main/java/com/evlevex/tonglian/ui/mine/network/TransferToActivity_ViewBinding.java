/*
 * Connects TransferToActivity to its layout. The constructor finds each bound view by id, checks
 * its type and stores it in the activity's fields. It hooks three views (the use-person field, the
 * back row and the select row) to the activity's onClick through debouncing listeners. Each
 * clickable view is also kept in its own field so unbind can detach its listener. unbind clears
 * the fields, the listeners and target, and may run only once.
 */
package com.evlevex.tonglian.ui.mine.network;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class TransferToActivity_ViewBinding implements Unbinder {
  private TransferToActivity target;

  private View viewSelectUsePeople;

  private View viewBack;

  private View viewUsePeople;

  public TransferToActivity_ViewBinding(TransferToActivity target) {
    // Searches the whole window decor view, so every required id must already be in the inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public TransferToActivity_ViewBinding(final TransferToActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    // The use-person field is both a bound field and a click source. It is looked up once and then
    // cast to EditText; a view of another type fails the cast, naming the field in the error.
    view = Utils.findRequiredView(source, R.id.etUsePeople, "field 'mEtUsePeople' and method 'onClick'");
    target.mEtUsePeople = Utils.castView(view, R.id.etUsePeople, "field 'mEtUsePeople'", EditText.class);
    viewUsePeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEtNetworkUseName = Utils.findRequiredViewAsType(source, R.id.etNetworkUseName, "field 'mEtNetworkUseName'", EditText.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'mEtRemark'", EditText.class);
    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'mTvCommit'", TextView.class);
    target.mRgRequestType = Utils.findRequiredViewAsType(source, R.id.rgRequestType, "field 'mRgRequestType'", RadioGroup.class);
    // The back row and the select row only carry click handlers, so they are kept as plain views
    // for unbind.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSelectUsePeople, "method 'onClick'");
    viewSelectUsePeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TransferToActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mEtUsePeople = null;
    target.mEtNetworkUseName = null;
    target.mEtRemark = null;
    target.mTvCommit = null;
    target.mRgRequestType = null;

    // Listeners are removed so these views no longer call back into the activity after unbinding.
    viewUsePeople.setOnClickListener(null);
    viewUsePeople = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSelectUsePeople.setOnClickListener(null);
    viewSelectUsePeople = null;
  }
}
