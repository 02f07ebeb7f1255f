/*
 * Looks up each view that CollectionActivity uses from a view tree and stores it in the matching
 * activity field, checked against that field's type. The views include the back layout, title,
 * account and payment views, picture and account lists, role labels, the many amount and note
 * inputs, and several radio groups and buttons. No listeners are attached here, so any click or
 * check handling on these views has to be wired by the activity itself. Construction throws if an
 * id is missing or resolves to the wrong view type. unbind nulls every field and may run only
 * once.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  /**
   * The decor view is the lookup root, so the activity's content view must already be set before
   * this runs.
   */
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * No views are kept on this class, because nothing here needs detaching at unbind time; the
   * activity fields are the only references.
   */
  public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
    this.target = target;

    // mBackLayout is only stored; this binding sets no click handler on it.
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.rly_back, "field 'mBackLayout'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mTvAddAccount = Utils.findRequiredViewAsType(source, R.id.tvAddAccount, "field 'mTvAddAccount'", TextView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'mIvDelete'", ImageView.class);
    // Two recycler views are bound with crossed-looking names: recyclerViewAdd goes to
    // mRecyclerView and recyclerView goes to mRecyclerViewPic. Swapping them would put each list
    // in the wrong view.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewAdd, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtShopNumber = Utils.findRequiredViewAsType(source, R.id.etShopNumber, "field 'mEtShopNumber'", EditText.class);
    target.mEtYeTai = Utils.findRequiredViewAsType(source, R.id.etYetai, "field 'mEtYeTai'", EditText.class);
    target.mEtNote = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'mEtNote'", EditText.class);
    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'mTvCommit'", TextView.class);
    target.mTvPayText = Utils.findRequiredViewAsType(source, R.id.tvPayText, "field 'mTvPayText'", TextView.class);
    target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerViewPic'", RecyclerView.class);
    target.mTvRole1 = Utils.findRequiredViewAsType(source, R.id.tvRole1, "field 'mTvRole1'", TextView.class);
    target.mTvRole2 = Utils.findRequiredViewAsType(source, R.id.tvRole2, "field 'mTvRole2'", TextView.class);
    target.mTvRole3 = Utils.findRequiredViewAsType(source, R.id.tvRole3, "field 'mTvRole3'", TextView.class);
    // These ids must match the layout exactly as written, mixed case included. The view at llPayQR
    // must resolve to a RelativeLayout.
    target.mIvPayQR = Utils.findRequiredViewAsType(source, R.id.ic_pic_Paytype, "field 'mIvPayQR'", ImageView.class);
    target.mLayoutPayQR = Utils.findRequiredViewAsType(source, R.id.llPayQR, "field 'mLayoutPayQR'", RelativeLayout.class);
    target.mTvAccountData = Utils.findRequiredViewAsType(source, R.id.tvAccountData, "field 'mTvAccountData'", TextView.class);
    target.mEtLastTime = Utils.findRequiredViewAsType(source, R.id.etLastTime, "field 'mEtLastTime'", EditText.class);
    target.mRlLastTime = Utils.findRequiredViewAsType(source, R.id.rlLastTime, "field 'mRlLastTime'", RelativeLayout.class);
    // llIsShare and llIsOpen are also cast to RelativeLayout, so changing either to another layout
    // type in the XML makes construction throw.
    target.mLayoutIsShare = Utils.findRequiredViewAsType(source, R.id.llIsShare, "field 'mLayoutIsShare'", RelativeLayout.class);
    target.mLayoutIsOpen = Utils.findRequiredViewAsType(source, R.id.llIsOpen, "field 'mLayoutIsOpen'", RelativeLayout.class);
    target.mLayoutReceiptNumber = Utils.findRequiredViewAsType(source, R.id.rlReceiptNumber, "field 'mLayoutReceiptNumber'", RelativeLayout.class);
    target.mEtReceiptNumber = Utils.findRequiredViewAsType(source, R.id.etReceiptNumber, "field 'mEtReceiptNumber'", EditText.class);
    target.mEtTransferAccount = Utils.findRequiredViewAsType(source, R.id.etTransferAccount, "field 'mEtTransferAccount'", EditText.class);
    target.mEtAgencyFeeType = Utils.findRequiredViewAsType(source, R.id.etAgencyFeeType, "field 'mEtAgencyFeeType'", EditText.class);
    // The view at tvReceivedCommission is typed EditText, so the layout must declare an EditText
    // or subclass there, even though the id has a tv prefix.
    target.mtvReceivedCommission = Utils.findRequiredViewAsType(source, R.id.tvReceivedCommission, "field 'mtvReceivedCommission'", EditText.class);
    target.mRlAgencyFeeType = Utils.findRequiredViewAsType(source, R.id.rlAgencyFeeType, "field 'mRlAgencyFeeType'", RelativeLayout.class);
    target.mRlReceivedCommission = Utils.findRequiredViewAsType(source, R.id.rlReceivedCommission, "field 'mRlReceivedCommission'", RelativeLayout.class);
    target.mRlChengjiaoPrice = Utils.findRequiredViewAsType(source, R.id.rlChengjiaoPrice, "field 'mRlChengjiaoPrice'", RelativeLayout.class);
    target.mRlYinShouPrice = Utils.findRequiredViewAsType(source, R.id.rlYinshouPrice, "field 'mRlYinShouPrice'", RelativeLayout.class);
    target.mRlDuoShouPrice = Utils.findRequiredViewAsType(source, R.id.rlDuoshouPrice, "field 'mRlDuoShouPrice'", RelativeLayout.class);
    // The same holds for tvChengjiaojia, tvYingshou and tvDuoshou: each must be an EditText, or
    // the cast fails.
    target.mEtChengjiaojia = Utils.findRequiredViewAsType(source, R.id.tvChengjiaojia, "field 'mEtChengjiaojia'", EditText.class);
    target.mEtYingshou = Utils.findRequiredViewAsType(source, R.id.tvYingshou, "field 'mEtYingshou'", EditText.class);
    target.mEtDuoShou = Utils.findRequiredViewAsType(source, R.id.tvDuoshou, "field 'mEtDuoShou'", EditText.class);
    target.mLayoutYewuyuan = Utils.findRequiredViewAsType(source, R.id.rlYewuyuan, "field 'mLayoutYewuyuan'", RelativeLayout.class);
    target.mTvYewuyuan = Utils.findRequiredViewAsType(source, R.id.tvYewuyuan, "field 'mTvYewuyuan'", TextView.class);
    // mRbOpen holds the RadioGroup radioGroupOpen, not a single button. The three RadioButtons
    // below are bound on their own as mRbMember, mRbShop and mRbProject.
    target.mRbOpen = Utils.findRequiredViewAsType(source, R.id.radioGroupOpen, "field 'mRbOpen'", RadioGroup.class);
    target.mLayoutChargedParty = Utils.findRequiredViewAsType(source, R.id.rlChargedParty, "field 'mLayoutChargedParty'", RelativeLayout.class);
    target.mEtChargetdParty = Utils.findRequiredViewAsType(source, R.id.etChargedParty, "field 'mEtChargetdParty'", EditText.class);
    target.mRbMember = Utils.findRequiredViewAsType(source, R.id.rbMember, "field 'mRbMember'", RadioButton.class);
    target.mRbShop = Utils.findRequiredViewAsType(source, R.id.rbShop, "field 'mRbShop'", RadioButton.class);
    target.mRbProject = Utils.findRequiredViewAsType(source, R.id.rbProject, "field 'mRbProject'", RadioButton.class);
    target.mTextOpen = Utils.findRequiredViewAsType(source, R.id.textOpen, "field 'mTextOpen'", TextView.class);
    // llSettlementType is another RelativeLayout; the settlement choice itself is read through the
    // RadioGroup bound next.
    target.mLayoutSettlmentType = Utils.findRequiredViewAsType(source, R.id.llSettlementType, "field 'mLayoutSettlmentType'", RelativeLayout.class);
    target.mRgSettlmentType = Utils.findRequiredViewAsType(source, R.id.radioGroupSettlementType, "field 'mRgSettlmentType'", RadioGroup.class);
    target.mTvShareMoney = Utils.findRequiredViewAsType(source, R.id.tvShareMoney, "field 'mTvShareMoney'", TextView.class);
    // rg_pay follows a different naming style from the other ids, but it must still be a
    // RadioGroup.
    target.mRgPayType = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'mRgPayType'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local so the shared reference can be cleared before the fields
    // are.
    CollectionActivity target = this.target;
    // A second unbind throws here, because the first one left the target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order. Any field added above
    // needs a matching line below, or the activity keeps a reference to that view after unbinding.
    target.mBackLayout = null;
    target.mTitle = null;
    target.mTvAddAccount = null;
    target.mIvDelete = null;
    target.mRecyclerView = null;
    target.mEtShopNumber = null;
    target.mEtYeTai = null;
    target.mEtNote = null;
    target.mTvCommit = null;
    target.mTvPayText = null;
    target.mRecyclerViewPic = null;
    target.mTvRole1 = null;
    target.mTvRole2 = null;
    target.mTvRole3 = null;
    target.mIvPayQR = null;
    target.mLayoutPayQR = null;
    target.mTvAccountData = null;
    target.mEtLastTime = null;
    target.mRlLastTime = null;
    target.mLayoutIsShare = null;
    target.mLayoutIsOpen = null;
    target.mLayoutReceiptNumber = null;
    target.mEtReceiptNumber = null;
    target.mEtTransferAccount = null;
    target.mEtAgencyFeeType = null;
    target.mtvReceivedCommission = null;
    target.mRlAgencyFeeType = null;
    target.mRlReceivedCommission = null;
    target.mRlChengjiaoPrice = null;
    target.mRlYinShouPrice = null;
    target.mRlDuoShouPrice = null;
    target.mEtChengjiaojia = null;
    target.mEtYingshou = null;
    target.mEtDuoShou = null;
    target.mLayoutYewuyuan = null;
    target.mTvYewuyuan = null;
    target.mRbOpen = null;
    target.mLayoutChargedParty = null;
    target.mEtChargetdParty = null;
    target.mRbMember = null;
    target.mRbShop = null;
    target.mRbProject = null;
    target.mTextOpen = null;
    target.mLayoutSettlmentType = null;
    target.mRgSettlmentType = null;
    target.mTvShareMoney = null;
    target.mRgPayType = null;
  }
}
