/*
 * Collects the first page of a store or project form and passes it to AddStoreNextActivity as an
 * EditProjectBean. The screen opens in add mode through start or in edit mode through
 * startForEdit. In add mode it can restore a draft from SharedPreferences; in edit mode it asks
 * the presenter for project details. Radio groups and tag layouts write their choices into member
 * fields. Three contact lists are kept in step with rows of EditTexts and updated from RxBus
 * AddStorePhoneEvent results. Pressing next validates the fields in a fixed order, then cacheData
 * builds the bean, saving it as a draft when not editing.
 */
package com.evlevex.tonglian.ui.mine.store;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomPopWindow;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetWorkUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.AddStoreFirstContract;
import com.evlevex.tonglian.event.AddStoreCacheNextEvent;
import com.evlevex.tonglian.event.AddStorePhoneEvent;
import com.evlevex.tonglian.model.entity.newbean.AddStoreFirst;
import com.evlevex.tonglian.model.entity.newbean.EditProjectDetails;
import com.evlevex.tonglian.model.entity.newbean.ProjectNamePhone;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.EditProjectBean;
import com.evlevex.tonglian.presenter.project.AddStoreFirstPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.store.dialog.CacheStoreSelectDialog;
import com.evlevex.tonglian.ui.mine.store.dialog.RentTypeFragmentDialog;
import com.evlevex.tonglian.ui.mine.store.dialog.UseProjectCacheDialog;
import com.jasonxu.fuju.library.widget.flowlayout.FlowLayout;
import com.jasonxu.fuju.library.widget.flowlayout.TagAdapter;
import com.jasonxu.fuju.library.widget.flowlayout.TagFlowLayout;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 添加商铺(项目)
 */
