/*
 * Binds the views of an AdjustActivity's layout into the activity's fields and routes clicks on
 * eight of them to the activity's single onClick method, acting as a ButterKnife Unbinder. The
 * two-argument constructor does every lookup against a given source view, and the one-argument
 * form passes in the window's decor view. Each clickable view is also kept in a private field here
 * so that unbind can later detach its listener. unbind may run only once: it nulls the view fields
 * it set on the activity, then removes and drops each stored listener.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class AdjustActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private AdjustActivity target;

  /**
   * The clickable views are held here only so that unbind can remove their listeners. view7f0907a3
   * holds the back row, which has no field on the activity.
   */
  private View view7f0907a3;

  private View view7f090705;

  private View view7f0906f9;

  private View view7f0901fd;

  private View view7f0901fe;

  private View view7f090211;

  private View view7f090a41;

  private View view7f0909bd;

  @UiThread
  public AdjustActivity_ViewBinding(AdjustActivity target) {
    // The whole window is searched, so the activity's content view must already be set before this
    // runs, or the required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdjustActivity_ViewBinding(final AdjustActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws, naming the field, if the id is missing from source
    // or the view has another type. A layout change that drops any of these ids therefore breaks
    // the whole binding, not just one field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerViewPic'", RecyclerView.class);
    // A view that both fills a field and takes clicks is looked up once and then cast. The same
    // View instance ends up in the activity field and in the listener field used by unbind.
    view = Utils.findRequiredView(source, R.id.tvLastData, "field 'mTvLastTime' and method 'onClick'");
    target.mTvLastTime = Utils.castView(view, R.id.tvLastData, "field 'mTvLastTime'", EditText.class);
    view7f0909bd = view;
    // DebouncingOnClickListener ignores rapid repeat taps. All eight listeners forward to the same
    // onClick, which must tell the views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'mTvCommit'", TextView.class);
    target.mEtBeforeType = Utils.findRequiredViewAsType(source, R.id.etBeforeType, "field 'mEtBeforeType'", EditText.class);
    target.mEtBeforeMoney = Utils.findRequiredViewAsType(source, R.id.etBeforeMoney, "field 'mEtBeforeMoney'", EditText.class);
    target.mTvBeforeBargainId = Utils.findRequiredViewAsType(source, R.id.tvBargainId, "field 'mTvBeforeBargainId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlBargain, "field 'mLayoutBargainId' and method 'onClick'");
    target.mLayoutBargainId = Utils.castView(view, R.id.rlBargain, "field 'mLayoutBargainId'", RelativeLayout.class);
    view7f090705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAfterBargain, "field 'mLayoutAfterLookId' and method 'onClick'");
    target.mLayoutAfterLookId = Utils.castView(view, R.id.rlAfterBargain, "field 'mLayoutAfterLookId'", RelativeLayout.class);
    view7f0906f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvAfterBargainId = Utils.findRequiredViewAsType(source, R.id.tvAfterBargainId, "field 'mTvAfterBargainId'", TextView.class);
    target.mRlLastSureTime = Utils.findRequiredViewAsType(source, R.id.rlLastSureTime, "field 'mRlLastSureTime'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.etAfterType, "field 'mEtAfterType' and method 'onClick'");
    target.mEtAfterType = Utils.castView(view, R.id.etAfterType, "field 'mEtAfterType'", EditText.class);
    view7f0901fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLayoutIsShare = Utils.findRequiredViewAsType(source, R.id.rlIsShare, "field 'mLayoutIsShare'", RelativeLayout.class);
    target.mLayoutIsOpen = Utils.findRequiredViewAsType(source, R.id.rlIsOpen, "field 'mLayoutIsOpen'", RelativeLayout.class);
    target.mEtAfterShopId = Utils.findRequiredViewAsType(source, R.id.etAfterShopId, "field 'mEtAfterShopId'", EditText.class);
    target.mEtAfterShopAddress = Utils.findRequiredViewAsType(source, R.id.etAfterShopAddress, "field 'mEtAfterShopAddress'", EditText.class);
    target.mEtMarker = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'mEtMarker'", EditText.class);
    target.mEtYeTai = Utils.findRequiredViewAsType(source, R.id.etYetai, "field 'mEtYeTai'", EditText.class);
    target.mEtShopNumber = Utils.findRequiredViewAsType(source, R.id.etShopNumber, "field 'mEtShopNumber'", EditText.class);
    target.mEtAfterMoney = Utils.findRequiredViewAsType(source, R.id.etAfterMoney, "field 'mEtAfterMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etAgencyFeeType, "field 'mEtAgencyFeeType' and method 'onClick'");
    target.mEtAgencyFeeType = Utils.castView(view, R.id.etAgencyFeeType, "field 'mEtAgencyFeeType'", EditText.class);
    view7f0901fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Despite its tv-style name, this field is looked up as an EditText, so the activity field
    // must be declared with a type that accepts one.
    target.mtvReceivedCommission = Utils.findRequiredViewAsType(source, R.id.tvReceivedCommission, "field 'mtvReceivedCommission'", EditText.class);
    target.mRlAgencyFeeType = Utils.findRequiredViewAsType(source, R.id.rlAgencyFeeType, "field 'mRlAgencyFeeType'", RelativeLayout.class);
    target.mRlReceivedCommission = Utils.findRequiredViewAsType(source, R.id.rlReceivedCommission, "field 'mRlReceivedCommission'", RelativeLayout.class);
    target.mRlChengjiaoPrice = Utils.findRequiredViewAsType(source, R.id.rlChengjiaoPrice, "field 'mRlChengjiaoPrice'", RelativeLayout.class);
    target.mRlYinShouPrice = Utils.findRequiredViewAsType(source, R.id.rlYinshouPrice, "field 'mRlYinShouPrice'", RelativeLayout.class);
    target.mRlDuoShouPrice = Utils.findRequiredViewAsType(source, R.id.rlDuoshouPrice, "field 'mRlDuoShouPrice'", RelativeLayout.class);
    target.mEtChengjiaojia = Utils.findRequiredViewAsType(source, R.id.tvChengjiaojia, "field 'mEtChengjiaojia'", EditText.class);
    target.mEtYingshou = Utils.findRequiredViewAsType(source, R.id.tvYingshou, "field 'mEtYingshou'", EditText.class);
    target.mEtDuoShou = Utils.findRequiredViewAsType(source, R.id.tvDuoshou, "field 'mEtDuoShou'", EditText.class);
    target.mLayoutYewuyuan = Utils.findRequiredViewAsType(source, R.id.rlYewuyuan, "field 'mLayoutYewuyuan'", RelativeLayout.class);
    target.mTvYewuyuan = Utils.findRequiredViewAsType(source, R.id.tvYewuyuan, "field 'mTvYewuyuan'", TextView.class);
    // mRbOpen is bound as a RadioGroup, so code reading it must use the group's checked id rather
    // than one button's state.
    target.mRbOpen = Utils.findRequiredViewAsType(source, R.id.radioGroupOpne, "field 'mRbOpen'", RadioGroup.class);
    target.mLayoutChargedParty = Utils.findRequiredViewAsType(source, R.id.rlChargedParty, "field 'mLayoutChargedParty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.etChargedParty, "field 'mEtChargetdParty' and method 'onClick'");
    target.mEtChargetdParty = Utils.castView(view, R.id.etChargedParty, "field 'mEtChargetdParty'", EditText.class);
    view7f090211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextOpen = Utils.findRequiredViewAsType(source, R.id.textOpen, "field 'mTextOpen'", TextView.class);
    target.mLayoutSettlmentType = Utils.findRequiredViewAsType(source, R.id.llSettlementType, "field 'mLayoutSettlmentType'", RelativeLayout.class);
    target.mRgSettlmentType = Utils.findRequiredViewAsType(source, R.id.radioGroupSettlementType, "field 'mRgSettlmentType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tvShareMoney, "field 'mTvShareMoney' and method 'onClick'");
    target.mTvShareMoney = Utils.castView(view, R.id.tvShareMoney, "field 'mTvShareMoney'", TextView.class);
    view7f090a41 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLayoutRemainMoney = Utils.findRequiredViewAsType(source, R.id.rlRemainMoney, "field 'mLayoutRemainMoney'", RelativeLayout.class);
    target.mTvRemainMoney = Utils.findRequiredViewAsType(source, R.id.tvRemainMoney, "field 'mTvRemainMoney'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tvCollectId, "field 'mTvId'", TextView.class);
    // The back row has only a click binding and no activity field, so its view is reachable here
    // only through view7f0907a3.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local so the field can be cleared first. A second call then sees null
    // and throws instead of nulling the fields twice.
    AdjustActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any activity code that still runs sees null for every one of these views.
    target.mTitle = null;
    target.mRecyclerViewPic = null;
    target.mTvLastTime = null;
    target.mTvCommit = null;
    target.mEtBeforeType = null;
    target.mEtBeforeMoney = null;
    target.mTvBeforeBargainId = null;
    target.mLayoutBargainId = null;
    target.mLayoutAfterLookId = null;
    target.mTvAfterBargainId = null;
    target.mRlLastSureTime = null;
    target.mEtAfterType = null;
    target.mLayoutIsShare = null;
    target.mLayoutIsOpen = null;
    target.mEtAfterShopId = null;
    target.mEtAfterShopAddress = null;
    target.mEtMarker = null;
    target.mEtYeTai = null;
    target.mEtShopNumber = null;
    target.mEtAfterMoney = null;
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
    target.mTextOpen = null;
    target.mLayoutSettlmentType = null;
    target.mRgSettlmentType = null;
    target.mTvShareMoney = null;
    target.mLayoutRemainMoney = null;
    target.mTvRemainMoney = null;
    target.mTvId = null;

    // Each listener is removed before its field is dropped. The listener captures target, so
    // leaving it on a surviving view would keep the activity reachable.
    view7f0909bd.setOnClickListener(null);
    view7f0909bd = null;
    view7f090705.setOnClickListener(null);
    view7f090705 = null;
    view7f0906f9.setOnClickListener(null);
    view7f0906f9 = null;
    view7f0901fd.setOnClickListener(null);
    view7f0901fd = null;
    view7f0901fe.setOnClickListener(null);
    view7f0901fe = null;
    view7f090211.setOnClickListener(null);
    view7f090211 = null;
    view7f090a41.setOnClickListener(null);
    view7f090a41 = null;
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
  }
}
