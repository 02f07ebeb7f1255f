/*
 * Binds views of the first add-office screen into AddOfficeFirstActivity's fields and routes
 * clicks on twelve views to its single onClick, passing the clicked view. The constructor looks up
 * every view by id under the given root and fails at once when one is missing or of the wrong
 * class. Views that get a listener are also kept in this class's own fields. unbind reverses the
 * work: it nulls the activity's fields, then removes each listener, and it may run only once per
 * binding.
 */
package com.evlevex.tonglian.ui.office.add;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.jasonxu.fuju.library.widget.flowlayout.TagFlowLayout;

public class AddOfficeFirstActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private AddOfficeFirstActivity target;

  /**
   * Each View field below holds a view that received a click listener, kept only so unbind can
   * remove that listener later; views bound without listeners need no such field.
   */
  private View panFangNameView;

  private View anChangPermissionNameView;

  private View anChangPhoneView;

  private View officeNameView;

  private View ruzhuTimeView;

  private View officeStateView;

  private View backView;

  private View submitView;

  private View panFangAddView;

  private View anChangPermissionAddView;

  private View anChangPhoneAddView;

  private View officeSelectView;

  public AddOfficeFirstActivity_ViewBinding(AddOfficeFirstActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public AddOfficeFirstActivity_ViewBinding(final AddOfficeFirstActivity target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is found once, cast into the activity field
    // where it has one, stored for unbind and then given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent from source, and castView does the same when the view is not of the given class. A
    // layout change therefore breaks binding at creation rather than later.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mPanFangAddLayout = Utils.findRequiredViewAsType(source, R.id.ll_panFang_add, "field 'mPanFangAddLayout'", LinearLayout.class);
    target.mAnChangPermissionAddLayout = Utils.findRequiredViewAsType(source, R.id.ll_anChang_permission_add, "field 'mAnChangPermissionAddLayout'", LinearLayout.class);
    target.mAnChangPhoneAddLayout = Utils.findRequiredViewAsType(source, R.id.ll_anChang_phone_add, "field 'mAnChangPhoneAddLayout'", LinearLayout.class);
    // The untyped findRequiredView is used here because the same view both fills a field and needs
    // a listener; the typed cast follows as a separate step.
    view = Utils.findRequiredView(source, R.id.edit_panFang_name, "field 'mPanFangPhoneNameEt' and method 'onClick'");
    target.mPanFangPhoneNameEt = Utils.castView(view, R.id.edit_panFang_name, "field 'mPanFangPhoneNameEt'", EditText.class);
    panFangNameView = view;
    // DebouncingOnClickListener drops clicks on any debounced view that arrive before the previous
    // click's reset is posted back to the main thread, so a fast double tap reaches onClick once.
    // Every listener here forwards the raw view to the activity's one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_anChang_permission_name, "field 'mAnChangPermissionPhoneEt' and method 'onClick'");
    target.mAnChangPermissionPhoneEt = Utils.castView(view, R.id.edit_anChang_permission_name, "field 'mAnChangPermissionPhoneEt'", EditText.class);
    anChangPermissionNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_anChang_phone, "field 'mAnChangPhoneEt' and method 'onClick'");
    target.mAnChangPhoneEt = Utils.castView(view, R.id.edit_anChang_phone, "field 'mAnChangPhoneEt'", EditText.class);
    anChangPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtOfficeArea = Utils.findRequiredViewAsType(source, R.id.edit_business_area, "field 'mEtOfficeArea'", EditText.class);
    target.mEtExternalSloteMoney = Utils.findRequiredViewAsType(source, R.id.edit_external_slote_money, "field 'mEtExternalSloteMoney'", EditText.class);
    target.mFlowDecorate = Utils.findRequiredViewAsType(source, R.id.flow_store_decorate, "field 'mFlowDecorate'", TagFlowLayout.class);
    target.mLayoutParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'mLayoutParent'", LinearLayout.class);
    target.mLayoutSelectOfficeInfo = Utils.findRequiredViewAsType(source, R.id.ll_select_office, "field 'mLayoutSelectOfficeInfo'", LinearLayout.class);
    // tv_office_name and tv_office_state are bound as EditText despite their ids, and castView
    // checks the type, so the layout must declare EditText for both.
    view = Utils.findRequiredView(source, R.id.tv_office_name, "field 'mEtOfficeName' and method 'onClick'");
    target.mEtOfficeName = Utils.castView(view, R.id.tv_office_name, "field 'mEtOfficeName'", EditText.class);
    officeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEditFloor = Utils.findRequiredViewAsType(source, R.id.edit_floor, "field 'mEditFloor'", EditText.class);
    target.mEtRoomNumber = Utils.findRequiredViewAsType(source, R.id.edit_room, "field 'mEtRoomNumber'", EditText.class);
    target.mFlowFloorHeight = Utils.findRequiredViewAsType(source, R.id.floor_height, "field 'mFlowFloorHeight'", TagFlowLayout.class);
    target.mEtWorkStationLeft = Utils.findRequiredViewAsType(source, R.id.edit_work_station_left, "field 'mEtWorkStationLeft'", EditText.class);
    target.mEtWorkStationRight = Utils.findRequiredViewAsType(source, R.id.edit_work_station_right, "field 'mEtWorkStationRight'", EditText.class);
    target.mRgRegistCompany = Utils.findRequiredViewAsType(source, R.id.rg_regist_company, "field 'mRgRegistCompany'", RadioGroup.class);
    target.mCbFreeRent = Utils.findRequiredViewAsType(source, R.id.cb_free_rent, "field 'mCbFreeRent'", CheckBox.class);
    target.mEtFreeRentTime = Utils.findRequiredViewAsType(source, R.id.edit_free_rent, "field 'mEtFreeRentTime'", EditText.class);
    target.mEtRentMonth = Utils.findRequiredViewAsType(source, R.id.edit_rent_month, "field 'mEtRentMonth'", EditText.class);
    target.mEtAverageRentPrice = Utils.findRequiredViewAsType(source, R.id.edit_rent_price_month, "field 'mEtAverageRentPrice'", EditText.class);
    target.mWuYeManagerMoneyEt = Utils.findRequiredViewAsType(source, R.id.edit_wuye_manager_money, "field 'mWuYeManagerMoneyEt'", EditText.class);
    target.mRgSegmentation = Utils.findRequiredViewAsType(source, R.id.rg_segmentation, "field 'mRgSegmentation'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.edit_ruzhu_time, "field 'mEtEnterTime' and method 'onClick'");
    target.mEtEnterTime = Utils.castView(view, R.id.edit_ruzhu_time, "field 'mEtEnterTime'", EditText.class);
    ruzhuTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtParking = Utils.findRequiredViewAsType(source, R.id.edit_parking, "field 'mEtParking'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_office_state, "field 'mEtState' and method 'onClick'");
    target.mEtState = Utils.castView(view, R.id.tv_office_state, "field 'mEtState'", EditText.class);
    officeStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvBusinessCircle = Utils.findRequiredViewAsType(source, R.id.tv_office_business, "field 'mTvBusinessCircle'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_office_address, "field 'mTvAddress'", TextView.class);
    target.mTvTraffic = Utils.findRequiredViewAsType(source, R.id.tv_office_traffic, "field 'mTvTraffic'", TextView.class);
    target.mTvFloor = Utils.findRequiredViewAsType(source, R.id.tv_office_floor, "field 'mTvFloor'", TextView.class);
    target.mTvOfficeDesc = Utils.findRequiredViewAsType(source, R.id.tv_office_desc, "field 'mTvOfficeDesc'", TextView.class);
    target.mEtBuilding = Utils.findRequiredViewAsType(source, R.id.edit_building, "field 'mEtBuilding'", EditText.class);
    // From here on the views only carry listeners and fill no activity field, so the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_summit_next, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_panFang_add, "method 'onClick'");
    panFangAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_anChang_permission_add, "method 'onClick'");
    anChangPermissionAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_anChang_phone_add, "method 'onClick'");
    anChangPhoneAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_office_select, "method 'onClick'");
    officeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddOfficeFirstActivity target = this.target;
    // A second call finds target already null and throws. Copying it to a local and nulling the
    // field before the clears below is what makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding its views after unbind; any code
    // that reads these fields afterwards sees null.
    target.mTitleTv = null;
    target.mPanFangAddLayout = null;
    target.mAnChangPermissionAddLayout = null;
    target.mAnChangPhoneAddLayout = null;
    target.mPanFangPhoneNameEt = null;
    target.mAnChangPermissionPhoneEt = null;
    target.mAnChangPhoneEt = null;
    target.mEtOfficeArea = null;
    target.mEtExternalSloteMoney = null;
    target.mFlowDecorate = null;
    target.mLayoutParent = null;
    target.mLayoutSelectOfficeInfo = null;
    target.mEtOfficeName = null;
    target.mEditFloor = null;
    target.mEtRoomNumber = null;
    target.mFlowFloorHeight = null;
    target.mEtWorkStationLeft = null;
    target.mEtWorkStationRight = null;
    target.mRgRegistCompany = null;
    target.mCbFreeRent = null;
    target.mEtFreeRentTime = null;
    target.mEtRentMonth = null;
    target.mEtAverageRentPrice = null;
    target.mWuYeManagerMoneyEt = null;
    target.mRgSegmentation = null;
    target.mEtEnterTime = null;
    target.mEtParking = null;
    target.mEtState = null;
    target.mTvBusinessCircle = null;
    target.mTvAddress = null;
    target.mTvTraffic = null;
    target.mTvFloor = null;
    target.mTvOfficeDesc = null;
    target.mEtBuilding = null;

    // Removing each listener detaches the anonymous listener from the view, and that listener
    // captures the activity. The stored View fields exist for this step and are nulled right
    // after.
    panFangNameView.setOnClickListener(null);
    panFangNameView = null;
    anChangPermissionNameView.setOnClickListener(null);
    anChangPermissionNameView = null;
    anChangPhoneView.setOnClickListener(null);
    anChangPhoneView = null;
    officeNameView.setOnClickListener(null);
    officeNameView = null;
    ruzhuTimeView.setOnClickListener(null);
    ruzhuTimeView = null;
    officeStateView.setOnClickListener(null);
    officeStateView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    panFangAddView.setOnClickListener(null);
    panFangAddView = null;
    anChangPermissionAddView.setOnClickListener(null);
    anChangPermissionAddView = null;
    anChangPhoneAddView.setOnClickListener(null);
    anChangPhoneAddView = null;
    officeSelectView.setOnClickListener(null);
    officeSelectView = null;
  }
}
