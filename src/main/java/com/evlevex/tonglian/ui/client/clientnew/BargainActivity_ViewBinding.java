/*
 * Looks up BargainActivity's views by id and stores them in its fields, then sets those same
 * fields back to null in unbind. It sets no listeners, so unbinding only clears fields.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.jasonxu.fuju.library.widget.flowlayout.TagFlowLayout;

public class BargainActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; unbind uses null to detect a repeated call.
   */
  private BargainActivity target;

  public BargainActivity_ViewBinding(BargainActivity target) {
    // Searches the whole window through its decor view. The layout must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id, or a view whose class does not match the field's type,
   * throws at bind time and names the field, so layout and field types must change together.
   */
  public BargainActivity_ViewBinding(BargainActivity target, View source) {
    this.target = target;

    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.rly_back, "field 'mBackLayout'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    // The field is spelled mTvBarginType while the id is tvBargainType; renaming either side needs
    // this line updated.
    target.mTvBarginType = Utils.findRequiredViewAsType(source, R.id.tvBargainType, "field 'mTvBarginType'", TextView.class);
    // mTvAddView is bound to the id tvAddRole, not to an id named after the field.
    target.mTvAddView = Utils.findRequiredViewAsType(source, R.id.tvAddRole, "field 'mTvAddView'", TextView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'mIvDelete'", ImageView.class);
    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'mTvCommit'", TextView.class);
    // Two lists are easy to confuse: mRecyclerView takes recyclerViewAdd, while mRecyclerViewPic
    // below takes the plain recyclerView id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewAdd, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtBargainPrice = Utils.findRequiredViewAsType(source, R.id.etBargainPrice, "field 'mEtBargainPrice'", EditText.class);
    target.mEtCommission = Utils.findRequiredViewAsType(source, R.id.etCommission, "field 'mEtCommission'", EditText.class);
    target.mEtShopNum = Utils.findRequiredViewAsType(source, R.id.etShopNum, "field 'mEtShopNum'", EditText.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mRbYes = Utils.findRequiredViewAsType(source, R.id.rbYes, "field 'mRbYes'", RadioButton.class);
    target.mRbNo = Utils.findRequiredViewAsType(source, R.id.rbNo, "field 'mRbNo'", RadioButton.class);
    target.mEtYeTai = Utils.findRequiredViewAsType(source, R.id.etYeTai, "field 'mEtYeTai'", EditText.class);
    // mEtCollectTime reads id etTime and mEtRemark below reads etNote; trace the layout by id, not
    // by field name.
    target.mEtCollectTime = Utils.findRequiredViewAsType(source, R.id.etTime, "field 'mEtCollectTime'", EditText.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'mTvTips'", TextView.class);
    target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerViewPic'", RecyclerView.class);
    // rlPhoto is typed as LinearLayout here, so the layout must declare that class or a subclass
    // despite the rl prefix.
    target.mLayoutPic = Utils.findRequiredViewAsType(source, R.id.rlPhoto, "field 'mLayoutPic'", LinearLayout.class);
    // Typed as AppCompatTextView, so the view at this id must be that class or a subclass to pass
    // the type check.
    target.mTipDemandList = Utils.findRequiredViewAsType(source, R.id.tipDemandList, "field 'mTipDemandList'", AppCompatTextView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'mEtRemark'", EditText.class);
    target.fitmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.fitmentCompanyRecyclerView, "field 'fitmentRecyclerView'", RecyclerView.class);
    target.verifyRecyclerView = Utils.findRequiredViewAsType(source, R.id.verifyCompanyRecyclerView, "field 'verifyRecyclerView'", RecyclerView.class);
    target.mLayoutfandian = Utils.findRequiredViewAsType(source, R.id.rlFandianCompany, "field 'mLayoutfandian'", RelativeLayout.class);
    // The view at flowFandian must be the library's TagFlowLayout for the type check to pass.
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowFandian, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.mRgDecorateRecommend = Utils.findRequiredViewAsType(source, R.id.rg_decorate_recommend, "field 'mRgDecorateRecommend'", RadioGroup.class);
    target.mRgCertificateRecommend = Utils.findRequiredViewAsType(source, R.id.rg_certificate_recommend, "field 'mRgCertificateRecommend'", RadioGroup.class);
    target.mLayoutDecorateRecommend = Utils.findRequiredViewAsType(source, R.id.ll_decorate_company, "field 'mLayoutDecorateRecommend'", LinearLayout.class);
    target.mLayoutCertificateRecommend = Utils.findRequiredViewAsType(source, R.id.ll_certificate_company, "field 'mLayoutCertificateRecommend'", LinearLayout.class);
    target.mLayoutClientComission = Utils.findRequiredViewAsType(source, R.id.rlClientComission, "field 'mLayoutClientComission'", RelativeLayout.class);
    target.mLayoutfdComission = Utils.findRequiredViewAsType(source, R.id.rlFangdongComission, "field 'mLayoutfdComission'", RelativeLayout.class);
    target.mEtClientComission = Utils.findRequiredViewAsType(source, R.id.etClientComission, "field 'mEtClientComission'", EditText.class);
    target.mEtfdComission = Utils.findRequiredViewAsType(source, R.id.etFangdongComission, "field 'mEtfdComission'", EditText.class);
    // llSettlementType is bound as a RelativeLayout; the layout file decides the class, not the
    // id's prefix.
    target.mLayoutSettlmentType = Utils.findRequiredViewAsType(source, R.id.llSettlementType, "field 'mLayoutSettlmentType'", RelativeLayout.class);
    target.mRgSettlmentType = Utils.findRequiredViewAsType(source, R.id.radioGroupSettlementType, "field 'mRgSettlmentType'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    BargainActivity target = this.target;
    // Calling unbind twice throws instead of being a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field set in the constructor, in the same order. A field added above must also
    // be nulled here, or the activity keeps a reference to the old view after unbinding.
    target.mBackLayout = null;
    target.mTitle = null;
    target.mTvBarginType = null;
    target.mTvAddView = null;
    target.mIvDelete = null;
    target.mTvCommit = null;
    target.mRecyclerView = null;
    target.mEtBargainPrice = null;
    target.mEtCommission = null;
    target.mEtShopNum = null;
    target.mRadioGroup = null;
    target.mRbYes = null;
    target.mRbNo = null;
    target.mEtYeTai = null;
    target.mEtCollectTime = null;
    target.mTvTips = null;
    target.mRecyclerViewPic = null;
    target.mLayoutPic = null;
    target.mTipDemandList = null;
    target.mEtRemark = null;
    target.fitmentRecyclerView = null;
    target.verifyRecyclerView = null;
    target.mLayoutfandian = null;
    target.mTagFlowLayout = null;
    target.mRgDecorateRecommend = null;
    target.mRgCertificateRecommend = null;
    target.mLayoutDecorateRecommend = null;
    target.mLayoutCertificateRecommend = null;
    target.mLayoutClientComission = null;
    target.mLayoutfdComission = null;
    target.mEtClientComission = null;
    target.mEtfdComission = null;
    target.mLayoutSettlmentType = null;
    target.mRgSettlmentType = null;
  }
}
