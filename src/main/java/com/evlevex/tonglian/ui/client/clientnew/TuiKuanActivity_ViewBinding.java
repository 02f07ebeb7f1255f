/*
 * Looks up each view field of TuiKuanActivity by id and assigns it, then nulls them all on unbind
 * so the activity no longer holds its views. The one-argument constructor searches the window's
 * decor view, while the two-argument one searches any given root. The binder keeps its reference
 * to the activity only until unbind.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class TuiKuanActivity_ViewBinding implements Unbinder {
  private TuiKuanActivity target;

  public TuiKuanActivity_ViewBinding(TuiKuanActivity target) {
    // Uses the decor view as the root, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TuiKuanActivity_ViewBinding(TuiKuanActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another type, throws with the quoted
    // field name in the message.
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.rly_back, "field 'mBackLayout'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerViewPic'", RecyclerView.class);
    // mTvRefundType is bound as an EditText, so the view at tvTuikuanType must be an EditText or a
    // subclass of it.
    target.mTvRefundType = Utils.findRequiredViewAsType(source, R.id.tvTuikuanType, "field 'mTvRefundType'", EditText.class);
    target.mEtAdjustMoney = Utils.findRequiredViewAsType(source, R.id.etAdjustMoney, "field 'mEtAdjustMoney'", EditText.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.etEnterMoney, "field 'mEtMoney'", EditText.class);
    target.mEtRefundProofNumber = Utils.findRequiredViewAsType(source, R.id.etRefundProofNumber, "field 'mEtRefundProofNumber'", EditText.class);
    target.mEtAccountData = Utils.findRequiredViewAsType(source, R.id.etData, "field 'mEtAccountData'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'mEtAddress'", EditText.class);
    target.mEtReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'mEtReason'", EditText.class);
    target.mEtRefundWay = Utils.findRequiredViewAsType(source, R.id.etRefundWay, "field 'mEtRefundWay'", EditText.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'mEtAccount'", EditText.class);
    target.mEtBank = Utils.findRequiredViewAsType(source, R.id.etBank, "field 'mEtBank'", EditText.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'mEtUserName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mEtNote = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'mEtNote'", EditText.class);
    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'mTvCommit'", TextView.class);
    target.mLayoutAdjustMoney = Utils.findRequiredViewAsType(source, R.id.rlAdjustMoney, "field 'mLayoutAdjustMoney'", RelativeLayout.class);
    // mViewLine is found without a type check, so any view type works for view_line.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  public void unbind() {
    TuiKuanActivity target = this.target;
    // A second call throws, since target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so a new view field needs a line in
    // both places.
    target.mBackLayout = null;
    target.mTitle = null;
    target.mRecyclerViewPic = null;
    target.mTvRefundType = null;
    target.mEtAdjustMoney = null;
    target.mEtMoney = null;
    target.mEtRefundProofNumber = null;
    target.mEtAccountData = null;
    target.mEtAddress = null;
    target.mEtReason = null;
    target.mEtRefundWay = null;
    target.mEtAccount = null;
    target.mEtBank = null;
    target.mEtUserName = null;
    target.mEtPhone = null;
    target.mEtNote = null;
    target.mTvCommit = null;
    target.mLayoutAdjustMoney = null;
    target.mViewLine = null;
  }
}
