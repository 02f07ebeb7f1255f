/*
 * Wires the widgets of the add-store form into the fields of an AddStoreFirstActivity and sends
 * clicks on ten of those widgets to the activity's single onClick method. The constructor looks up
 * each view by resource id under one root view, casts it to the field's widget type and stores it
 * on the target. For each clickable view it also keeps its own reference, so that the listener can
 * be removed later. unbind is meant to run once, after construction: it clears the target's view
 * fields and detaches every listener the constructor attached. Every lookup here is a required
 * one, so the layout must contain each id listed.
 */
package com.evlevex.tonglian.ui.mine.store;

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

public class AddStoreFirstActivity_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can reach the activity's fields. It is set to null by unbind, and a null
     * value is how a second unbind call is detected.
     */
    private AddStoreFirstActivity target;

    /**
     * Each of these ten fields holds one clickable view found in the constructor. It is kept only
     * so that unbind can detach that view's listener and then drop the reference.
     */
    private View view7f0901ac;
    private View view7f090182;
    private View view7f090183;
    private View view7f090cb3;
    private View view7f0901d5;
    private View view7f0907a3;
    private View view7f090103;
    private View view7f0907c9;
    private View view7f0907a0;
    private View view7f0907a1;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set. If it is not, the required lookups below find no views and fail.
     */
    public AddStoreFirstActivity_ViewBinding(AddStoreFirstActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root under which every id is searched. target is final because each anonymous
     * click listener captures it.
     */
    public AddStoreFirstActivity_ViewBinding(final AddStoreFirstActivity target, View source) {
        this.target = target;

        // Scratch variable, reused for every view that needs both a field on the target and a
        // click listener.
        View view;
        // findRequiredViewAsType finds the view and casts it in one step. The quoted text names
        // the field in the exception thrown when the id is missing or the view has another type.
        target.mStoreNameEt = Utils.findRequiredViewAsType(source, R.id.edit_store_name, "field 'mStoreNameEt'", EditText.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mOpenYesTv = Utils.findRequiredViewAsType(source, R.id.tv_open_yes, "field 'mOpenYesTv'", TextView.class);
        target.mOpenNoTv = Utils.findRequiredViewAsType(source, R.id.tv_open_no, "field 'mOpenNoTv'", TextView.class);
        target.mRentPriceEt = Utils.findRequiredViewAsType(source, R.id.edit_rent_price, "field 'mRentPriceEt'", EditText.class);
        target.mWuYeManagerMoneyEt = Utils.findRequiredViewAsType(source, R.id.edit_wuye_manager_money, "field 'mWuYeManagerMoneyEt'", EditText.class);
        target.mEnterMoneyEt = Utils.findRequiredViewAsType(source, R.id.edit_enter_money, "field 'mEnterMoneyEt'", EditText.class);
        target.mRemainNumEt = Utils.findRequiredViewAsType(source, R.id.edit_remain_num, "field 'mRemainNumEt'", EditText.class);
        target.mTotalNumEt = Utils.findRequiredViewAsType(source, R.id.edit_total_num, "field 'mTotalNumEt'", EditText.class);
        target.mStoreAreaLeftEt = Utils.findRequiredViewAsType(source, R.id.edit_store_area_left, "field 'mStoreAreaLeftEt'", EditText.class);
        target.mAreaZhiTv = Utils.findRequiredViewAsType(source, R.id.tv_store_area_zhi, "field 'mAreaZhiTv'", TextView.class);
        target.mStoreAreaRightEt = Utils.findRequiredViewAsType(source, R.id.edit_store_area_right, "field 'mStoreAreaRightEt'", EditText.class);
        target.mBusinessAreaEt = Utils.findRequiredViewAsType(source, R.id.edit_business_area, "field 'mBusinessAreaEt'", EditText.class);
        target.mPanFangAddLayout = Utils.findRequiredViewAsType(source, R.id.ll_panFang_add, "field 'mPanFangAddLayout'", LinearLayout.class);
        target.mAnChangPermissionAddLayout = Utils.findRequiredViewAsType(source, R.id.ll_anChang_permission_add, "field 'mAnChangPermissionAddLayout'", LinearLayout.class);
        target.mAnChangPhoneAddLayout = Utils.findRequiredViewAsType(source, R.id.ll_anChang_phone_add, "field 'mAnChangPhoneAddLayout'", LinearLayout.class);
        // For a view that is both a field and a click target, lookup and cast are split.
        // findRequiredView returns the plain View, castView narrows it for the field, and the
        // plain reference is kept below for unbind. The description names both uses, so an error
        // message points at both.
        view = Utils.findRequiredView(source, R.id.edit_panFang_name, "field 'mPanFangPhoneNameEt' and method 'onClick'");
        target.mPanFangPhoneNameEt = Utils.castView(view, R.id.edit_panFang_name, "field 'mPanFangPhoneNameEt'", EditText.class);
        view7f0901ac = view;
        // The debouncing listener ignores a click that follows another one too closely, so a quick
        // double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor forwards to the same target.onClick with the
                // clicked view. onClick therefore has to tell the sources apart from the view it
                // receives, for example by its id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_anChang_permission_name, "field 'mAnChangPermissionPhoneEt' and method 'onClick'");
        target.mAnChangPermissionPhoneEt = Utils.castView(view, R.id.edit_anChang_permission_name, "field 'mAnChangPermissionPhoneEt'", EditText.class);
        view7f090182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_anChang_phone, "field 'mAnChangPhoneEt' and method 'onClick'");
        target.mAnChangPhoneEt = Utils.castView(view, R.id.edit_anChang_phone, "field 'mAnChangPhoneEt'", EditText.class);
        view7f090183 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // A view that only needs a field, with no listener, is found and cast in one call and gets
        // no reference kept here.
        target.mFlowTypeLayout = Utils.findRequiredViewAsType(source, R.id.flow_type_layout, "field 'mFlowTypeLayout'", TagFlowLayout.class);
        // The rent type text view is both read through its field and clickable, so it follows the
        // same split lookup as the EditTexts above.
        view = Utils.findRequiredView(source, R.id.tv_rent_type, "field 'mRentTypeTv' and method 'onClick'");
        target.mRentTypeTv = Utils.castView(view, R.id.tv_rent_type, "field 'mRentTypeTv'", TextView.class);
        view7f090cb3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRentPriceLeftTv = Utils.findRequiredViewAsType(source, R.id.tv_rent_price_left, "field 'mRentPriceLeftTv'", TextView.class);
        target.mRentPriceRightTv = Utils.findRequiredViewAsType(source, R.id.tv_rent_price_right, "field 'mRentPriceRightTv'", TextView.class);
        target.mEnterMoneyTipTv = Utils.findRequiredViewAsType(source, R.id.tv_enter_money_tip, "field 'mEnterMoneyTipTv'", TextView.class);
        target.mDuiWaiStoreNameLayout = Utils.findRequiredViewAsType(source, R.id.ll_dui_wai_store_name, "field 'mDuiWaiStoreNameLayout'", LinearLayout.class);
        target.mTvShopArea1 = Utils.findRequiredViewAsType(source, R.id.tvShopArea1, "field 'mTvShopArea1'", TextView.class);
        target.mTvShopArea2 = Utils.findRequiredViewAsType(source, R.id.tvShopArea2, "field 'mTvShopArea2'", TextView.class);
        target.mLayoutExternalSloteFee = Utils.findRequiredViewAsType(source, R.id.llExternalSloteFee, "field 'mLayoutExternalSloteFee'", LinearLayout.class);
        target.mCbPersonally = Utils.findRequiredViewAsType(source, R.id.checkBoxPersonally, "field 'mCbPersonally'", CheckBox.class);
        target.mEtExternalSloteMoney = Utils.findRequiredViewAsType(source, R.id.edit_external_slote_money, "field 'mEtExternalSloteMoney'", EditText.class);
        target.mRgGas = Utils.findRequiredViewAsType(source, R.id.rg_store_gas, "field 'mRgGas'", RadioGroup.class);
        target.mFlowDecorate = Utils.findRequiredViewAsType(source, R.id.flow_store_decorate, "field 'mFlowDecorate'", TagFlowLayout.class);
        target.mEtEditStoreWidth = Utils.findRequiredViewAsType(source, R.id.edit_store_width, "field 'mEtEditStoreWidth'", EditText.class);
        target.mEtEditStoreDeep = Utils.findRequiredViewAsType(source, R.id.edit_store_deep, "field 'mEtEditStoreDeep'", EditText.class);
        target.mEtEditStoreElectric = Utils.findRequiredViewAsType(source, R.id.edit_store_electric, "field 'mEtEditStoreElectric'", EditText.class);
        // The voltage EditText also takes clicks, so it is bound like the other clickable fields.
        // Its reference is kept in view7f0901d5 for unbind.
        view = Utils.findRequiredView(source, R.id.edit_store_voltage, "field 'mEtEditStoreVoltage' and method 'onClick'");
        target.mEtEditStoreVoltage = Utils.castView(view, R.id.edit_store_voltage, "field 'mEtEditStoreVoltage'", EditText.class);
        view7f0901d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRgSmokePipe = Utils.findRequiredViewAsType(source, R.id.rg_store_smoke_pipe, "field 'mRgSmokePipe'", RadioGroup.class);
        target.mRgWaterTop = Utils.findRequiredViewAsType(source, R.id.rg_store_water_top, "field 'mRgWaterTop'", RadioGroup.class);
        target.mRgWaterDwon = Utils.findRequiredViewAsType(source, R.id.rg_store_water_down, "field 'mRgWaterDwon'", RadioGroup.class);
        target.mEtStoreBusinessLicense = Utils.findRequiredViewAsType(source, R.id.edit_store_business_license, "field 'mEtStoreBusinessLicense'", EditText.class);
        target.mLayoutParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'mLayoutParent'", LinearLayout.class);
        target.mLayoutProject = Utils.findRequiredViewAsType(source, R.id.llProjectName, "field 'mLayoutProject'", LinearLayout.class);
        target.mEtProjectName = Utils.findRequiredViewAsType(source, R.id.edit_priject_name, "field 'mEtProjectName'", EditText.class);
        target.mEtFitIndustry1 = Utils.findRequiredViewAsType(source, R.id.edit_fit_industry1, "field 'mEtFitIndustry1'", EditText.class);
        target.mEtFitIndustry2 = Utils.findRequiredViewAsType(source, R.id.edit_fit_industry2, "field 'mEtFitIndustry2'", EditText.class);
        target.mEtFitIndustry3 = Utils.findRequiredViewAsType(source, R.id.edit_fit_industry3, "field 'mEtFitIndustry3'", EditText.class);
        target.mEditFloor = Utils.findRequiredViewAsType(source, R.id.edit_floor, "field 'mEditFloor'", EditText.class);
        target.mRgShopType = Utils.findRequiredViewAsType(source, R.id.rg_shop_type, "field 'mRgShopType'", RadioGroup.class);
        target.mLLSelectFeeType = Utils.findRequiredViewAsType(source, R.id.ll_food_court, "field 'mLLSelectFeeType'", LinearLayout.class);
        target.mRgSlottingFeeType = Utils.findRequiredViewAsType(source, R.id.rg_fee_type, "field 'mRgSlottingFeeType'", RadioGroup.class);
        // The back row, the submit button and the three add rows are bound only for clicks. The
        // target gets no field for them, and the description names only the method, so these
        // references exist only in this binding.
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        view7f0907a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_summit_next, "method 'onClick'");
        view7f090103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_panFang_add, "method 'onClick'");
        view7f0907c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_anChang_permission_add, "method 'onClick'");
        view7f0907a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_anChang_phone_add, "method 'onClick'");
        view7f0907a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Reverses the constructor for the same target. It must not be called twice: the second call
     * finds target null and throws.
     */
    @Override
    public void unbind() {
        // Copies target to a local first, so the field can be nulled at once while the local is
        // still used to clear the activity's fields below.
        AddStoreFirstActivity target = this.target;
        // A null target means an earlier unbind already ran. Throwing here keeps the listener
        // fields from being dereferenced after they were nulled, which would otherwise fail with a
        // NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views so that the view tree is not kept reachable
        // through them. Any later use of these fields inside the activity will see null.
        target.mStoreNameEt = null;
        target.mTitleTv = null;
        target.mOpenYesTv = null;
        target.mOpenNoTv = null;
        target.mRentPriceEt = null;
        target.mWuYeManagerMoneyEt = null;
        target.mEnterMoneyEt = null;
        target.mRemainNumEt = null;
        target.mTotalNumEt = null;
        target.mStoreAreaLeftEt = null;
        target.mAreaZhiTv = null;
        target.mStoreAreaRightEt = null;
        target.mBusinessAreaEt = null;
        target.mPanFangAddLayout = null;
        target.mAnChangPermissionAddLayout = null;
        target.mAnChangPhoneAddLayout = null;
        target.mPanFangPhoneNameEt = null;
        target.mAnChangPermissionPhoneEt = null;
        target.mAnChangPhoneEt = null;
        target.mFlowTypeLayout = null;
        target.mRentTypeTv = null;
        target.mRentPriceLeftTv = null;
        target.mRentPriceRightTv = null;
        target.mEnterMoneyTipTv = null;
        target.mDuiWaiStoreNameLayout = null;
        target.mTvShopArea1 = null;
        target.mTvShopArea2 = null;
        target.mLayoutExternalSloteFee = null;
        target.mCbPersonally = null;
        target.mEtExternalSloteMoney = null;
        target.mRgGas = null;
        target.mFlowDecorate = null;
        target.mEtEditStoreWidth = null;
        target.mEtEditStoreDeep = null;
        target.mEtEditStoreElectric = null;
        target.mEtEditStoreVoltage = null;
        target.mRgSmokePipe = null;
        target.mRgWaterTop = null;
        target.mRgWaterDwon = null;
        target.mEtStoreBusinessLicense = null;
        target.mLayoutParent = null;
        target.mLayoutProject = null;
        target.mEtProjectName = null;
        target.mEtFitIndustry1 = null;
        target.mEtFitIndustry2 = null;
        target.mEtFitIndustry3 = null;
        target.mEditFloor = null;
        target.mRgShopType = null;
        target.mLLSelectFeeType = null;
        target.mRgSlottingFeeType = null;

        // The listener is removed before the reference is dropped, because each listener captures
        // the target. Left in place, it would keep the activity reachable from the view. All ten
        // fields are non-null here, because the constructor either assigns each one or throws
        // before finishing.
        view7f0901ac.setOnClickListener(null);
        view7f0901ac = null;
        view7f090182.setOnClickListener(null);
        view7f090182 = null;
        view7f090183.setOnClickListener(null);
        view7f090183 = null;
        view7f090cb3.setOnClickListener(null);
        view7f090cb3 = null;
        view7f0901d5.setOnClickListener(null);
        view7f0901d5 = null;
        // These five views have no field on the activity, so this is the only place their
        // listeners are removed.
        view7f0907a3.setOnClickListener(null);
        view7f0907a3 = null;
        view7f090103.setOnClickListener(null);
        view7f090103 = null;
        view7f0907c9.setOnClickListener(null);
        view7f0907c9 = null;
        view7f0907a0.setOnClickListener(null);
        view7f0907a0 = null;
        view7f0907a1.setOnClickListener(null);
        view7f0907a1 = null;
    }
}
