/*
 * Wires an AddClientActivity to its inflated layout. The constructor looks up each view by id,
 * stores it in the matching activity field, and gives the clickable ones a debouncing listener
 * that forwards to the activity's single onClick(View). Views with a listener are also kept in
 * this object's own fields so unbind can detach them. Lookups start from the window's decor view,
 * so the content view must already be set. unbind nulls every activity field and listener and may
 * run only once.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.jasonxu.fuju.library.widget.flowlayout.TagFlowLayout;

public class AddClientActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value marks the binding as already released.
   */
  private AddClientActivity target;

  /**
   * Each held view carries a listener that reaches the activity, and these references exist only
   * so unbind can remove it. Some names follow the view id rather than the activity field, e.g.
   * mRlBargainTypeView holds the view bound to mLayoutIndustryType.
   */
  private View mEtCommissionView;
  private View mTvCommitView;
  private View mTvTypeView;
  private View mEtYeTaiView;
  private View mEtClientNumberView;
  private View mTvSourceFromView;
  private View mEtClientStateView;
  private View mEtJoinCommisiionView;
  private View mRlBargainTypeView;
  private View mEtBusinessSelestView;
  private View mEtIndustryBelongView;
  private View mRlyBackView;
  private View mTvCityView;
  private View mTvClientStateView;

  @UiThread
  public AddClientActivity_ViewBinding(AddClientActivity target) {
    // Searches from the decor view so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddClientActivity_ViewBinding(final AddClientActivity target, View source) {
    // Kept so unbind can clear the same activity; the listeners below capture the final parameter,
    // not this field.
    this.target = target;

    // Reused for each clickable view, holding the raw lookup until its cast and listener setup are
    // done.
    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // the view has another type, so a layout change fails at bind time rather than as a later
    // null.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'mEtName'", EditText.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mRbSexMan = Utils.findRequiredViewAsType(source, R.id.rbSexMan, "field 'mRbSexMan'", RadioButton.class);
    target.mRbSexWoman = Utils.findRequiredViewAsType(source, R.id.rbSexWomen, "field 'mRbSexWoman'", RadioButton.class);
    // Clickable views take two steps: findRequiredView gets the untyped view, castView types it
    // for the field, and the same view object then gets the listener.
    view = Utils.findRequiredView(source, R.id.etCommission, "field 'mEtCommission' and method 'onClick'");
    target.mEtCommission = Utils.castView(view, R.id.etCommission, "field 'mEtCommission'", EditText.class);
    mEtCommissionView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // a quick double tap reaches onClick once. Every listener here calls the same onClick, which
    // must tell views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The commit view goes through the same onClick as every other clickable view, so its action
    // rests only on the id check inside onClick.
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = Utils.castView(view, R.id.tvCommit, "field 'mTvCommit'", TextView.class);
    mTvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'mEtPrice'", EditText.class);
    target.mEtArea = Utils.findRequiredViewAsType(source, R.id.etArea, "field 'mEtArea'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvType, "field 'mTvType' and method 'onClick'");
    target.mTvType = Utils.castView(view, R.id.tvType, "field 'mTvType'", TextView.class);
    mTvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id etType fills mEtYeTai, and its view is held as mEtYeTaiView; renaming either side
    // means changing this block and the matching unbind lines together.
    view = Utils.findRequiredView(source, R.id.etType, "field 'mEtYeTai' and method 'onClick'");
    target.mEtYeTai = Utils.castView(view, R.id.etType, "field 'mEtYeTai'", EditText.class);
    mEtYeTaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLayoutParent = Utils.findRequiredViewAsType(source, R.id.layoutParent, "field 'mLayoutParent'", LinearLayout.class);
    target.mRadioGroupVIP = Utils.findRequiredViewAsType(source, R.id.radioGroupVIP, "field 'mRadioGroupVIP'", RadioGroup.class);
    target.mRbVIP = Utils.findRequiredViewAsType(source, R.id.rbVip, "field 'mRbVIP'", RadioButton.class);
    target.mRbNotVIP = Utils.findRequiredViewAsType(source, R.id.rbNotVip, "field 'mRbNotVIP'", RadioButton.class);
    target.mRgRecommend = Utils.findRequiredViewAsType(source, R.id.radioGroupRecommed, "field 'mRgRecommend'", RadioGroup.class);
    target.mLayoutRecommendClient = Utils.findRequiredViewAsType(source, R.id.rlRecommendClient, "field 'mLayoutRecommendClient'", RelativeLayout.class);
    // The id etClientNumber fills mEtRecommendUser, while the holder field mEtClientNumberView
    // keeps the id's name.
    view = Utils.findRequiredView(source, R.id.etClientNumber, "field 'mEtRecommendUser' and method 'onClick'");
    target.mEtRecommendUser = Utils.castView(view, R.id.etClientNumber, "field 'mEtRecommendUser'", EditText.class);
    mEtClientNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRGClientLabel = Utils.findRequiredViewAsType(source, R.id.radioGroupLabel, "field 'mRGClientLabel'", RadioGroup.class);
    target.mRbFadonRenter = Utils.findRequiredViewAsType(source, R.id.rbTagFdRenter, "field 'mRbFadonRenter'", RadioButton.class);
    target.mRbFangdong = Utils.findRequiredViewAsType(source, R.id.rbTagFangdong, "field 'mRbFangdong'", RadioButton.class);
    // castView requires an EditText, or a subclass, at tv_source_from; any other view type there
    // throws at bind time.
    view = Utils.findRequiredView(source, R.id.tv_source_from, "field 'mEtSourceFrom' and method 'onClick'");
    target.mEtSourceFrom = Utils.castView(view, R.id.tv_source_from, "field 'mEtSourceFrom'", EditText.class);
    mTvSourceFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only typed here: no adapter, layout manager or listener is set on this RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_city_list_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtWeixinNumber = Utils.findRequiredViewAsType(source, R.id.etWeiChatNumber, "field 'mEtWeixinNumber'", EditText.class);
    // TagFlowLayout comes from an external widget library; only its type is checked here.
    target.mTagFlowClientType = Utils.findRequiredViewAsType(source, R.id.flowClientType, "field 'mTagFlowClientType'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.etClientState, "field 'mEtClientState' and method 'onClick'");
    target.mEtClientState = Utils.castView(view, R.id.etClientState, "field 'mEtClientState'", EditText.class);
    mEtClientStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtIndustryDetail = Utils.findRequiredViewAsType(source, R.id.etIndustryDetail, "field 'mEtIndustryDetail'", EditText.class);
    target.mLayoutIndustry = Utils.findRequiredViewAsType(source, R.id.ll_industry, "field 'mLayoutIndustry'", LinearLayout.class);
    target.mTvComission = Utils.findRequiredViewAsType(source, R.id.tvCommission, "field 'mTvComission'", TextView.class);
    target.mRgJoinIn = Utils.findRequiredViewAsType(source, R.id.radioGroupJoinIn, "field 'mRgJoinIn'", RadioGroup.class);
    target.mEtJoinIndustry = Utils.findRequiredViewAsType(source, R.id.etJoinIndustry, "field 'mEtJoinIndustry'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etJoinCommission, "field 'mEtJoinCommisiion' and method 'onClick'");
    target.mEtJoinCommisiion = Utils.castView(view, R.id.etJoinCommission, "field 'mEtJoinCommisiion'", EditText.class);
    mEtJoinCommisiionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLayoutJoinIn = Utils.findRequiredViewAsType(source, R.id.llJoinIn, "field 'mLayoutJoinIn'", RelativeLayout.class);
    // A RelativeLayout row is the click target, so taps inside it that no clickable child consumes
    // reach onClick with the row's id.
    view = Utils.findRequiredView(source, R.id.rlBargainType, "field 'mLayoutIndustryType' and method 'onClick'");
    target.mLayoutIndustryType = Utils.castView(view, R.id.rlBargainType, "field 'mLayoutIndustryType'", RelativeLayout.class);
    mRlBargainTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLayoutClientTag = Utils.findRequiredViewAsType(source, R.id.rlClientTag, "field 'mLayoutClientTag'", RelativeLayout.class);
    target.mLayoutSelectArea = Utils.findRequiredViewAsType(source, R.id.rlSelectArea, "field 'mLayoutSelectArea'", RelativeLayout.class);
    target.mTvPriceTag = Utils.findRequiredViewAsType(source, R.id.tvPrice1, "field 'mTvPriceTag'", TextView.class);
    // Unlike the clickable EditTexts above, this one only fills a field, and no click is routed
    // from it.
    target.mEtSelectArea = Utils.findRequiredViewAsType(source, R.id.etSelectArea, "field 'mEtSelectArea'", EditText.class);
    target.mLayoutJoinInClient = Utils.findRequiredViewAsType(source, R.id.rl_joinin_client, "field 'mLayoutJoinInClient'", RelativeLayout.class);
    target.mLayoutCustomerYeTai = Utils.findRequiredViewAsType(source, R.id.rlCustomerYeTai, "field 'mLayoutCustomerYeTai'", RelativeLayout.class);
    target.mLayoutPriceCondition = Utils.findRequiredViewAsType(source, R.id.rlPriceCondition, "field 'mLayoutPriceCondition'", RelativeLayout.class);
    target.mLayoutAreaCondition = Utils.findRequiredViewAsType(source, R.id.rlAreaCondition, "field 'mLayoutAreaCondition'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.etBusinessSelest, "field 'mEtBusinessSelest' and method 'onClick'");
    target.mEtBusinessSelest = Utils.castView(view, R.id.etBusinessSelest, "field 'mEtBusinessSelest'", EditText.class);
    mEtBusinessSelestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFlowBusiness = Utils.findRequiredViewAsType(source, R.id.flowBusiness, "field 'mFlowBusiness'", TagFlowLayout.class);
    target.mRadioGroupGas = Utils.findRequiredViewAsType(source, R.id.radioGroupGas, "field 'mRadioGroupGas'", RadioGroup.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.etIndustryBelong, "field 'mEtIndustryBelong' and method 'onClick'");
    target.mEtIndustryBelong = Utils.castView(view, R.id.etIndustryBelong, "field 'mEtIndustryBelong'", EditText.class);
    mEtIndustryBelongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLayoutIndustryBelong = Utils.findRequiredViewAsType(source, R.id.rlIndustryBelong, "field 'mLayoutIndustryBelong'", RelativeLayout.class);
    // The last three views are only click targets: the activity has no field for them, so only the
    // listener reference is kept.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    mRlyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCity, "method 'onClick'");
    mTvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClientState, "method 'onClick'");
    mTvClientStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the check and every clearing step below work on one
    // reference.
    AddClientActivity target = this.target;
    // A second unbind throws here instead of failing later on the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling, so the binding counts as released even if a later line
    // throws.
    this.target = null;

    // Nulling the activity's fields lets the views be collected while the activity object lives
    // on; activity code that touches them after unbind sees null.
    target.mTitle = null;
    target.mEtPhone = null;
    target.mEtName = null;
    target.mRadioGroup = null;
    target.mRbSexMan = null;
    target.mRbSexWoman = null;
    target.mEtCommission = null;
    target.mTvCommit = null;
    target.mEtPrice = null;
    target.mEtArea = null;
    target.mTvType = null;
    target.mEtYeTai = null;
    target.mLayoutParent = null;
    target.mRadioGroupVIP = null;
    target.mRbVIP = null;
    target.mRbNotVIP = null;
    target.mRgRecommend = null;
    target.mLayoutRecommendClient = null;
    target.mEtRecommendUser = null;
    target.mRGClientLabel = null;
    target.mRbFadonRenter = null;
    target.mRbFangdong = null;
    target.mEtSourceFrom = null;
    target.mRecyclerView = null;
    target.mEtWeixinNumber = null;
    target.mTagFlowClientType = null;
    target.mEtClientState = null;
    target.mEtIndustryDetail = null;
    target.mLayoutIndustry = null;
    target.mTvComission = null;
    target.mRgJoinIn = null;
    target.mEtJoinIndustry = null;
    target.mEtJoinCommisiion = null;
    target.mLayoutJoinIn = null;
    target.mLayoutIndustryType = null;
    target.mLayoutClientTag = null;
    target.mLayoutSelectArea = null;
    target.mTvPriceTag = null;
    target.mEtSelectArea = null;
    target.mLayoutJoinInClient = null;
    target.mLayoutCustomerYeTai = null;
    target.mLayoutPriceCondition = null;
    target.mLayoutAreaCondition = null;
    target.mEtBusinessSelest = null;
    target.mFlowBusiness = null;
    target.mRadioGroupGas = null;
    target.mScrollView = null;
    target.mEtIndustryBelong = null;
    target.mLayoutIndustryBelong = null;

    // Removing each listener drops its reference to the activity before the held view is released;
    // views bound without a click method need no such step.
    mEtCommissionView.setOnClickListener(null);
    mEtCommissionView = null;
    mTvCommitView.setOnClickListener(null);
    mTvCommitView = null;
    mTvTypeView.setOnClickListener(null);
    mTvTypeView = null;
    mEtYeTaiView.setOnClickListener(null);
    mEtYeTaiView = null;
    mEtClientNumberView.setOnClickListener(null);
    mEtClientNumberView = null;
    mTvSourceFromView.setOnClickListener(null);
    mTvSourceFromView = null;
    mEtClientStateView.setOnClickListener(null);
    mEtClientStateView = null;
    mEtJoinCommisiionView.setOnClickListener(null);
    mEtJoinCommisiionView = null;
    mRlBargainTypeView.setOnClickListener(null);
    mRlBargainTypeView = null;
    mEtBusinessSelestView.setOnClickListener(null);
    mEtBusinessSelestView = null;
    mEtIndustryBelongView.setOnClickListener(null);
    mEtIndustryBelongView = null;
    mRlyBackView.setOnClickListener(null);
    mRlyBackView = null;
    mTvCityView.setOnClickListener(null);
    mTvCityView = null;
    mTvClientStateView.setOnClickListener(null);
    mTvClientStateView = null;
  }
}
