/*
 * Shows one exclusive-agency record for a shop as a read-only screen. initData reads the
 * "house_id" and "id" intent extras and asks AddDujiaPresenter for the record. The result comes
 * back through showGetDujiaResultView. On a "200" response, the data is turned into a
 * DujiaDetailBean and the views are filled by two methods. setDujiaView fills the header and
 * attachment list, and setDujiaInfoView fills the shop details. Both turn numeric codes into fixed
 * labels and add unit suffixes to string values. The parsed bean and the attachment URL list stay
 * as shared state, so scanClick can later open the tapped attachment in an external app.
 */
package com.evlevex.tonglian.ui.project.dujia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.AddDujiaContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.project.DujiaDetailBean;
import com.evlevex.tonglian.presenter.project.AddDujiaPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as the attachment adapter's click listener. The fetched
 * record arrives through showGetDujiaResultView, and attachment taps arrive through scanClick.
 */
public class DujiaDetailActivity extends BaseActivity implements AddDujiaContract.View, AddDujiaFileAdapter.OnItemClickListener {
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_rent_type)
    TextView mEtRentType; //租金方式
    @BindView(R.id.tv_rent_price_left)
    TextView mRentPriceLeftTv; //租金方式左边
    @BindView(R.id.tv_rent_type_)
    TextView mRentPriceRightTv; //租金方式右边
    @BindView(R.id.tv_start_date)
    TextView mStartTimeTv;
    @BindView(R.id.tv_end_date)
    TextView mEndTimeTv;
    @BindView(R.id.tv_dujia_name)
    TextView mDuJiaTv; //独家代理渠道名称
    @BindView(R.id.et_dujia_type)
    TextView mEtDujiaType; //独家代理渠道类型
    @BindView(R.id.et_dujia_hetong)
    TextView mEtHetongType; //渠道合同
    @BindView(R.id.layout_parent)
    LinearLayout mLayoutParent;
    @BindView(R.id.rg_have_empty_shop)
    TextView mTvEmptyShop;
    @BindView(R.id.layout_empty_shop_have_phone)
    LinearLayout mLayoutHavePhone;
    @BindView(R.id.layout_empty_shop_have_exclusive)
    LinearLayout mLayoutHaveExclusive;
    @BindView(R.id.rg_empty_shop_has_phone)
    TextView mTvEmptyShopHasphone;
    @BindView(R.id.rg_empty_shop_have_exclusive)
    TextView mTvEmptyShopHasExclusice;
    @BindView(R.id.layout_who_do_license)
    LinearLayout mLayoutWhoDoLicense;
    @BindView(R.id.layout_license_scope)
    LinearLayout mLayoutLicenseScope;
    @BindView(R.id.rg_company_or_personal)
    TextView mTvCompanyOrPersonal;
    @BindView(R.id.layout_personal_user_or_todo)
    LinearLayout mLayoutPersonalUseOrTodo;
    @BindView(R.id.layout_company_can_transfer)
    LinearLayout mLayoutCompanyCanTransfer;
    @BindView(R.id.edit_who_do_license)
    TextView mEtWhoDoLicense;
    @BindView(R.id.edit_license_scope)
    TextView mEtLicenseScope;
    @BindView(R.id.rg_company_can_transfer)
    TextView mTvCompanyCanTransfer;
    @BindView(R.id.edit_personal_use_or_todo)
    TextView mEtPersonalUseOrTodo;
    @BindView(R.id.layout_who_pay_transfer)
    LinearLayout mLayoutWhoPayTransfer;

    @BindView(R.id.ll_exclusive_top_info)
    LinearLayout mLayoutTopInfo;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.tv_signer)
    TextView mTvSignPeople;
    @BindView(R.id.edit_sign_again)
    TextView mEtSignAgain;
    @BindView(R.id.tv_Jiafang_comission)
    TextView mEtJiafangComission;
    @BindView(R.id.tv_shop_type)
    TextView mTvPropertyRights;
    @BindView(R.id.edit_management_fee)
    TextView mEtManagementFee;
    @BindView(R.id.tv_covered_area)
    TextView mEtCoveredArea;
    @BindView(R.id.tv_useage_area)
    TextView mEtUseageArea;
    @BindView(R.id.edit_transfer_fee)
    TextView mEtTransferFee;
    @BindView(R.id.et_rent_price)
    TextView mEtRentPrice;
    @BindView(R.id.edit_sign_year)
    TextView mEtSignYearStart;
    @BindView(R.id.edit_sign_year_end)
    TextView mEtSignYearEnd;
    @BindView(R.id.edit_rent_pay)
    TextView mEtRentPay;
    @BindView(R.id.edit_dujia_increasing)
    TextView mEtIncreasing;
    @BindView(R.id.edit_rent_deposit)
    TextView mEtRentDeposit;
    @BindView(R.id.edit_advertise_width)
    TextView mEtAdvertiseWidth;
    @BindView(R.id.edit_height)
    TextView mEtHeight;
    @BindView(R.id.edit_store_width)
    TextView mEtStoreWidth;
    @BindView(R.id.edit_store_deep)
    TextView mEtStoreDeep;
    @BindView(R.id.edit_store_electric)
    TextView mEtStoreElectric;
    @BindView(R.id.edit_store_voltage)
    TextView mEtStoreVoltage;
    @BindView(R.id.edit_gas_price)
    TextView mEtGasPrice;
    @BindView(R.id.edit_electric_price)
    TextView mEtElectricPrice;
    @BindView(R.id.edit_amount_of_smoke)
    TextView mEtAmountOfSmoke;
    @BindView(R.id.edit_who_pays_for_the_transfer)
    TextView mEtWhoPayForTransfer;
    @BindView(R.id.tv_agreement_transfer)
    TextView mTvSecondRent;
    @BindView(R.id.rg_store_gas)
    TextView mTvGas;
    @BindView(R.id.rg_store_smoke_pipe)
    TextView mTvSmokePipe;
    @BindView(R.id.rg_store_water_top)
    TextView mTvWaterTop;
    @BindView(R.id.rg_store_water_down)
    TextView mTvWaterDwon;
    @BindView(R.id.rg_electricity_increased)
    TextView mTvElectricityIncreased;
    @BindView(R.id.rg_toilet)
    TextView mTvToilet;
    @BindView(R.id.rg_license)
    TextView mTvLicense;
    @BindView(R.id.rg_catering_service_license)
    TextView mTvServiceLisense;

    /**
     * Record parsed from the last "200" response, and null before one arrives. scanClick reads it
     * again to rebuild the URL of the tapped attachment.
     */
    private DujiaDetailBean mDujiaDetailBean;
    /**
     * Record id from the "id" intent extra, or 0 when the extra is absent. It is sent with the
     * fetch and printed as the application ID.
     */
    private int mId;
    /**
     * Shop id from the "house_id" intent extra, or 0 when absent; it is only passed to the fetch.
     */
    private int mShopId;


    private AddDujiaPresenter mPresenter;
    private AddDujiaFileAdapter mAddFileAdapter;
    /**
     * Full attachment URLs, given to the adapter in initView and again through setData once
     * filled. Entry i is built from getFile_list() entry i, which is the same index scanClick
     * later receives.
     */
    private ArrayList<String> mSelectFiles = new ArrayList<>();

    @Override
    public int getResLayoutId() {
        return R.layout.activity_dujia_detail;
    }

    /**
     * Attaches the adapter with a vertical LinearLayoutManager while mSelectFiles is still empty.
     * The date views are disabled because this screen only displays the fetched dates.
     */
    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.dujia_detail));
        mAddFileAdapter = new AddDujiaFileAdapter(this, mSelectFiles, this, false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAddFileAdapter);
        mStartTimeTv.setEnabled(false);
        mEndTimeTv.setEnabled(false);
    }

    /**
     * The presenter must be created before getDujiaDate is called, and the reply arrives
     * asynchronously in showGetDujiaResultView.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mShopId = getIntent().getIntExtra("house_id", 0);
        mPresenter = new AddDujiaPresenter(this);
        mId = getIntent().getIntExtra("id", 0);
        // The top info block is made visible only when the caller passed "id". Without that extra,
        // the block keeps its layout visibility even though mId 0 is still sent with the request.
        if (getIntent().hasExtra("id")) {
            mLayoutTopInfo.setVisibility(View.VISIBLE);
        }
        mPresenter.getDujiaDate(mShopId, mId, UserInfoUtils.getUserToken(this));
    }

    /**
     * Only the back button is bound here, and it acts like the system back key.
     */
    @OnClick({R.id.rly_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Maps the rent type code to a label in mEtRentType and to the unit suffix shown after the
     * price. The left label is shown only for type 2; types 1 and 5 share the same suffix
     * resource. Example: rentType 4 hides the left label, sets the store_end_yuan_year suffix and
     * writes the annual-rent label. A code outside 1–5 leaves both price views as they were and
     * writes an empty string to mEtRentType.
     */
    private void updateRentPriceView(int rentType) {
        String rentTypeStr = "";
        switch (rentType) {
            case 1:
                rentTypeStr = "月租金";
                mRentPriceLeftTv.setVisibility(View.GONE);
                mRentPriceRightTv.setText(getString(R.string.store_rent_end_yuan));
                break;
            case 2:
                rentTypeStr = "营业额扣点";
                mRentPriceLeftTv.setVisibility(View.VISIBLE);
                mRentPriceRightTv.setText(getString(R.string.store_end_percent));
                break;
            case 3:
                rentTypeStr = "每平方米日租金";
                mRentPriceLeftTv.setVisibility(View.GONE);
                mRentPriceRightTv.setText(getString(R.string.store_end_yuan_day));
                break;
            case 4:
                rentTypeStr = "年租金";
                mRentPriceLeftTv.setVisibility(View.GONE);
                mRentPriceRightTv.setText(getString(R.string.store_end_yuan_year));
                break;
            case 5:
                rentTypeStr = "每平方米月租金";
                mRentPriceLeftTv.setVisibility(View.GONE);
                mRentPriceRightTv.setText(getString(R.string.store_rent_end_yuan));
                break;
        }

        mEtRentType.setText(rentTypeStr);
    }

    @Override
    public void showCommitResultView(BaseResponse response) {

    }

    @Override
    public void showUploadFileView(BaseResponse response) {

    }

    /**
     * Only a code equal to the string "200" is handled. Any other code, or a null parse result,
     * leaves every view as the layout set it. getData() is serialized back to JSON and parsed with
     * a TypeToken, so whatever object the response carries becomes a DujiaDetailBean.
     */
    @Override
    public void showGetDujiaResultView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            mDujiaDetailBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<DujiaDetailBean>() {
            });
            if (mDujiaDetailBean != null) {
                // The header is filled first and then the details; both read the same
                // mDujiaDetailBean.
                setDujiaView();
                setDujiaInfoView();
            }
        }
    }

    /**
     * Fills the header fields and the attachment list. A string field is written only when it is
     * non-empty, and an unknown enum code matches no case. In both cases the view keeps its layout
     * text.
     */
    private void setDujiaView () {
        mTvId.setVisibility(View.VISIBLE);
        // Formats mId with %d after the fixed prefix; for example, mId 57 shows the prefix
        // followed by 57.
        mTvId.setText(String.format("申请ID：%d", mId));
        if (!StringUtils.isEmpty(mDujiaDetailBean.getAgent_start_time())) {
            mStartTimeTv.setText(mDujiaDetailBean.getAgent_start_time());
        }
        if (!StringUtils.isEmpty(mDujiaDetailBean.getAgent_end_time())) {
            mEndTimeTv.setText(mDujiaDetailBean.getAgent_end_time());
        }
        if (!StringUtils.isEmpty(mDujiaDetailBean.getExclusive_agent_name())) {
            mDuJiaTv.setText(mDujiaDetailBean.getExclusive_agent_name());
        }
        switch (mDujiaDetailBean.getDish_type()) {
            case 1:
                mEtDujiaType.setText("项目");
                break;
            case 2:
                mEtDujiaType.setText("散铺");
                break;
        }
        // Contract level codes 1–4 map to level labels. Any other code leaves hetongTypeNum empty,
        // so the check below skips writing the view.
        String hetongTypeNum = "";
        switch (mDujiaDetailBean.getDish_contract_type()) {
            case 1:
                hetongTypeNum = "一级";
                break;
            case 2:
                hetongTypeNum = "二级";
                break;
            case 3:
                hetongTypeNum = "三级";
                break;
            case 4:
                hetongTypeNum = "四级";
                break;
        }
        if (!StringUtils.isEmpty(hetongTypeNum)) {
            mEtHetongType.setText(hetongTypeNum);
        }
        if (mDujiaDetailBean.getFile_list() != null && mDujiaDetailBean.getFile_list().size() > 0) {
            for (int i = 0; i < mDujiaDetailBean.getFile_list().size(); i++) {
                // Each URL is the base image URL, then the record's file_path, then that file's
                // name, joined with no separator added. So B, P and N give B+P+N, and any slash
                // must already sit at the end of B or P.
                mSelectFiles.add(ApiHostManager.getInstance().getBaseImageUrl() + mDujiaDetailBean.getFile_path() + mDujiaDetailBean.getFile_list().get(i).getFile_name());
            }
            // The adapter is refreshed only when at least one URL was added.
            if (mSelectFiles.size() > 0) {
                mAddFileAdapter.setData(mSelectFiles);
            }
        }
    }

    /**
     * Fills the shop detail fields. Yes/no style fields use codes 1 and 2, but the label each code
     * gets differs per field. Sublet, power-up and toilet map 1 to 否, gas maps 1 to 有, and the
     * smoke pipe and water fields map 1 to 无, so check each branch before changing one. Any other
     * code leaves the view unchanged. Non-empty numeric strings get a unit appended; for example,
     * a covered area of "120" shows as 120㎡.
     */
    private void setDujiaInfoView() {
        if (mDujiaDetailBean.getIs_consent_sublet() == 1) {
            mTvSecondRent.setText("否");
        } else if (mDujiaDetailBean.getIs_consent_sublet() == 2) {
            mTvSecondRent.setText("是");
        }

        if (!StringUtils.isEmpty(mDujiaDetailBean.getOld_signer_name())) {
            mEtSignAgain.setText(mDujiaDetailBean.getOld_signer_name());
        }
        switch (mDujiaDetailBean.getSigner_type()) {
            case 1:
                mTvSignPeople.setText("转租客");
                break;
            case 2:
                mTvSignPeople.setText("二房东");
                break;
            case 3:
                mTvSignPeople.setText("产权人");
                break;
        }
        if (!StringUtils.isEmpty(mDujiaDetailBean.getOwner_price())) {
            mEtJiafangComission.setText(String.format("%s元", mDujiaDetailBean.getOwner_price()));
        }

        switch (mDujiaDetailBean.getHouse_type()) {
            case 1:
                mTvPropertyRights.setText("商业");
                break;
            case 2:
                mTvPropertyRights.setText("商场");
                break;
            case 3:
                mTvPropertyRights.setText("工业");
                break;
            case 4:
                mTvPropertyRights.setText("办公");
                break;
            case 5:
                mTvPropertyRights.setText("综合");
                break;
        }
        if (!StringUtils.isEmpty(mDujiaDetailBean.getCovered_area())) {
            mEtCoveredArea.setText(String.format("%s㎡", mDujiaDetailBean.getCovered_area()));
        }
        if (!StringUtils.isEmpty(mDujiaDetailBean.getUsable_area())) {
            mEtUseageArea.setText(String.format("%s㎡", mDujiaDetailBean.getUsable_area()));
        }
        // The rent label and suffix are set here, and the price below is written without a unit
        // because the suffix view carries it.
        updateRentPriceView(mDujiaDetailBean.getRent_type());

        if (!StringUtils.isEmpty(mDujiaDetailBean.getRent_price())) {
            mEtRentPrice.setText(mDujiaDetailBean.getRent_price());
        }

        if (!StringUtils.isEmpty(mDujiaDetailBean.getManagement_fee())) {
            mEtManagementFee.setText(String.format("%s元", mDujiaDetailBean.getManagement_fee()));
        }
        if (!StringUtils.isEmpty(mDujiaDetailBean.getSlotting_fee())) {
            mEtTransferFee.setText(String.format("%s元", mDujiaDetailBean.getSlotting_fee()));
        }

        // These int fields are always written with %d, so a 0 in the record shows as "0". String
        // fields above keep the layout text when empty.
        mEtSignYearStart.setText(String.format("%d", mDujiaDetailBean.getSigning_start()));
        mEtSignYearEnd.setText(String.format("%d", mDujiaDetailBean.getSigning_end()));
        mEtRentPay.setText(String.format("%d", mDujiaDetailBean.getPayment_month()));
        mEtRentDeposit.setText(String.format("%d", mDujiaDetailBean.getDeposit_month()));
        if (!StringUtils.isEmpty(mDujiaDetailBean.getIncrease())) {
            mEtIncreasing.setText(mDujiaDetailBean.getIncrease());
        }
        if (!StringUtils.isEmpty(mDujiaDetailBean.getAdvertising_area_width())) {
            mEtAdvertiseWidth.setText(String.format("%s米", mDujiaDetailBean.getAdvertising_area_width()));
        }
        if (!StringUtils.isEmpty(mDujiaDetailBean.getFloor())) {
            mEtHeight.setText(String.format("%s米", mDujiaDetailBean.getFloor()));
        }

        if (!StringUtils.isEmpty(mDujiaDetailBean.getArea_width())) {
            mEtStoreWidth.setText(String.format("%s米", mDujiaDetailBean.getArea_width()));
        }
        if (!StringUtils.isEmpty(mDujiaDetailBean.getDepth())) {
            mEtStoreDeep.setText(String.format("%s米", mDujiaDetailBean.getDepth()));
        }
        if (!StringUtils.isEmpty(mDujiaDetailBean.getElectric_quantity())) {
            mEtStoreElectric.setText(String.format("%s千瓦", mDujiaDetailBean.getElectric_quantity()));
        }
        if (!StringUtils.isEmpty(mDujiaDetailBean.getVoltage())) {
            mEtStoreVoltage.setText(String.format("%s伏", mDujiaDetailBean.getVoltage()));
        }
        if (mDujiaDetailBean.getIs_has_gas() == 1) {
            mTvGas.setText("有");
        } else if (mDujiaDetailBean.getIs_has_gas() == 2) {
            mTvGas.setText("无");
        }

        if (mDujiaDetailBean.getExhaust_fume()== 1) {
            mTvSmokePipe.setText("无");
        } else if (mDujiaDetailBean.getExhaust_fume() == 2) {
            mTvSmokePipe.setText("有");
        }

        if (mDujiaDetailBean.getRunning_water() == 1) {
            mTvWaterTop.setText("无");
        } else if (mDujiaDetailBean.getRunning_water() == 2) {
            mTvWaterTop.setText("有");
        }

        if (mDujiaDetailBean.getDownriver() == 1) {
            mTvWaterDwon.setText("无");
        } else if (mDujiaDetailBean.getDownriver() == 2) {
            mTvWaterDwon.setText("有");
        }

        if (!StringUtils.isEmpty(mDujiaDetailBean.getFuel_gas_price())) {
            mEtGasPrice.setText(String.format("%s元/立方", mDujiaDetailBean.getFuel_gas_price()));
        }
        if (!StringUtils.isEmpty(mDujiaDetailBean.getEnergy_charge())) {
            mEtElectricPrice.setText(String.format("%s元/度", mDujiaDetailBean.getEnergy_charge()));
        }
        if (!StringUtils.isEmpty(mDujiaDetailBean.getEject_smoke())) {
            mEtAmountOfSmoke.setText(String.format("%s立方/小时", mDujiaDetailBean.getEject_smoke()));
        }

        if (mDujiaDetailBean.getIs_power_up() == 1) {
            mTvElectricityIncreased.setText("否");
        } else if (mDujiaDetailBean.getIs_power_up() == 2) {
            mTvElectricityIncreased.setText("是");
        }

        if (mDujiaDetailBean.getIs_rest_room() == 1) {
            mTvToilet.setText("否");
        } else if (mDujiaDetailBean.getIs_rest_room() == 2) {
            mTvToilet.setText("是");
        }

        // Code 1 hides the license scope row and fills the who-does-license row. Code 2 hides the
        // who-does-license row and fills the scope row. Rows are only ever hidden here, so for any
        // other code both rows keep their layout visibility.
        if (mDujiaDetailBean.getIs_license() == 1) {
            mTvLicense.setText("无");
            mLayoutLicenseScope.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(mDujiaDetailBean.getDo_license_name())) {
                mEtWhoDoLicense.setText(mDujiaDetailBean.getDo_license_name());
            }
        } else if (mDujiaDetailBean.getIs_license() == 2) {
            mTvLicense.setText("有");
            mLayoutWhoDoLicense.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(mDujiaDetailBean.getLicense_scope())) {
                mEtLicenseScope.setText(mDujiaDetailBean.getLicense_scope());
            }
        }

        if (mDujiaDetailBean.getIs_catering_license() == 1) {
            mTvServiceLisense.setText("无");
        } else if (mDujiaDetailBean.getIs_catering_license() == 2) {
            mTvServiceLisense.setText("有");
        }

        // Code 1 (company) hides the personal-use row and shows the transfer answer. Code 2
        // (individual) hides the transfer row and shows the remark. As with the license rows,
        // nothing is made visible again.
        if (mDujiaDetailBean.getCompany_type() == 1) {
            mTvCompanyOrPersonal.setText("公司性质");
            mLayoutPersonalUseOrTodo.setVisibility(View.GONE);
            if (mDujiaDetailBean.getIs_transfer_company() == 1) {
                mTvCompanyCanTransfer.setText("否");
            } else if (mDujiaDetailBean.getIs_transfer_company() == 2) {
                mTvCompanyCanTransfer.setText("是");
            }
        } else if (mDujiaDetailBean.getCompany_type() == 2) {
            mTvCompanyOrPersonal.setText("个体户");
            mLayoutCompanyCanTransfer.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(mDujiaDetailBean.getCompany_remark())) {
                mEtPersonalUseOrTodo.setText(mDujiaDetailBean.getCompany_remark());
            }
        }

        if (!StringUtils.isEmpty(mDujiaDetailBean.getTransfer_money_name())) {
            mEtWhoPayForTransfer.setText(mDujiaDetailBean.getTransfer_money_name());
        }

        // Code 1 hides both follow-up rows for the vacant shop. Code 2 fills the exclusive and
        // phone answers, each with 1 as 无 and 2 as 有.
        if (mDujiaDetailBean.getIs_vacancy_shop()== 1) {
            mTvEmptyShop.setText("无");
            mLayoutHaveExclusive.setVisibility(View.GONE);
            mLayoutHavePhone.setVisibility(View.GONE);
        } else if (mDujiaDetailBean.getIs_vacancy_shop()== 2) {
            mTvEmptyShop.setText("有");
            if (mDujiaDetailBean.getIs_vacancy_exclusive() == 1) {
                mTvEmptyShopHasExclusice.setText("无");
            } else if (mDujiaDetailBean.getIs_vacancy_exclusive() == 2) {
                mTvEmptyShopHasExclusice.setText("有");
            }
            if (mDujiaDetailBean.getIs_vacancy_phone() == 1) {
                mTvEmptyShopHasphone.setText("无");
            } else if (mDujiaDetailBean.getIs_vacancy_phone() == 2) {
                mTvEmptyShopHasphone.setText("有");
            }
        }
    }

    @Override
    public void showGetRentTypeResultView(List<String> strings) {

    }

    @Override
    public void addClick() {
    }

    @Override
    public void deleteFile(int position) {

    }

    /**
     * position indexes getFile_list() directly, which matches mSelectFiles because both were built
     * in the same order. The URL is rebuilt the same way as in setDujiaView. An empty file name
     * gives the no-attachment toast instead of an intent.
     */
    @Override
    public void scanClick(int position) {
        if (!StringUtils.isEmpty(mDujiaDetailBean.getFile_list().get(position).getFile_name())) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(ApiHostManager.getInstance().getBaseImageUrl() + mDujiaDetailBean.getFile_path() + mDujiaDetailBean.getFile_list().get(position).getFile_name()));
            // resolveActivity returns null when no installed app handles ACTION_VIEW for this URI.
            // In that case a toast is shown instead of calling startActivity, which would
            // otherwise throw ActivityNotFoundException.
            if (intent.resolveActivity(getPackageManager()) != null) { // 查看是否有app可以相应intent
                startActivity(intent);
            } else {
                ToastUtils.showShort(this, "打开文件失败");
            }
        } else {
            ToastUtils.showShort(this, "目前没有附件可下载");
        }
    }
}
