/*
 * Connects the add-dujia screen's layout to its activity: the constructor looks up each required
 * view under a root view, stores it in the activity's fields, and sends clicks from eleven views
 * to the activity's single onClick(View) method. Each view that gets a listener is also kept in a
 * private field so that unbind() can detach it later. The one-argument constructor searches the
 * window's decor view, so binding only succeeds once the activity's content is in place. unbind()
 * clears both the activity's fields and the listeners, and it may run only once.
 */
package com.evlevex.tonglian.ui.project.dujia;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

/**
 * Implementing Unbinder lets the activity keep this object and release every binding with one
 * unbind() call.
 */
public class AddDujiaActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here means the bindings are already cleared, and a second
   * unbind() relies on that to throw.
   */
  private AddDujiaActivity target;

  /**
   * This field and the ten below each keep a view that received a click listener, so unbind() can
   * still reach it after the activity's own fields are nulled; four of them (rly_back, tvCommit,
   * tvCopy1, tvCopy2) have no activity field at all and are referenced only here.
   */
  private View view2131296838;

  private View view2131300031;

  private View view2131300028;

  private View view2131296533;

  private View view2131296558;

  private View view2131296717;

  private View view2131296813;

  private View view2131296301;

  private View view2131296302;

  private View view2131296430;

  private View view2131296424;

  /**
   * Searches the whole decor view, so any id in the activity's window can be found; calling this
   * before the layout is set would make the first required lookup throw.
   */
  public AddDujiaActivity_ViewBinding(AddDujiaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: findRequiredView and findRequiredViewAsType throw
   * IllegalStateException with the quoted description when the id is absent under source, and
   * castView throws when the view is not of the requested class, so a layout that drops or retypes
   * one of these views fails here instead of later on a null field.
   */
  public AddDujiaActivity_ViewBinding(final AddDujiaActivity target, View source) {
    this.target = target;

    target.mLayoutParent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'mLayoutParent'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    // Reused for each view that needs both a field and a listener: it is found once, cast into the
    // activity field, kept in a view field for unbind(), then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_dujia_name, "field 'mDuJiaTv' and method 'onClick'");
    target.mDuJiaTv = Utils.castView(view, R.id.tv_dujia_name, "field 'mDuJiaTv'", TextView.class);
    view2131300031 = view;
    // A DebouncingOnClickListener ignores clicks on any debounced view until its posted re-enable
    // has run, so a fast double tap reaches onClick once; every listener here passes the clicked
    // view on, and onClick must tell the views apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Start and end date follow the same find, cast, keep and listen steps, each in its own view
    // field.
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'mStartTimeTv' and method 'onClick'");
    target.mStartTimeTv = Utils.castView(view, R.id.tv_start_date, "field 'mStartTimeTv'", TextView.class);
    view2131300028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'mEndTimeTv' and method 'onClick'");
    target.mEndTimeTv = Utils.castView(view, R.id.tv_end_date, "field 'mEndTimeTv'", TextView.class);
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The type and contract views are cast to TextView and also forward taps to onClick.
    view = Utils.findRequiredView(source, R.id.et_dujia_type, "field 'mEtDujiaType' and method 'onClick'");
    target.mEtDujiaType = Utils.castView(view, R.id.et_dujia_type, "field 'mEtDujiaType'", TextView.class);
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_dujia_hetong, "field 'mEtHetongType' and method 'onClick'");
    target.mEtHetongType = Utils.castView(view, R.id.et_dujia_hetong, "field 'mEtHetongType'", TextView.class);
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, the recycler view, id text and radio groups get no listener in this class, so
    // nothing here reacts to their changes.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    target.mRgSecondRent = Utils.findRequiredViewAsType(source, R.id.rg_sencond_rent, "field 'mRgSecondRent'", RadioGroup.class);
    target.mRgSignPeople = Utils.findRequiredViewAsType(source, R.id.rg_sign_people, "field 'mRgSignPeople'", RadioGroup.class);
    target.mRgPropertyRights = Utils.findRequiredViewAsType(source, R.id.rg_property_rights, "field 'mRgPropertyRights'", RadioGroup.class);
    // Although cast to EditText, this view also sends its taps to onClick, the same way the text
    // views above do.
    view = Utils.findRequiredView(source, R.id.et_rent_type, "field 'mEtRentType' and method 'onClick'");
    target.mEtRentType = Utils.castView(view, R.id.et_rent_type, "field 'mEtRentType'", EditText.class);
    view2131296813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two rent price labels and the radio groups below are only stored; unbind() nulls them
    // along with the rest.
    target.mRentPriceLeftTv = Utils.findRequiredViewAsType(source, R.id.tv_rent_price_left, "field 'mRentPriceLeftTv'", TextView.class);
    target.mRentPriceRightTv = Utils.findRequiredViewAsType(source, R.id.tv_rent_type_, "field 'mRentPriceRightTv'", TextView.class);
    target.mRgGas = Utils.findRequiredViewAsType(source, R.id.rg_store_gas, "field 'mRgGas'", RadioGroup.class);
    target.mRgSmokePipe = Utils.findRequiredViewAsType(source, R.id.rg_store_smoke_pipe, "field 'mRgSmokePipe'", RadioGroup.class);
    target.mRgWaterTop = Utils.findRequiredViewAsType(source, R.id.rg_store_water_top, "field 'mRgWaterTop'", RadioGroup.class);
    target.mRgWaterDwon = Utils.findRequiredViewAsType(source, R.id.rg_store_water_down, "field 'mRgWaterDwon'", RadioGroup.class);
    target.mRgServiceLisense = Utils.findRequiredViewAsType(source, R.id.rg_catering_service_license, "field 'mRgServiceLisense'", RadioGroup.class);
    target.mRgElectricityIncreased = Utils.findRequiredViewAsType(source, R.id.rg_electricity_increased, "field 'mRgElectricityIncreased'", RadioGroup.class);
    target.mRgToilet = Utils.findRequiredViewAsType(source, R.id.rg_toilet, "field 'mRgToilet'", RadioGroup.class);
    target.mRgLicense = Utils.findRequiredViewAsType(source, R.id.rg_license, "field 'mRgLicense'", RadioGroup.class);
    target.mRgCompanyOrPersonal = Utils.findRequiredViewAsType(source, R.id.rg_company_or_personal, "field 'mRgCompanyOrPersonal'", RadioGroup.class);
    target.mRgCompanyCanTransfer = Utils.findRequiredViewAsType(source, R.id.rg_company_can_transfer, "field 'mRgCompanyCanTransfer'", RadioGroup.class);
    target.mRgEmptyShop = Utils.findRequiredViewAsType(source, R.id.rg_have_empty_shop, "field 'mRgEmptyShop'", RadioGroup.class);
    target.mRgEmptyShopHasExclusice = Utils.findRequiredViewAsType(source, R.id.rg_empty_shop_have_exclusive, "field 'mRgEmptyShopHasExclusice'", RadioGroup.class);
    target.mRgEmptyShopHasphone = Utils.findRequiredViewAsType(source, R.id.rg_empty_shop_has_phone, "field 'mRgEmptyShopHasphone'", RadioGroup.class);
    target.mLayoutLicenseScope = Utils.findRequiredViewAsType(source, R.id.layout_license_scope, "field 'mLayoutLicenseScope'", LinearLayout.class);
    target.mLayoutWhoDoLicense = Utils.findRequiredViewAsType(source, R.id.layout_who_do_license, "field 'mLayoutWhoDoLicense'", LinearLayout.class);
    // None of these edit texts gets a listener here; their content is left entirely to the
    // activity.
    target.mEtSignAgain = Utils.findRequiredViewAsType(source, R.id.edit_sign_again, "field 'mEtSignAgain'", EditText.class);
    target.mEtJiafangComission = Utils.findRequiredViewAsType(source, R.id.edit_jiafang_comission, "field 'mEtJiafangComission'", EditText.class);
    target.mEtCoveredArea = Utils.findRequiredViewAsType(source, R.id.edit_covered_area, "field 'mEtCoveredArea'", EditText.class);
    target.mEtUseageArea = Utils.findRequiredViewAsType(source, R.id.edit_useage_area, "field 'mEtUseageArea'", EditText.class);
    target.mEtRentPrice = Utils.findRequiredViewAsType(source, R.id.edit_rent_price, "field 'mEtRentPrice'", EditText.class);
    target.mEtManagementFee = Utils.findRequiredViewAsType(source, R.id.edit_management_fee, "field 'mEtManagementFee'", EditText.class);
    target.mEtTransferFee = Utils.findRequiredViewAsType(source, R.id.edit_transfer_fee, "field 'mEtTransferFee'", EditText.class);
    target.mEtSignYearStart = Utils.findRequiredViewAsType(source, R.id.edit_sign_year, "field 'mEtSignYearStart'", EditText.class);
    target.mEtSignYearEnd = Utils.findRequiredViewAsType(source, R.id.edit_sign_year_end, "field 'mEtSignYearEnd'", EditText.class);
    target.mEtRentPay = Utils.findRequiredViewAsType(source, R.id.edit_rent_pay, "field 'mEtRentPay'", EditText.class);
    target.mEtRentDeposit = Utils.findRequiredViewAsType(source, R.id.edit_rent_deposit, "field 'mEtRentDeposit'", EditText.class);
    target.mEtIncreasing = Utils.findRequiredViewAsType(source, R.id.edit_dujia_increasing, "field 'mEtIncreasing'", EditText.class);
    target.mEtAdvertiseWidth = Utils.findRequiredViewAsType(source, R.id.edit_advertise_width, "field 'mEtAdvertiseWidth'", EditText.class);
    target.mEtHeight = Utils.findRequiredViewAsType(source, R.id.edit_height, "field 'mEtHeight'", EditText.class);
    target.mEtStoreWidth = Utils.findRequiredViewAsType(source, R.id.edit_store_width, "field 'mEtStoreWidth'", EditText.class);
    target.mEtStoreDeep = Utils.findRequiredViewAsType(source, R.id.edit_store_deep, "field 'mEtStoreDeep'", EditText.class);
    target.mEtStoreElectric = Utils.findRequiredViewAsType(source, R.id.edit_store_electric, "field 'mEtStoreElectric'", EditText.class);
    // Voltage is the only edit text in this run that also forwards taps to onClick; its view is
    // kept in view2131296424.
    view = Utils.findRequiredView(source, R.id.edit_store_voltage, "field 'mEtStoreVoltage' and method 'onClick'");
    target.mEtStoreVoltage = Utils.castView(view, R.id.edit_store_voltage, "field 'mEtStoreVoltage'", EditText.class);
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtGasPrice = Utils.findRequiredViewAsType(source, R.id.edit_gas_price, "field 'mEtGasPrice'", EditText.class);
    target.mEtElectricPrice = Utils.findRequiredViewAsType(source, R.id.edit_electric_price, "field 'mEtElectricPrice'", EditText.class);
    target.mEtAmountOfSmoke = Utils.findRequiredViewAsType(source, R.id.edit_amount_of_smoke, "field 'mEtAmountOfSmoke'", EditText.class);
    target.mEtLicenseScope = Utils.findRequiredViewAsType(source, R.id.edit_license_scope, "field 'mEtLicenseScope'", EditText.class);
    target.mEtWhoDoLicense = Utils.findRequiredViewAsType(source, R.id.edit_who_do_license, "field 'mEtWhoDoLicense'", EditText.class);
    target.mLayoutPersonalUseOrTodo = Utils.findRequiredViewAsType(source, R.id.layout_personal_user_or_todo, "field 'mLayoutPersonalUseOrTodo'", LinearLayout.class);
    target.mEtPersonalUseOrTodo = Utils.findRequiredViewAsType(source, R.id.edit_personal_use_or_todo, "field 'mEtPersonalUseOrTodo'", EditText.class);
    target.mLayoutWhoPayTransfer = Utils.findRequiredViewAsType(source, R.id.layout_who_pay_transfer, "field 'mLayoutWhoPayTransfer'", LinearLayout.class);
    target.mEtWhoPayForTransfer = Utils.findRequiredViewAsType(source, R.id.edit_who_pays_for_the_transfer, "field 'mEtWhoPayForTransfer'", EditText.class);
    target.mLayoutHaveExclusive = Utils.findRequiredViewAsType(source, R.id.layout_empty_shop_have_exclusive, "field 'mLayoutHaveExclusive'", LinearLayout.class);
    target.mLayoutHavePhone = Utils.findRequiredViewAsType(source, R.id.layout_empty_shop_have_phone, "field 'mLayoutHavePhone'", LinearLayout.class);
    target.mLayoutCompanyCanTransfer = Utils.findRequiredViewAsType(source, R.id.layout_company_can_transfer, "field 'mLayoutCompanyCanTransfer'", LinearLayout.class);
    // Last field binding; the views that follow are bound to onClick only.
    target.mLayoutDujiaDetailInfoEdit = Utils.findRequiredViewAsType(source, R.id.llDujiaDetailInfo, "field 'mLayoutDujiaDetailInfoEdit'", LinearLayout.class);
    // The back, commit and two copy views are not assigned to the activity, so only the view
    // fields keep them for unbind().
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view2131296838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommit, "method 'onClick'");
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopy1, "method 'onClick'");
    view2131296301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopy2, "method 'onClick'");
    view2131296302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Undoes the constructor's work, and may run once per binding.
   */
  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a repeated call finds
    // null and throws instead of touching the views again.
    AddDujiaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field that the constructor set, so the activity no longer holds the views
    // after unbinding.
    target.mLayoutParent = null;
    target.mTitleTv = null;
    target.mDuJiaTv = null;
    target.mStartTimeTv = null;
    target.mEndTimeTv = null;
    target.mEtDujiaType = null;
    target.mEtHetongType = null;
    target.mRecyclerView = null;
    target.mTvId = null;
    target.mRgSecondRent = null;
    target.mRgSignPeople = null;
    target.mRgPropertyRights = null;
    target.mEtRentType = null;
    target.mRentPriceLeftTv = null;
    target.mRentPriceRightTv = null;
    target.mRgGas = null;
    target.mRgSmokePipe = null;
    target.mRgWaterTop = null;
    target.mRgWaterDwon = null;
    target.mRgServiceLisense = null;
    target.mRgElectricityIncreased = null;
    target.mRgToilet = null;
    target.mRgLicense = null;
    target.mRgCompanyOrPersonal = null;
    target.mRgCompanyCanTransfer = null;
    target.mRgEmptyShop = null;
    target.mRgEmptyShopHasExclusice = null;
    target.mRgEmptyShopHasphone = null;
    target.mLayoutLicenseScope = null;
    target.mLayoutWhoDoLicense = null;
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
    target.mLayoutDujiaDetailInfoEdit = null;

    // Each listener is removed before its reference is dropped; the anonymous listeners capture
    // the final target parameter, so leaving them attached would keep the activity reachable from
    // its views.
    view2131300031.setOnClickListener(null);
    view2131300031 = null;
    view2131300028.setOnClickListener(null);
    view2131300028 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
    view2131296301.setOnClickListener(null);
    view2131296301 = null;
    view2131296302.setOnClickListener(null);
    view2131296302 = null;
  }
}