public class AddStoreFirstActivity extends BaseActivity implements AddStoreFirstContract.View, CustomPopWindow.ViewInterface, ElectricSelectPopListAdapter.ItemClickListener {
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_open_no)
    TextView mOpenNoTv;
    @BindView(R.id.tv_open_yes)
    TextView mOpenYesTv;
    /**
     * Lower bound of the area range, shown only for shop type "0". For types "1" and "2" the right
     * field alone holds the area, and cacheData stores it as both start and end.
     */
    @BindView(R.id.edit_store_area_left)
    EditText mStoreAreaLeftEt;
    @BindView(R.id.edit_store_area_right)
    EditText mStoreAreaRightEt;
    @BindView(R.id.tv_store_area_zhi)
    TextView mAreaZhiTv;

    @BindView(R.id.ll_dui_wai_store_name)
    LinearLayout mDuiWaiStoreNameLayout;
    @BindView(R.id.llProjectName)
    LinearLayout mLayoutProject;
    @BindView(R.id.edit_store_name)
    EditText mStoreNameEt;
    @BindView(R.id.edit_priject_name)
    EditText mEtProjectName;
    @BindView(R.id.edit_floor)
    EditText mEditFloor;

    @BindView(R.id.edit_enter_money)
    EditText mEnterMoneyEt;
    @BindView(R.id.edit_wuye_manager_money)
    EditText mWuYeManagerMoneyEt;
    @BindView(R.id.edit_rent_price)
    EditText mRentPriceEt;
    @BindView(R.id.edit_total_num)
    EditText mTotalNumEt;
    @BindView(R.id.edit_remain_num)
    EditText mRemainNumEt;
    @BindView(R.id.edit_business_area)
    EditText mBusinessAreaEt;

    @BindView(R.id.flow_type_layout)
    TagFlowLayout mFlowTypeLayout;

    @BindView(R.id.edit_store_width)
    EditText mEtEditStoreWidth;
    @BindView(R.id.edit_store_deep)
    EditText mEtEditStoreDeep;
    @BindView(R.id.edit_store_electric)
    EditText mEtEditStoreElectric;
    @BindView(R.id.edit_store_voltage)
    EditText mEtEditStoreVoltage;


    @BindView(R.id.edit_store_business_license)
    EditText mEtStoreBusinessLicense;

    @BindView(R.id.edit_panFang_name)
    EditText mPanFangPhoneNameEt;
    @BindView(R.id.ll_panFang_add)
    LinearLayout mPanFangAddLayout;
    @BindView(R.id.edit_anChang_phone)
    EditText mAnChangPhoneEt;
    @BindView(R.id.ll_anChang_phone_add)
    LinearLayout mAnChangPhoneAddLayout;
    @BindView(R.id.edit_anChang_permission_name)
    EditText mAnChangPermissionPhoneEt;
    @BindView(R.id.ll_anChang_permission_add)
    LinearLayout mAnChangPermissionAddLayout;

    /**
     * The shop type group drives most of the form. When its choice changes, MyCheckChangeListener
     * sets mStoreType and switches labels, visibility and default shop counts.
     */
    @BindView(R.id.rg_shop_type)
    RadioGroup mRgShopType;
    @BindView(R.id.rg_fee_type)
    RadioGroup mRgSlottingFeeType;
    @BindView(R.id.rg_store_gas)
    RadioGroup mRgGas;
    @BindView(R.id.rg_store_smoke_pipe)
    RadioGroup mRgSmokePipe;
    @BindView(R.id.rg_store_water_top)
    RadioGroup mRgWaterTop;
    @BindView(R.id.rg_store_water_down)
    RadioGroup mRgWaterDwon;
    /**
     * Fee type chooser, made visible only for the food court type "2"; its choice fills
     * mSlottingFeeType.
     */
    @BindView(R.id.ll_food_court)
    LinearLayout mLLSelectFeeType;

    @BindView(R.id.edit_fit_industry1)
    EditText mEtFitIndustry1;
    @BindView(R.id.edit_fit_industry2)
    EditText mEtFitIndustry2;
    @BindView(R.id.edit_fit_industry3)
    EditText mEtFitIndustry3;
    @BindView(R.id.flow_store_decorate)
    TagFlowLayout mFlowDecorate;

    @BindView(R.id.llParent)
    LinearLayout mLayoutParent;

    /**
     * 下面是切换商铺类型需要修改的ui
     */
    @BindView(R.id.tv_enter_money_tip)
    TextView mEnterMoneyTipTv;
    @BindView(R.id.tvShopArea1)
    TextView mTvShopArea1;
    @BindView(R.id.tvShopArea2)
    TextView mTvShopArea2;

    /**
     * External transfer fee row, shown for types "1" and "2" and hidden for the entry fee option.
     * When mCbPersonally is checked, the value stored is "-1" instead of the field text.
     */
    @BindView(R.id.llExternalSloteFee)
    LinearLayout mLayoutExternalSloteFee;
    @BindView(R.id.edit_external_slote_money)
    EditText mEtExternalSloteMoney;
    @BindView(R.id.checkBoxPersonally)
    CheckBox mCbPersonally;


    /**
     * Running counters used as view ids for the extra contact rows. They only ever increase, so a
     * removed row's id is never handed out again.
     */
    private int mPanFangMark = 0;
    private int mAnChangPermissionMark = 0;
    private int mAnChangPhoneMark = 0;
    /**
     * Rent type labels from the presenter; in add mode the first one becomes the default choice.
     */
    private ArrayList<String> mRentTypeList = new ArrayList<>();
    /**
     * Names of the selected industry tags. The tag listener rebuilds this list, and a loaded bean
     * adds to it.
     */
    private List<String> mTypeSelectList = new ArrayList<>();

    /**
     * EditTexts of the extra contact rows, not counting the fixed first field of each section; row
     * k shows entry k+1 of the matching data list.
     */
    private List<EditText> mPanFangListView = new ArrayList<>();
    private List<EditText> mAnChangPermissionListView = new ArrayList<>();
    private List<EditText> mAnChangPhoneListView = new ArrayList<>();

    /**
     * Contact data lists, with entry 0 shown in the fixed field of its section. In add mode
     * without a restored draft, the pan fang and permission lists start with the signed-in user.
     */
    private List<ProjectNamePhone> mPanFangList = new ArrayList<>();
    private List<ProjectNamePhone> mAnChangPermissionList = new ArrayList<>();
    private List<ProjectNamePhone> mAnChangPhoneList = new ArrayList<>();
    private AddStoreFirstContract.Presenter mPresenter;
    private KProgressHUD mProgressHud;
    /**
     * Shop type code. It is empty until chosen, then "0", "1" or "2" for rb_business, rb_street or
     * rb_food_court; validation refuses to continue while it is empty.
     */
    private String mStoreType = "";
    /**
     * Stays "1" unless a loaded bean supplies its is_show value, which cacheData then stores
     * unchanged.
     */
    private String mIsOpen = "1";
    /**
     * Rent type code from "1" to "5", matching the label chosen in updateRentPriceView.
     */
    private String mRentType = "1";
    private TagAdapter<String> mTagAdapter;
    private List<String> mTypeList = new ArrayList<>();
    /**
     * Gas flag kept as a string, "-1" until chosen. tv_yes maps to "0" and tv_no maps to "1".
     */
    private String mHasGas = "-1";
    /**
     * Pipe and water flags start at -1 and become 1 for yes or 0 for no; validation stops while
     * any of them is still -1.
     */
    private int mHasSmokePipe = -1;
    private int mHasTopWater = -1;
    private int mHasDownWater = -1;
    /**
     * The decoration choice is stored one-based: mDecorate is the tag position plus one, so 0
     * means none and the third tag gives 3.
     */
    private List<String> mDecorateSelectList = new ArrayList<>();
    private int mDecorate = 0;
    private TagAdapter<String> mDecorateTagAdapter;
    private List<String> mDecorates;
    private int mSlottingFeeType = 0;//1 进场费，2 转让费

    private CustomPopWindow mPopWindow;

    /**
     * Only the presence of these extras is checked. EXTRA_KEY_EDIT_PROJECT switches the screen to
     * edit mode, which also turns off draft caching.
     */
    private static final String EXTRA_KEY_EDIT_PROJECT = "edit";
    private static final String EXTRA_KEY_PROJECT_ID = "project_id";

    /**
     * Id and name strings built by the presenter from the contact lists just before validation.
     * The agent ids and dish names come from mPanFangList; the admin ids and phones come from
     * mAnChangPermissionList.
     */
    private String mAgentIdsStr;
    private String mDishStr;
    private String mAdminIdsStr;
    private String mAdminPhonesStr;
    private String mPhoneIdsStr;
    private RentTypeFragmentDialog mRentTypeFragmentDialog;
    private UseProjectCacheDialog mDialog;
    /**
     * True when the user accepted the stored draft; it is passed on to AddStoreNextActivity in add
     * mode.
     */
    private boolean mIsUseCache;
    private CacheStoreSelectDialog mIsCacheDialog;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_add_store_fisrt_main;
    }

    /**
     * Asks the presenter for the rent type list and the industry type list; the View callbacks
     * showGetRentTypeResultView and showGetTypeListResultView take such lists.
     */
    @Override
    public void initView() {
        mPresenter = new AddStoreFirstPresenter(this);
        mPresenter.getRentTypeList(this);
        mPresenter.getTypeList(this);

        // Edit mode leaves the contact lists empty at this point; they are filled later from
        // loaded project data.
        if(this.getIntent().hasExtra(EXTRA_KEY_EDIT_PROJECT)) {
            mTitleTv.setText(getString(R.string.store_edit));
        } else {
            mTitleTv.setText(getString(R.string.store_add));
            // A stored draft is offered before anything is seeded. The pan fang and permission
            // lists are then filled either from the draft (yes) or with the current user (no).
            if (UserInfoUtils.getCacheProjectAddDataFirst(this) != null) {
                mDialog = UseProjectCacheDialog.newInstance();
                mDialog.show(getSupportFragmentManager(), "cacheDialog");
                mDialog.setDialogCallback(new UseProjectCacheDialog.DialogCallback() {
                    @Override
                    public void clickYes() {
                        // showProjectDetailsView replaces the contact lists with the draft's
                        // non-empty lists and builds their rows.
                        mIsUseCache = true;
                        showProjectDetailsView(UserInfoUtils.getCacheProjectAddDataFirst(AddStoreFirstActivity.this));
                        mDialog.dismiss();
                    }

                    @Override
                    public void clickNo() {
                        mIsUseCache = false;
                        // Declining discards the drafts of both pages, not only this one.
                        UserInfoUtils.clearCacheProjectFirstInfo(AddStoreFirstActivity.this);
                        UserInfoUtils.clearCacheProjectSecondInfo(AddStoreFirstActivity.this);
                        mDialog.dismiss();
                        mPanFangList.add(new ProjectNamePhone(UserInfoUtils.getAgentId(AddStoreFirstActivity.this),
                                UserInfoUtils.getUserName(AddStoreFirstActivity.this), UserInfoUtils.getUserPhone(AddStoreFirstActivity.this)));
                        mAnChangPermissionList.add(new ProjectNamePhone(UserInfoUtils.getAgentId(AddStoreFirstActivity.this),
                                UserInfoUtils.getUserName(AddStoreFirstActivity.this), UserInfoUtils.getUserPhone(AddStoreFirstActivity.this)));
                        showPanFangViewData();
                        showAnChangPermissionViewData();
                    }
                });
            } else {
                // With no draft, the signed-in user becomes the first pan fang entry and the first
                // permission holder, shown in the fixed fields.
                mPanFangList.add(new ProjectNamePhone(UserInfoUtils.getAgentId(this), UserInfoUtils.getUserName(this), UserInfoUtils.getUserPhone(this)));
                mAnChangPermissionList.add(new ProjectNamePhone(UserInfoUtils.getAgentId(this), UserInfoUtils.getUserName(this), UserInfoUtils.getUserPhone(this)));
                showPanFangViewData();
                showAnChangPermissionViewData();
            }
        }
        // Non-cancellable spinner shown between validation and the start of the next screen.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false);

        setListener();
    }

    /**
     * A new listener instance is attached to each group. Every instance decides by comparing the
     * group reference, so any instance handles any group the same way.
     */
    private void setListener() {
        mRgGas.setOnCheckedChangeListener(new MyCheckChangeListener());
        mRgSmokePipe.setOnCheckedChangeListener(new MyCheckChangeListener());
        mRgWaterTop.setOnCheckedChangeListener(new MyCheckChangeListener());
        mRgWaterDwon.setOnCheckedChangeListener(new MyCheckChangeListener());
        mRgShopType.setOnCheckedChangeListener(new MyCheckChangeListener());
        mRgSlottingFeeType.setOnCheckedChangeListener(new MyCheckChangeListener());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Decoration tags come from a string array. Selection is limited to one tag, and its
        // position plus one is kept in mDecorate.
        mDecorates = Arrays.asList(getResources().getStringArray(R.array.store_decorate));
        mDecorateTagAdapter = new TagAdapter<String>(mDecorates) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(AddStoreFirstActivity.this).inflate(R.layout.item_store_type_view, parent, false);
                TextView tv = view.findViewById(R.id.tv_type_name);
                tv.setText(s);
                return view;
            }
        };

        mFlowDecorate.setAdapter(mDecorateTagAdapter);
        mFlowDecorate.setMaxSelectCount(1);

        mFlowDecorate.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Both values are reset first, so deselecting the only tag leaves mDecorate at 0,
                // which validation treats as not chosen.
                mDecorateSelectList.clear();
                mDecorate = 0;
                for (int position : selectPosSet) {
                    if (!mDecorateSelectList.contains(mDecorates.get(position))) {
                        mDecorateSelectList.add(mDecorates.get(position));
                        mDecorate = position + 1;
                    }
                }
                LogUtils.e("mDecorateSelectList", mDecorateSelectList.size() + "------position="+mDecorate);
            }
        });
        // projectId is read before the extra is checked. Without the id extra, no details request
        // is made.
        if (this.getIntent().hasExtra(EXTRA_KEY_EDIT_PROJECT)) {
            String projectId = this.getIntent().getStringExtra(EXTRA_KEY_PROJECT_ID);
            if (this.getIntent().hasExtra(EXTRA_KEY_PROJECT_ID)) {
                mPresenter.getProjectDetails(projectId, UserInfoUtils.getUserToken(this));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscriptions after the base class teardown.
        mPresenter.unSubscribe();
    }

    @OnClick({R.id.rly_panFang_add, R.id.edit_panFang_name,
            R.id.rly_anChang_permission_add, R.id.edit_anChang_permission_name,
            R.id.rly_anChang_phone_add, R.id.edit_anChang_phone, R.id.edit_store_voltage,
            R.id.rly_back, R.id.tv_rent_type, R.id.btn_summit_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_summit_next:
                // Network is checked first; with no connection, validation does not run at all.
                if (!NetWorkUtil.isNetConnected(this)) {
                    ToastUtils.showShort(this, getString(R.string.net_not_connected));
                } else {
                    checkRequestData();
                }
                break;
            // The voltage field opens a bottom list instead of taking typed input.
            case R.id.edit_store_voltage:
                showElecOrVoltageView();
                break;
            case R.id.edit_panFang_name:
                panFangSelect(mPanFangPhoneNameEt);
                break;
            case R.id.edit_anChang_phone:
                anChangPhoneSelect(mAnChangPhoneEt);
                break;
            case R.id.edit_anChang_permission_name:
                anChangPermissionSelect(mAnChangPermissionPhoneEt);
                break;
            case R.id.rly_anChang_permission_add:
                // size() <= 3 still allows a fourth extra row. Together with the fixed field that
                // makes five entries, the limit named in the message.
                if (mAnChangPermissionListView.size() <= 3) {
                    mAnChangPermissionAddLayout.setVisibility(View.VISIBLE);
                    mAnChangPermissionAddLayout.addView(anChangPermissionAddView());
                    mAnChangPermissionMark++;
                } else {
                    ToastUtils.showShort(this, "案场权限人最多添加5个！");
                }

                break;
            case R.id.rly_anChang_phone_add:
                // Same limit as the permission rows: four extra rows plus the fixed field.
                if (mAnChangPhoneListView.size() <= 3) {
                    mAnChangPhoneAddLayout.setVisibility(View.VISIBLE);
                    mAnChangPhoneAddLayout.addView(anChangPhoneAddView());
                    mAnChangPhoneMark++;
                } else {
                    ToastUtils.showShort(this, "案场人电话最多添加5个！");
                }
                break;
            case R.id.rly_back:
                onBackPressed();
                break;
            case R.id.rly_panFang_add:
                // size() <= 1 allows two extra rows, so at most three pan fang entries counting
                // the fixed field.
                if (mPanFangListView.size() <= 1) {
                    mPanFangAddLayout.setVisibility(View.VISIBLE);
                    mPanFangAddLayout.addView(panFangAddView());
                    mPanFangMark++;
                } else {
                    ToastUtils.showShort(this, "盘方最多添加3个！");
                }
                break;
            case R.id.tv_rent_type:
                // The rent dialog is created once and reused. Its callback is set again on every
                // open and updates both the label and the unit views through updateRentPriceView.
                if (mRentTypeFragmentDialog == null) {
                    mRentTypeFragmentDialog = RentTypeFragmentDialog.newInstance(mRentTypeList, "rent_type");
                }
                mRentTypeFragmentDialog.show(getSupportFragmentManager(), "rent_dialog");
                mRentTypeFragmentDialog.setDialogCallback(new RentTypeFragmentDialog.DialogCallback() {
                    @Override
                    public void onItemClick(String content, int position, String type) {
                        mRentTypeTv.setText(content);
                        updateRentPriceView(content);
                    }
                });
                break;
        }
    }

    /**
     * Returns early while the popup is showing, so a second tap does not stack another window.
     */
    private void showElecOrVoltageView() {
        if (mPopWindow != null && mPopWindow.isShowing()) {
            return;
        }
        // The layout is inflated and measured here only to learn its height; the popup itself is
        // built from the same resource id.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_buttom, null);
        DisplayUtil.measureWidthAndHeight(contentView);

        mPopWindow = new CustomPopWindow.Builder(this)
                .setView(R.layout.layout_popupwindow_buttom)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, contentView.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .setViewOnclickListener(this)
                .create();
        // Anchored to the bottom of the root layout, with the background dimmed to half.
        mPopWindow.showAtLocation(mLayoutParent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        handlePopUpWindowList(view);
    }


    private void handlePopUpWindowList(View contentView) {
        // Fills a vertical list with two fixed voltage choices, 220 and 380; a tap comes back
        // through onVoltageItemClick.
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        ElectricSelectPopListAdapter adapter = new ElectricSelectPopListAdapter();
        List<String> items = new ArrayList<>();
        items.add("220");
        items.add("380");
        adapter.setData(items);
        adapter.setItemClickListener(this);

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onVoltageItemClick(int position, String item) {
        // Closes the popup, then writes the chosen value, such as "380", into the voltage field;
        // cacheData later parses it with Integer.valueOf.
        mPopWindow.dismiss();
        mEtEditStoreVoltage.setText(item + "");
    }

    /**
     * Maps each radio group's checked id to a field. An id not listed in a branch, such as -1
     * after a clear, leaves the field unchanged.
     */
    private class MyCheckChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (group == mRgGas) {
                if (checkedId == R.id.tv_yes) {
                    mHasGas = "0";
                } else if (checkedId == R.id.tv_no) {
                    mHasGas = "1";
                }
            } else if (group == mRgSmokePipe) {
                if (checkedId == R.id.rb_pipe_yes) {
                    mHasSmokePipe = 1;
                } else if (checkedId == R.id.rb_pipe_no) {
                    mHasSmokePipe = 0;
                }
            } else if (group == mRgWaterTop) {
                if (checkedId == R.id.tv_water_top_yes) {
                    mHasTopWater = 1;
                } else if (checkedId == R.id.tv_water_top_no) {
                    mHasTopWater = 0;
                }
            } else if (group == mRgWaterDwon) {
                if (checkedId == R.id.rb_water_down_yes) {
                    mHasDownWater = 1;
                } else if (checkedId == R.id.rb_water_down_no) {
                    mHasDownWater = 0;
                }
            } else if (group == mRgShopType) {
                // Street shop: remain and total counts default to "1", only the single area field
                // shows, the external fee row shows, the project name and fee type rows hide, and
                // mSlottingFeeType is reset to 0.
                if (checkedId == R.id.rb_street) {
                    mStoreType = "1";
                    mSlottingFeeType = 0;
                    mRemainNumEt.setText("1");
                    mTotalNumEt.setText("1");
                    mEnterMoneyTipTv.setText("转让费内部底价");
                    mStoreAreaLeftEt.setVisibility(View.GONE);
                    mAreaZhiTv.setVisibility(View.GONE);
                    mTvShopArea1.setText(getString(R.string.store_covered_area));
                    mTvShopArea2.setText(getString(R.string.store_use_area));
                    mLayoutExternalSloteFee.setVisibility(View.VISIBLE);
                    mLayoutProject.setVisibility(View.GONE);
                    mLLSelectFeeType.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_business) {
                    mStoreType = "0";
                    mSlottingFeeType = 0;
                    mRemainNumEt.setText("");
                    mTotalNumEt.setText("");
                    mEnterMoneyTipTv.setText(getString(R.string.store_enter_money));
                    mStoreAreaLeftEt.setVisibility(View.VISIBLE);
                    mAreaZhiTv.setVisibility(View.VISIBLE);
                    mTvShopArea1.setText(getString(R.string.store_area));
                    mTvShopArea2.setText(getString(R.string.store_business_area));
                    mLayoutExternalSloteFee.setVisibility(View.GONE);
                    mLayoutProject.setVisibility(View.VISIBLE);
                    mLLSelectFeeType.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_food_court) {
                    mStoreType = "2";
                    mRemainNumEt.setText("1");
                    mTotalNumEt.setText("1");
                    mSlottingFeeType = 2;
                    mEnterMoneyTipTv.setText("转让费内部底价");
                    mStoreAreaLeftEt.setVisibility(View.GONE);
                    mAreaZhiTv.setVisibility(View.GONE);
                    mTvShopArea1.setText(getString(R.string.store_covered_area));
                    mTvShopArea2.setText(getString(R.string.store_use_area));
                    mLayoutExternalSloteFee.setVisibility(View.VISIBLE);
                    mLayoutProject.setVisibility(View.GONE);
                    mLLSelectFeeType.setVisibility(View.VISIBLE);
                }

            } else if (group == mRgSlottingFeeType) {
                // Entry fee hides the external fee row; transfer fee shows it. For food court,
                // validation asks for the external amount only under type 2, and only when
                // mCbPersonally is unchecked.
                if(checkedId == R.id.rb_type_jinchang) {
                    mSlottingFeeType = 1;
                    mEnterMoneyTipTv.setText(R.string.store_enter_money);
                    mLayoutExternalSloteFee.setVisibility(View.GONE);

                } else if(checkedId == R.id.rb_type_zhuanrang) {
                    mEnterMoneyTipTv.setText(R.string.store_inner_change_money);
                    mSlottingFeeType = 2;
                    mLayoutExternalSloteFee.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Fills the form from a bean such as the stored draft. Each contact list is replaced, not
     * merged, when the bean has entries for it. Every radio check() runs MyCheckChangeListener
     * first, and the explicit settings that follow override the listener's defaults.
     */
    @Override
    public void showProjectDetailsView(EditProjectBean editProjectDetails) {
        mStoreType = editProjectDetails.getShop_type();
        if (editProjectDetails.getAgents_name_arr() != null && editProjectDetails.getAgents_name_arr().size() > 0) {
            mAnChangPermissionList = editProjectDetails.getAgents_name_arr();
            setAnChangPermissionView();
        }
        if (editProjectDetails.getDish_name_arr() != null && editProjectDetails.getDish_name_arr().size() > 0) {
            mPanFangList = editProjectDetails.getDish_name_arr();
            setPanFangView();
        }

        // Read before the radio check. For street and business, the listener then resets
        // mSlottingFeeType to 0; for food court it is read again after the check.
        mSlottingFeeType = editProjectDetails.getSlotting_fee_type();
        if (!StringUtils.isEmpty(editProjectDetails.getShop_type())) {
            switch (editProjectDetails.getShop_type()) {
                case "0":
                    // check() runs the listener, which blanks the shop counts; they are then
                    // restored from the bean or left empty.
                    mRgShopType.check(R.id.rb_business);
                    mLLSelectFeeType.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(editProjectDetails.getSlotting_fee())) {
                        mEnterMoneyEt.setText(editProjectDetails.getSlotting_fee());
                    }
                    if (!StringUtils.isEmpty(editProjectDetails.getResidue_num())) {
                        mRemainNumEt.setText(editProjectDetails.getResidue_num());
                    } else {
                        mRemainNumEt.setText("");
                    }
                    if (!StringUtils.isEmpty(editProjectDetails.getTotal())) {
                        mTotalNumEt.setText(editProjectDetails.getTotal());
                    } else {
                        mTotalNumEt.setText("");
                    }
                    mEnterMoneyTipTv.setText(getString(R.string.store_enter_money));
                    mStoreAreaLeftEt.setVisibility(View.VISIBLE);
                    mAreaZhiTv.setVisibility(View.VISIBLE);
                    mLayoutExternalSloteFee.setVisibility(View.GONE);
                    mLayoutProject.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(editProjectDetails.getProject_name())) {
                        mEtProjectName.setText(editProjectDetails.getProject_name());
                    }
                    break;
                case "1":
                case "2":
                    // Street and food court share this branch; only the radio choice and the fee
                    // type row differ between them.
                    if (editProjectDetails.getShop_type().equals("1")) {
                        mRgShopType.check(R.id.rb_street);
                        mLLSelectFeeType.setVisibility(View.GONE);
                    } else if (editProjectDetails.getShop_type().equals("2")) {
                        mRgShopType.check(R.id.rb_food_court);
                        // Read again because the listener for rb_food_court has just forced the
                        // value to 2.
                        mSlottingFeeType = editProjectDetails.getSlotting_fee_type();
                        mLLSelectFeeType.setVisibility(View.VISIBLE);
                        if(mSlottingFeeType == 1) {
                            mEnterMoneyTipTv.setText(getString(R.string.store_enter_money));
                            mLayoutExternalSloteFee.setVisibility(View.GONE);
                            mRgSlottingFeeType.check(R.id.rb_type_jinchang);
                        } else if(mSlottingFeeType == 2) {
                            mEnterMoneyTipTv.setText("转让费内部底价");
                            mLayoutExternalSloteFee.setVisibility(View.VISIBLE);
                            mRgSlottingFeeType.check(R.id.rb_type_zhuanrang);
                        }
                    }

                    //转让费、余铺数、总铺数
                    if (!StringUtils.isEmpty(editProjectDetails.getSlotting_fee())) {
                        mEnterMoneyEt.setText(editProjectDetails.getSlotting_fee());
                    }
                    // Missing counts fall back to "1", the same default the listener uses for
                    // these types.
                    if (!StringUtils.isEmpty(editProjectDetails.getResidue_num())) {
                        mRemainNumEt.setText(editProjectDetails.getResidue_num());
                    } else {
                        mRemainNumEt.setText("1");
                    }
                    if (!StringUtils.isEmpty(editProjectDetails.getTotal())) {
                        mTotalNumEt.setText(editProjectDetails.getTotal());
                    } else {
                        mTotalNumEt.setText("1");
                    }

                    //转让费
                    mEnterMoneyTipTv.setText("转让费内部底价");
                    mTvShopArea1.setText(getString(R.string.store_covered_area));
                    mTvShopArea2.setText(getString(R.string.store_use_area));
                    mStoreAreaLeftEt.setVisibility(View.GONE);
                    mAreaZhiTv.setVisibility(View.GONE);
                    mLayoutExternalSloteFee.setVisibility(View.VISIBLE);
                    mLayoutProject.setVisibility(View.GONE);
                    break;

            }
        }
        if (!StringUtils.isEmpty(editProjectDetails.getInternal_title())) {
            mStoreNameEt.setText(editProjectDetails.getInternal_title());
        }
        if (!StringUtils.isEmpty(editProjectDetails.getFloor())) {
            mEditFloor.setText(editProjectDetails.getFloor() + "");
        }
        mIsOpen = editProjectDetails.getIs_show();
        // The rent type code sets the label and units; the price field is written only when a
        // price is present.
        if (!StringUtils.isEmpty(editProjectDetails.getRent_type())) {
            updateRentTypeForEdit(editProjectDetails.getRent_type(), editProjectDetails.getRent_price());
        }
        if (!StringUtils.isEmpty(editProjectDetails.getManagement_fee())) {//物业管理费
            mWuYeManagerMoneyEt.setText(editProjectDetails.getManagement_fee());
        }
        if (!StringUtils.isEmpty(editProjectDetails.getShop_area_start())) {
            mStoreAreaLeftEt.setText(editProjectDetails.getShop_area_start());
        }
        if (!StringUtils.isEmpty(editProjectDetails.getShop_area_end())) {
            mStoreAreaRightEt.setText(editProjectDetails.getShop_area_end());
        }
        if (!StringUtils.isEmpty(editProjectDetails.getMarket_area())) {
            mBusinessAreaEt.setText(editProjectDetails.getMarket_area());
        }

        // "-1" is the marker cacheData writes when mCbPersonally is checked, so it becomes a
        // checked box instead of a shown amount.
        if(!StringUtils.isEmpty(editProjectDetails.getExternal_slotting_fee())) {
            if(editProjectDetails.getExternal_slotting_fee().equals("-1")) {
                mCbPersonally.setChecked(true);
            } else {
                mEtExternalSloteMoney.setText(editProjectDetails.getExternal_slotting_fee());

            }
        }
        if (!StringUtils.isEmpty(editProjectDetails.getIndustry_type())) {

            // Names are matched against mTypeList, so only names found there get selected. Without
            // a type list (no mTagAdapter) nothing is marked.
            String[] array = StringUtils.splitString(editProjectDetails.getIndustry_type(), ",");
            if (array != null) {
                // Names are added to the current selection list without clearing it first.
                mTypeSelectList.addAll(Arrays.asList(array));
                List<Integer> mSelectPos = new ArrayList<>();
                for (int i = 0; i < mTypeList.size(); i++) {
                    for (int j = 0; j < mTypeSelectList.size(); j++) {
                        if (mTypeList.get(i).equals(mTypeSelectList.get(j))) {
                            mSelectPos.add(i);
                        }
                    }
                }

                int[] selArr = new int[mSelectPos.size()];
                for (int i = 0; i < mSelectPos.size(); i++) {
                    selArr[i] = mSelectPos.get(i);
                }

                if (mTagAdapter != null) {
                    mTagAdapter.setSelectedList(selArr);
                }
            }

        }

        // Expects at least three comma-separated names. For example, "a,b,c" fills all three
        // fields. A draft saved with empty fields is ",,", and String.split drops the trailing
        // empty parts, giving no items, so nothing is filled.
        if (!StringUtils.isEmpty(editProjectDetails.getFit_industry_type())) {
            List<String> list = new ArrayList<>(Arrays.asList(editProjectDetails.getFit_industry_type().split(",")));
            if (list.size() >= 3) {
                mEtFitIndustry1.setText(list.get(0) + "");
                mEtFitIndustry2.setText(list.get(1) + "");
                mEtFitIndustry3.setText(list.get(2) + "");
            }
        }

        //是否有燃气
        if (!StringUtils.isEmpty(editProjectDetails.getIs_has_gas())) {
            if (editProjectDetails.getIs_has_gas().equals("0")) {
                mHasGas = "0";
                mRgGas.check(R.id.tv_yes);
            } else {
                mHasGas = "1";
                mRgGas.check(R.id.tv_no);
            }
        }


        if (!StringUtils.isEmpty(editProjectDetails.getArea_width())) {
            mEtEditStoreWidth.setText(editProjectDetails.getArea_width());
        }
        if (!StringUtils.isEmpty(editProjectDetails.getDepth())) {
            mEtEditStoreDeep.setText(editProjectDetails.getDepth());
        }
        // A value of 0 counts as unset for electricity and voltage, so a stored 0 leaves the field
        // empty.
        if (editProjectDetails.getElectric_quantity() != 0) {
            mEtEditStoreElectric.setText(editProjectDetails.getElectric_quantity() + "");
        }
        if (editProjectDetails.getVoltage() != 0) {
            mEtEditStoreVoltage.setText(editProjectDetails.getVoltage() + "");
        }
        // The field is copied first. A value other than 0 or 1, such as -1 from a draft, leaves
        // the radio group unchecked while the field keeps -1.
        mHasSmokePipe = editProjectDetails.getExhaust_fume();
        if (editProjectDetails.getExhaust_fume() == 0) {
            mRgSmokePipe.check(R.id.rb_pipe_no);
        } else if (editProjectDetails.getExhaust_fume() == 1) {
            mRgSmokePipe.check(R.id.rb_pipe_yes);
        }

        mHasTopWater = editProjectDetails.getRunning_water();
        if (editProjectDetails.getRunning_water() == 0) {
            mRgWaterTop.check(R.id.tv_water_top_no);
        } else if (editProjectDetails.getRunning_water() == 1) {
            mRgWaterTop.check(R.id.tv_water_top_yes);
        }

        mHasDownWater = editProjectDetails.getDownriver();
        if (editProjectDetails.getDownriver() == 0) {
            mRgWaterDwon.check(R.id.rb_water_down_no);
        } else if (editProjectDetails.getDownriver() == 1) {
            mRgWaterDwon.check(R.id.rb_water_down_yes);
        }

        if (!StringUtils.isEmpty(editProjectDetails.getBusiness_scope())) {
            mEtStoreBusinessLicense.setText(editProjectDetails.getBusiness_scope());
        }

        // Converts back to the zero-based tag position: decoration 3 selects position 2, and 0
        // selects nothing.
        mDecorate = editProjectDetails.getDecoration();
        if (editProjectDetails.getDecoration() != 0) {
            int[] selArr = new int[1];
            selArr[0] = editProjectDetails.getDecoration() - 1;
            mDecorateTagAdapter.setSelectedList(selArr);
        }
    }

    /**
     * Sets the rent label and unit views from a code "1" to "5"; any other code behaves like "1".
     * It leaves mRentType untouched.
     */
    private void updateRentTypeForEdit(String type, String rentPrice) {
        if (StringUtils.isEmpty(type)) {
            mRentPriceLeftTv.setVisibility(View.GONE);
            mRentPriceRightTv.setText(getString(R.string.store_rent_end_yuan));
        }

        switch (type) {
            case "1":
                mRentTypeTv.setText("月租金");
                mRentPriceLeftTv.setVisibility(View.GONE);
                mRentPriceRightTv.setText(getString(R.string.store_rent_end_yuan));
                break;
            case "2":
                mRentTypeTv.setText("营业额扣点");
                // Only the turnover percentage type shows the left price label.
                mRentPriceLeftTv.setVisibility(View.VISIBLE);
                mRentPriceRightTv.setText(getString(R.string.store_rent_type_yinyee2));
                mRentPriceRightTv.setText(getString(R.string.store_end_percent));
                break;
            case "3":
                mRentTypeTv.setText("每平方米日租金");
                mRentPriceLeftTv.setVisibility(View.GONE);
                mRentPriceRightTv.setText(getString(R.string.store_end_yuan_day));
                break;
            case "4":
                mRentTypeTv.setText("年租金");
                mRentPriceLeftTv.setVisibility(View.GONE);
                mRentPriceRightTv.setText(getString(R.string.store_end_yuan_year));
                break;
            case "5":
                mRentTypeTv.setText("每平方米月租金");
                mRentPriceLeftTv.setVisibility(View.GONE);
                mRentPriceRightTv.setText(getString(R.string.store_end_yuan_month));
                break;
            default:
                mRentTypeTv.setText("月租金");
                mRentPriceLeftTv.setVisibility(View.GONE);
                mRentPriceRightTv.setText(getString(R.string.store_rent_end_yuan));
                break;
        }
        if (!StringUtils.isEmpty(rentPrice)) {
            mRentPriceEt.setText(rentPrice);
        }
    }

    @Override
    public void showAddStoreFirstResultView(BaseResponse<AddStoreFirst> resultBean) {
    }


    @Override
    public void showGetRentTypeResultView(List<String> rentTypeList) {
        // In add mode the first label becomes the default. Edit mode waits for the project's own
        // rent type instead.
        mRentTypeList.addAll(rentTypeList);
        if(!getIntent().hasExtra(EXTRA_KEY_EDIT_PROJECT) && !getIntent().hasExtra(EXTRA_KEY_PROJECT_ID)) {
            if (mRentTypeList.size() > 0) {
                mRentTypeTv.setText(mRentTypeList.get(0));
                updateRentPriceView(mRentTypeList.get(0));
            }
        }
    }

    /**
     * Bound like the fields above; ButterKnife does not depend on where a field is declared in the
     * class.
     */
    @BindView(R.id.tv_rent_price_left)
    TextView mRentPriceLeftTv;
    @BindView(R.id.tv_rent_price_right)
    TextView mRentPriceRightTv;
    @BindView(R.id.tv_rent_type)
    TextView mRentTypeTv;

    /**
     * Maps a rent type label to its code and unit view. For example, "年租金" sets mRentType to "4"
     * and shows the per-year unit. Any unknown label falls back to code "1" and the yuan unit.
     */
    private void updateRentPriceView(String rentType) {

        switch (rentType) {
            case "月租金":
                mRentPriceLeftTv.setVisibility(View.GONE);
                mRentPriceRightTv.setText(getString(R.string.store_rent_end_yuan));
                mRentType = "1";
                break;
            case "营业额扣点":
                mRentPriceLeftTv.setVisibility(View.VISIBLE);
                mRentPriceRightTv.setText(getString(R.string.store_end_percent));
                mRentType = "2";
                break;
            case "每平方米日租金":
                mRentPriceLeftTv.setVisibility(View.GONE);
                mRentPriceRightTv.setText(getString(R.string.store_end_yuan_day));
                mRentType = "3";
                break;
            case "年租金":
                mRentPriceLeftTv.setVisibility(View.GONE);
                mRentPriceRightTv.setText(getString(R.string.store_end_yuan_year));
                mRentType = "4";
                break;
            case "每平方米月租金":
                mRentPriceLeftTv.setVisibility(View.GONE);
                mRentPriceRightTv.setText(getString(R.string.store_end_yuan_month));
                mRentType = "5";
                break;
            default:
                mRentPriceLeftTv.setVisibility(View.GONE);
                mRentPriceRightTv.setText(getString(R.string.store_rent_end_yuan));
                mRentType = "1";
                break;
        }
    }

    @Override
    public void showGetTypeListResultView(ArrayList<String> typeList) {
        // Without a non-empty list no adapter is built, so mTagAdapter stays null and no industry
        // tag can be picked by hand.
        if (typeList != null && typeList.size() != 0) {
            mTypeList.addAll(typeList);
            mTagAdapter = new TagAdapter<String>(mTypeList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View view = LayoutInflater.from(AddStoreFirstActivity.this).inflate(R.layout.item_store_type_view, parent, false);
                    TextView tv = view.findViewById(R.id.tv_type_name);
                    tv.setText(s);
                    return view;
                }
            };

            mFlowTypeLayout.setAdapter(mTagAdapter);

            mFlowTypeLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    // Rebuilt from the full set of selected positions on each change, so it
                    // matches the tags selected at that moment.
                    mTypeSelectList.clear();
                    for (int position : selectPosSet) {
                        if (!mTypeSelectList.contains(mTypeList.get(position))) {
                            mTypeSelectList.add(mTypeList.get(position));
                        }
                    }
                    LogUtils.e("typeSelectListSize", mTypeSelectList.size() + "");

                }
            });
        }
    }

    @Override
    public void showEditProjectDetails(EditProjectDetails editProjectDetails) {
        // Only status 0 is applied. Each list is appended to, and rows are then built for every
        // entry after the first.
        if (editProjectDetails.getStatus() == 0) {
            if (editProjectDetails.getData() != null) {
                if (editProjectDetails.getData().getEdit_admin_phone() != null && editProjectDetails.getData().getEdit_admin_phone().size() > 0) {
                    mPanFangList.addAll(editProjectDetails.getData().getEdit_admin_phone());
                    setPanFangView();
                }
                if (editProjectDetails.getData().getAgent_phone() != null && editProjectDetails.getData().getAgent_phone().size() > 0) {
                    mAnChangPermissionList.addAll(editProjectDetails.getData().getAgent_phone());
                    setAnChangPermissionView();
                }
                if (editProjectDetails.getData().getAdmin_phone() != null && editProjectDetails.getData().getAdmin_phone().size() > 0) {
                    mAnChangPhoneList.addAll(editProjectDetails.getData().getAdmin_phone());
                    setAnChangPhoneView();
                }
            }
        }
    }

    /**
     * Adds one extra row for each entry after the first, then writes the texts. For example, three
     * entries add two rows. The new rows are added on top of any rows already present.
     */
    private void setAnChangPhoneView() {
        if (mAnChangPhoneList.size() > 1) {
            mAnChangPhoneAddLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < mAnChangPhoneList.size() - 1; i++) {
                mAnChangPhoneAddLayout.addView(anChangPhoneAddView());
                mAnChangPhoneMark++;
            }
        }
        showAnChangPhoneViewData();
    }

    /**
     * Same scheme as setAnChangPhoneView, applied to permission holders.
     */
    private void setAnChangPermissionView() {
        if (mAnChangPermissionList.size() > 1) {
            mAnChangPermissionAddLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < mAnChangPermissionList.size() - 1; i++) {
                mAnChangPermissionAddLayout.addView(anChangPermissionAddView());
                mAnChangPermissionMark++;
            }
        }
        showAnChangPermissionViewData();
    }

    /**
     * Same scheme for pan fang entries. The add-button limit does not apply here, so a longer list
     * gets a row for every entry.
     */
    private void setPanFangView() {
        if (mPanFangList.size() > 1) {
            mPanFangAddLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < mPanFangList.size() - 1; i++) {
                mPanFangAddLayout.addView(panFangAddView());
                mPanFangMark++;
            }
        }
        showPanFangViewData();
    }

    @Override
    public void showNetErrorView(String errorMessage) {
        super.showNetErrorView(errorMessage);
        // Hides the spinner so a failed request does not leave the screen blocked.
        hideProgressbar();
    }


    @Override
    protected Subscription subscriptionEvents() {
        // Listens on the app-wide bus for contact search results and for the next page's finish
        // signal.
        return RxBus.getInstance().toObservable().doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof AddStorePhoneEvent) {
                    updateNamePhoneView((AddStorePhoneEvent) o);
                } else if (o instanceof AddStoreCacheNextEvent) {
                    AddStoreCacheNextEvent event = (AddStoreCacheNextEvent) o;

                    // Closes this page once an event flagged mFirstFinish arrives with the "store"
                    // tag.
                    if (event.mFirstFinish && event.getTag().equals("store")) {
                        finish();
                    }
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Applies a contact picked elsewhere. With a default contact, every entry whose id matches it
     * is replaced in place by the new one; without a default, the new one is appended. Duplicates
     * by id are then removed, keeping the first, so replacing b by a in [a,b] gives [a,a] and then
     * [a].
     */
    private void updateNamePhoneView(AddStorePhoneEvent event) {
        ProjectNamePhone namePhone;
        ProjectNamePhone defaultNamePhone;
        String type;

        namePhone = event.mNamePhone;
        defaultNamePhone = event.mDefaultNamePhone;
        type = event.mPhoneType;
        // Events without a type are ignored.
        if (type == null) {
            return;
        }
        switch (type) {
            case "pan_fang"://盘方
                if (defaultNamePhone != null) {
                    for (int i = 0; i < mPanFangList.size(); i++) {
                        if (defaultNamePhone.getId().equals(mPanFangList.get(i).getId())) {//如果是目前列表中的人，先移除，再添加被修改的人
                            mPanFangList.remove(i);
                            mPanFangList.add(i, namePhone);
                        }
                    }
                } else {
                    mPanFangList.add(namePhone);
                }
                removeDuplicate(mPanFangList);
                showPanFangViewData();
                break;
            case "anchang_permission"://案场权限人
                if (defaultNamePhone != null) {
                    for (int i = 0; i < mAnChangPermissionList.size(); i++) {
                        if (defaultNamePhone.getId().equals(mAnChangPermissionList.get(i).getId())) {//如果是目前列表中的人，先移除，再添加被修改的人
                            mAnChangPermissionList.remove(i);
                            mAnChangPermissionList.add(i, namePhone);
                        }
                    }
                } else {
                    mAnChangPermissionList.add(namePhone);
                }
                removeDuplicate(mAnChangPermissionList);
                showAnChangPermissionViewData();
                break;
            case "anchang_phone"://案场人电话
                if (defaultNamePhone != null) {
                    for (int i = 0; i < mAnChangPhoneList.size(); i++) {
                        if (defaultNamePhone.getId().equals(mAnChangPhoneList.get(i).getId())) {//如果是目前列表中的人，先移除，再添加被修改的人
                            mAnChangPhoneList.remove(i);
                            mAnChangPhoneList.add(i, namePhone);
                        }
                    }
                } else {
                    mAnChangPhoneList.add(namePhone);
                }
                removeDuplicate(mAnChangPhoneList);
                showAnChangPhoneViewData();
                break;
        }

    }

    /**
     * Writes "name  phone" texts: entry 0 goes to the fixed field and entry k to extra row k-1.
     * With more entries than rows, only the rows present are written; four entries and two rows
     * show entries 0 to 2. With fewer entries, leftover rows keep their old text. An empty list
     * changes nothing.
     */
    private void showPanFangViewData() {
        if (mPanFangList.size() == 1) {
            mPanFangPhoneNameEt.setText(mPanFangList.get(0).getName() + "  " + mPanFangList.get(0).getPhone());
        } else if (mPanFangList.size() >= 2) {
            mPanFangPhoneNameEt.setText(mPanFangList.get(0).getName() + "  " + mPanFangList.get(0).getPhone());
            if (mPanFangList.size() - 1 == mPanFangListView.size()) {
                for (int i = 1; i < mPanFangList.size(); i++) {
                    mPanFangListView.get(i - 1).setText(mPanFangList.get(i).getName() + "  " + mPanFangList.get(i).getPhone());
                }
            } else if (mPanFangList.size() - 1 < mPanFangListView.size()) {
                for (int i = 1; i < mPanFangList.size(); i++) {
                    mPanFangListView.get(i - 1).setText(mPanFangList.get(i).getName() + "  " + mPanFangList.get(i).getPhone());
                }
            } else if (mPanFangList.size() - 1 > mPanFangListView.size()) {
                for (int i = 0; i < mPanFangListView.size(); i++) {
                    mPanFangListView.get(i).setText(mPanFangList.get(i + 1).getName() + "  " + mPanFangList.get(i + 1).getPhone());
                }
            }
        }
    }

    /**
     * Same mapping as showPanFangViewData, applied to permission holders.
     */
    private void showAnChangPermissionViewData() {
        if (mAnChangPermissionList.size() == 1) {
            mAnChangPermissionPhoneEt.setText(mAnChangPermissionList.get(0).getName() + "  " + mAnChangPermissionList.get(0).getPhone());
        } else if (mAnChangPermissionList.size() >= 2) {
            mAnChangPermissionPhoneEt.setText(mAnChangPermissionList.get(0).getName() + "  " + mAnChangPermissionList.get(0).getPhone());
            if (mAnChangPermissionList.size() - 1 == mAnChangPermissionListView.size()) {
                for (int i = 1; i < mAnChangPermissionList.size(); i++) {
                    mAnChangPermissionListView.get(i - 1).setText(mAnChangPermissionList.get(i).getName() + "  " + mAnChangPermissionList.get(i).getPhone());
                }
            } else if (mAnChangPermissionList.size() - 1 < mAnChangPermissionListView.size()) {
                for (int i = 1; i < mAnChangPermissionList.size(); i++) {
                    mAnChangPermissionListView.get(i - 1).setText(mAnChangPermissionList.get(i).getName() + "  " + mAnChangPermissionList.get(i).getPhone());
                }
            } else if (mAnChangPermissionList.size() - 1 > mAnChangPermissionListView.size()) {
                for (int i = 0; i < mAnChangPermissionListView.size(); i++) {
                    mAnChangPermissionListView.get(i).setText(mAnChangPermissionList.get(i + 1).getName() + "  " + mAnChangPermissionList.get(i + 1).getPhone());
                }
            }
        }
    }

    /**
     * Same mapping, applied to phone contacts.
     */
    private void showAnChangPhoneViewData() {
        if (mAnChangPhoneList.size() == 1) {
            mAnChangPhoneEt.setText(mAnChangPhoneList.get(0).getName() + "  " + mAnChangPhoneList.get(0).getPhone());
        } else if (mAnChangPhoneList.size() >= 2) {
            mAnChangPhoneEt.setText(mAnChangPhoneList.get(0).getName() + "  " + mAnChangPhoneList.get(0).getPhone());
            if (mAnChangPhoneList.size() - 1 == mAnChangPhoneListView.size()) {
                for (int i = 1; i < mAnChangPhoneList.size(); i++) {
                    mAnChangPhoneListView.get(i - 1).setText(mAnChangPhoneList.get(i).getName() + "  " + mAnChangPhoneList.get(i).getPhone());
                }
            } else if (mAnChangPhoneList.size() - 1 < mAnChangPhoneListView.size()) {
                for (int i = 1; i < mAnChangPhoneList.size(); i++) {
                    mAnChangPhoneListView.get(i - 1).setText(mAnChangPhoneList.get(i).getName() + "  " + mAnChangPhoneList.get(i).getPhone());
                }
            } else if (mAnChangPhoneList.size() - 1 > mAnChangPhoneListView.size()) {
                for (int i = 0; i < mAnChangPhoneListView.size(); i++) {
                    mAnChangPhoneListView.get(i).setText(mAnChangPhoneList.get(i + 1).getName() + "  " + mAnChangPhoneList.get(i + 1).getPhone());
                }
            }
        }
    }


    /**
     * Inflates one extra row, registers its EditText in mPanFangListView and returns the row for
     * the caller to add. The caller increments mPanFangMark afterwards, so the id set here is the
     * count before the add.
     */
    private View panFangAddView() {
        View panFangView = LayoutInflater.from(this).inflate(R.layout.listitem_store_name_phone_add_item, null);
        panFangView.setId(mPanFangMark);
        EditText edit_phone = (EditText) panFangView.findViewById(R.id.edit_phone);
        ((ImageButton) panFangView.findViewById(R.id.imgBtn_minus_phone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every entry whose phone is contained in the row text is removed, including the
                // fixed field's entry if it shares that phone. The i-- keeps the loop from
                // skipping the element that shifts into the removed slot. An empty row only
                // removes the view.
                String editText = edit_phone.getText() + "";
                if (!StringUtils.isEmpty(editText)) {
                    for (int i = 0; i < mPanFangList.size(); i++) {
                        if (mPanFangList.get(i).getPhone() != null && editText.contains(mPanFangList.get(i).getPhone())) {
                            mPanFangList.remove(i);
                            i--;
                        }
                    }
                }

                // The row view and its EditText are removed together, keeping the row-to-entry
                // mapping in step. The container hides once no extra rows remain.
                mPanFangAddLayout.removeView(panFangView);
                mPanFangListView.remove(edit_phone);
                if (mPanFangListView != null && mPanFangListView.size() == 0) {
                    mPanFangAddLayout.setVisibility(View.GONE);
                }
            }
        });
        edit_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                panFangSelect(edit_phone);
            }
        });
        mPanFangListView.add(edit_phone);
        return panFangView;
    }

    /**
     * Opens the contact search with the "pan_fang" tag, the same tag updateNamePhoneView switches
     * on. A filled field containing an entry's phone passes that entry as the one to replace, and
     * an empty field passes null so the result is appended. A filled field that matches no entry
     * opens nothing.
     */
    private void panFangSelect(EditText edit_phone) {
        String editText = edit_phone.getText() + "";
        if (!StringUtils.isEmpty(editText)) {
            for (ProjectNamePhone phone : mPanFangList) {
                if (phone.getPhone() != null && editText.contains(phone.getPhone())) {
                    StorePhoneSearchActivity.start(this, "pan_fang", phone);
                    return;
                }
            }
        } else {
            StorePhoneSearchActivity.start(this, "pan_fang", null);
        }
    }

    /**
     * Same rule, using the "anchang_permission" tag.
     */
    private void anChangPermissionSelect(EditText edit_phone) {
        String editText = edit_phone.getText() + "";
        if (!StringUtils.isEmpty(editText)) {
            for (ProjectNamePhone phone : mAnChangPermissionList) {
                if (phone.getPhone() != null && editText.contains(phone.getPhone())) {
                    StorePhoneSearchActivity.start(this, "anchang_permission", phone);
                    return;
                }
            }
        } else {
            StorePhoneSearchActivity.start(this, "anchang_permission", null);
        }
    }

    /**
     * Same rule, using the "anchang_phone" tag.
     */
    private void anChangPhoneSelect(EditText edit_phone) {
        String editText = edit_phone.getText() + "";
        if (!StringUtils.isEmpty(editText)) {
            for (ProjectNamePhone phone : mAnChangPhoneList) {
                if (phone.getPhone() != null && editText.contains(phone.getPhone())) {
                    StorePhoneSearchActivity.start(this, "anchang_phone", phone);
                    return;
                }
            }
        } else {
            StorePhoneSearchActivity.start(this, "anchang_phone", null);
        }
    }

    /**
     * Same row scheme as panFangAddView, applied to permission holders and using the
     * name-and-phone row layout.
     */
    private View anChangPermissionAddView() {
        View anChangPermissionView = LayoutInflater.from(this).inflate(R.layout.listitem_store_name_phone_add_item, null);
        anChangPermissionView.setId(mAnChangPermissionMark);
        EditText edit_phone = (EditText) anChangPermissionView.findViewById(R.id.edit_phone);

        ((ImageButton) anChangPermissionView.findViewById(R.id.imgBtn_minus_phone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String editText = edit_phone.getText() + "";
                if (!StringUtils.isEmpty(editText)) {
                    for (int i = 0; i < mAnChangPermissionList.size(); i++) {
                        if (mAnChangPermissionList.get(i).getPhone() != null && editText.contains(mAnChangPermissionList.get(i).getPhone())) {
                            mAnChangPermissionList.remove(i);
                            i--;
                        }
                    }
                }

                mAnChangPermissionAddLayout.removeView(anChangPermissionView);
                mAnChangPermissionListView.remove(edit_phone);
                if (mAnChangPermissionListView != null && mAnChangPermissionListView.size() == 0) {
                    mAnChangPermissionAddLayout.setVisibility(View.GONE);
                }
            }
        });

        edit_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anChangPermissionSelect(edit_phone);

            }
        });

        mAnChangPermissionListView.add(edit_phone);
        return anChangPermissionView;
    }

    /**
     * Phone contact rows use a separate row layout but the same add, remove and select wiring.
     */
    private View anChangPhoneAddView() {
        View anChangPhoneView = LayoutInflater.from(this).inflate(R.layout.listitem_store_phone_add_item, null);
        anChangPhoneView.setId(mAnChangPhoneMark);
        EditText edit_phone = (EditText) anChangPhoneView.findViewById(R.id.edit_phone);
        ((ImageButton) anChangPhoneView.findViewById(R.id.imgBtn_minus_phone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String editText = edit_phone.getText() + "";
                if (!StringUtils.isEmpty(editText)) {
                    for (int i = 0; i < mAnChangPhoneList.size(); i++) {
                        if (mAnChangPhoneList.get(i).getPhone() != null && editText.contains(mAnChangPhoneList.get(i).getPhone())) {
                            mAnChangPhoneList.remove(i);
                            i--;
                        }
                    }
                }

                mAnChangPhoneAddLayout.removeView(anChangPhoneView);
                mAnChangPhoneListView.remove(edit_phone);
                if (mAnChangPhoneListView != null && mAnChangPhoneListView.size() == 0) {
                    mAnChangPhoneAddLayout.setVisibility(View.GONE);
                }
            }
        });

        edit_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anChangPhoneSelect(edit_phone);
            }
        });

        mAnChangPhoneListView.add(edit_phone);
        return anChangPhoneView;
    }

    /**
     * Validates in a fixed order and stops at the first failing rule with a toast. Only a form
     * that passes every check reaches postDataToServer.
     */
    private void checkRequestData() {
        // The rent code is derived from the shown label, so it is correct even after
        // updateRentTypeForEdit, which leaves mRentType alone.
        mRentType = mPresenter.getRentType("" + mRentTypeTv.getText());
        mTypeStr = mPresenter.getTypeStr(mTypeSelectList);
        mAgentIdsStr = mPresenter.getAgentIdsStr(mPanFangList);
        mDishStr = mPresenter.getDishStr(mPanFangList);
        mAdminIdsStr = mPresenter.getAdminIdsStr(mAnChangPermissionList);
        mAdminPhonesStr = mPresenter.getAdminPhonesStr(mAnChangPermissionList);

        if (StringUtils.isEmpty(mStoreType)) {
            ToastUtils.showLong(this, "请选择商铺类型");
            return;
        }

        // Business projects need an entry fee, a total area and a project name.
        if (mStoreType.equals("0")) {
            if (StringUtils.isEmpty("" + mEnterMoneyEt.getText())) {
                ToastUtils.showShort(this, "请输入进场费");
                return;
            } if (StringUtils.isEmpty("" + mBusinessAreaEt.getText())) {
                ToastUtils.showShort(this, "请输入项目总面积");
                return;
            }
            if (StringUtils.isEmpty("" + mEtProjectName.getText())) {
                ToastUtils.showShort(this, "请输入项目名称");
                return;
            }
        } else {
            // Food court checks follow the chosen fee type; with mSlottingFeeType at 0, no fee is
            // required here.
            if (mStoreType.equals("2")) {
                if(mSlottingFeeType == 1) {
                    if (StringUtils.isEmpty("" + mEnterMoneyEt.getText())) {
                        ToastUtils.showShort(this, "请输入进场费");
                        return;
                    }
                } else if(mSlottingFeeType == 2) {
                    if (StringUtils.isEmpty("" + mEnterMoneyEt.getText())) {
                        ToastUtils.showShort(this, "请输入对内转让费");
                        return;
                    }
                    // The external fee may be left empty only when mCbPersonally is checked.
                    if(!mCbPersonally.isChecked() && StringUtils.isEmpty(mEtExternalSloteMoney.getText().toString())) {
                        ToastUtils.showShort(this, "请输入对外转让费");
                        return;
                    }
                }

            } else if (mStoreType.equals("1")) {
                if (StringUtils.isEmpty("" + mEnterMoneyEt.getText())) {
                    ToastUtils.showShort(this, "请输入对内转让费");
                    return;
                }
                if(!mCbPersonally.isChecked() && StringUtils.isEmpty(mEtExternalSloteMoney.getText().toString())) {
                    ToastUtils.showShort(this, "请输入对外转让费");
                    return;
                }
            }
            // Street and food court both need the use area from the right field and the building
            // area.
            if (StringUtils.isEmpty("" + mStoreAreaRightEt.getText())) {
                ToastUtils.showShort(this, "请输入使用面积");
                return;
            }
            if (StringUtils.isEmpty("" + mBusinessAreaEt.getText())) {
                ToastUtils.showShort(this, "请输入建筑面积");
                return;
            }
        }

        if (StringUtils.isEmpty("" + mStoreNameEt.getText())) {
            ToastUtils.showShort(this, "请输入对内商铺名称");
            return;
        }
        if (StringUtils.isEmpty(mEditFloor.getText().toString())) {
            ToastUtils.showShort(this, "请输入楼层");
            return;
        }

        // The presenter's id strings are checked for emptiness, so the pan fang and permission
        // lists must yield ids.
        if (StringUtils.isEmpty(mAgentIdsStr)) {
            ToastUtils.showShort(this, "请输入盘方");
            return;
        }
        if (StringUtils.isEmpty(mAdminIdsStr)) {
            ToastUtils.showShort(this, "请输入案场权限人");
            return;
        }
        if (StringUtils.isEmpty("" + mRemainNumEt.getText())) {
            ToastUtils.showShort(this, "请输入剩余铺数");
            return;
        }
        if (StringUtils.isEmpty("" + mTotalNumEt.getText())) {
            ToastUtils.showShort(this, "请输入总铺数");
            return;
        }
        // Every later rule depends on a rent price. An empty price skips straight to the final
        // toast.
        if (!StringUtils.isEmpty("" + mRentPriceEt.getText())) {
            // Bounds depend on the rent code. Monthly rent 800 fails because it is below 1000, and
            // a turnover rate of 120 fails because it is above 100. Code "5" has no bound.
            float price = Float.valueOf(mRentPriceEt.getText().toString());
            if (mRentType.equals("1")) {//月租金
                if (price < 1000) {
                    ToastUtils.showShort(this, "月租金模式不能小于1000");
                    return;
                }
            } else if (mRentType.equals("2")) {//营业额扣点
                if (price > 100) {
                    ToastUtils.showShort(this, "营业额扣点不能超过100");
                    return;
                }
            } else if (mRentType.equals("3")) {//每天每平方米日租金
                if (price > 300) {
                    ToastUtils.showShort(this, "每天每平米租金不能超过300");
                    return;
                }
            } else if (mRentType.equals("4")) {//年租金
                if (price < 1000) {
                    ToastUtils.showShort(this, "年租金模式不能小于1000");
                    return;
                }
            }

            if (StringUtils.isEmpty("" + mWuYeManagerMoneyEt.getText())) {
                ToastUtils.showShort(this, "请输入物业管理费");
                return;
            }
            if (mTypeSelectList == null || mTypeSelectList.size() == 0) {
                ToastUtils.showShort(this, "请选择业态");
                return;
            }

            if (StringUtils.isEmpty(mEtFitIndustry1.getText().toString())
                    || StringUtils.isEmpty(mEtFitIndustry2.getText().toString())
                    || StringUtils.isEmpty(mEtFitIndustry3.getText().toString())) {
                ToastUtils.showShort(this, "请完整输入最适合业态");
                return;
            }

            if (StringUtils.isEmpty(mEtEditStoreWidth.getText().toString())) {
                ToastUtils.showShort(this, "请输入面宽");
                return;
            }

            if (StringUtils.isEmpty(mEtEditStoreDeep.getText().toString())) {
                ToastUtils.showShort(this, "请输入进深");
                return;
            }

            if (StringUtils.isEmpty(mEtEditStoreElectric.getText().toString())) {
                ToastUtils.showShort(this, "请输入电量");
                return;
            }

            if (StringUtils.isEmpty(mEtEditStoreVoltage.getText().toString())) {
                ToastUtils.showShort(this, "请输入电压");
                return;
            }

            if (StringUtils.isEmpty(mEtStoreBusinessLicense.getText().toString())) {
                ToastUtils.showShort(this, "请输入证照经营范围");
                return;
            }

            if (mDecorate == 0) {
                ToastUtils.showShort(this, "请选择装修情况");
                return;
            }

            if (mHasGas.equals("-1")) {
                ToastUtils.showShort(this, "请选择是否有燃气");
                return;
            }

            if (mHasSmokePipe == -1) {
                ToastUtils.showShort(this, "请选择是否有烟管道");
                return;
            }

            if (mHasTopWater == -1) {
                ToastUtils.showShort(this, "请选择是否有上水");
                return;
            }

            if (mHasDownWater == -1) {
                ToastUtils.showShort(this, "请选择是否有下水");
                return;
            }

            // The spinner is shown, then postDataToServer starts the next page and hides the
            // spinner again.
            showProgressbar();
            postDataToServer();
        } else {
            ToastUtils.showShort(this, "请输入租金均价");
        }
    }

    /**
     * Latest industry type string from the presenter; both validation and cacheData set it.
     */
    private String mTypeStr;

    /**
     * Removes later entries whose id equals an earlier one, keeping first occurrences in order.
     * The inner loop counts down from the end, so a removal never shifts an index still to be
     * checked; ids [a,b,a,c,b] become [a,b,c]. The result is also printed to standard output.
     */
    public static void removeDuplicate(List<ProjectNamePhone> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getId().equals(list.get(i).getId())) {
                    list.remove(j);
                }
            }
        }
        System.out.println(list);
    }


    /**
     * cacheData always returns a new bean, so its result replaces the empty one; in add mode each
     * call also saves the draft. The edit path needs both extras to pass on the project id;
     * otherwise the add flow starts with mIsUseCache.
     */
    private void postDataToServer() {
        EditProjectBean editProjectBean = new EditProjectBean();
        if (cacheData() != null) {
            editProjectBean = cacheData();
        }
        if(this.getIntent().hasExtra(EXTRA_KEY_EDIT_PROJECT)
        && this.getIntent().hasExtra(EXTRA_KEY_PROJECT_ID)) {
            AddStoreNextActivity.startForEdit(this, this.getIntent().getStringExtra(EXTRA_KEY_PROJECT_ID), editProjectBean);
        } else {
            AddStoreNextActivity.start(this, editProjectBean, mIsUseCache);
        }
        hideProgressbar();
    }

    /**
     * In add mode, asks whether to keep the draft: yes saves it through cacheData, no clears both
     * pages' drafts, and both then finish. Edit mode finishes at once. super is never called, so
     * finishing happens only here.
     */
    @Override
    public void onBackPressed() {
        if(!this.getIntent().hasExtra(EXTRA_KEY_EDIT_PROJECT)) {
            mIsCacheDialog = CacheStoreSelectDialog.newInstance();
            mIsCacheDialog.show(getSupportFragmentManager(), "isShowCacheDialog");
            mIsCacheDialog.setDialogCallback(new CacheStoreSelectDialog.DialogCallback() {
                @Override
                public void clickYes() {
                    cacheData();
                    mIsCacheDialog.dismiss();
                    finish();
                }

                @Override
                public void clickNo() {
                    //删除缓存
                    UserInfoUtils.clearCacheProjectFirstInfo(AddStoreFirstActivity.this);
                    UserInfoUtils.clearCacheProjectSecondInfo(AddStoreFirstActivity.this);
                    mIsCacheDialog.dismiss();
                    finish();
                }
            });
        } else {
            finish();
        }

    }

    /**
     * Snapshots every form value into a new EditProjectBean. Outside edit mode it also saves the
     * bean as JSON in SharedPreferences as the draft.
     */
    private EditProjectBean cacheData() {
        EditProjectBean editProjectBean = new EditProjectBean();
        if (!StringUtils.isEmpty(mStoreType)) {
            editProjectBean.setShop_type(mStoreType);

            // The start area depends on the type: the left field for "0", and the right field for
            // "1" and "2", where the left one is hidden. With no type chosen it is not set.
            if (mStoreType.equals("0")) {
                editProjectBean.setShop_area_start(mStoreAreaLeftEt.getText().toString());
            } else if (mStoreType.equals("1") || mStoreType.equals("2")) {
                editProjectBean.setShop_area_start(mStoreAreaRightEt.getText().toString());
                if(mStoreType.equals("2")) {
                    editProjectBean.setSlotting_fee_type(mSlottingFeeType);
                }
            }
        }
        editProjectBean.setIs_show(mIsOpen);
        editProjectBean.setInternal_title(mStoreNameEt.getText().toString());
        editProjectBean.setProject_name(mEtProjectName.getText().toString());
        editProjectBean.setFloor(mEditFloor.getText().toString());
        editProjectBean.setDish_name_arr(mPanFangList);
        editProjectBean.setAgents_name_arr(mAnChangPermissionList);
        editProjectBean.setRent_type(mRentType);
        editProjectBean.setRent_price(mRentPriceEt.getText().toString());
        editProjectBean.setManagement_fee(mWuYeManagerMoneyEt.getText().toString());
        editProjectBean.setSlotting_fee(mEnterMoneyEt.getText().toString());

        editProjectBean.setShop_area_end(mStoreAreaRightEt.getText().toString());
        editProjectBean.setResidue_num(mRemainNumEt.getText().toString());
        editProjectBean.setTotal(mTotalNumEt.getText().toString());
        editProjectBean.setMarket_area(mBusinessAreaEt.getText().toString());

        // Also refreshes mTypeStr from the current tag selection.
        editProjectBean.setIndustry_type(mTypeStr = mPresenter.getTypeStr(mTypeSelectList));
        editProjectBean.setIs_has_gas(mHasGas);
        // "-1" marks the checked mCbPersonally box; showProjectDetailsView turns it back into a
        // check.
        if(mCbPersonally.isChecked()) {
            editProjectBean.setExternal_slotting_fee("-1");
        } else {
            editProjectBean.setExternal_slotting_fee(mEtExternalSloteMoney.getText().toString());

        }

        editProjectBean.setArea_width(mEtEditStoreWidth.getText().toString());
        editProjectBean.setDepth(mEtEditStoreDeep.getText().toString());
        // Only non-empty values are parsed. The voltage popup supplies 220 or 380, while the
        // electricity field takes typed text.
        if (!StringUtils.isEmpty(mEtEditStoreElectric.getText().toString())) {
            editProjectBean.setElectric_quantity(Integer.valueOf(mEtEditStoreElectric.getText().toString()));
        }
        if (!StringUtils.isEmpty(mEtEditStoreVoltage.getText().toString())) {
            editProjectBean.setVoltage(Integer.valueOf(mEtEditStoreVoltage.getText().toString()));
        }
        editProjectBean.setExhaust_fume(mHasSmokePipe);
        editProjectBean.setRunning_water(mHasTopWater);
        editProjectBean.setDownriver(mHasDownWater);
        editProjectBean.setBusiness_scope(mEtStoreBusinessLicense.getText().toString());
        editProjectBean.setDecoration(mDecorate);
        // Always three comma-joined parts, such as "a,b,c", which showProjectDetailsView splits
        // back into the three fields.
        editProjectBean.setFit_industry_type(mEtFitIndustry1.getText().toString() + "," + mEtFitIndustry2.getText().toString() + "," + mEtFitIndustry3.getText().toString());

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the draft is kept even when the screen finishes right after.
        if (!this.getIntent().hasExtra(EXTRA_KEY_EDIT_PROJECT)) {//编辑项目不用缓存
            String noticeNameJson = GsonUtils.toJson(editProjectBean, true);
            //获得SharedPreferences对象
            SharedPreferences mySharedPreferences = getSharedPreferences("project_cache_info_first", Context.MODE_PRIVATE);
            //获取Editor对象
            SharedPreferences.Editor editor = mySharedPreferences.edit();
            //设置参数
            editor.putString("cacheAddProjectFirst", noticeNameJson);
            //提交
            editor.apply();
        }
        return editProjectBean;

    }

    /**
     * Both helpers check for null and for the current showing state, so extra calls do nothing.
     */
    private void showProgressbar() {
        if (mProgressHud != null && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    private void hideProgressbar() {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    /**
     * Opens in add mode with no extras.
     */
    public static void start(Context from) {
        Intent intent = new Intent(from, AddStoreFirstActivity.class);
        from.startActivity(intent);
    }

    /**
     * Sets both extras; only the presence of the edit flag is ever checked, never its value.
     */
    public static void startForEdit(Context from, String projectId) {
        Intent intent = new Intent(from, AddStoreFirstActivity.class);
        intent.putExtra(EXTRA_KEY_EDIT_PROJECT, "edit_project");
        intent.putExtra(EXTRA_KEY_PROJECT_ID, projectId);
        from.startActivity(intent);
    }
}
