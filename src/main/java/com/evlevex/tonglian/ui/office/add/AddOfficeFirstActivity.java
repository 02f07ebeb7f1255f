/*
 * Collects the first page of an office listing, new or edited, checks it, and passes it to
 * AddOfficeNextActivity as an EditOfficeBean. Any "edit" extra selects edit mode. In edit mode the
 * presenter loads the project, and showProjectDetailsView fills the form. In add mode the same
 * method can restore a cached draft. The contact lists change only through AddStorePhoneEvent
 * messages on RxBus, which arrive after StorePhoneSearchActivity is opened. cacheData builds the
 * bean from the current field state and, in add mode, also saves it as JSON in SharedPreferences.
 */
package com.evlevex.tonglian.ui.office.add;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomPopWindow;
import com.evlevex.tonglian.common.utils.DecimalDigitsInputFilter;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetWorkUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.office.AddOfficeFirstContract;
import com.evlevex.tonglian.event.AddStoreCacheNextEvent;
import com.evlevex.tonglian.event.AddStorePhoneEvent;
import com.evlevex.tonglian.model.entity.newbean.ProjectNamePhone;
import com.evlevex.tonglian.model.newentity.office.EditOfficeBean;
import com.evlevex.tonglian.model.newentity.office.OfficeSearchBean;
import com.evlevex.tonglian.presenter.office.AddOfficeFirstPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.store.ElectricSelectPopListAdapter;
import com.evlevex.tonglian.ui.mine.store.StorePhoneSearchActivity;
import com.evlevex.tonglian.ui.mine.store.dialog.CacheStoreSelectDialog;
import com.evlevex.tonglian.ui.mine.store.dialog.UseProjectCacheDialog;
import com.jasonxu.fuju.library.util.TimeUtils;
import com.jasonxu.fuju.library.widget.flowlayout.FlowLayout;
import com.jasonxu.fuju.library.widget.flowlayout.TagAdapter;
import com.jasonxu.fuju.library.widget.flowlayout.TagFlowLayout;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

import rx.Subscription;
import rx.functions.Action1;

/**
 * @description 新增办公楼第一步界面
 */
public class AddOfficeFirstActivity extends BaseActivity implements AddOfficeFirstContract.View, CustomPopWindow.ViewInterface, ElectricSelectPopListAdapter.ItemClickListener {

    /**
     * Set by onActivityResult, showProjectDetailsView or a restored draft. 0 means no building has
     * been chosen, and checkRequestData stops there with a toast before any other check.
     */
    private int mBuildingId;//楼盘ID

    @BindView(R.id.llParent)
    LinearLayout mLayoutParent;

    @BindView(R.id.tv_title)
    TextView mTitleTv;

    /**
     * Extra holding the project id. Only startForEdit puts it. initData and postDataToServer also
     * require the edit extra before they read it, so an id alone does not switch the screen to
     * edit mode.
     */
    private static final String EXTRA_KEY_PROJECT_ID = "project_id";

    /**
     * Its value equals the literal "edit" that other code tests with hasExtra, so the literal and
     * the constant check the same extra. startForEdit sets it and start does not.
     */
    private static final String EXTRA_KEY_EDIT_PROJECT = "edit";

    //选择命名及电话
    @BindView(R.id.ll_panFang_add)
    LinearLayout mPanFangAddLayout;
    /**
     * Fixed field for the first pan fang entry. Tapping it calls panFangSelect. Later entries go
     * into rows added to mPanFangAddLayout.
     */
    @BindView(R.id.edit_panFang_name)
    EditText mPanFangPhoneNameEt;
    @BindView(R.id.ll_anChang_permission_add)
    LinearLayout mAnChangPermissionAddLayout;
    @BindView(R.id.edit_anChang_permission_name)
    EditText mAnChangPermissionPhoneEt;
    @BindView(R.id.ll_anChang_phone_add)
    LinearLayout mAnChangPhoneAddLayout;
    @BindView(R.id.edit_anChang_phone)
    EditText mAnChangPhoneEt;

    /**
     * Counters used as view ids for rows built by the ...AddView methods. They rise on every add
     * and never fall when a row is removed, so each new row in a list gets a higher id than the
     * rows before it.
     */
    private int mPanFangMark = 0;
    private int mAnChangPermissionMark = 0;
    private int mAnChangPhoneMark = 0;

    /**
     * Holds only the EditTexts of added rows, not the fixed first field. List entry 0 shows in the
     * fixed field and entry i (i ≥ 1) in row i - 1. The size of this list also sets the add limit
     * in onClick.
     */
    private List<EditText> mPanFangListView = new ArrayList<>();//盘方添加布局
    private List<EditText> mAnChangPermissionListView = new ArrayList<>();//案场权限人添加布局
    private List<EditText> mAnChangPhoneListView = new ArrayList<>();//案场人电话添加布局
    /**
     * Entries sent with the bean. updateNamePhoneView and removeDuplicate compare entries by
     * getId, so every entry needs a non-null id. The select and minus handlers find entries by
     * phone.
     */
    private List<ProjectNamePhone> mPanFangList = new ArrayList<>();//盘方
    private List<ProjectNamePhone> mAnChangPermissionList = new ArrayList<>();//案场权限人
    private List<ProjectNamePhone> mAnChangPhoneList = new ArrayList<>();//案场人

    private String mAgentIdsStr;//盘方经纪人ID字串
    private String mPhoneIdsStr;//盘方电话字串
    private String mDishStr;//盘方Id加电话字串
    private String mAdminIdsStr;//案场权限字串
    private String mAdminPhonesStr;//案场权限电话字串

    @BindView(R.id.edit_building)
    EditText mEtBuilding;//楼号/座

    @BindView(R.id.edit_floor)
    EditText mEditFloor;//所在楼层
    @BindView(R.id.edit_room)
    EditText mEtRoomNumber;//房号

    /**
     * 是否租赁
     **/
    @BindView(R.id.tv_office_state)
    EditText mEtState;

    /**
     * 确定楼盘信息
     **/
    @BindView(R.id.ll_select_office)
    LinearLayout mLayoutSelectOfficeInfo;//选定楼盘后显示内容
    /**
     * Tapping this field opens the building search, but only in add mode. In edit mode the
     * building cannot be changed here.
     */
    @BindView(R.id.tv_office_name)
    EditText mEtOfficeName;//楼盘名称
    @BindView(R.id.tv_office_business)
    TextView mTvBusinessCircle;//商圈
    @BindView(R.id.tv_office_address)
    TextView mTvAddress;//楼盘地址
    @BindView(R.id.tv_office_traffic)
    TextView mTvTraffic;//交通
    @BindView(R.id.tv_office_floor)
    TextView mTvFloor;//总楼层
    @BindView(R.id.tv_office_desc)
    TextView mTvOfficeDesc;//楼盘简介

    /**
     * 选择楼层高度
     **/
    @BindView(R.id.floor_height)
    TagFlowLayout mFlowFloorHeight;//楼高
    /**
     * Built in initData. showProjectDetailsView preselects the stored floor tag through this
     * adapter, so initData must have run before any details are shown.
     */
    private TagAdapter<String> mFloorHeightsAdapter;

    /**
     * 输入工位
     **/
    @BindView(R.id.edit_work_station_left)
    EditText mEtWorkStationLeft;//最少可容纳工位
    /**
     * checkRequestData requires this value to be at least the minimum in mEtWorkStationLeft.
     */
    @BindView(R.id.edit_work_station_right)
    EditText mEtWorkStationRight;//最多可容纳工位

    /**
     * 输入面积
     **/
    @BindView(R.id.edit_business_area)
    EditText mEtOfficeArea;//面积

