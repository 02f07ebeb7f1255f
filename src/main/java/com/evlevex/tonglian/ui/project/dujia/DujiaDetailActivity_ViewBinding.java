/*
 * Binds the detail screen's views to fields on its activity and wires the back control's click to
 * the activity. A constructor looks up each view by resource ID under a root view, casts it to the
 * field's declared type and stores it on the activity. It then attaches a debounced listener to
 * the back control that forwards taps to the activity's onClick. unbind reverses this by nulling
 * every field and detaching that listener, and can succeed only once. The lookups throw if an ID
 * is absent, so binding must happen after the activity's layout is in place.
 */
package com.evlevex.tonglian.ui.project.dujia;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

/**
 * Implements the butterknife Unbinder contract, so the activity can keep one instance and call
 * unbind when its views should be released.
 */
public class DujiaDetailActivity_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound or unbound flag: it is non-null from construction until unbind sets
   * it to null.
   */
  private DujiaDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener. The listener is not reachable from any
   * bound field.
   */
  private View rlyBackView;

  @UiThread
  public DujiaDetailActivity_ViewBinding(DujiaDetailActivity target) {
    // Uses the window's decor view as the search root, so every view in the whole window is found,
    // including the content set by setContentView. Calling this before the layout is set makes the
    // first lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DujiaDetailActivity_ViewBinding(final DujiaDetailActivity target, View source) {
    // Assigned before any lookup so that unbind's null check reflects a completed bind.
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException if the ID is missing under source, or
    // if the view is not of the given class. The quoted text only names the field in that error
    // message.
    target.mLayoutParent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'mLayoutParent'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mDuJiaTv = Utils.findRequiredViewAsType(source, R.id.tv_dujia_name, "field 'mDuJiaTv'", TextView.class);
    target.mStartTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'mStartTimeTv'", TextView.class);
    target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'mEndTimeTv'", TextView.class);
    // Fields with Et in their name are still cast to TextView, so the layout may use TextView or
    // any subclass of it, such as EditText, at these IDs.
    target.mEtDujiaType = Utils.findRequiredViewAsType(source, R.id.et_dujia_type, "field 'mEtDujiaType'", TextView.class);
    target.mEtHetongType = Utils.findRequiredViewAsType(source, R.id.et_dujia_hetong, "field 'mEtHetongType'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    target.mTvSecondRent = Utils.findRequiredViewAsType(source, R.id.tv_agreement_transfer, "field 'mTvSecondRent'", TextView.class);
    target.mTvSignPeople = Utils.findRequiredViewAsType(source, R.id.tv_signer, "field 'mTvSignPeople'", TextView.class);
    target.mTvPropertyRights = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'mTvPropertyRights'", TextView.class);
    target.mEtRentType = Utils.findRequiredViewAsType(source, R.id.et_rent_type, "field 'mEtRentType'", TextView.class);
    target.mRentPriceLeftTv = Utils.findRequiredViewAsType(source, R.id.tv_rent_price_left, "field 'mRentPriceLeftTv'", TextView.class);
    target.mRentPriceRightTv = Utils.findRequiredViewAsType(source, R.id.tv_rent_type_, "field 'mRentPriceRightTv'", TextView.class);
    // The cast only requires that each view found at these IDs is a TextView or a subclass of it.
    // Changing the layout element to some other view type makes binding throw at startup.
    target.mTvGas = Utils.findRequiredViewAsType(source, R.id.rg_store_gas, "field 'mTvGas'", TextView.class);
    target.mTvSmokePipe = Utils.findRequiredViewAsType(source, R.id.rg_store_smoke_pipe, "field 'mTvSmokePipe'", TextView.class);
    target.mTvWaterTop = Utils.findRequiredViewAsType(source, R.id.rg_store_water_top, "field 'mTvWaterTop'", TextView.class);
    target.mTvWaterDwon = Utils.findRequiredViewAsType(source, R.id.rg_store_water_down, "field 'mTvWaterDwon'", TextView.class);
    target.mTvServiceLisense = Utils.findRequiredViewAsType(source, R.id.rg_catering_service_license, "field 'mTvServiceLisense'", TextView.class);
    target.mTvElectricityIncreased = Utils.findRequiredViewAsType(source, R.id.rg_electricity_increased, "field 'mTvElectricityIncreased'", TextView.class);
    target.mTvToilet = Utils.findRequiredViewAsType(source, R.id.rg_toilet, "field 'mTvToilet'", TextView.class);
    target.mTvLicense = Utils.findRequiredViewAsType(source, R.id.rg_license, "field 'mTvLicense'", TextView.class);
    target.mTvCompanyOrPersonal = Utils.findRequiredViewAsType(source, R.id.rg_company_or_personal, "field 'mTvCompanyOrPersonal'", TextView.class);
    target.mTvCompanyCanTransfer = Utils.findRequiredViewAsType(source, R.id.rg_company_can_transfer, "field 'mTvCompanyCanTransfer'", TextView.class);
    target.mTvEmptyShop = Utils.findRequiredViewAsType(source, R.id.rg_have_empty_shop, "field 'mTvEmptyShop'", TextView.class);
    target.mTvEmptyShopHasExclusice = Utils.findRequiredViewAsType(source, R.id.rg_empty_shop_have_exclusive, "field 'mTvEmptyShopHasExclusice'", TextView.class);
    target.mTvEmptyShopHasphone = Utils.findRequiredViewAsType(source, R.id.rg_empty_shop_has_phone, "field 'mTvEmptyShopHasphone'", TextView.class);
    // Container fields are cast to LinearLayout, so their layout elements must be LinearLayout or
    // a subclass.
    target.mLayoutLicenseScope = Utils.findRequiredViewAsType(source, R.id.layout_license_scope, "field 'mLayoutLicenseScope'", LinearLayout.class);
    target.mLayoutWhoDoLicense = Utils.findRequiredViewAsType(source, R.id.layout_who_do_license, "field 'mLayoutWhoDoLicense'", LinearLayout.class);
    target.mEtSignAgain = Utils.findRequiredViewAsType(source, R.id.edit_sign_again, "field 'mEtSignAgain'", TextView.class);
    target.mEtJiafangComission = Utils.findRequiredViewAsType(source, R.id.tv_Jiafang_comission, "field 'mEtJiafangComission'", TextView.class);
    target.mEtCoveredArea = Utils.findRequiredViewAsType(source, R.id.tv_covered_area, "field 'mEtCoveredArea'", TextView.class);
    target.mEtUseageArea = Utils.findRequiredViewAsType(source, R.id.tv_useage_area, "field 'mEtUseageArea'", TextView.class);
    target.mEtRentPrice = Utils.findRequiredViewAsType(source, R.id.et_rent_price, "field 'mEtRentPrice'", TextView.class);
    target.mEtManagementFee = Utils.findRequiredViewAsType(source, R.id.edit_management_fee, "field 'mEtManagementFee'", TextView.class);
    target.mEtTransferFee = Utils.findRequiredViewAsType(source, R.id.edit_transfer_fee, "field 'mEtTransferFee'", TextView.class);
    target.mEtSignYearStart = Utils.findRequiredViewAsType(source, R.id.edit_sign_year, "field 'mEtSignYearStart'", TextView.class);
    target.mEtSignYearEnd = Utils.findRequiredViewAsType(source, R.id.edit_sign_year_end, "field 'mEtSignYearEnd'", TextView.class);
    target.mEtRentPay = Utils.findRequiredViewAsType(source, R.id.edit_rent_pay, "field 'mEtRentPay'", TextView.class);
    target.mEtRentDeposit = Utils.findRequiredViewAsType(source, R.id.edit_rent_deposit, "field 'mEtRentDeposit'", TextView.class);
    target.mEtIncreasing = Utils.findRequiredViewAsType(source, R.id.edit_dujia_increasing, "field 'mEtIncreasing'", TextView.class);
    target.mEtAdvertiseWidth = Utils.findRequiredViewAsType(source, R.id.edit_advertise_width, "field 'mEtAdvertiseWidth'", TextView.class);
    target.mEtHeight = Utils.findRequiredViewAsType(source, R.id.edit_height, "field 'mEtHeight'", TextView.class);
    target.mEtStoreWidth = Utils.findRequiredViewAsType(source, R.id.edit_store_width, "field 'mEtStoreWidth'", TextView.class);
    target.mEtStoreDeep = Utils.findRequiredViewAsType(source, R.id.edit_store_deep, "field 'mEtStoreDeep'", TextView.class);
    target.mEtStoreElectric = Utils.findRequiredViewAsType(source, R.id.edit_store_electric, "field 'mEtStoreElectric'", TextView.class);
    target.mEtStoreVoltage = Utils.findRequiredViewAsType(source, R.id.edit_store_voltage, "field 'mEtStoreVoltage'", TextView.class);
    target.mEtGasPrice = Utils.findRequiredViewAsType(source, R.id.edit_gas_price, "field 'mEtGasPrice'", TextView.class);
    target.mEtElectricPrice = Utils.findRequiredViewAsType(source, R.id.edit_electric_price, "field 'mEtElectricPrice'", TextView.class);
    target.mEtAmountOfSmoke = Utils.findRequiredViewAsType(source, R.id.edit_amount_of_smoke, "field 'mEtAmountOfSmoke'", TextView.class);
    target.mEtLicenseScope = Utils.findRequiredViewAsType(source, R.id.edit_license_scope, "field 'mEtLicenseScope'", TextView.class);
    target.mEtWhoDoLicense = Utils.findRequiredViewAsType(source, R.id.edit_who_do_license, "field 'mEtWhoDoLicense'", TextView.class);
    target.mLayoutPersonalUseOrTodo = Utils.findRequiredViewAsType(source, R.id.layout_personal_user_or_todo, "field 'mLayoutPersonalUseOrTodo'", LinearLayout.class);
    target.mEtPersonalUseOrTodo = Utils.findRequiredViewAsType(source, R.id.edit_personal_use_or_todo, "field 'mEtPersonalUseOrTodo'", TextView.class);
    target.mLayoutWhoPayTransfer = Utils.findRequiredViewAsType(source, R.id.layout_who_pay_transfer, "field 'mLayoutWhoPayTransfer'", LinearLayout.class);
    target.mEtWhoPayForTransfer = Utils.findRequiredViewAsType(source, R.id.edit_who_pays_for_the_transfer, "field 'mEtWhoPayForTransfer'", TextView.class);
    target.mLayoutHaveExclusive = Utils.findRequiredViewAsType(source, R.id.layout_empty_shop_have_exclusive, "field 'mLayoutHaveExclusive'", LinearLayout.class);
    target.mLayoutHavePhone = Utils.findRequiredViewAsType(source, R.id.layout_empty_shop_have_phone, "field 'mLayoutHavePhone'", LinearLayout.class);
    target.mLayoutCompanyCanTransfer = Utils.findRequiredViewAsType(source, R.id.layout_company_can_transfer, "field 'mLayoutCompanyCanTransfer'", LinearLayout.class);
    // The last field lookup. A missing ID anywhere above stops the constructor before the click
    // listener below is attached.
    target.mLayoutTopInfo = Utils.findRequiredViewAsType(source, R.id.ll_exclusive_top_info, "field 'mLayoutTopInfo'", LinearLayout.class);
    // This lookup has no cast because only setOnClickListener is needed. The description names the
    // handler method for the error message.
    View view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    // Saved before the listener is set so that unbind has the exact view to detach from.
    rlyBackView = view;
    // The debouncing listener in butterknife ignores further clicks until the main thread's next
    // pass, so a rapid double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the final constructor parameter rather than the field, so the call does not depend
        // on this.target. After unbind the listener is removed, so this no longer runs.
        target.onClick(v);
      }
    });
  }

  /**
   * Marked CallSuper: a subclass that overrides unbind must call this version, or the fields and
   * listener stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local variable so that the field can be cleared before the views are
    // released.
    DujiaDetailActivity target = this.target;
    // A second call finds null here and throws, so unbind is single-use per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step failed, a repeat call would still be rejected rather
    // than running half a release again.
    this.target = null;

    // After these assignments, activity code that touches any bound field gets a
    // NullPointerException. Anything running after unbind must check for null or avoid these
    // fields.
    target.mLayoutParent = null;
    target.mTitleTv = null;
    target.mDuJiaTv = null;
    target.mStartTimeTv = null;
    target.mEndTimeTv = null;
    target.mEtDujiaType = null;
    target.mEtHetongType = null;
    target.mRecyclerView = null;
    target.mTvId = null;
    target.mTvSecondRent = null;
    target.mTvSignPeople = null;
    target.mTvPropertyRights = null;
    target.mEtRentType = null;
    target.mRentPriceLeftTv = null;
    target.mRentPriceRightTv = null;
    target.mTvGas = null;
    target.mTvSmokePipe = null;
    target.mTvWaterTop = null;
    target.mTvWaterDwon = null;
    target.mTvServiceLisense = null;
    target.mTvElectricityIncreased = null;
    target.mTvToilet = null;
    target.mTvLicense = null;
    target.mTvCompanyOrPersonal = null;
    target.mTvCompanyCanTransfer = null;
    target.mTvEmptyShop = null;
    target.mTvEmptyShopHasExclusice = null;
    target.mTvEmptyShopHasphone = null;
    target.mLayoutLicenseScope = null;
    target.mLayoutWhoDoLicense = null;
    // The view fields are released in the same order they were bound. The order has no effect, but
    // keeping it makes a missing field easy to spot when one is added or removed.
    target.mEtSignAgain = null;
    target.mEtJiafangComission = null;
    target.mEtCoveredArea = null;
    target.mEtUseageArea = null;
    target.mEtRentPrice = null;
    target.mEtManagementFee = null;
    target.mEtTransferFee = null;
    target.mEtSignYearStart = null;
    target.mEtSignYearEnd = null;
    target.mEtRentPay = null;
    target.mEtRentDeposit = null;
    target.mEtIncreasing = null;
    target.mEtAdvertiseWidth = null;
    target.mEtHeight = null;
    target.mEtStoreWidth = null;
    target.mEtStoreDeep = null;
    target.mEtStoreElectric = null;
    target.mEtStoreVoltage = null;
    target.mEtGasPrice = null;
    target.mEtElectricPrice = null;
    target.mEtAmountOfSmoke = null;
    target.mEtLicenseScope = null;
    target.mEtWhoDoLicense = null;
    target.mLayoutPersonalUseOrTodo = null;
    target.mEtPersonalUseOrTodo = null;
    target.mLayoutWhoPayTransfer = null;
    target.mEtWhoPayForTransfer = null;
    target.mLayoutHaveExclusive = null;
    target.mLayoutHavePhone = null;
    target.mLayoutCompanyCanTransfer = null;
    // Every field assigned in the constructor is nulled here. A field added to the constructor
    // must be added here too, or it will keep its view after unbind.
    target.mLayoutTopInfo = null;

    // The anonymous listener captures the activity, so leaving it on the view would keep the
    // activity reachable for as long as the view lives.
    rlyBackView.setOnClickListener(null);
    // Drops the last reference this object holds to the view tree.
    rlyBackView = null;
  }
}
