/*
 * Builds the screen for adding or editing an exclusive-agency application for one shop, and sends
 * the result through AddDujiaPresenter. The intent extra "id" chooses edit mode, where the
 * presenter's detail response fills the form; without it, a few shop fields are prefilled from
 * other intent extras. Radio groups write small integer codes into fields through
 * MyCheckChangeListener, while popups, the date picker, the rent-type dialog and an RxBus event
 * fill the other selections. Picked files are uploaded one batch at a time: mSelectFiles keeps
 * displayed paths, loaded files first, and mUploadImages keeps the server paths of new uploads.
 * checkCommitParams validates in a fixed order and only then calls commit, whose request map is
 * built from all of this state; presenter callbacks hide the progress indicator and either finish
 * or show the server message.
 */
package com.evlevex.tonglian.ui.project.dujia;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.AddDujiaContract;
import com.evlevex.tonglian.event.AddStorePhoneEvent;
import com.evlevex.tonglian.model.entity.newbean.ProjectNamePhone;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.project.DujiaDetailBean;
import com.evlevex.tonglian.presenter.project.AddDujiaPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.store.ElectricSelectPopListAdapter;
import com.evlevex.tonglian.ui.mine.store.StoreFromPopListAdapter;
import com.evlevex.tonglian.ui.mine.store.StorePhoneSearchActivity;
import com.evlevex.tonglian.ui.mine.store.dialog.RentTypeFragmentDialog;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.FileUtils;
import com.jasonxu.fuju.library.util.TimeUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zlylib.fileselectorlib.FileSelector;
import com.zlylib.fileselectorlib.bean.EssFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 项目: 添加独家代理申请
 */