    /**
     * 是否可注册公司
     **/
    @BindView(R.id.rg_regist_company)
    RadioGroup mRgRegistCompany;

    /**
     * 是否免租
     **/
    @BindView(R.id.cb_free_rent)
    CheckBox mCbFreeRent;

    /**
     * 填写免租期时间
     **/
    @BindView(R.id.edit_free_rent)
    EditText mEtFreeRentTime;//免租期
    /**
     * 月租金
     **/
    @BindView(R.id.edit_rent_month)
    EditText mEtRentMonth;//月租金
    /**
     * 物业管理费
     **/
    @BindView(R.id.edit_wuye_manager_money)
    EditText mWuYeManagerMoneyEt;
    /**
     * 外摊费
     **/
    @BindView(R.id.edit_external_slote_money)
    EditText mEtExternalSloteMoney;
    /**
     * 平均租金价格/㎡
     **/
    @BindView(R.id.edit_rent_price_month)
    EditText mEtAverageRentPrice;

    /**
     * 装修情况
     **/
    @BindView(R.id.flow_store_decorate)
    TagFlowLayout mFlowDecorate;
    /**
     * Labels from R.array.store_decorate. A label's position + 1 is the decoration code kept in
     * mDecorate and written by cacheData.
     */
    private List<String> mDecorates;//装修
    private TagAdapter<String> mDecorateTagAdapter;

    /**
     * 是否可分割(rb)
     **/
    @BindView(R.id.rg_segmentation)
    RadioGroup mRgSegmentation;//是否可以分割

    /***入驻时间*/
    @BindView(R.id.edit_ruzhu_time)
    EditText mEtEnterTime;

    /***车位情况*/
    @BindView(R.id.edit_parking)
    EditText mEtParking;
    /**
     * Date wheel built in initDateDialog. Its selection becomes the text of mEtEnterTime.
     */
    private TimePickerView mTimeView;

    /**
     * Rent state popup. The field is used to skip a second popup while one is showing; otherwise
     * showStateView builds a new one.
     */
    private CustomPopWindow mPopWindow;
    /**
     * Building picked in the search screen or restored from a bean. When it is set, cacheData
     * takes the building id from it instead of mBuildingId and attaches it as building_data.
     */
    private OfficeSearchBean mOfficeBuildingBean;

    /**
     * Created in initView and unsubscribed in onDestroy. It also formats the contact lists into
     * the id and phone strings that checkRequestData tests.
     */
    private AddOfficeFirstContract.Presenter mPresenter;

    private CacheStoreSelectDialog mIsCacheDialog;
    /**
     * True only after the user accepts the cached draft. It is passed to
     * AddOfficeNextActivity.start in add mode.
     */
    private boolean mIsUseCache;

    /**
     * Non-cancellable spinner. It is shown just before postDataToServer and hidden after it or on
     * a network error.
     */
    private KProgressHUD mProgressHud;

    /**
     * Labels from R.array.floor_heights. mFloorHeight keeps a position + 1 from this list.
     */
    private List<String> mFloorHeights;
    /**
     * Label of the chosen floor height, rebuilt on every selection change. It holds at most one
     * entry because the flow layout allows one selection.
     */
    private List<String> mFloorSelectList = new ArrayList<>();
    private List<String> mDecorateSelectList = new ArrayList<>();
    /**
     * 0 until a tag is picked, otherwise position + 1. For example, the third label gives 3.
     */
    private int mDecorate = 0;//装修情况状态
    /**
     * -1 while the free rent box is checked. Otherwise it holds the whole number last read from
     * mEtFreeRentTime.
     */
    private int mFreeRentTime;//免租期
    private int mFloorHeight = 0;//楼高
    /**
     * -1 until a radio button is chosen, then 0 for yes and 1 for no. showProjectDetailsView reads
     * the same coding back from the bean.
     */
    private int mRegisteCompany = -1;//是否可注册公司
    private int mHasExchangeFee = -1;//是否可转让
    /**
     * Same coding as mRegisteCompany: -1 unanswered, 0 yes, 1 no. Validation blocks on -1.
     */
    private int mIsSegmentation = -1;//是否可分割
    /**
     * 0 for 求租 and 1 for 已租. This matches the item position in the state popup and the bean's
     * is_rent value.
     */
    private int mRentState = 0;
    /**
     * Prompt offering to reuse a cached draft. It is shown only in add mode when a cached
     * first-step bean exists.
     */
    private UseProjectCacheDialog mDialog;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_add_office_fisrt_main;
    }

    @Override
    public void initView() {
        mEtOfficeArea.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});//输入的面积小数点后最多保留2位
        // The presenter is created here, before any draft is restored or details are requested, so
        // those later paths can use it.
        mPresenter = new AddOfficeFirstPresenter(this);
        initDateDialog();

        // Any "edit" extra means edit mode and only changes the title here. Add mode also decides
        // how the contact lists start.
        if (getIntent().hasExtra("edit")) {
            //edit mode
            mTitleTv.setText(getString(R.string.office_edit));
        } else {
            //add mode
            mTitleTv.setText(getString(R.string.office_new_add));

            //判断是否有离开时缓存的楼盘信息
            if (UserInfoUtils.getCacheOfficeAddDataFirst(this) != null) {
                // The dialog is shown before its callback is set, and the answer comes later. For
                // that reason the default contacts are seeded inside clickNo and not right away.
                mDialog = UseProjectCacheDialog.newInstance();
                mDialog.show(getSupportFragmentManager(), "cacheDialog");
                mDialog.setDialogCallback(new UseProjectCacheDialog.DialogCallback() {

                    @Override
                    public void clickYes() {
                        //使用缓存数据
                        mIsUseCache = true;
                        // Reads the cached bean again and sends it through the same method edit
                        // mode uses. That method rebuilds the contact rows from the cached lists.
                        showProjectDetailsView(UserInfoUtils.getCacheOfficeAddDataFirst(AddOfficeFirstActivity.this));
                        mDialog.dismiss();
                    }

                    @Override
                    public void clickNo() {
                        // 清除原有缓存数据
                        mIsUseCache = false;
                        // Declining clears the drafts of both steps, so the next step also starts
                        // empty.
                        UserInfoUtils.clearCacheOfficeFirstInfo(AddOfficeFirstActivity.this);
                        UserInfoUtils.clearCacheOfficeSecondInfo(AddOfficeFirstActivity.this);
                        mDialog.dismiss();

                        // Seeds the pan fang and site permission lists with the logged-in user's
                        // agent id, name and phone. Each list then starts with one entry, shown in
                        // its fixed field.
                        mPanFangList.add(new ProjectNamePhone(UserInfoUtils.getAgentId(AddOfficeFirstActivity.this), UserInfoUtils.getUserName(AddOfficeFirstActivity.this), UserInfoUtils.getUserPhone(AddOfficeFirstActivity.this)));
                        mAnChangPermissionList.add(new ProjectNamePhone(UserInfoUtils.getAgentId(AddOfficeFirstActivity.this), UserInfoUtils.getUserName(AddOfficeFirstActivity.this), UserInfoUtils.getUserPhone(AddOfficeFirstActivity.this)));
                        showPanFangViewData();
                        showAnChangPermissionViewData();
                    }
                });
            } else {
                // With no cached draft, the same default seeding runs at once.
                mPanFangList.add(new ProjectNamePhone(UserInfoUtils.getAgentId(this), UserInfoUtils.getUserName(this), UserInfoUtils.getUserPhone(this)));
                mAnChangPermissionList.add(new ProjectNamePhone(UserInfoUtils.getAgentId(this), UserInfoUtils.getUserName(this), UserInfoUtils.getUserPhone(this)));
                showPanFangViewData();
                showAnChangPermissionViewData();
            }
        }

        // The user cannot cancel this spinner; only hideProgressbar removes it.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false);

        // One listener class serves both groups and tells them apart by comparing the group
        // reference.
        mRgRegistCompany.setOnCheckedChangeListener(new MyCheckChangeListener());
        mRgSegmentation.setOnCheckedChangeListener(new MyCheckChangeListener());

        //填写免租期时间
        mCbFreeRent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // -1 marks the checked state. cacheData writes the same -1 as rent_free, and
                    // showProjectDetailsView checks the box when it reads -1.
                    mFreeRentTime = -1;
                } else {
                    // On uncheck, the typed period is parsed when present. An empty field leaves
                    // the previous value in mFreeRentTime.
                    if (!StringUtils.isEmpty(mEtFreeRentTime.getText().toString())) {
                        mFreeRentTime = Integer.valueOf(mEtFreeRentTime.getText().toString());
                    }
                }

            }
        });

        // The automatic unit price applies only in add mode. In edit mode the loaded price stays
        // until the user edits it by hand.
        if (!getIntent().hasExtra("edit")) {

            mEtRentMonth.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty area, or one typed exactly as 0, 0.0 or 0.00, shows a toast and
                    // skips the calculation. This guard runs on every change to the rent text.
                    if (StringUtils.isEmpty(mEtOfficeArea.getText().toString()) || mEtOfficeArea.getText().toString().equals("0") || mEtOfficeArea.getText().toString().equals("0.0") || mEtOfficeArea.getText().toString().equals("0.00")) {
                        ToastUtils.showShort(AddOfficeFirstActivity.this, "请输入面积");
                        return;
                    }
                    // Each change posts a new task, delayed 2000 ms, on a Handler for the current
                    // thread. Every task reads both fields when it runs, so the last task to run
                    // shows the result for the latest text.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            /*月租价除以天数，得出每天的价格
                             * 每天的价格除以面积，得出每平方米的租金单价
                             * */
                            if (!StringUtils.isEmpty(mEtRentMonth.getText().toString()) && !StringUtils.isEmpty(mEtOfficeArea.getText().toString())) {
                                // Worked example: a monthly rent of 6000 and an area of 100 give
                                // 6000 / 30 = 200 per day, then 200 / 100 = 2.0 per square metre.
                                // The text is "2.0" because the double is joined to a string
                                // without formatting.
                                double etArea = Float.valueOf(mEtOfficeArea.getText().toString());
                                double etRentDay = Float.valueOf(mEtRentMonth.getText().toString()) / 30.0F;
                                double etPrice = etRentDay / etArea;
                                mEtAverageRentPrice.setText(etPrice + "");
                            }
                        }
                    }, 2000);

                }
            });
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both tag lists come from string arrays, and their order defines the codes kept in
        // mDecorate and mFloorHeight. Reordering an array changes what saved codes mean.
        mDecorates = Arrays.asList(getResources().getStringArray(R.array.store_decorate));
        mDecorateTagAdapter = new TagAdapter<String>(mDecorates) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(AddOfficeFirstActivity.this).inflate(R.layout.item_store_type_view, parent, false);
                TextView tvTypeName = view.findViewById(R.id.tv_type_name);
                tvTypeName.setText(s);
                return view;
            }
        };
        mFlowDecorate.setAdapter(mDecorateTagAdapter);

        // Single choice. mDecorate is stored as position + 1, so 0 means nothing is selected.
        // Deselecting clears the list and resets mDecorate to 0.
        mFlowDecorate.setMaxSelectCount(1);
        mFlowDecorate.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                mDecorateSelectList.clear();
                mDecorate = 0;
                // With a limit of one selection, the set holds zero or one position. If more were
                // allowed, the last position iterated would decide mDecorate.
                for (int decoratePosition : selectPosSet) {
                    if (!mDecorateSelectList.contains(mDecorates.get(decoratePosition))) {
                        mDecorateSelectList.add(mDecorates.get(decoratePosition));
                        mDecorate = decoratePosition + 1;
                    }
                }
                LogUtils.e("mDecorateSelectList", mDecorateSelectList.size() + "------position=" + mDecorate);

            }
        });

        // Same position + 1 scheme as the decoration tags, applied to mFloorHeight.
        mFloorHeights = Arrays.asList(getResources().getStringArray(R.array.floor_heights));
        mFloorHeightsAdapter = new TagAdapter<String>(mFloorHeights) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(AddOfficeFirstActivity.this).inflate(R.layout.item_store_type_view, parent, false);
                TextView tvTypeName = view.findViewById(R.id.tv_type_name);
                tvTypeName.setText(s);
                return view;
            }
        };
        mFlowFloorHeight.setAdapter(mFloorHeightsAdapter);
        // Single choice, stored the same way: mFloorHeight is position + 1, and deselecting resets
        // it to 0.
        mFlowFloorHeight.setMaxSelectCount(1);
        mFlowFloorHeight.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                mFloorSelectList.clear();
                mFloorHeight = 0;
                for (int floorHeight : selectPosSet) {
                    if (!mFloorSelectList.contains(mFloorHeights.get(floorHeight))) {
                        mFloorSelectList.add(mFloorHeights.get(floorHeight));
                        mFloorHeight = floorHeight + 1;
                    }
                }
                LogUtils.e("mFloorSelectList", mFloorSelectList.size() + "------position=" + mFloorHeights);

            }
        });

        // Edit mode requests the project only when both extras are present, passing the stored
        // user token. In add mode nothing is loaded here.
        if (getIntent().hasExtra("edit") && getIntent().hasExtra(EXTRA_KEY_PROJECT_ID)) {
            mPresenter.getProjectDetails(getIntent().getStringExtra(EXTRA_KEY_PROJECT_ID), UserInfoUtils.getUserToken(this));
        }
    }

    private void initDateDialog() {
        // The wheel range runs from 1 January 1990 to 31 December 2050. Calendar months count from
        // 0, so 0 is January and 11 is December.
        Calendar startTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        startTime.set(1990, 0, 1);
        endTime.set(2050, 11, 31);

        // Only the year, month and day wheels show. The chosen date is written in yyyy-MM-dd form,
        // which is the string cacheData stores as enter_data.
        mTimeView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中回调
                mEtEnterTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(ContextCompat.getColor(this, R.color.font_house_black))//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(this, R.color.home_orange))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.home_orange))//取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(this, R.color.bg_house2))//标题背景颜色
                .setBgColor(ContextCompat.getColor(this, R.color.font_house_white))//滚轮背景颜色
                .setTextColorCenter(ContextCompat.getColor(this, R.color.font_house_black))//中间滚轮文本颜色
                .setTextColorOut(ContextCompat.getColor(this, R.color.font_house_gray))//外部滚轮文本颜色
                .setDate(selectedDate)// 默认选中当前时间
                .setRangDate(startTime, endTime)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the presenter's subscriptions after the base class teardown.
        mPresenter.unSubscribe();
    }

    @OnClick({R.id.ll_office_select, R.id.rly_back, R.id.rly_panFang_add, R.id.rly_anChang_permission_add, R.id.rly_anChang_phone_add, R.id.edit_panFang_name, R.id.edit_anChang_permission_name, R.id.edit_anChang_phone, R.id.edit_ruzhu_time, R.id.btn_summit_next, R.id.tv_office_state, R.id.tv_office_name})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_back:
                onBackPressed();
                break;
            case R.id.rly_panFang_add:
                // The limit counts rows, not entries. Pan fang rows can be added while 0 or 1
                // exist, so at most 2 rows plus the fixed field make the 3 named in the toast.
                if (mPanFangListView.size() <= 1) {
                    mPanFangAddLayout.setVisibility(View.VISIBLE);
                    mPanFangAddLayout.addView(panFangAddView());
                    // The counter rises after the row is built, so the first added row gets id 0.
                    mPanFangMark++;
                } else {
                    ToastUtils.showShort(this, "盘方最多添加3个！");
                }
                break;

            case R.id.rly_anChang_permission_add:

                // Rows can be added while 0 to 3 exist, giving at most 4 rows plus the fixed
                // field, the 5 in the toast. The site phone list below uses the same limit.
                if (mAnChangPermissionListView.size() <= 3) {
                    mAnChangPermissionAddLayout.setVisibility(View.VISIBLE);
                    mAnChangPermissionAddLayout.addView(anChangPermissionAddView());
                    mAnChangPermissionMark++;
                } else {
                    ToastUtils.showShort(this, "案场权限人最多添加5个！");
                }
                break;

            case R.id.rly_anChang_phone_add:

                if (mAnChangPhoneListView.size() <= 3) {
                    mAnChangPhoneAddLayout.setVisibility(View.VISIBLE);
                    mAnChangPhoneAddLayout.addView(anChangPhoneAddView());
                    mAnChangPhoneMark++;
                } else {
                    ToastUtils.showShort(this, "案场人电话最多添加5个！");
                }
                break;
            case R.id.edit_ruzhu_time:
                // Each opening resets the wheel to today instead of the date already in the field.
                mTimeView.setDate(Calendar.getInstance());
                mTimeView.show();
                break;

            // A fixed field opens the search for its own list. It edits the first entry when that
            // entry's phone appears in the field text.
            case R.id.edit_panFang_name:
                panFangSelect(mPanFangPhoneNameEt);
                break;

            case R.id.edit_anChang_permission_name:
                anChangPermissionSelect(mAnChangPermissionPhoneEt);
                break;

            case R.id.edit_anChang_phone:
                anChangPhoneSelect(mAnChangPhoneEt);
                break;

            case R.id.ll_office_select:
            // The building can be chosen only in add mode. The pick comes back through
            // onActivityResult.
            case R.id.tv_office_name:
                if (!getIntent().hasExtra("edit")) {
                    OfficeBuildingSearchActivity.startForOfficeAdd(this, "add");
                }
                break;

            case R.id.tv_office_state:
                showStateView();
                break;

            case R.id.btn_summit_next:
                // Validation and hand-off run only when a network is connected. Offline, the tap
                // only shows a toast.
                if (NetWorkUtil.isNetConnected(this)) {
                    checkRequestData();
                } else {
                    ToastUtils.showShort(this, getString(R.string.net_not_connected));
                }
                break;

            default:

                break;
        }
    }

    /**
     * Builds a bottom popup listing the two rent states. The content layout is inflated once here
     * only to measure its height; the builder inflates it again from the resource id and passes it
     * to getChildView.
     */
    private void showStateView() {
        // 如果已经显示
        if (mPopWindow != null && mPopWindow.isShowing()) {
            return;
        }

        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_buttom, null);
        DisplayUtil.measureWidthAndHeight(contentView);

        mPopWindow = new CustomPopWindow.Builder(this)
                .setView(R.layout.layout_popupwindow_buttom)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, contentView.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .setViewOnclickListener(this)
                .create();

        // Anchors the popup to the bottom of the root layout at full width.
        mPopWindow.showAtLocation(mLayoutParent, Gravity.BOTTOM, 0, 0);

    }


    @Override
    public void getChildView(View view, int layoutResId) {
        // Callback from CustomPopWindow.ViewInterface with the popup's inflated view. The layout
        // id is not checked, because this screen builds only one popup layout.
        handlePopUpWindowList(view);
    }

    private void handlePopUpWindowList(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        ElectricSelectPopListAdapter adapter = new ElectricSelectPopListAdapter();
        List<String> datas = new ArrayList<String>();
        // List order is the state code: position 0 is 求租 and 1 is 已租. onVoltageItemClick stores
        // the position directly in mRentState.
        datas.add("求租");
        datas.add("已租");
        adapter.setData(datas);

        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showProjectDetailsView(EditOfficeBean bean) {
        mBuildingId = bean.getBuilding_id();
        mEditFloor.setText(bean.getFloor() + "");
        // is_rent 0 maps to 求租. Any other value shows 已租 and is stored as 1.
        if (bean.getIs_rent() == 0) {
            mEtState.setText("求租");
            mRentState = 0;
        } else {
            mEtState.setText("已租");
            mRentState = 1;
        }
        mEtRoomNumber.setText(bean.getRoom_number() + "");

        mFloorHeight = bean.getFloor_tag();
        // floor_tag uses the position + 1 coding. Tag 3 selects index 2, the third label; 0
        // selects nothing and leaves the height unanswered for validation.
        if (mFloorHeight != 0) {
            int mSelectIndex[] = {bean.getFloor_tag() - 1};
            mFloorHeightsAdapter.setSelectedList(mSelectIndex);
        }
        mEtWorkStationLeft.setText(bean.getStation_start() + "");
        mEtWorkStationRight.setText(bean.getStation_end() + "");
        mEtOfficeArea.setText(bean.getArea() + "");
        mRegisteCompany = bean.getIs_register();
        // 0 checks yes and 1 checks no. Any other value leaves both buttons unchecked but stays in
        // mRegisteCompany, and validation only blocks -1.
        if (mRegisteCompany == 0) {
            mRgRegistCompany.check(R.id.rb_regist_company_yes);
        } else if (mRegisteCompany == 1) {
            mRgRegistCompany.check(R.id.rb_regist_company_no);
        }

        mFreeRentTime = bean.getRent_free();
        // -1 checks the box, which fires its listener and sets mFreeRentTime to -1 again. Any
        // other value is written into the period field.
        if (mFreeRentTime == -1) {
            mCbFreeRent.setChecked(true);
        } else {
            mEtFreeRentTime.setText(mFreeRentTime + "");
        }

        // The bean's lists replace the current ones only when they are non-empty. Rows are added
        // for every entry after the first before the texts are filled.
        if (bean.getAgents_name_arr() != null && bean.getAgents_name_arr().size() > 0) {
            mAnChangPermissionList = bean.getAgents_name_arr();
            setAnChangPermissionView();
        }
        if (bean.getDish_name_arr() != null && bean.getDish_name_arr().size() > 0) {
            mPanFangList = bean.getDish_name_arr();
            setPanFangView();
        }

        if (!StringUtils.isEmpty(bean.getPrice_total())) {
            mEtRentMonth.setText(bean.getPrice_total());
        }
        if (!StringUtils.isEmpty(bean.getPrice())) {
            mEtAverageRentPrice.setText(bean.getPrice());
        }
        if (!StringUtils.isEmpty(bean.getManagement_fee())) {
            mWuYeManagerMoneyEt.setText(bean.getManagement_fee());
        }
        if (!StringUtils.isEmpty(bean.getSlotting_fee())) {
            mEtExternalSloteMoney.setText(bean.getSlotting_fee());
        }

        mDecorate = bean.getDecoration();
        // Decoration uses the same position + 1 coding as the floor tag. 0 leaves every decoration
        // tag unselected.
        if (bean.getDecoration() != 0) {
            int mSelectIndex[] = {bean.getDecoration() - 1};
            mDecorateTagAdapter.setSelectedList(mSelectIndex);
        }
        mIsSegmentation = bean.getIs_partition();
        // Same 0 yes / 1 no coding as the register company group.
        if (mIsSegmentation == 0) {
            mRgSegmentation.check(R.id.rb_segmentation_yes);
        } else if (mIsSegmentation == 1) {
            mRgSegmentation.check(R.id.rb_segmentation_no);
        }

        if (!StringUtils.isEmpty(bean.getEnter_data())) {
            mEtEnterTime.setText(bean.getEnter_data());
        }
        if (!StringUtils.isEmpty(bean.getCarport())) {
            mEtParking.setText(bean.getCarport() + "");
        }
        // The building block is shown only for a non-zero id with attached building data. The id
        // itself was already taken at the top of this method.
        mBuildingId = bean.getBuilding_id();
        if (mBuildingId != 0) {
            if (bean.getBuilding_data() != null) {
                mOfficeBuildingBean = bean.getBuilding_data();
                setOfficeBuildingView();
            }
        }
        if (!StringUtils.isEmpty(bean.getMansion())) {
            mEtBuilding.setText(bean.getMansion());
        }

    }

    /**
     * Adds size - 1 rows so that each entry after the first has its own row, then fills the fixed
     * field and the rows. For example, 3 entries add 2 rows.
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
    public void showNetErrorView(String errorMsg) {
        super.showNetErrorView(errorMsg);

        hideProgressbar();
    }

    @Override
    protected Subscription subscriptionEvents() {
        return RxBus.getInstance().toObservable().doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof AddStorePhoneEvent) {
                    updateNamePhoneView((AddStorePhoneEvent) event);
                } else if (event instanceof AddStoreCacheNextEvent) {
                    AddStoreCacheNextEvent nextEvent = (AddStoreCacheNextEvent) event;
                    // Events with mFirstFinish false or another tag leave this screen open.
                    if (nextEvent.mFirstFinish && nextEvent.getTag().equals("office")) {
                        finish();
                    }
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Applies a contact picked in StorePhoneSearchActivity to the list named by mPhoneType. With a
     * default entry, every item with that entry's id is replaced in place; without one, the pick
     * is appended. Duplicates by id are then dropped and the views refreshed.
     */
    private void updateNamePhoneView(AddStorePhoneEvent event) {

        // Events without a type are ignored. An unknown type also changes nothing, because no case
        // matches.
        if (event.mPhoneType == null) return;

        ProjectNamePhone namePhone = event.mNamePhone;
        ProjectNamePhone defaultNamePhone = event.mDefaultNamePhone;
        switch (event.mPhoneType) {
            case "pan_fang":
                // Example: list [A, B] where the user replaces A with B becomes [B, B], and
                // removeDuplicate turns that into [B].
                if (defaultNamePhone != null) {
                    for (int i = 0; i < mPanFangList.size(); i++) {
                        if (defaultNamePhone.getId().equals(mPanFangList.get(i).getId())) {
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

            case "anchang_permission":
                if (defaultNamePhone != null) {
                    for (int i = 0; i < mAnChangPermissionList.size(); i++) {
                        if (defaultNamePhone.getId().equals(mAnChangPermissionList.get(i).getId())) {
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

            case "anchang_phone":
                if (defaultNamePhone != null) {
                    for (int i = 0; i < mAnChangPhoneList.size(); i++) {
                        if (defaultNamePhone.getId().equals(mAnChangPhoneList.get(i).getId())) {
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

    //盘方显示数据
    private void showPanFangViewData() {
        //显示每个人信息姓名电话

        if (mPanFangList.size() == 1) {
            // Entry 0 goes to the fixed field as name, two spaces, then phone. The select and
            // minus handlers later find the entry again by searching this text for its phone. An
            // empty list leaves every field untouched.
            mPanFangPhoneNameEt.setText(mPanFangList.get(0).getName() + "  " + mPanFangList.get(0).getPhone());

        } else if (mPanFangList.size() >= 2) {
            //显示第一个人的信息
            mPanFangPhoneNameEt.setText(mPanFangList.get(0).getName() + "  " + mPanFangList.get(0).getPhone());

            // Entry j (j ≥ 1) goes to row j - 1. With fewer entries than rows, the extra rows keep
            // their old text. With more entries than rows, only as many entries as there are rows
            // show: 4 entries and 2 rows fill the rows with entries 1 and 2.
            if (mPanFangList.size() - 1 == mPanFangListView.size()) {
                for (int j = 1; j < mPanFangList.size(); j++) {
                    mPanFangListView.get(j - 1).setText(mPanFangList.get(j).getName() + "  " + mPanFangList.get(j).getPhone());
                }
            } else if (mPanFangList.size() - 1 < mPanFangListView.size()) {
                for (int j = 1; j < mPanFangList.size(); j++) {
                    mPanFangListView.get(j - 1).setText(mPanFangList.get(j).getName() + "  " + mPanFangList.get(j).getPhone());
                }
            } else if (mPanFangList.size() - 1 > mPanFangListView.size()) {
                for (int j = 0; j < mPanFangListView.size(); j++) {
                    mPanFangListView.get(j).setText(mPanFangList.get(j + 1).getName() + "  " + mPanFangList.get(j + 1).getPhone());
                }
            }
        }
    }

    //案场权限人显示数据
    private void showAnChangPermissionViewData() {
        //显示每个人信息姓名电话

        if (mAnChangPermissionList.size() == 1) {
            // Same mapping as the pan fang list: entry 0 in the fixed field, entry j in row j - 1.
            mAnChangPermissionPhoneEt.setText(mAnChangPermissionList.get(0).getName() + "  " + mAnChangPermissionList.get(0).getPhone());

        } else if (mAnChangPermissionList.size() >= 2) {
            //显示第一个人的信息
            mAnChangPermissionPhoneEt.setText(mAnChangPermissionList.get(0).getName() + "  " + mAnChangPermissionList.get(0).getPhone());

            if (mAnChangPermissionList.size() - 1 == mAnChangPermissionListView.size()) {
                for (int j = 1; j < mAnChangPermissionList.size(); j++) {
                    mAnChangPermissionListView.get(j - 1).setText(mAnChangPermissionList.get(j).getName() + "  " + mAnChangPermissionList.get(j).getPhone());
                }
            } else if (mAnChangPermissionList.size() - 1 < mAnChangPermissionListView.size()) {
                for (int j = 1; j < mAnChangPermissionList.size(); j++) {
                    mAnChangPermissionListView.get(j - 1).setText(mAnChangPermissionList.get(j).getName() + "  " + mAnChangPermissionList.get(j).getPhone());
                }
            } else if (mAnChangPermissionList.size() - 1 > mAnChangPermissionListView.size()) {
                for (int j = 0; j < mAnChangPermissionListView.size(); j++) {
                    mAnChangPermissionListView.get(j).setText(mAnChangPermissionList.get(j + 1).getName() + "  " + mAnChangPermissionList.get(j + 1).getPhone());
                }
            }
        }
    }

    //案场人显示数据
    private void showAnChangPhoneViewData() {
        //显示每个人信息姓名电话

        if (mAnChangPhoneList.size() == 1) {
            // Same mapping again for the site phone list and its rows.
            mAnChangPhoneEt.setText(mAnChangPhoneList.get(0).getName() + "  " + mAnChangPhoneList.get(0).getPhone());

        } else if (mAnChangPhoneList.size() >= 2) {
            //显示第一个人的信息
            mAnChangPhoneEt.setText(mAnChangPhoneList.get(0).getName() + "  " + mAnChangPhoneList.get(0).getPhone());

            if (mAnChangPhoneList.size() - 1 == mAnChangPhoneListView.size()) {
                for (int j = 1; j < mAnChangPhoneList.size(); j++) {
                    mAnChangPhoneListView.get(j - 1).setText(mAnChangPhoneList.get(j).getName() + "  " + mAnChangPhoneList.get(j).getPhone());
                }
            } else if (mAnChangPhoneList.size() - 1 < mAnChangPhoneListView.size()) {
                for (int j = 1; j < mAnChangPhoneList.size(); j++) {
                    mAnChangPhoneListView.get(j - 1).setText(mAnChangPhoneList.get(j).getName() + "  " + mAnChangPhoneList.get(j).getPhone());
                }
            } else if (mAnChangPhoneList.size() - 1 > mAnChangPhoneListView.size()) {
                for (int j = 0; j < mAnChangPhoneListView.size(); j++) {
                    mAnChangPhoneListView.get(j).setText(mAnChangPhoneList.get(j + 1).getName() + "  " + mAnChangPhoneList.get(j + 1).getPhone());
                }
            }
        }
    }

    /**
     * Inflates one extra row, registers its EditText in mPanFangListView, and wires its minus
     * button and tap. The caller attaches the returned view and raises the counter.
     */
    private View panFangAddView() {
        View layoutAddPhone = LayoutInflater.from(this).inflate(R.layout.listitem_store_name_phone_add_item, null);
        layoutAddPhone.setId(mPanFangMark);
        EditText phoneEt = layoutAddPhone.findViewById(R.id.edit_phone);
        ImageButton btnMinus = layoutAddPhone.findViewById(R.id.imgBtn_minus_phone);
        btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal matches by phone substring of the row text, so every entry whose phone
                // appears in it is dropped. Then the row and its EditText are detached. An empty
                // row changes no entries.
                String phone = phoneEt.getText() + "";
                if (!StringUtils.isEmpty(phone)) {
                    for (int i = 0; i < mPanFangList.size(); i++) {
                        if (mPanFangList.get(i).getPhone() != null && phone.contains(mPanFangList.get(i).getPhone())) {
                            mPanFangList.remove(i);
                            // Stepping back after a removal keeps the next entry from being
                            // skipped when the list shifts left.
                            i--;
                        }
                    }
                }

                mPanFangAddLayout.removeView(layoutAddPhone);
                mPanFangListView.remove(phoneEt);
                // The container hides once its last added row is removed; the fixed field stays.
                if (mPanFangListView != null && mPanFangListView.size() == 0) {
                    mPanFangAddLayout.setVisibility(View.GONE);
                }
            }
        });
        phoneEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                panFangSelect(phoneEt);
            }
        });
        mPanFangListView.add(phoneEt);

        return layoutAddPhone;
    }

    /**
     * An empty field opens the search to add a new entry. A filled field opens it with the first
     * entry whose phone occurs in the text, so that entry gets replaced. Filled text that matches
     * no entry opens nothing.
     */
    private void panFangSelect(EditText phoneEt) {
        String phone = phoneEt.getText() + "";
        if (!StringUtils.isEmpty(phone)) {
            for (ProjectNamePhone namePhone : mPanFangList) {
                if (namePhone.getPhone() != null && phone.contains(namePhone.getPhone())) {
                    StorePhoneSearchActivity.start(this, "pan_fang", namePhone);
                    break;
                }
            }
        } else {
            StorePhoneSearchActivity.start(this, "pan_fang", null);
        }
    }

    /**
     * Same lookup and launch as panFangSelect, for the site permission list.
     */
    private void anChangPermissionSelect(EditText phoneEt) {
        String phone = phoneEt.getText() + "";
        if (!StringUtils.isEmpty(phone)) {
            for (ProjectNamePhone namePhone : mAnChangPermissionList) {
                if (namePhone.getPhone() != null && phone.contains(namePhone.getPhone())) {
                    StorePhoneSearchActivity.start(this, "anchang_permission", namePhone);
                    break;
                }
            }
        } else {
            StorePhoneSearchActivity.start(this, "anchang_permission", null);
        }
    }

    /**
     * Same lookup and launch as panFangSelect, for the site phone list.
     */
    private void anChangPhoneSelect(EditText phoneEt) {
        String phone = phoneEt.getText() + "";
        if (!StringUtils.isEmpty(phone)) {
            for (ProjectNamePhone namePhone : mAnChangPhoneList) {
                if (namePhone.getPhone() != null && phone.contains(namePhone.getPhone())) {
                    StorePhoneSearchActivity.start(this, "anchang_phone", namePhone);
                    break;
                }
            }
        } else {
            StorePhoneSearchActivity.start(this, "anchang_phone", null);
        }
    }

    /**
     * Same row building and removal as panFangAddView, tied to the site permission list and its
     * container.
     */
    private View anChangPermissionAddView() {
        View layoutAddPhone = LayoutInflater.from(this).inflate(R.layout.listitem_store_name_phone_add_item, null);
        layoutAddPhone.setId(mAnChangPermissionMark);
        EditText phoneEt = layoutAddPhone.findViewById(R.id.edit_phone);
        ImageButton btnMinus = layoutAddPhone.findViewById(R.id.imgBtn_minus_phone);
        btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneEt.getText() + "";
                if (!StringUtils.isEmpty(phone)) {
                    for (int i = 0; i < mAnChangPermissionList.size(); i++) {
                        if (mAnChangPermissionList.get(i).getPhone() != null && phone.contains(mAnChangPermissionList.get(i).getPhone())) {
                            mAnChangPermissionList.remove(i);
                            i--;
                        }
                    }
                }

                mAnChangPermissionAddLayout.removeView(layoutAddPhone);
                mAnChangPermissionListView.remove(phoneEt);
                if (mAnChangPermissionListView != null && mAnChangPermissionListView.size() == 0) {
                    mAnChangPermissionAddLayout.setVisibility(View.GONE);
                }
            }
        });
        phoneEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anChangPermissionSelect(phoneEt);
            }
        });
        mAnChangPermissionListView.add(phoneEt);

        return layoutAddPhone;

    }

    private View anChangPhoneAddView() {
        // Site phone rows use listitem_store_phone_add_item, a different item layout from the two
        // name-and-phone lists. Removal and tap handling match the other rows.
        View layoutAddPhone = LayoutInflater.from(this).inflate(R.layout.listitem_store_phone_add_item, null);
        layoutAddPhone.setId(mAnChangPhoneMark);
        final EditText phoneEt = layoutAddPhone.findViewById(R.id.edit_phone);
        ImageButton btnMinus = layoutAddPhone.findViewById(R.id.imgBtn_minus_phone);
        btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneEt.getText() + "";
                if (!StringUtils.isEmpty(phone)) {
                    for (int i = 0; i < mAnChangPhoneList.size(); i++) {
                        if (mAnChangPhoneList.get(i).getPhone() != null && phone.contains(mAnChangPhoneList.get(i).getPhone())) {
                            mAnChangPhoneList.remove(i);
                            i--;
                        }
                    }
                }

                mAnChangPhoneAddLayout.removeView(layoutAddPhone);
                mAnChangPhoneListView.remove(phoneEt);
                if (mAnChangPhoneListView != null && mAnChangPhoneListView.size() == 0) {
                    mAnChangPhoneAddLayout.setVisibility(View.GONE);
                }
            }
        });
        phoneEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anChangPhoneSelect(phoneEt);
            }
        });
        mAnChangPhoneListView.add(phoneEt);

        return layoutAddPhone;

    }

    //校验表单
    private void checkRequestData() {
        // The presenter formats the contact lists first, because the pan fang and permission
        // checks below test these strings, not the lists.
        mAgentIdsStr = mPresenter.getAgentIdsStr(mPanFangList);
        mDishStr = mPresenter.getDishStr(mPanFangList);
        mAdminIdsStr = mPresenter.getAdminIdsStr(mAnChangPermissionList);        //案场权限人ID
        mAdminPhonesStr = mPresenter.getAdminPhonesStr(mAnChangPermissionList);    //权限人电话

        // Checks run in form order and stop at the first failure with a toast. Only when all of
        // them pass is the spinner shown and the bean built.
        if (mBuildingId == 0) {
            ToastUtils.showShort(this, "请选择楼盘");
            return;
        }
        if (StringUtils.isEmpty(mEditFloor.getText() + "")) {
            ToastUtils.showShort(this, "请输入所在楼层");
            return;
        } else {
            if (StringUtils.isEmpty(mEtBuilding.getText().toString())) {
                ToastUtils.showShort(this, "请输入楼号/栋/座");
                return;
            } else {
                // length() counts chars, so a one-character building number such as "A" is
                // rejected and "A1" passes.
                if (mEtBuilding.getText().toString().length() < 2) {
                    ToastUtils.showShort(this, "楼号至少输入2个字");
                    return;
                } else {
                    if (StringUtils.isEmpty(mEtRoomNumber.getText() + "")) {
                        ToastUtils.showShort(this, "请输入房号");
                        return;
                    } else {
                        if (mFloorHeight == 0) {
                            ToastUtils.showShort(this, "请选择所在楼层高度");
                            return;
                        } else {
                            if (StringUtils.isEmpty(mEtWorkStationLeft.getText() + "")) {
                                ToastUtils.showShort(this, "请输入至少可容纳工位");
                                return;
                            } else {
                                if (StringUtils.isEmpty(mEtWorkStationRight.getText() + "")) {
                                    ToastUtils.showShort(this, "请输入最多可容纳工位");
                                    return;
                                } else {
                                    if (!StringUtils.isEmpty(mEtWorkStationLeft.getText().toString()) && !StringUtils.isEmpty(mEtWorkStationRight.getText().toString())) {
                                        int stationStart = Integer.valueOf(mEtWorkStationLeft.getText().toString());
                                        int stationEnd = Integer.valueOf(mEtWorkStationRight.getText().toString());
                                        // Example: a minimum of 10 and a maximum of 5 stop here.
                                        // Equal values pass.
                                        if (stationStart > stationEnd) {
                                            ToastUtils.showShort(this, "最少可容纳工位数不得大于最多可容纳工位数");
                                            return;
                                        }
                                    }
                                    if (StringUtils.isEmpty(mEtOfficeArea.getText() + "")) {
                                        ToastUtils.showShort(this, "请输入面积");
                                        return;
                                    } else {
                                        if (mRegisteCompany == -1) {
                                            ToastUtils.showShort(this, "请选择是否可注册公司");
                                            return;
                                        } else {
                                            // Free rent is satisfied by either the checkbox or a
                                            // typed period.
                                            if (!mCbFreeRent.isChecked() && StringUtils.isEmpty(mEtFreeRentTime.getText() + "")) {
                                                ToastUtils.showShort(this, "请选择免租时间");
                                                return;
                                            } else {
                                                if (StringUtils.isEmpty(mAgentIdsStr)) {
                                                    ToastUtils.showShort(this, "请输入盘方");
                                                    return;
                                                } else {
                                                    if (StringUtils.isEmpty(mAdminIdsStr)) {
                                                        ToastUtils.showShort(this, "请输入案场权限人");
                                                        return;
                                                    } else {
                                                        if (StringUtils.isEmpty(mEtRentMonth.getText().toString())) {
                                                            ToastUtils.showShort(this, "请输入月租金");
                                                            return;
                                                        } else {
                                                            // Monthly rent must be above 10: "10" fails and
                                                            // "10.5" passes.
                                                            if (Float.valueOf(mEtRentMonth.getText().toString()) <= 10) {
                                                                ToastUtils.showShort(this, "月租金要大于10");
                                                                return;
                                                            } else {
                                                                if (StringUtils.isEmpty(mEtAverageRentPrice.getText().toString())) {
                                                                    ToastUtils.showShort(this, "请输入租金单价");
                                                                    return;
                                                                } else {
                                                                    // The unit price may be at most 100: "100" passes
                                                                    // and "100.01" fails.
                                                                    if (Float.valueOf(mEtAverageRentPrice.getText().toString()) > 100) {
                                                                        ToastUtils.showShort(this, "租金单价不得大于100");
                                                                        return;
                                                                    } else {
                                                                        if (StringUtils.isEmpty(mWuYeManagerMoneyEt.getText().toString())) {
                                                                            ToastUtils.showShort(this, "请输入物业管理费");
                                                                            return;
                                                                        } else {
                                                                            if (mHasExchangeFee == 1 && StringUtils.isEmpty(mEtExternalSloteMoney.getText().toString())) {
                                                                                ToastUtils.showShort(this, "请输入转让费");
                                                                                return;
                                                                            } else {
                                                                                if (mDecorate == 0) {
                                                                                    ToastUtils.showShort(this, "请选择装修情况");
                                                                                    return;
                                                                                } else {
                                                                                    if (mIsSegmentation == -1) {
                                                                                        ToastUtils.showShort(this, "请选择是否可分割");
                                                                                        return;
                                                                                    } else {
                                                                                        if (StringUtils.isEmpty(mEtEnterTime.getText().toString())) {
                                                                                            ToastUtils.showShort(this, "请填写入驻时间");
                                                                                            return;
                                                                                        } else {
                                                                                            if (StringUtils.isEmpty(mEtParking.getText().toString())) {
                                                                                                ToastUtils.showShort(this, "请填写车位情况");
                                                                                                return;
                                                                                            } else {
                                                                                                // The spinner is shown before the hand-off and
                                                                                                // hidden at the end of postDataToServer.
                                                                                                showProgressbar();
                                                                                                postDataToServer();
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }

        }


    }

    //带着填写的数据进入下一步
    private void postDataToServer() {
        // cacheData always returns a new bean, so the bean passed on comes from its second call.
        // In add mode each call also stores the current form as the draft.
        EditOfficeBean editBean = new EditOfficeBean();
        if (cacheData() != null) {
            editBean = cacheData();
        }

        // The edit hand-off needs both extras and passes the project id. Otherwise the bean goes
        // forward together with mIsUseCache.
        if (getIntent().hasExtra(EXTRA_KEY_EDIT_PROJECT) && getIntent().hasExtra(EXTRA_KEY_PROJECT_ID)) {
            //已有楼盘项目，进行编辑
            AddOfficeNextActivity.startForEdit(this, getIntent().getStringExtra(EXTRA_KEY_PROJECT_ID), editBean);
        } else {
            AddOfficeNextActivity.start(this, editBean, mIsUseCache);
        }

        hideProgressbar();
    }

    @Override
    public void onBackPressed() {
        // Add mode asks whether to keep a draft before leaving. Edit mode leaves at once and never
        // touches the draft store.
        if (!getIntent().hasExtra(EXTRA_KEY_EDIT_PROJECT)) {
            // 判断是否缓存信息到本地
            mIsCacheDialog = CacheStoreSelectDialog.newInstance();
            mIsCacheDialog.show(getSupportFragmentManager(), "isShowCacheDialog");
            mIsCacheDialog.setDialogCallback(new CacheStoreSelectDialog.DialogCallback() {

                // Yes stores the current form through cacheData; its return value is not needed
                // here.
                @Override
                public void clickYes() {
                    //是，缓存本地
                    cacheData();
                    mIsCacheDialog.dismiss();
                    finish();
                }

                // No clears the drafts of both steps before closing.
                @Override
                public void clickNo() {
                    //否，清除缓存
                    UserInfoUtils.clearCacheOfficeFirstInfo(AddOfficeFirstActivity.this);
                    UserInfoUtils.clearCacheOfficeSecondInfo(AddOfficeFirstActivity.this);
                    mIsCacheDialog.dismiss();
                    finish();
                }
            });

        } else {
            finish();
        }
    }

    /**
     * 缓存输入的楼盘信息
     *
     * @return 缓存数据实体
     */
    private EditOfficeBean cacheData() {
        // Copies every field and state value into a new bean. Text fields are stored as strings.
        // Floor, stations and free rent are parsed to int only when non-empty, so empty ones keep
        // the bean's defaults.
        EditOfficeBean editBean = new EditOfficeBean();
        // A picked building takes precedence over mBuildingId.
        if (mOfficeBuildingBean != null) {
            editBean.setBuilding_id(mOfficeBuildingBean.getId());
        } else {
            editBean.setBuilding_id(mBuildingId);
        }
        if (!StringUtils.isEmpty(mEditFloor.getText() + "")) {
            editBean.setFloor(Integer.valueOf(mEditFloor.getText() + ""));
        }

        editBean.setRoom_number(mEtRoomNumber.getText().toString());
        editBean.setIs_rent(mRentState);
        editBean.setFloor_tag(mFloorHeight);
        if (!StringUtils.isEmpty(mEtWorkStationLeft.getText().toString())) {
            editBean.setStation_start(Integer.valueOf(mEtWorkStationLeft.getText().toString()));
        }
        if (!StringUtils.isEmpty(mEtWorkStationRight.getText().toString())) {
            editBean.setStation_end(Integer.valueOf(mEtWorkStationRight.getText().toString()));
        }
        editBean.setArea(mEtOfficeArea.getText().toString());
        editBean.setIs_register(mRegisteCompany);    //是否可注册公司

        // A checked box wins over any typed period and stores -1. Otherwise the typed period is
        // parsed and also copied into mFreeRentTime.
        if (mCbFreeRent.isChecked()) {
            editBean.setRent_free(-1);
        } else {
            if (!StringUtils.isEmpty(mEtFreeRentTime.getText().toString())) {
                mFreeRentTime = Integer.valueOf(mEtFreeRentTime.getText().toString());
                editBean.setRent_free(mFreeRentTime);
            }
        }

        editBean.setDish_name_arr(mPanFangList);
        editBean.setAgents_name_arr(mAnChangPermissionList);
        editBean.setPrice_total(mEtRentMonth.getText().toString());
        editBean.setPrice(mEtAverageRentPrice.getText().toString());
        editBean.setManagement_fee(mWuYeManagerMoneyEt.getText().toString());
        editBean.setSlotting_fee(mEtExternalSloteMoney.getText().toString());
        editBean.setDecoration(mDecorate);//装修情况
        editBean.setIs_partition(mIsSegmentation);
        editBean.setEnter_data(mEtEnterTime.getText().toString());
        editBean.setCarport(mEtParking.getText().toString());
        editBean.setMansion(mEtBuilding.getText().toString());

        if (mOfficeBuildingBean != null) {
            editBean.setBuilding_data(mOfficeBuildingBean);
        }

        // Only add mode writes the draft. The bean is serialized with GsonUtils and saved under
        // the key cacheAddOfficeFirst in the private file office_cache_info_first. apply writes to
        // disk in the background.
        if (!getIntent().hasExtra("edit")) {
            // 本地缓存数据
            String cacheAddOfficeFirst = GsonUtils.toJson(editBean, true);
            SharedPreferences sharedPreferences = getSharedPreferences("office_cache_info_first", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("cacheAddOfficeFirst", cacheAddOfficeFirst);
            edit.apply();
        }

        return editBean;
    }


    private void showProgressbar() {
        // Guarded so repeated calls neither stack a second show nor dismiss a hidden spinner.
        if (mProgressHud != null && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    private void hideProgressbar() {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Any OK result carrying an office_msg extra is read as a building pick, whatever the
            // request code.
            mOfficeBuildingBean = (OfficeSearchBean) data.getSerializableExtra("office_msg");
            if (mOfficeBuildingBean != null) {
                mBuildingId = mOfficeBuildingBean.getId();
                setOfficeBuildingView();
            }
        }
    }

    /**
     * Shows the building block and fills its labels with prefixed text from mOfficeBuildingBean,
     * which must be non-null when this is called.
     */
    private void setOfficeBuildingView() {

        mEtOfficeName.setText(mOfficeBuildingBean.getTitle());
        mLayoutSelectOfficeInfo.setVisibility(View.VISIBLE);
        mTvBusinessCircle.setText("所在商圈：" + mOfficeBuildingBean.getBusiness_name());
        mTvAddress.setText("楼盘地址：" + mOfficeBuildingBean.getAddress());

        StringBuffer stringBuffer = new StringBuffer();
        // Traffic items are joined with "。\n", and the last ends with "。", so [A, B] gives
        // "A。\nB。". An empty or null list leaves the traffic label as it was.
        if (mOfficeBuildingBean.getTraffic() != null && mOfficeBuildingBean.getTraffic().size() > 0) {
            for (int i = 0; i < mOfficeBuildingBean.getTraffic().size(); i++) {
                if (i == mOfficeBuildingBean.getTraffic().size() - 1) {
                    stringBuffer.append(mOfficeBuildingBean.getTraffic().get(i));
                    stringBuffer.append("。");
                } else {
                    stringBuffer.append(mOfficeBuildingBean.getTraffic().get(i));
                    stringBuffer.append("。\n");
                }
            }
            mTvTraffic.setText("交通：" + stringBuffer.toString());
        }
        mTvFloor.setText("总楼层：" + mOfficeBuildingBean.getFloor_total());
        mTvOfficeDesc.setText("楼盘简介：" + mOfficeBuildingBean.getIntro());
    }

    /**
     * Starts in add mode. With no extras, the draft dialog and contact seeding apply.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AddOfficeFirstActivity.class);
        context.startActivity(starter);
    }

    /**
     * Starts in edit mode. Both extras are set, so initData loads the project and postDataToServer
     * uses the edit hand-off.
     */
    public static void startForEdit(Context context, String projectId) {
        Intent starter = new Intent(context, AddOfficeFirstActivity.class);
        starter.putExtra(EXTRA_KEY_EDIT_PROJECT, "edit_project");
        starter.putExtra(EXTRA_KEY_PROJECT_ID, projectId);
        context.startActivity(starter);
    }

    /**
     * Keeps the first entry for each id and removes later ones in place. The inner loop walks
     * backwards, so a removal never shifts an index still to be visited. Example: ids [1, 2, 1, 3,
     * 2] become [1, 2, 3]. Every entry needs a non-null id.
     */
    public static void removeDuplicate(List<ProjectNamePhone> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getId().equals(list.get(i).getId())) {
                    list.remove(j);
                }
            }
        }
        // Also prints the resulting list to standard output.
        System.out.println(list);
    }

    @Override
    public void onVoltageItemClick(int position, String content) {
        // The position is stored directly as the rent state, so the popup list order must match
        // the 0 and 1 codes.
        mPopWindow.dismiss();
        mEtState.setText(content);
        mRentState = position;
    }

    /**
     * Maps radio choices to 0 for yes and 1 for no for both groups. Ids from neither button leave
     * the stored value unchanged.
     */
    private class MyCheckChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            if (group == mRgRegistCompany) {
                if (checkedId == R.id.rb_regist_company_yes) {
                    mRegisteCompany = 0;
                } else if (checkedId == R.id.rb_regist_company_no) {
                    mRegisteCompany = 1;
                }
            } else if (group == mRgSegmentation) {
                if (checkedId == R.id.rb_segmentation_yes) {
                    mIsSegmentation = 0;
                } else if (checkedId == R.id.rb_segmentation_no) {
                    mIsSegmentation = 1;
                }

            }
        }

    }
}