public class AddDujiaActivity extends BaseActivity
        implements
        CustomPopWindow.ViewInterface,
        StoreFromPopListAdapter.ItemClickListener,
        AddDujiaContract.View,
        AddDujiaFileAdapter.OnItemClickListener,
        ElectricSelectPopListAdapter.ItemClickListener {

    /** 独家类型 */
    private static final int SELECT_POP_TYPE_DUJIA_TYPE = 1;
    /** 合同类型 */
    private static final int SELECT_POP_TYPE_HETONGTYPE = 2;
    /** 电压 */
    private static final int SELECT_POP_TYPE_VOLTAGE = 3;

    /** 弹窗选择类型 */
    private int SELECT_POP_TYPE;

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    /**
     * Shown only after edit data loads, where setDujiaView makes it visible and writes the
     * application id into it.
     */
    @BindView(R.id.tv_id)
    TextView mTvId;

    @BindView(R.id.tv_start_date)
    TextView mStartTimeTv; //代理开始日期
    @BindView(R.id.tv_end_date)
    TextView mEndTimeTv;//代理结束日期
    @BindView(R.id.tv_dujia_name)
    TextView mDuJiaTv; //独家代理

    /**
     * Its text, not mDujiaType, is what checkCommitParams and commit compare with "综合服务平台" to
     * decide whether the long detail section is validated and sent.
     */
    @BindView(R.id.et_dujia_type)
    TextView mEtDujiaType;
    @BindView(R.id.et_dujia_hetong)
    TextView mEtHetongType;

    @BindView(R.id.rg_sencond_rent)
    RadioGroup mRgSecondRent;//是否同意转租
    @BindView(R.id.rg_sign_people)
    RadioGroup mRgSignPeople;//签约人
    @BindView(R.id.rg_property_rights)
    RadioGroup mRgPropertyRights;
    @BindView(R.id.rg_store_gas)
    RadioGroup mRgGas; //是否有燃气
    @BindView(R.id.rg_store_smoke_pipe)
    RadioGroup mRgSmokePipe; //是否有烟管道
    @BindView(R.id.rg_store_water_top)
    RadioGroup mRgWaterTop; //是否有上水
    @BindView(R.id.rg_store_water_down)
    RadioGroup mRgWaterDwon;//是否有下水
    @BindView(R.id.rg_catering_service_license)
    RadioGroup mRgServiceLisense; //是否有服务执照
    @BindView(R.id.rg_electricity_increased)
    RadioGroup mRgElectricityIncreased; //是否增电
    @BindView(R.id.rg_toilet)
    RadioGroup mRgToilet; //是否有厕所
    @BindView(R.id.rg_license)
    RadioGroup mRgLicense; //是否有执照
    @BindView(R.id.rg_company_or_personal)
    RadioGroup mRgCompanyOrPersonal; //个人公司使用
    @BindView(R.id.rg_company_can_transfer)
    RadioGroup mRgCompanyCanTransfer; //公司是否可转店
    @BindView(R.id.rg_have_empty_shop)
    RadioGroup mRgEmptyShop; //是否有空铺
    @BindView(R.id.rg_empty_shop_have_exclusive)
    RadioGroup mRgEmptyShopHasExclusice; //旁边空铺是否谈独家
    @BindView(R.id.rg_empty_shop_has_phone)
    RadioGroup mRgEmptyShopHasphone; //是否有电话

    /**
     * This layout and the ones below it are shown or hidden by MyCheckChangeListener: license
     * answers swap scope and who-does-license, company or personal swaps transfer and
     * personal-use, and the empty-shop answer shows or hides the exclusive and phone rows.
     */
    @BindView(R.id.layout_company_can_transfer)
    LinearLayout mLayoutCompanyCanTransfer;//公司是否可转店的布局
    @BindView(R.id.layout_license_scope)
    LinearLayout mLayoutLicenseScope;
    @BindView(R.id.layout_who_do_license)
    LinearLayout mLayoutWhoDoLicense;
    @BindView(R.id.layout_personal_user_or_todo)
    LinearLayout mLayoutPersonalUseOrTodo;
    @BindView(R.id.layout_who_pay_transfer)
    LinearLayout mLayoutWhoPayTransfer; //谁出转让费
    @BindView(R.id.layout_empty_shop_have_exclusive)
    LinearLayout mLayoutHaveExclusive;//是否有独家
    @BindView(R.id.layout_empty_shop_have_phone)
    LinearLayout mLayoutHavePhone;//是否有电话

    /**
     * Unit label after the rent input, rewritten by both updateRentPriceView overloads; the left
     * label is made visible only for the turnover-percentage mode.
     */
    @BindView(R.id.tv_rent_type_)
    TextView mRentPriceRightTv;//价格单位
    @BindView(R.id.tv_rent_price_left)
    TextView mRentPriceLeftTv;//营业分扣点
    @BindView(R.id.et_rent_type)
    EditText mEtRentType; //租金模式
    @BindView(R.id.edit_rent_price)
    EditText mEtRentPrice; //租金

    /**
     * Root layout used as the anchor when the bottom popups are shown.
     */
    @BindView(R.id.layout_parent)
    LinearLayout mLayoutParent;

    @BindView(R.id.edit_jiafang_comission)
    EditText mEtJiafangComission;//甲方佣金
    @BindView(R.id.edit_management_fee)
    EditText mEtManagementFee; //物业费/管理费
    @BindView(R.id.edit_rent_pay)
    EditText mEtRentPay; //付几
    @BindView(R.id.edit_rent_deposit)
    EditText mEtRentDeposit; //押几
    @BindView(R.id.edit_dujia_increasing)
    EditText mEtIncreasing;// 递增
    @BindView(R.id.edit_advertise_width)
    EditText mEtAdvertiseWidth;// 广告展示面宽
    @BindView(R.id.edit_height)
    EditText mEtHeight; //净高

    @BindView(R.id.edit_store_width)
    EditText mEtStoreWidth; //门宽
    @BindView(R.id.edit_store_deep)
    EditText mEtStoreDeep; //进深 depth
    @BindView(R.id.edit_store_electric)
    EditText mEtStoreElectric; //电量
    @BindView(R.id.edit_store_voltage)
    EditText mEtStoreVoltage;//电压

    @BindView(R.id.edit_gas_price)
    EditText mEtGasPrice; //燃气费
    @BindView(R.id.edit_electric_price)
    EditText mEtElectricPrice;//电费
    @BindView(R.id.edit_amount_of_smoke)
    EditText mEtAmountOfSmoke;//排烟量
    @BindView(R.id.edit_license_scope)
    EditText mEtLicenseScope; //执照范围
    @BindView(R.id.edit_who_do_license)
    EditText mEtWhoDoLicense; //谁办执照
    @BindView(R.id.edit_personal_use_or_todo)
    EditText mEtPersonalUseOrTodo; //个人使用或改为
    @BindView(R.id.edit_who_pays_for_the_transfer)
    EditText mEtWhoPayForTransfer; //谁出转让费
    @BindView(R.id.edit_sign_again)
    EditText mEtSignAgain;//续商家合同还是重新签订
    @BindView(R.id.edit_sign_year)
    EditText mEtSignYearStart; //签约起始年限
    @BindView(R.id.edit_sign_year_end)
    EditText mEtSignYearEnd; //签约结束年限
    @BindView(R.id.edit_covered_area)
    EditText mEtCoveredArea;//建筑面积
    @BindView(R.id.edit_useage_area)
    EditText mEtUseageArea;//使用面积
    @BindView(R.id.edit_transfer_fee)
    EditText mEtTransferFee;//转让费/进场费

    /**
     * Lists mSelectFiles through mAddFileAdapter, whose delete and add callbacks come back to
     * deleteFile and addClick.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * One picker serves both agency dates; mTimeTag, set just before it is shown, tells the select
     * callback which field to fill.
     */
    private TimePickerView mTimeView;

    private AddDujiaFileAdapter mAddFileAdapter;

    /**
     * Shared by the type, contract and voltage popups; onItemClick and onVoltageItemClick dismiss
     * whichever instance was created last.
     */
    private CustomPopWindow mPopWindow;
    private int mTimeTag = 0; //时间标签:4代理开始,5代理结束
    /**
     * Set only when a date is picked and accepted, so in edit mode the loaded dates fill the text
     * views while these stay null until the user picks again.
     */
    private Date mDujiaDateStart; //独家代理时间
    private Date mDujiaDateEnd;

    /**
     * Replaced on every type or contract popup with the matching string array, so it always holds
     * the list of the popup shown last.
     */
    private List<String> mTypes = new ArrayList<>();

    /** 公司是否可转店 */
    private int mCanTransfer;
    /** 独家代理确定后是否同意转租 */
    private int mAgreeTransfer;
    /** 商家签约人 */
    private int mSignPeople;
    /** 房屋产权性质 */
    private int mHouseType;
    /** 是否有燃气 */
    private int mHasGas;
    /** 是否有烟管道 */
    private int mHasSmokePipe;
    /** 是否有上水 */
    private int mHasTopWater;
    /** 是否有下水 */
    private int mHasDownWater;
    /** 是否有增电 */
    private int mElectricityIncreased;
    /** 是否有厕所 */
    private int mCanToilet;
    /** 是否有执照 */
    private int mHasLicense;
    /** 公司注册人或个人使用 */
    private int mCompanyOrPersonal;
    /** 是否有服务执照 */
    private int mHasServiceLicense;

    /** 是否有空铺 */
    private int mHasEmptyShop;
    /** 空铺是否谈独家 */
    private int mEmptyShopHasExclusive;
    /** 空铺是否有电话 */
    private int mEmptyShopHavePhone;

    /** 独家名称电话的 id */
    private String mNamePhoneId = "";
    /**
     * Created in initData; every network request and the upload go through it, and results come
     * back to the show...View callbacks.
     */
    private AddDujiaPresenter mPresenter;
    /** 独家代理id */
    private int mId;
    /**
     * Non-null once edit data has loaded; deleteFile, showUploadFileView and checkCommitParams use
     * it to treat the first entries of mSelectFiles as files already on the server.
     */
    private DujiaDetailBean mDujiaDetailBean;
    /**
     * Paths shown in the file list, loaded files first and then new files in selection order; the
     * adapter receives this same list, and deleteFile depends on that order to map a position.
     */
    private ArrayList<String> mSelectFiles = new ArrayList<>();
    /**
     * Server-side paths returned by successful uploads; commit sends their img_path values as
     * file_list, and checkCommitParams uses its size to require files.
     */
    private List<UploadmageBean> mUploadImages = new ArrayList<>();
    /**
     * Ids of loaded files the user removed, sent as del_file_id only when updating an existing
     * application.
     */
    private List<String> mDeleteIds = new ArrayList<>();
    /**
     * 1-based position of the chosen type (0 means none chosen); setDujiaView reads 1, 2 and 3
     * back as the three type names.
     */
    private int mDujiaType;
    /**
     * 1-based position of the chosen contract level, 0 until chosen; values 1 to 4 map back to
     * level names in setDujiaView.
     */
    private int mDujiaHetongType;
    /** 店铺id */
    private int mShopId;
    /** 租金模式 */
    private int mRentType;
    /**
     * Filled by showGetRentTypeResultView and handed to the rent-type dialog on its first opening.
     */
    private ArrayList<String> mRentTypeList = new ArrayList<>();

    /**
     * Created lazily on the first tap of the rent-type field and kept for later taps.
     */
    private RentTypeFragmentDialog mRentTypeFragmentDialog;
    /**
     * Cannot be cancelled by the user, so only hideProgressbar, called from the presenter
     * callbacks, removes it.
     */
    private KProgressHUD mProgressHud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_add_dujia;
    }

    @Override
    public void initView() {
        // The adapter gets mSelectFiles itself, and later changes are pushed again through setData
        // after each add or delete.
        mAddFileAdapter = new AddDujiaFileAdapter(this, mSelectFiles, this, true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAddFileAdapter);
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false);

        // The picker must exist before any date field is tapped, because onClick only sets its
        // date and shows it.
        initDateDialog();
        setRadioGroupListener();

        // Each of the three money fields gets a DecimalDigitsInputFilter(2); any earlier filters
        // on these fields are replaced by this array.
        mEtRentPrice.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        mEtManagementFee.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        mEtTransferFee.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Falls back to 0 when the extra is missing; in add mode the value is sent as house_id.
        mShopId = getIntent().getIntExtra("house_id", 0);
        mPresenter = new AddDujiaPresenter(this);
        // Rent types are requested in both modes; their arrival selects the first type as the
        // default through showGetRentTypeResultView.
        mPresenter.getRentTypeList(this);

        // The same hasExtra("id") test in commit decides between update and commit, so the mode is
        // fixed by how the screen was started.
        if (getIntent().hasExtra("id")) {
            mTitleTv.setText(getString(R.string.store_du_jia_request_edit_title));
            mId = getIntent().getIntExtra("id", 0);
            // The detail response arrives in showGetDujiaResultView, which fills the form.
            mPresenter.getDujiaDate(mShopId, mId, UserInfoUtils.getUserToken(this));
        } else {
            mTitleTv.setText(getString(R.string.store_du_jia_request_add_title));
            //获取跳转带过来的预填充信息
            String storeWidth = getIntent().getStringExtra("width");
            String storeDeep = getIntent().getStringExtra("depth");
            // A missing extra reads as 0, and a 0 value is not written to the field, so zero
            // electricity or voltage leaves the input empty.
            int electricQuantity = getIntent().getIntExtra("electricQuantity", 0);
            int voltage = getIntent().getIntExtra("voltage", 0);
            int hasGas = getIntent().getIntExtra("isHasGas", 0);
            int hasSmokePipe = getIntent().getIntExtra("exhaustFume", 0);
            int hasTopWater = getIntent().getIntExtra("runningWater", 0);
            int hasDownWater = getIntent().getIntExtra("downriver", 0);

            if(!StringUtils.isEmpty(storeWidth)){
                mEtStoreWidth.setText(storeWidth);
            }
            if(!StringUtils.isEmpty(storeDeep)){
                mEtStoreDeep.setText(storeDeep);
            }
            if(electricQuantity != 0){
                mEtStoreElectric.setText(String.valueOf(electricQuantity));
            }
            if(voltage != 0){
                mEtStoreVoltage.setText(String.valueOf(voltage));
            }

            // A missing extra also reads as 0, so the gas group is preselected even when nothing
            // was passed; for gas, tv_yes stores 1 and tv_no stores 2, matching
            // MyCheckChangeListener.
            if(hasGas == 0){
                mRgGas.check(R.id.tv_yes);
                mHasGas = 1;
            }else if(hasGas == 1){
                mRgGas.check(R.id.tv_no);
                mHasGas = 2;
            }

            // Extra value 0 maps to code 1 with the "no" button and value 1 to code 2 with "yes";
            // the two water groups below follow the same mapping, and other values leave the group
            // unset.
            if(hasSmokePipe == 0){
                mRgSmokePipe.check(R.id.rb_pipe_no);
                mHasSmokePipe = 1;
            }else if(hasSmokePipe == 1){
                mRgSmokePipe.check(R.id.rb_pipe_yes);
                mHasSmokePipe = 2;
            }

            if(hasTopWater == 0){
                mRgWaterTop.check(R.id.tv_water_top_no);
                mHasTopWater = 1;
            }else if(hasTopWater == 1){
                mRgWaterTop.check(R.id.tv_water_top_yes);
                mHasTopWater = 2;
            }

            if(hasDownWater == 0){
                mRgWaterDwon.check(R.id.rb_water_down_no);
                mHasDownWater = 1;
            }else if(hasDownWater == 1){
                mRgWaterDwon.check(R.id.rb_water_down_yes);
                mHasDownWater = 2;
            }
        }
    }

    /**
     * A new listener object per group, all of one class that tells the groups apart by identity,
     * so adding a group needs both a line here and a branch in MyCheckChangeListener.
     */
    private void setRadioGroupListener() {
        mRgSecondRent.setOnCheckedChangeListener(new MyCheckChangeListener());
        mRgSignPeople.setOnCheckedChangeListener(new MyCheckChangeListener());
        mRgPropertyRights.setOnCheckedChangeListener(new MyCheckChangeListener());
        mRgGas.setOnCheckedChangeListener(new MyCheckChangeListener());
        mRgSmokePipe.setOnCheckedChangeListener(new MyCheckChangeListener());
        mRgWaterTop.setOnCheckedChangeListener(new MyCheckChangeListener());
        mRgWaterDwon.setOnCheckedChangeListener(new MyCheckChangeListener());
        mRgServiceLisense.setOnCheckedChangeListener(new MyCheckChangeListener());
        mRgElectricityIncreased.setOnCheckedChangeListener(new MyCheckChangeListener());
        mRgToilet.setOnCheckedChangeListener(new MyCheckChangeListener());
        mRgLicense.setOnCheckedChangeListener(new MyCheckChangeListener());
        mRgCompanyOrPersonal.setOnCheckedChangeListener(new MyCheckChangeListener());
        mRgCompanyCanTransfer.setOnCheckedChangeListener(new MyCheckChangeListener());
        mRgEmptyShop.setOnCheckedChangeListener(new MyCheckChangeListener());
        mRgEmptyShopHasExclusice.setOnCheckedChangeListener(new MyCheckChangeListener());
        mRgEmptyShopHasphone.setOnCheckedChangeListener(new MyCheckChangeListener());
    }

    @OnClick({
            R.id.tv_start_date,
            R.id.tv_end_date,
            R.id.tvCopy1,
            R.id.tvCopy2,
            R.id.tv_dujia_name,
            R.id.edit_store_voltage,
            R.id.et_dujia_type,
            R.id.et_dujia_hetong,
            R.id.et_rent_type,
            R.id.tvCommit,
            R.id.rly_back
    })
    public void onClick(View view) {
        // Each clicked id listed in the annotation is handled by one case; date, popup and dialog
        // cases first record which selection is in progress.
        switch (view.getId()) {
            case R.id.rly_back:
                onBackPressed();
                break;
            case R.id.tvCommit: //提交申请
                checkCommitParams();
                break;
            // Tag 4 marks the start date; the picker is reset to today on every opening rather
            // than to the previously chosen date.
            case R.id.tv_start_date:
                mTimeTag = 4;
                mTimeView.setDate(Calendar.getInstance());
                mTimeView.show();
                break;
            case R.id.tv_end_date:
                mTimeTag = 5;
                mTimeView.setDate(Calendar.getInstance());
                mTimeView.show();
                break;
            case R.id.tv_dujia_name: //代理名称电话
                // The tag "add_du_jia" is matched in subscriptionEvents, so the chosen agent only
                // reaches this screen if the search screen posts an event with the same tag.
                StorePhoneSearchActivity.start(this, "add_du_jia", null);
                break;
            case R.id.edit_store_voltage: //选择电压
                // SELECT_POP_TYPE must be set before the popup is built, because getChildView
                // branches on it while the popup inflates.
                SELECT_POP_TYPE = SELECT_POP_TYPE_VOLTAGE;
                showElecOrVoltageView();
                break;
            case R.id.et_dujia_type: //独家类型
                SELECT_POP_TYPE = SELECT_POP_TYPE_DUJIA_TYPE;
                showSourceFromView();
                break;
            case R.id.et_dujia_hetong: //独家合同类型
                SELECT_POP_TYPE = SELECT_POP_TYPE_HETONGTYPE;
                showSourceFromView();
                break;
            case R.id.et_rent_type:
                // Built once with the list available at the first tap; the callback is set again
                // each time so that a choice always runs updateRentPriceView(String).
                if (mRentTypeFragmentDialog == null) {
                    mRentTypeFragmentDialog = RentTypeFragmentDialog.newInstance(mRentTypeList, "rent_type");
                }
                mRentTypeFragmentDialog.show(getSupportFragmentManager(), "rent_dialog");
                mRentTypeFragmentDialog.setDialogCallback(new RentTypeFragmentDialog.DialogCallback() {
                    @Override
                    public void onItemClick(String name, int position, String type) {
                        updateRentPriceView(name);
                    }
                });
                break;
            case R.id.tvCopy1:
                // Copies the string resource text and confirms with a toast; nothing is checked
                // about the clipboard call's outcome.
                copyContentToClipboard(getString(R.string.compress_url1), this);
                ToastUtils.showShort(this, "复制成功");
                break;
            case R.id.tvCopy2:
                copyContentToClipboard(getString(R.string.compress_url2), this);
                ToastUtils.showShort(this, "复制成功");
                break;
        }
    }

    /** 提交申请 */
    private void commit() {
        // Common fields are always sent: type codes, the two date texts as shown, the agent id and
        // the token.
        Map<String, Object> params = new HashMap<>();
        params.put("dish_type", mDujiaType);
        params.put("dish_contract_type", mDujiaHetongType);
        params.put("agent_start_time", mStartTimeTv.getText().toString());
        params.put("agent_end_time", mEndTimeTv.getText().toString());
        params.put("exclusive_agent_id", mNamePhoneId);
        // file_list is the JSON array text of upload paths; for example, uploads with paths p1 and
        // p2 give ["p1","p2"], and the key is left out when nothing was uploaded.
        if (mUploadImages.size() > 0) {
            JSONArray dujiaFiles = new JSONArray();
            for (UploadmageBean bean : mUploadImages) {
                dujiaFiles.put(bean.getImg_path());
            }
            params.put("file_list",dujiaFiles.toString());
        }
        params.put("AuthToken", UserInfoUtils.getUserToken(this));
        // The detailed property fields are sent only when the chosen type is not "综合服务平台",
        // mirroring the validation in checkCommitParams.
        if (!mEtDujiaType.getText().toString().equals("综合服务平台")) {
            params.put("is_consent_sublet", mAgreeTransfer); //是否同意转租
            params.put("old_signer_name", mEtSignAgain.getText().toString());  //旧续签人名字
            params.put("signer_type", mSignPeople); //签约人
            params.put("owner_price", mEtJiafangComission.getText().toString()); //甲方佣金
            params.put("house_type", mHouseType); //产权性质
            params.put("covered_area", mEtCoveredArea.getText().toString()); //建筑面积
            params.put("usable_area", mEtUseageArea.getText().toString()); //使用面积
            params.put("rent_type", mRentType); //租金模式
            params.put("rent_price", mEtRentPrice.getText().toString()); //租金
            params.put("management_fee", mEtManagementFee.getText().toString()); //物业费
            params.put("slotting_fee", mEtTransferFee.getText().toString()); //转让费/进场费
            params.put("signing_start", mEtSignYearStart.getText().toString());//签约起始年限
            params.put("signing_end", mEtSignYearEnd.getText().toString()); //签约结束年限
            params.put("payment_month", mEtRentPay.getText().toString()); //付几个月
            params.put("deposit_month", mEtRentDeposit.getText().toString());
            params.put("increase", mEtIncreasing.getText().toString()); //递增
            params.put("advertising_area_width", mEtAdvertiseWidth.getText().toString());
            // Optional text fields are added only when non-empty, so the request has no key for
            // them rather than an empty value.
            if (!StringUtils.isEmpty(mEtHeight.getText().toString())) {
                params.put("floor", mEtHeight.getText().toString()); //净高
            }
            params.put("area_width", mEtStoreWidth.getText().toString()); //门宽
            params.put("depth", mEtStoreDeep.getText().toString()); //进深
            params.put("electric_quantity", mEtStoreElectric.getText().toString()); //电量
            params.put("voltage", mEtStoreVoltage.getText().toString()); //电压
            if (!StringUtils.isEmpty(mEtGasPrice.getText().toString())) {
                params.put("fuel_gas_price", mEtGasPrice.getText().toString()); //燃气费
            }
            if (!StringUtils.isEmpty(mEtElectricPrice.getText().toString())) {
                params.put("energy_charge", mEtElectricPrice.getText().toString()); //电费
            }
            if (!StringUtils.isEmpty(mEtAmountOfSmoke.getText().toString())) {
                params.put("eject_smoke", mEtAmountOfSmoke.getText().toString()); //排烟量
            }
            params.put("is_has_gas", mHasGas);
            params.put("exhaust_fume", mHasSmokePipe); //是否有烟管道
            params.put("running_water", mHasTopWater); //是否有上水
            params.put("downriver", mHasDownWater); //是否有下水
            // Answer codes of 0 mean the group was never answered; these optional ones are
            // omitted, while the gas, pipe and water codes are sent even if 0.
            if (mElectricityIncreased != 0) {
                params.put("is_power_up", mElectricityIncreased); //是否增电
            }
            if (mCanToilet != 0) {
                params.put("is_rest_room", mCanToilet); //是否有厕所
            }
            params.put("is_license", mHasLicense); //是否有执照
            // Code 2 is "has license": only its scope is sent; code 1 is "no license": the person
            // handling it is sent instead, even when empty.
            if (mHasLicense == 2) { //有执照
                if(!StringUtils.isEmpty(mEtLicenseScope.getText().toString())){
                    params.put("license_scope", mEtLicenseScope.getText().toString()); //执照范围
                }
            } else if (mHasLicense == 1) {//没执照
                params.put("do_license_name", mEtWhoDoLicense.getText().toString());//谁办执照
            }
            if (mHasServiceLicense != 0) {
                params.put("is_catering_license", mHasServiceLicense); //是否有服务执照
            }
            // Code 2 is personal use, which sends the remark; any other non-zero code (1, company)
            // may send the can-transfer answer.
            if (mCompanyOrPersonal != 0) {
                params.put("company_type", mCompanyOrPersonal); //公司注册人或个人使用
                if (mCompanyOrPersonal == 2) { //个人使用
                    if(!StringUtils.isEmpty(mEtPersonalUseOrTodo.getText().toString())){
                        params.put("company_remark", mEtPersonalUseOrTodo.getText().toString()); //个人使用名字或者改为公司
                    }
                } else { //公司可以转店
                    if (mCanTransfer != 0) {
                        params.put("is_transfer_company", mCanTransfer); //公司可以转店
                    }
                }
            }
            if (!StringUtils.isEmpty(mEtWhoPayForTransfer.getText().toString())) {
                params.put("transfer_money_name", mEtWhoPayForTransfer.getText().toString());
            }

            // The vacancy answers follow only when code 2 (there is an empty shop) was chosen.
            params.put("is_vacancy_shop", mHasEmptyShop); //旁边有无空铺
            if (mHasEmptyShop == 2) { //有空铺
                if (mEmptyShopHasExclusive != 0) {
                    params.put("is_vacancy_exclusive", mEmptyShopHasExclusive); //空铺是否有独家
                }
                params.put("is_vacancy_phone", mEmptyShopHavePhone); //空铺是否有电话
            }
        }
        // Edit mode adds the id and the removed file ids and calls update; add mode attaches the
        // shop id and calls commit.
        if (getIntent().hasExtra("id")) {
            params.put("id", mId);
            if (mDeleteIds.size() > 0) {
                params.put("del_file_id", StringUtils.listToString(mDeleteIds));
            }
            mPresenter.update(params);
        } else {
            params.put("house_id",mShopId);
            mPresenter.commit(params);
        }

        // The indicator stays up until showCommitResultView hides it.
        showProgressbar();
    }

    /**
     * Maps a displayed rent-type name to the code stored in mRentType in two steps: first to a
     * local index, then to the code and unit label; for example "年租金" gives index 3, which sets
     * code 4 and the yuan-per-year unit.
     */
    private void updateRentPriceView(String type) {
        mEtRentType.setText(type);

        int rentType;
        switch (type) {
            case "每平方米日租金":
                rentType = 2;
                break;
            case "每平方米月租金":
                rentType = 4;
                break;
            case "年租金":
                rentType = 3;
                break;
            case "月租金":
                rentType = 0;
                break;
            case "营业额扣点":
                rentType = 1;
                break;
            default:
                rentType = -1;
        }
        // The local index order differs from the stored codes, so both switches must be changed
        // together; updateRentPriceView(int) holds the reverse mapping.
        switch (rentType) {
            case 0: //月租金
                mRentPriceLeftTv.setVisibility(View.GONE);
                mRentPriceRightTv.setText(getString(R.string.store_rent_end_yuan));
                mRentType = 1; //月租金
                break;
            case 1: //营业额扣点
                mRentPriceLeftTv.setVisibility(View.VISIBLE);
                mRentPriceRightTv.setText(getString(R.string.store_end_percent));
                mRentType = 2; //营业额扣点
                break;
            case 3: //年租金
                mRentPriceLeftTv.setVisibility(View.GONE);
                mRentPriceRightTv.setText(getString(R.string.store_end_yuan_year));
                mRentType = 4; //年租金
                break;
            case 2: //每平米日租金
                mRentPriceLeftTv.setVisibility(View.GONE);
                mRentPriceRightTv.setText(getString(R.string.store_end_yuan_day));
                mRentType = 3; //每平米日租金
                break;
            case 4: //每平米月租金
                mRentPriceLeftTv.setVisibility(View.GONE);
                mRentPriceRightTv.setText(getString(R.string.store_rent_end_yuan));
                mRentType = 5; //每平米月租金
                break;
            // An unknown name is still shown in the field but falls back to code 1 with the plain
            // yuan unit, so mRentType is never left at 0 by this method.
            default:
                mRentPriceLeftTv.setVisibility(View.GONE);
                mRentPriceRightTv.setText(getString(R.string.store_rent_end_yuan));
                mRentType = 1; //月租金
        }
    }

    /**
     * Reverse of the String overload, used when loading edit data: code 1 to 5 picks the unit
     * label and the name shown, e.g. 3 gives "每平方米日租金" with the per-day unit.
     */
    private void updateRentPriceView(int rentType) {
        String name = "";
        switch (rentType) {
            case 1://月租金
                mRentPriceLeftTv.setVisibility(View.GONE);
                mRentPriceRightTv.setText(getString(R.string.store_rent_end_yuan));
                name = "月租金";
                break;
            case 2://营业分成
                mRentPriceLeftTv.setVisibility(View.VISIBLE);
                mRentPriceRightTv.setText(getString(R.string.store_end_percent));
                name = "营业额扣点";
                break;
            case 3://每平米日租金
                mRentPriceLeftTv.setVisibility(View.GONE);
                mRentPriceRightTv.setText(getString(R.string.store_end_yuan_day));
                name = "每平方米日租金";
                break;
            case 4://年租金
                mRentPriceLeftTv.setVisibility(View.GONE);
                mRentPriceRightTv.setText(getString(R.string.store_end_yuan_year));
                name = "年租金";
                break;
            case 5://每平米月租金
                mRentPriceLeftTv.setVisibility(View.GONE);
                mRentPriceRightTv.setText(getString(R.string.store_rent_end_yuan));
                name = "每平方米月租金";
                break;
        }
        // Any other code, including 0, leaves the unit label unchanged and clears the rent-type
        // text.
        mEtRentType.setText(name);
    }

    /** 复制文本到剪切板 */
    public void copyContentToClipboard(String copyContent, Context context) {
        // The label "Label" is only the clip's description; the copied text is copyContent.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", copyContent);
        clipboardManager.setPrimaryClip(clipData);
    }

    private void showSourceFromView() {
        // A second tap while a popup is open does nothing, so two popups are never stacked.
        if (mPopWindow != null) {
            if (mPopWindow.isShowing()) {
                return;
            }
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_buttom, null);
        // The layout is inflated once just to measure it, so the popup can be given that height
        // with full width.
        DisplayUtil.measureWidthAndHeight(contentView);

        mPopWindow = new CustomPopWindow.Builder(this)
                .setView(R.layout.layout_popupwindow_buttom)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, contentView.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .setViewOnclickListener(this)
                .create();
        // Anchored to the root layout at the bottom with a dimmed background at level 0.5.
        mPopWindow.showAtLocation(mLayoutParent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        if (SELECT_POP_TYPE == SELECT_POP_TYPE_DUJIA_TYPE) { //独家类型
            handlePopUpWindowList(view);
        } else if (SELECT_POP_TYPE == SELECT_POP_TYPE_HETONGTYPE) { //合同类型
            handlePopUpWindowList(view);
        } else if (SELECT_POP_TYPE == SELECT_POP_TYPE_VOLTAGE) { //电压
            handleVoltagePopUpWindowList(view);
        }
    }

    private void handlePopUpWindowList(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        if (SELECT_POP_TYPE == SELECT_POP_TYPE_DUJIA_TYPE) { //独家类型
            // Arrays.asList returns a fixed-size list backed by the resource array, replacing
            // mTypes each time.
            mTypes = Arrays.asList(getResources().getStringArray(R.array.dujia_type));
        } else if (SELECT_POP_TYPE == SELECT_POP_TYPE_HETONGTYPE) { //合同类型
            mTypes = Arrays.asList(getResources().getStringArray(R.array.dujia_hetong_type));
        }

        StoreFromPopListAdapter adapter = new StoreFromPopListAdapter();
        adapter.setData(mTypes);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position, String s) {
        // Dismisses the popup first, then stores the chosen item for whichever popup
        // SELECT_POP_TYPE names.
        mPopWindow.dismiss();
        if (SELECT_POP_TYPE == SELECT_POP_TYPE_DUJIA_TYPE) { //独家类型
            mEtDujiaType.setText(s);
            // The stored code is the list position plus one, so the third entry of the type array
            // becomes code 3.
            mDujiaType = position + 1;
            // Hides the detail section for the "综合服务平台" choice and shows it for the others; the
            // hidden fields keep their values but are neither validated nor sent.
            if (s.equals("综合服务平台")) {
                mLayoutDujiaDetailInfoEdit.setVisibility(View.GONE);
            } else {
                mLayoutDujiaDetailInfoEdit.setVisibility(View.VISIBLE);
            }
        } else if (SELECT_POP_TYPE == SELECT_POP_TYPE_HETONGTYPE) { //合同类型

            mEtHetongType.setText(s);
            mDujiaHetongType = position + 1;
        }
    }

    /**
     * Built the same way as showSourceFromView; getChildView then fills it with the voltage list
     * because SELECT_POP_TYPE was set to the voltage value.
     */
    private void showElecOrVoltageView() {
        if (mPopWindow != null) {
            if (mPopWindow.isShowing()) {
                return;
            }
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
        mPopWindow.showAtLocation(mLayoutParent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The section holding the detailed property fields, hidden or shown in onItemClick by the
     * chosen type.
     */
    @BindView(R.id.llDujiaDetailInfo)
    LinearLayout mLayoutDujiaDetailInfoEdit;

    private void handleVoltagePopUpWindowList(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // The voltage choices are fixed to "220" and "380" here rather than loaded from resources
        // or the server.
        ElectricSelectPopListAdapter adapter = new ElectricSelectPopListAdapter();
        List<String> list = new ArrayList<>();
        list.add("220");
        list.add("380");
        adapter.setData(list);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onVoltageItemClick(int position, String s) {
        // Only the chosen text is used; position is ignored, and the field keeps that text until
        // another choice.
        mPopWindow.dismiss();
        mEtStoreVoltage.setText("" + s);
    }

    private void initDateDialog() {
        // The picker opens at today and allows dates from 1 January 1990 to 31 December 2050; it
        // shows only year, month and day.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Calendar months are zero-based, so 0 is January and 11 is December.
        startDate.set(1990, 0, 1);
        endDate.set(2050, 11, 31);

        mTimeView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Date.after is strict, so an end date equal to the start date is rejected too.
                // The picked date is stored in its field only when it is accepted.
                if (mTimeTag == 4) { //代理开始日期
                    // Each date is compared only with the other date already accepted; when the
                    // other is still null, any picked date is taken.
                    if (mDujiaDateEnd != null) {
                        if (mDujiaDateEnd.after(date)) { //如果结束时间晚于开始时间
                            mDujiaDateStart = date;
                            mStartTimeTv.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                        } else {
                            ToastUtils.showShort(AddDujiaActivity.this, "结束时间不能早于开始时间");
                        }
                    } else {
                        mDujiaDateStart = date;
                        mStartTimeTv.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                    }
                } else if (mTimeTag == 5) { //代理结束日期
                    if (mDujiaDateStart != null) {
                        if (date.after(mDujiaDateStart)) { //如果结束时间晚于开始时间
                            mDujiaDateEnd = date;
                            mEndTimeTv.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                        } else {
                            ToastUtils.showShort(AddDujiaActivity.this, "结束时间不能早于开始时间");
                        }
                    } else {
                        mDujiaDateEnd = date;
                        mEndTimeTv.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                    }
                }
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
                .setTextColorCenter(ContextCompat.getColor(this, R.color.font_house_black))//设置选中项的颜色
                .setTextColorOut(ContextCompat.getColor(this, R.color.font_house_gray))//设置没有被选中项的颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    @Override
    protected Subscription subscriptionEvents() {
        return RxBus.getInstance().toObservable().doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof AddStorePhoneEvent) {
                    AddStorePhoneEvent event = (AddStorePhoneEvent) o;
                    // Only events tagged "add_du_jia" are used, the same tag onClick passes to
                    // StorePhoneSearchActivity.start.
                    if (event.mPhoneType.equals("add_du_jia")) {
                        updateNamePhoneView(event);
                    }
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
    }

    private void updateNamePhoneView(AddStorePhoneEvent event) {
        if (event.mPhoneType == null) {
            return;
        }
        ProjectNamePhone project = event.mNamePhone;
        // Storing the id is what satisfies the first check in checkCommitParams; the view shows
        // name and phone joined without a separator.
        mNamePhoneId = project.getId();
        mDuJiaTv.setText(String.format("%s%s", project.getName(), project.getPhone()));
    }

    @Override
    public void scanClick(int position) {

    }

    @Override
    public void addClick() {
        requestPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE, "应用程序无法读写存储文件，请到设置中开启存储权限！",new PermissionCallBack() {
            @Override
            public void onPermissionCallBack() {
                // The limit of five counts every entry in mSelectFiles, loaded files included.
                if (mSelectFiles.size() >= 5) {
                    ToastUtils.showShort(AddDujiaActivity.this, "最多可选5个文件");
                    return;
                }
                FileSelector
                        .from(AddDujiaActivity.this)
                        .setMaxCount(5 - mSelectFiles.size())
                        .setFileTypes("doc", "docx", "pdf")
                        .setSortType(0)
                        .requestCode(1)
                        .start();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (data == null) {
                return;
            }
            if (data.getExtras() == null) {
                return;
            }
            // The selection list may hold plain path strings or EssFile objects; both are checked
            // the same way, and other element types are skipped.
            Object result = data.getExtras().get("extra_result_selection");
            if (result instanceof List<?>) {
                ArrayList<String> imagePaths = new ArrayList<>();
                List<?> list = (List<?>) result;
                for (Object path : list) {
                    if (path instanceof String) {
                        String filePath = (String) path;
                        long fileSize = FileUtils.getFileLength(filePath);
                        // Integer division rounds down, so a file must reach 8 MiB (8,388,608
                        // bytes) to exceed 7; a 7.9 MiB file gives 7 and is accepted.
                        long fileSizeInMB = fileSize / 1024L / 1024L;
                        if (fileSizeInMB > 7) {
                            ToastUtils.showShort(this, FileUtils.getFileName(filePath) + "文件大小超过7M,不能上传！请压缩该文件后再上传！");
                        } else {
                            imagePaths.add(filePath);
                        }
                    }
                    if (path instanceof EssFile) {
                        EssFile essFile = (EssFile) path;
                        long fileSize = FileUtils.getFileLength(essFile.getAbsolutePath());
                        long fileSizeInMB = fileSize / 1024L / 1024L;
                        if (fileSizeInMB > 7) {
                            ToastUtils.showShort(this, FileUtils.getFileName(essFile.getAbsolutePath()) + "文件大小超过7M,不能上传！请压缩该文件后再上传！");
                        } else {
                            imagePaths.add(essFile.getAbsolutePath());
                        }
                    }
                }
                // When every picked file was too large or none came back, nothing is uploaded and
                // the list is unchanged.
                if (imagePaths.isEmpty()) {
                    return;
                }
                // Paths are appended right away, before the upload result; showUploadFileView
                // trims them again if the upload fails.
                showProgressbar();
                mPresenter.uploadFile(imagePaths);
                mSelectFiles.addAll(imagePaths);
                mAddFileAdapter.setData(mSelectFiles);
            }
        }
    }

    @Override
    public void deleteFile(int position) {
        if (mDujiaDetailBean != null && mDujiaDetailBean.getFile_list_old() != null && mDujiaDetailBean.getFile_list_old().size() > 0) {
            if (position > mDujiaDetailBean.getFile_list_old().size() - 1) { //要删除的是新上传的文件
                if (position - mDujiaDetailBean.getFile_list_old().size() < mUploadImages.size()) {
                    mUploadImages.remove(position - mDujiaDetailBean.getFile_list_old().size());
                }
            } else {
                // The removed loaded file's id is kept for del_file_id, and the file leaves the
                // loaded list so later positions stay aligned.
                mDeleteIds.add(String.valueOf(mDujiaDetailBean.getFile_list_old().get(position).getId()));
                mDujiaDetailBean.getFile_list_old().remove(position);
            }
        } else if (position < mUploadImages.size()) {
            mUploadImages.remove(position);
        }
        // The displayed path is removed at the same position in every case, then the adapter is
        // refreshed.
        mSelectFiles.remove(position);
        mAddFileAdapter.setData(mSelectFiles);
    }


    /**
     * Turns each radio choice into a stored code: 0 means unanswered, and for most yes/no groups 1
     * means no and 2 means yes; gas is the exception with yes as 1. Some choices also show or hide
     * the dependent layouts.
     */
    private class MyCheckChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (group == mRgSecondRent) {
                if (checkedId == R.id.rb_sencond_rent_yes) {
                    mAgreeTransfer = 2;
                } else if (checkedId == R.id.rb_sencond_rent_no) {
                    mAgreeTransfer = 1;
                }
            } else if (group == mRgSignPeople) {
                if (checkedId == R.id.rb_transfer_people) {
                    mSignPeople = 1;
                } else if (checkedId == R.id.rb_sencond_people) {
                    mSignPeople = 2;
                } else if (checkedId == R.id.rb_belong_people) {
                    mSignPeople = 3;
                }
            } else if (group == mRgPropertyRights) {
                if (checkedId == R.id.rb_business) {
                    mHouseType = 1;
                } else if (checkedId == R.id.rb_mall) {
                    mHouseType = 2;
                } else if (checkedId == R.id.rb_industrial) {
                    mHouseType = 3;
                } else if (checkedId == R.id.rb_office) {
                    mHouseType = 4;
                } else if (checkedId == R.id.rb_synthesis) {
                    mHouseType = 5;
                }
            } else if (group == mRgGas) {
                // For gas, tv_yes stores 1 and tv_no stores 2, the same mapping used in initData
                // and setDujiaInfoView.
                if (checkedId == R.id.tv_yes) {
                    mHasGas = 1;
                } else if (checkedId == R.id.tv_no) {
                    mHasGas = 2;
                }
            } else if (group == mRgSmokePipe) {
                if (checkedId == R.id.rb_pipe_yes) {
                    mHasSmokePipe = 2;
                } else if (checkedId == R.id.rb_pipe_no) {
                    mHasSmokePipe = 1;
                }
            } else if (group == mRgWaterTop) {
                if (checkedId == R.id.tv_water_top_yes) {
                    mHasTopWater = 2;
                } else if (checkedId == R.id.tv_water_top_no) {
                    mHasTopWater = 1;
                }
            } else if (group == mRgWaterDwon) {
                if (checkedId == R.id.rb_water_down_yes) {
                    mHasDownWater = 2;
                } else if (checkedId == R.id.rb_water_down_no) {
                    mHasDownWater = 1;
                }
            } else if (group == mRgServiceLisense) {
                if (checkedId == R.id.rb_catering_service_yes) {
                    mHasServiceLicense = 2;
                } else if (checkedId == R.id.rb_catering_service_no) {
                    mHasServiceLicense = 1;
                }
            } else if (group == mRgElectricityIncreased) {
                if (checkedId == R.id.rb_increased_yes) {
                    mElectricityIncreased = 2;
                } else if (checkedId == R.id.rb_increased_no) {
                    mElectricityIncreased = 1;
                }
            } else if (group == mRgToilet) {
                if (checkedId == R.id.rb_toilet_yes) {
                    mCanToilet = 2;
                } else if (checkedId == R.id.rb_toilet_no) {
                    mCanToilet = 1;
                }
            } else if (group == mRgLicense) {
                // Choosing yes shows the license-scope row and hides who-does-license; no does the
                // opposite, matching which field commit sends.
                if (checkedId == R.id.rb_license_yes) {
                    mHasLicense = 2;
                    mLayoutLicenseScope.setVisibility(View.VISIBLE);
                    mLayoutWhoDoLicense.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_license_no) {
                    mHasLicense = 1;
                    mLayoutLicenseScope.setVisibility(View.GONE);
                    mLayoutWhoDoLicense.setVisibility(View.VISIBLE);
                }
            } else if (group == mRgCompanyOrPersonal) {
                // Company (1) reveals the can-transfer row; personal (2) reveals the personal-use
                // row instead.
                if (checkedId == R.id.rb_company) {
                    mCompanyOrPersonal = 1;
                    mLayoutPersonalUseOrTodo.setVisibility(View.GONE);
                    mLayoutCompanyCanTransfer.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_personal) {
                    mCompanyOrPersonal = 2;
                    mLayoutPersonalUseOrTodo.setVisibility(View.VISIBLE);
                    mLayoutCompanyCanTransfer.setVisibility(View.GONE);
                }
            } else if (group == mRgCompanyCanTransfer) {
                if (checkedId == R.id.rb_can_transfer) {
                    mCanTransfer = 2;
                } else if (checkedId == R.id.rb_company_cannot_transfer) {
                    mCanTransfer = 1;
                }
            } else if (group == mRgEmptyShop) {
                // Choosing no hides the exclusive and phone rows but does not reset their stored
                // codes; commit ignores them unless the code here is 2.
                if (checkedId == R.id.rb_have_empty_shop) {
                    mHasEmptyShop = 2;
                    mLayoutHaveExclusive.setVisibility(View.VISIBLE);
                    mLayoutHavePhone.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_not_have_empty_shop) {
                    mHasEmptyShop = 1;
                    mLayoutHaveExclusive.setVisibility(View.GONE);
                    mLayoutHavePhone.setVisibility(View.GONE);
                }
            } else if (group == mRgEmptyShopHasExclusice) {
                if (checkedId == R.id.rb_empty_shop_have_exclusive) {
                    mEmptyShopHasExclusive = 2;
                } else if (checkedId == R.id.rb_empty_shop_not_have_exclusive) {
                    mEmptyShopHasExclusive = 1;
                }
            } else if (group == mRgEmptyShopHasphone) {
                if (checkedId == R.id.rb_empty_shop_have_phone) {
                    mEmptyShopHavePhone = 2;
                } else if (checkedId == R.id.rb_empty_shop_not_have_phone) {
                    mEmptyShopHavePhone = 1;
                }
            }
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and returns, so only one
     * message appears per tap; commit runs only after every check passes.
     */
    private void checkCommitParams() {
        if (StringUtils.isEmpty(mNamePhoneId)) {
            ToastUtils.showShort(AddDujiaActivity.this, "请选择输入独家方的手机号或姓名");
            return;
        }
        // Appending "" turns the CharSequence into a String before the emptiness test.
        if (StringUtils.isEmpty(mStartTimeTv.getText() + "")) {
            ToastUtils.showShort(AddDujiaActivity.this, "请选择独家代理有效期的起始时间");
            return;
        }
        if (StringUtils.isEmpty(mEndTimeTv.getText() + "")) {
            ToastUtils.showShort(AddDujiaActivity.this, "请选择独家代理有效期的结束时间");
            return;
        }
        if (mDujiaType == 0) {
            ToastUtils.showShort(AddDujiaActivity.this, "请选择独家类型");
            return;
        }
        if (mDujiaHetongType == 0) {
            ToastUtils.showShort(AddDujiaActivity.this, "请选择独家合同类型");
            return;
        }
        // When editing, files already listed (including loaded ones) are enough, so an existing
        // application may be saved without new uploads.
        if (mDujiaDetailBean != null) { //修改
            if (mUploadImages == null || mUploadImages.size() == 0) {
                if (mSelectFiles.size() == 0) {
                    ToastUtils.showShort(AddDujiaActivity.this, "请上传独家文件");
                    return;
                }
            }
        } else {
            // When adding, at least one finished upload is required; paths still uploading in
            // mSelectFiles do not count.
            if (mUploadImages == null || mUploadImages.size() == 0) {
                ToastUtils.showShort(AddDujiaActivity.this, "请上传独家文件");
                return;
            }
        }
        // The detail checks apply only when the type text is not "综合服务平台", the same test used in
        // commit.
        if (!mEtDujiaType.getText().toString().equals("综合服务平台")) {
            if (mAgreeTransfer == 0) {
                ToastUtils.showShort(AddDujiaActivity.this, "请选择房东是否同意转租！");
                return;
            }
            if (StringUtils.isEmpty(mEtSignAgain.getText().toString())) {
                ToastUtils.showShort(AddDujiaActivity.this, "请输入续商家合同还是重新签订！");
                return;
            }
            if (mSignPeople == 0) {
                ToastUtils.showShort(AddDujiaActivity.this, "请选择和谁签！");
                return;
            }
            if (StringUtils.isEmpty(mEtJiafangComission.getText().toString())) {
                ToastUtils.showShort(AddDujiaActivity.this, "请输入甲方佣金！");
                return;
            }
            if (mHouseType == 0) {
                ToastUtils.showShort(AddDujiaActivity.this, "请选择独家产权性质！");
                return;
            }
            if (StringUtils.isEmpty(mEtCoveredArea.getText().toString())) {
                ToastUtils.showShort(AddDujiaActivity.this, "请输入建筑面积！");
                return;
            }
            if (StringUtils.isEmpty(mEtUseageArea.getText().toString())) {
                ToastUtils.showShort(AddDujiaActivity.this, "请输入使用面积！");
                return;
            }
            if (mRentType == 0) {
                ToastUtils.showShort(AddDujiaActivity.this, "请选择租金模式！");
                return;
            }
            if (StringUtils.isEmpty(mEtRentPrice.getText().toString())) {
                ToastUtils.showShort(AddDujiaActivity.this, "请输入租金！");
                return;
            }
            if (StringUtils.isEmpty(mEtManagementFee.getText().toString())) {
                ToastUtils.showShort(AddDujiaActivity.this, "请输入物业管理费！");
                return;
            }
            if (StringUtils.isEmpty(mEtTransferFee.getText().toString())) {
                ToastUtils.showShort(AddDujiaActivity.this, "请输入转让费/进场费！");
                return;
            }
            if (StringUtils.isEmpty(mEtSignYearStart.getText().toString()) ||
                    StringUtils.isEmpty(mEtSignYearEnd.getText().toString())) {
                ToastUtils.showShort(AddDujiaActivity.this, "请输入签约起止年限！");
                return;
            }
            if (StringUtils.isEmpty(mEtRentPay.getText().toString()) ||
                    StringUtils.isEmpty(mEtRentDeposit.getText().toString())) {
                ToastUtils.showShort(AddDujiaActivity.this, "请输入付几押几！");
                return;
            }
            if (StringUtils.isEmpty(mEtIncreasing.getText().toString())) {
                ToastUtils.showShort(AddDujiaActivity.this, "请输入递增！");
                return;
            }
            if (StringUtils.isEmpty(mEtAdvertiseWidth.getText().toString())) {
                ToastUtils.showShort(AddDujiaActivity.this, "请输入广告展示面宽！");
                return;
            }
            if (StringUtils.isEmpty(mEtStoreWidth.getText().toString())) {
                ToastUtils.showShort(AddDujiaActivity.this, "请输入门宽");
                return;
            }
            if (StringUtils.isEmpty(mEtStoreDeep.getText().toString())) {
                ToastUtils.showShort(AddDujiaActivity.this, "请输入进深");
                return;
            }
            if (StringUtils.isEmpty(mEtStoreElectric.getText().toString())) {
                ToastUtils.showShort(AddDujiaActivity.this, "请输入电量");
                return;
            }
            if (StringUtils.isEmpty(mEtStoreVoltage.getText().toString())) {
                ToastUtils.showShort(AddDujiaActivity.this, "请输入电压");
                return;
            }
            if (mHasGas == 0) {
                ToastUtils.showShort(AddDujiaActivity.this, "请选择是否有燃气");
                return;
            }
            if (mHasSmokePipe == 0) {
                ToastUtils.showShort(AddDujiaActivity.this, "请选择是否有烟管道");
                return;
            }
            if (mHasTopWater == 0) {
                ToastUtils.showShort(AddDujiaActivity.this, "请选择是否有上水");
                return;
            }
            if (mHasDownWater == 0) {
                ToastUtils.showShort(AddDujiaActivity.this, "请选择是否有下水");
                return;
            }
            if (mHasLicense == 0) {
                ToastUtils.showShort(AddDujiaActivity.this, "请选择有无执照！");
                return;
            }
            if (mHasEmptyShop == 0) {
                ToastUtils.showShort(AddDujiaActivity.this, "该房源旁边是否有空铺！");
                return;
            }

            // The phone answer is required only when there is an empty shop; the exclusive answer
            // stays optional.
            if (mHasEmptyShop == 2 && mEmptyShopHavePhone == 0) {
                ToastUtils.showShort(AddDujiaActivity.this, "请选择空铺有无贴电话！");
                return;
            }
        }
        commit();
    }

    @Override
    public void showCommitResultView(BaseResponse response) {
        // The response code is compared as the string "200"; success closes the screen, anything
        // else keeps the form and shows the server message.
        hideProgressbar();
        if (response.getCode().equals("200")) {
            finish();
        } else {
            ToastUtils.showLong(this, response.getMsg());
        }
    }

    @Override
    public void showUploadFileView(BaseResponse response) {
        // On success the upload result is converted through Gson into UploadmageBean items and
        // appended, so mUploadImages keeps the order in which batches finished.
        hideProgressbar();
        if (response.getCode().equals("200")) { //上传成功
            if (response.getData() != null) {
                String str = GsonUtils.toJson(response.getData(), true);
                List<UploadmageBean> imgPaths = GsonUtils.fromJson(str, new TypeToken<List<UploadmageBean>>() {
                });
                if (imgPaths.size() > 0) {
                    mUploadImages.addAll(imgPaths);
                }
            }
        } else {
            // The files of the refused upload are taken off again; the loaded files stay first.
            int oldCount = mDujiaDetailBean != null && mDujiaDetailBean.getFile_list_old() != null ? mDujiaDetailBean.getFile_list_old().size() : 0;
            // Removes trailing paths until the list matches loaded plus uploaded files; for
            // example 1 loaded, 2 uploaded and 2 just picked gives 5 entries, trimmed to 3.
            while (mSelectFiles.size() > oldCount + mUploadImages.size()) {
                mSelectFiles.remove(mSelectFiles.size() - 1);
            }
            mAddFileAdapter.setData(mSelectFiles);
            ToastUtils.showLong(this, response.getMsg());
        }
    }

    @Override
    public void showGetRentTypeResultView(List<String> rentType) {
        // The types are appended to the list the dialog uses, and the first becomes the default;
        // whichever of this and the edit-data response runs last decides mRentType.
        mRentTypeList.addAll(rentType);
        if (mRentTypeList.size() > 0) {
            updateRentPriceView(mRentTypeList.get(0));
        }
    }

    @Override
    public void showGetDujiaResultView(BaseResponse response) {
        // A non-200 response is ignored here, so the form keeps its add-mode defaults and no
        // message is shown.
        if (response.getCode().equals("200")) {
            String str = GsonUtils.toJson(response.getData(), true);
            mDujiaDetailBean = GsonUtils.fromJson(str, new TypeToken<DujiaDetailBean>() {
            });
            if (mDujiaDetailBean != null) {
                setDujiaView();
                // setDujiaView must run first, because it fills the type fields and loaded file
                // paths the rest of the form relies on.
                setDujiaInfoView();
            }
        }
    }

    private void setDujiaView() {
        // The application id shown is mId from the intent, not a value from the response.
        mTvId.setVisibility(View.VISIBLE);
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
        // The numeric agent id becomes the string that checkCommitParams tests and commit sends.
        mNamePhoneId = String.valueOf(mDujiaDetailBean.getExclusive_agent_id());
        mDujiaType = mDujiaDetailBean.getDish_type();
        // Codes outside 1 to 3 leave the type text unchanged, while mDujiaType still holds the
        // loaded value.
        switch (mDujiaType) {
            case 1:
                mEtDujiaType.setText("项目");
                break;
            case 2:
                mEtDujiaType.setText("散铺");
                break;
            case 3:
                mEtDujiaType.setText("综合服务平台");
                break;
        }

        mDujiaHetongType = mDujiaDetailBean.getDish_contract_type();
        String hetongName = "";
        // Codes outside 1 to 4 leave the name empty and the field unchanged.
        switch (mDujiaHetongType) {
            case 1:
                hetongName = "一级";
                break;
            case 2:
                hetongName = "二级";
                break;
            case 3:
                hetongName = "三级";
                break;
            case 4:
                hetongName = "四级";
                break;
        }
        if (!StringUtils.isEmpty(hetongName)) {
            mEtHetongType.setText(hetongName);
        }
        if (mDujiaDetailBean.getFile_list_old() != null && mDujiaDetailBean.getFile_list_old().size() > 0) {
            for (int i = 0; i < mDujiaDetailBean.getFile_list_old().size(); i++) {
                // Each loaded file is shown as file_path plus its file name, added before any new
                // upload, which keeps loaded files at the front for deleteFile.
                mSelectFiles.add(mDujiaDetailBean.getFile_path() + mDujiaDetailBean.getFile_list_old().get(i).getFile_name());
            }
            if (mSelectFiles.size() > 0) {
                mAddFileAdapter.setData(mSelectFiles);
            }


        }

    }

    /**
     * Copies each loaded value into its field and checks the matching radio button;
     * RadioGroup.check notifies MyCheckChangeListener when the selection changes, so dependent
     * layouts follow the loaded answers.
     */
    private void setDujiaInfoView() {
        mCanTransfer = mDujiaDetailBean.getIs_consent_sublet();
        // The radio check is what sets mAgreeTransfer, through the listener; mCanTransfer is
        // assigned again from is_transfer_company further down.
        if (mCanTransfer == 1) {
            mRgSecondRent.check(R.id.rb_sencond_rent_no);
        } else if (mCanTransfer == 2) {
            mRgSecondRent.check(R.id.rb_sencond_rent_yes);
        }

        if (!StringUtils.isEmpty(mDujiaDetailBean.getOld_signer_name())) {
            mEtSignAgain.setText(mDujiaDetailBean.getOld_signer_name());
        }

        mSignPeople = mDujiaDetailBean.getSigner_type();
        if (mSignPeople == 1) {
            mRgSignPeople.check(R.id.rb_transfer_people);
        } else if (mSignPeople == 2) {
            mRgSignPeople.check(R.id.rb_sencond_people);
        } else if (mSignPeople == 3) {
            mRgSignPeople.check(R.id.rb_belong_people);
        }
        if (!StringUtils.isEmpty(mDujiaDetailBean.getOwner_price())) {
            mEtJiafangComission.setText(mDujiaDetailBean.getOwner_price());
        }


        mHouseType = mDujiaDetailBean.getHouse_type();
        switch (mHouseType) {
            case 1:
                mRgPropertyRights.check(R.id.rb_business);
                break;
            case 2:
                mRgPropertyRights.check(R.id.rb_mall);
                break;
            case 3:
                mRgPropertyRights.check(R.id.rb_industrial);
                break;
            case 4:
                mRgPropertyRights.check(R.id.rb_office);
                break;
            case 5:
                mRgPropertyRights.check(R.id.rb_synthesis);
                break;
        }
        if (!StringUtils.isEmpty(mDujiaDetailBean.getCovered_area())) {
            mEtCoveredArea.setText(mDujiaDetailBean.getCovered_area());
        }
        if (!StringUtils.isEmpty(mDujiaDetailBean.getUsable_area())) {
            mEtUseageArea.setText(mDujiaDetailBean.getUsable_area());
        }

        mRentType = mDujiaDetailBean.getRent_type();
        // Sets the unit label and rent-type name from the loaded code without running the
        // name-to-code mapping.
        updateRentPriceView(mRentType);
        if (!StringUtils.isEmpty(mDujiaDetailBean.getRent_price())) {
            mEtRentPrice.setText(mDujiaDetailBean.getRent_price());
        }

        if (!StringUtils.isEmpty(mDujiaDetailBean.getManagement_fee())) {
            mEtManagementFee.setText(mDujiaDetailBean.getManagement_fee()); //物业管理费
        }
        if (!StringUtils.isEmpty(mDujiaDetailBean.getSlotting_fee())) {
            mEtTransferFee.setText(mDujiaDetailBean.getSlotting_fee()); //转让费/进场费
        }
        // These four values are integers formatted with %d, so a missing value shows as "0" and
        // passes the emptiness checks.
        mEtSignYearStart.setText(String.format("%d", mDujiaDetailBean.getSigning_start()));
        mEtSignYearEnd.setText(String.format("%d", mDujiaDetailBean.getSigning_end()));
        mEtRentPay.setText(String.format("%d", mDujiaDetailBean.getPayment_month()));
        mEtRentDeposit.setText(String.format("%d", mDujiaDetailBean.getDeposit_month()));
        if (!StringUtils.isEmpty(mDujiaDetailBean.getIncrease())) {
            mEtIncreasing.setText(mDujiaDetailBean.getIncrease());
        }
        if (!StringUtils.isEmpty(mDujiaDetailBean.getAdvertising_area_width())) {
            mEtAdvertiseWidth.setText(mDujiaDetailBean.getAdvertising_area_width());
        }
        if (!StringUtils.isEmpty(mDujiaDetailBean.getFloor())) {
            mEtHeight.setText(mDujiaDetailBean.getFloor());
        }

        if (!StringUtils.isEmpty(mDujiaDetailBean.getArea_width())) {
            mEtStoreWidth.setText(mDujiaDetailBean.getArea_width());
        }
        if (!StringUtils.isEmpty(mDujiaDetailBean.getDepth())) {
            mEtStoreDeep.setText(mDujiaDetailBean.getDepth());
        }
        if (!StringUtils.isEmpty(mDujiaDetailBean.getElectric_quantity())) {
            mEtStoreElectric.setText(mDujiaDetailBean.getElectric_quantity());
        }
        if (!StringUtils.isEmpty(mDujiaDetailBean.getVoltage())) {
            mEtStoreVoltage.setText(mDujiaDetailBean.getVoltage());
        }

        // Loaded gas code 1 checks tv_yes and 2 checks tv_no; other codes leave the group
        // unchecked but still stored.
        mHasGas = mDujiaDetailBean.getIs_has_gas();
        if (mHasGas == 1) {
            mRgGas.check(R.id.tv_yes);
        } else if (mHasGas == 2) {
            mRgGas.check(R.id.tv_no);
        }

        mHasSmokePipe = mDujiaDetailBean.getExhaust_fume();
        if (mHasSmokePipe == 1) {
            mRgSmokePipe.check(R.id.rb_pipe_no);
        } else if (mHasSmokePipe == 2) {
            mRgSmokePipe.check(R.id.rb_pipe_yes);
        }

        mHasTopWater = mDujiaDetailBean.getRunning_water();
        if (mHasTopWater == 1) {
            mRgWaterTop.check(R.id.tv_water_top_no);
        } else if (mHasTopWater == 2) {
            mRgWaterTop.check(R.id.tv_water_top_yes);
        }

        mHasDownWater = mDujiaDetailBean.getDownriver();
        if (mHasDownWater == 1) {
            mRgWaterDwon.check(R.id.rb_water_down_no);
        } else if (mHasDownWater == 2) {
            mRgWaterDwon.check(R.id.rb_water_down_yes);
        }

        if (!StringUtils.isEmpty(mDujiaDetailBean.getFuel_gas_price())) {
            mEtGasPrice.setText(mDujiaDetailBean.getFuel_gas_price());
        }

        if (!StringUtils.isEmpty(mDujiaDetailBean.getEnergy_charge())) {
            mEtElectricPrice.setText(mDujiaDetailBean.getEnergy_charge());
        }

        if (!StringUtils.isEmpty(mDujiaDetailBean.getEject_smoke())) {
            mEtAmountOfSmoke.setText(mDujiaDetailBean.getEject_smoke());
        }

        mElectricityIncreased = mDujiaDetailBean.getIs_power_up();
        if (mElectricityIncreased == 1) {
            mRgElectricityIncreased.check(R.id.rb_increased_no);
        } else if (mElectricityIncreased == 2) {
            mRgElectricityIncreased.check(R.id.rb_increased_yes);
        }

        mCanToilet = mDujiaDetailBean.getIs_rest_room();
        if (mCanToilet == 1) {
            mRgToilet.check(R.id.rb_toilet_no);
        } else if (mCanToilet == 2) {
            mRgToilet.check(R.id.rb_toilet_yes);
        }

        // Checking the license button also swaps the scope and who-does-license rows through the
        // listener.
        mHasLicense = mDujiaDetailBean.getIs_license();
        if (mHasLicense == 1) {
            mRgLicense.check(R.id.rb_license_no);
        } else if (mHasLicense == 2) {
            mRgLicense.check(R.id.rb_license_yes);
        }

        if (!StringUtils.isEmpty(mDujiaDetailBean.getLicense_scope())) {
            mEtLicenseScope.setText(mDujiaDetailBean.getLicense_scope());
        }
        if (!StringUtils.isEmpty(mDujiaDetailBean.getDo_license_name())) {
            mEtWhoDoLicense.setText(mDujiaDetailBean.getDo_license_name());
        }

        mHasServiceLicense = mDujiaDetailBean.getIs_catering_license();
        if (mHasServiceLicense == 1) {
            mRgServiceLisense.check(R.id.rb_catering_service_no);
        } else if (mHasServiceLicense == 2) {
            mRgServiceLisense.check(R.id.rb_catering_service_yes);
        }

        mCompanyOrPersonal = mDujiaDetailBean.getCompany_type();
        if (mCompanyOrPersonal == 1) {
            mRgCompanyOrPersonal.check(R.id.rb_company);
        } else if (mCompanyOrPersonal == 2) {
            mRgCompanyOrPersonal.check(R.id.rb_personal);
        }

        if (!StringUtils.isEmpty(mDujiaDetailBean.getCompany_remark())) {
            mEtPersonalUseOrTodo.setText(mDujiaDetailBean.getCompany_remark());
        }

        mCanTransfer = mDujiaDetailBean.getIs_transfer_company();
        if (mCanTransfer == 1) {
            mRgCompanyCanTransfer.check(R.id.rb_company_cannot_transfer);
        } else if (mCanTransfer == 2) {
            mRgCompanyCanTransfer.check(R.id.rb_can_transfer);
        }

        if (!StringUtils.isEmpty(mDujiaDetailBean.getTransfer_money_name())) {
            mEtWhoPayForTransfer.setText(mDujiaDetailBean.getTransfer_money_name());
        }

        // Checking either empty-shop button also shows or hides the exclusive and phone rows
        // through the listener.
        mHasEmptyShop = mDujiaDetailBean.getIs_vacancy_shop();
        if (mHasEmptyShop == 1) {
            mRgEmptyShop.check(R.id.rb_not_have_empty_shop);
        } else if (mHasEmptyShop == 2) {
            mRgEmptyShop.check(R.id.rb_have_empty_shop);
        }

        mEmptyShopHasExclusive = mDujiaDetailBean.getIs_vacancy_exclusive();
        if (mEmptyShopHasExclusive == 1) {
            mRgEmptyShopHasExclusice.check(R.id.rb_empty_shop_not_have_exclusive);
        } else if (mEmptyShopHasExclusive == 2) {
            mRgEmptyShopHasExclusice.check(R.id.rb_empty_shop_have_exclusive);
        }

        mEmptyShopHavePhone = mDujiaDetailBean.getIs_vacancy_phone();
        if (mEmptyShopHavePhone == 1) {
            mRgEmptyShopHasphone.check(R.id.rb_empty_shop_not_have_phone);
        } else if (mEmptyShopHavePhone == 2) {
            mRgEmptyShopHasphone.check(R.id.rb_empty_shop_have_phone);
        }

    }

    private void showProgressbar() {
        // Guarded so repeated calls, such as an upload and a commit in a row, show a single
        // indicator.
        if (mProgressHud != null) {
            if (!mProgressHud.isShowing()) {
                mProgressHud.show();
            }
        }
    }

    private void hideProgressbar() {
        // Safe to call from every presenter callback; it does nothing when the indicator is not
        // showing.
        if (mProgressHud != null) {
            if (mProgressHud.isShowing()) {
                mProgressHud.dismiss();
            }
        }
    }
}
