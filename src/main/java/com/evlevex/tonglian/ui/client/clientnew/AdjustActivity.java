/*
 * Lets a user move an existing payment record to a new account type, amount and target viewing
 * order or deal report, then sends the change through an AdjustContract.Presenter. Only the first
 * entry of the passed-in LookClientProgressBean is read as the source payment. initData reads the
 * intent extras and asks the presenter for the adjustable amount. The user then picks options from
 * a bottom CustomPopWindow, picks a target order or deal through AdjustDialog and search screens
 * that answer in onActivityResult, and attaches images, which are uploaded as soon as they are
 * picked. Presenter answers come back through the show*View callbacks, which fill fields and chain
 * further lookups, and commit checks the form before commitParams builds the request map.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomPopWindow;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.NetWorkUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.common.versionupdatenew.utils.LogUtil;
import com.evlevex.tonglian.contract.client.clientnew.AdjustContract;
import com.evlevex.tonglian.event.RefreshReportEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.AdjustmentMoney;
import com.evlevex.tonglian.model.newentity.client.BargainAgentsBean;
import com.evlevex.tonglian.model.newentity.client.CollectBeforeShopNum;
import com.evlevex.tonglian.model.newentity.client.LookClientBean;
import com.evlevex.tonglian.model.newentity.client.LookClientInfo;
import com.evlevex.tonglian.model.newentity.client.LookClientProgressBean;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.home.BargainCollectMoneyVertify;
import com.evlevex.tonglian.model.newentity.mine.BargainCheckBean;
import com.evlevex.tonglian.model.newentity.mine.MyDealsBean;
import com.evlevex.tonglian.presenter.client.clientnew.AdjustPresenter;
import com.evlevex.tonglian.ui.client.dialog.AdjustDialog;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.common.listener.PerfectClickListener;
import com.evlevex.tonglian.ui.home.deal.BargainCheckDialog;
import com.evlevex.tonglian.ui.home.deal.MyDealSearchActivity;
import com.evlevex.tonglian.ui.home.deal.VertifyMoneyDialog;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own popup content builder, image grid listener, MVP view and popup item
 * listener, so all of these callbacks share the fields below.
 */
public class AdjustActivity extends BaseActivity implements CustomPopWindow.ViewInterface, AddPicListAdapter.OnItemClickListener, AdjustContract.View, AccountTypePopListAdapter.ItemClickListener {

    /**
     * Value sent under KEY_FROM to both search screens, telling them this activity started them.
     */
    public static final String FROM_ADJUST = "from_adjust_search";
    /**
     * Extra keys written by the start helpers and read back in initData.
     */
    private static final String EXTRA_KEY_SHOUKUAN_MSG = "shoukuan_msg";
    private static final String EXTRA_KEY_CLENT_MSG = "client_order_msg";
    /**
     * Key under which both search screens return their selected bean to onActivityResult.
     */
    public static final String EXTRA_KEY_SEARCH_BEAN = "search_bean";
    private static final int REQUEST_CODE_SELECT = 18;
    /**
     * Popup kinds stored in mPopType. Each one selects which list handlePopUpWindowList builds and
     * which branch of onItemClick handles the picked item.
     */
    public static final int POP_TYPE_AFTER_ADJUST = 10;
    public static final int POP_TYPE_AGENCY_FEE = 11;
    public static final int CHARGED_PARTY_TYPE = 13;
    public static final int SHARE_MONEY_TYPE = 14;

    public static final String KEY_FROM = "from";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerViewPic;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tvCollectId)
    TextView mTvId;
    @BindView(R.id.tvBargainId)
    TextView mTvBeforeBargainId;
    @BindView(R.id.tvAfterBargainId)
    TextView mTvAfterBargainId;
    /**
     * Filled only by the date picker's callback, never typed directly; commit checks it is
     * non-empty for the two deposit-like types.
     */
    @BindView(R.id.tvLastData)
    EditText mTvLastTime;
    @BindView(R.id.etChargedParty)
    EditText mEtChargetdParty;
    @BindView(R.id.radioGroupOpne)
    RadioGroup mRbOpen;
    @BindView(R.id.tvCommit)
    TextView mTvCommit;
    @BindView(R.id.etBeforeType)
    EditText mEtBeforeType;
    @BindView(R.id.etBeforeMoney)
    EditText mEtBeforeMoney;
    @BindView(R.id.etAfterType)
    EditText mEtAfterType;
    @BindView(R.id.etAfterMoney)
    EditText mEtAfterMoney;
    @BindView(R.id.etShopNumber)
    EditText mEtShopNumber;
    @BindView(R.id.etYetai)
    EditText mEtYeTai;
    @BindView(R.id.etNote)
    EditText mEtMarker;
    @BindView(R.id.etAfterShopId)
    EditText mEtAfterShopId;
    @BindView(R.id.etAfterShopAddress)
    EditText mEtAfterShopAddress;
    @BindView(R.id.rlAfterBargain)
    RelativeLayout mLayoutAfterLookId;
    @BindView(R.id.rlIsShare)
    RelativeLayout mLayoutIsShare;
    @BindView(R.id.rlIsOpen)
    RelativeLayout mLayoutIsOpen;
    @BindView(R.id.rlBargain)
    RelativeLayout mLayoutBargainId;
    @BindView(R.id.rlLastSureTime)
    RelativeLayout mRlLastSureTime;
    @BindView(R.id.rlRemainMoney)
    RelativeLayout mLayoutRemainMoney;
    @BindView(R.id.tvRemainMoney)
    TextView mTvRemainMoney;
    @BindView(R.id.etAgencyFeeType)
    EditText mEtAgencyFeeType;
    @BindView(R.id.rlAgencyFeeType)
    RelativeLayout mRlAgencyFeeType;
    /**
     * Previously received commission; one of the three inputs to the surplus amount shown in
     * mEtDuoShou.
     */
    @BindView(R.id.tvReceivedCommission)
    EditText mtvReceivedCommission;
    @BindView(R.id.rlReceivedCommission)
    RelativeLayout mRlReceivedCommission;
    @BindView(R.id.textOpen)
    TextView mTextOpen;
    @BindView(R.id.tvShareMoney)
    TextView mTvShareMoney;
    @BindView(R.id.rlYewuyuan)
    RelativeLayout mLayoutYewuyuan;
    @BindView(R.id.tvYewuyuan)
    TextView mTvYewuyuan;
    /**
     * Deal price, receivable amount and surplus amount; these rows are shown only when the
     * after-type is "中介费".
     */
    @BindView(R.id.tvChengjiaojia)
    EditText mEtChengjiaojia;
    @BindView(R.id.rlChengjiaoPrice)
    RelativeLayout mRlChengjiaoPrice;
    @BindView(R.id.tvYingshou)
    EditText mEtYingshou;
    @BindView(R.id.rlYinshouPrice)
    RelativeLayout mRlYinShouPrice;
    @BindView(R.id.tvDuoshou)
    EditText mEtDuoShou;
    @BindView(R.id.rlDuoshouPrice)
    RelativeLayout mRlDuoShouPrice;
    @BindView(R.id.rlChargedParty)
    RelativeLayout mLayoutChargedParty;
    @BindView(R.id.llSettlementType)
    RelativeLayout mLayoutSettlmentType;
    @BindView(R.id.radioGroupSettlementType)
    RadioGroup mRgSettlmentType;

    /**
     * Grid adapter that renders mSelectImages, including the add and preview tiles that report
     * back through clickLayout.
     */
    private AddPicListAdapter mAddpicAdapter;
    /**
     * Choices for the after-adjust popup: the resource array, plus entries that initData adds
     * based on the source payment's type.
     */
    private List<String> mDataTypes;
    /**
     * Every picked image, including ones whose upload has not finished yet.
     */
    private ArrayList<MediaFile> mSelectImages = new ArrayList<>();
    /**
     * Server results for uploaded images, kept index-aligned with mSelectImages. deletePic and
     * showUploadImageView both depend on that alignment, and only these paths go into
     * transfer_img.
     */
    private List<UploadmageBean> mUploadImages = new ArrayList<>();
    /**
     * Source payment passed in by the caller; only getList().get(0) is read, for its id, type,
     * money, pay type, income time, receipt number and transfer name.
     */
    private LookClientProgressBean mClientProgress;
    /**
     * Current viewing order. It is used when the user answers yes in either AdjustDialog.
     */
    private LookClientInfo mClientInfo;

    private AdjustContract.Presenter mPresenter;
    private TimePickerView mTimeView;
    private int mOrderId;
    private int mReportId;
    /**
     * Last transfer date in seconds since the epoch, set by the date picker; it stays 0 until a
     * date is picked and is always sent.
     */
    private long mLastData;
    /**
     * Deal report id taken from the deal search result; it is sent as bargain_id and used for the
     * agent and remaining-money lookups.
     */
    private int mBargainId;
    /**
     * Deal picked in the deal search; its price feeds the receivable and surplus calculation.
     */
    private MyDealsBean.ResultBean mDealBean;
    private AdjustDialog mDialog;
    private CustomPopWindow mPopWindow;
    /**
     * Which popup is currently open; it must be set before the window is built.
     */
    private int mPopType;
    /**
     * -1 means the user has not chosen yet, and commit refuses to submit a commission type while
     * it is -1.
     */
    private int mIsShareMoney = -1;
    private int mIsOpne = -1;
    private int mSettlmentType = -1; //0,商铺;1,项目

    private KProgressHUD mProgressHud;
    private String mOrderNo;
    /**
     * Remaining collectible amount of the picked deal, set by showVertifyPayLogResultView. It
     * stays 0 until that answer arrives, so commit rejects any positive amount for commission
     * types before then.
     */
    private double mRemainMoney;
    /**
     * Type code of the picked after-adjust item; it is sent as the type inside collecting_bill.
     */
    private int mAfterAccountType;
    /**
     * payType of the picked agency-fee item. 0 selects the 0.7 receivable calculation, and any
     * other value sets the receivable to 0.
     */
    private int mAgencyFeeType;
    private int mHouseType;
    /**
     * Type code of the picked charged party; it is sent as be_charged_party for "中介费".
     */
    private int mChargedPartyType;
    private boolean mIsSameOrder;
    /**
     * Defaults to "store" when the "tag_from" extra is absent. "office" turns on the surplus
     * watchers; "store" shows the open and settlement-type rows and makes them required.
     */
    private String mTagFrom = "store";

    /**
     * Only defers to the base class; screen setup happens in the initView and initData overrides.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Builds the three-column image grid, the progress HUD and the date picker, and wires the
     * radio groups and the commit button.
     */
    @Override
    public void initView() {
        mTitle.setText(getString(R.string.adjust));
        mAddpicAdapter = new AddPicListAdapter(this, mSelectImages, this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewPic.setLayoutManager(layoutManager);
        mRecyclerViewPic.setAdapter(mAddpicAdapter);

        // Cancellable, so the user can dismiss the spinner while an upload or commit is still
        // pending.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);

        initDateDialog();

        // Maps the checked button to 1 or 0. mIsOpne stays -1 until a button is checked.
        mRbOpen.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbAdjustOpenYes) {
                mIsOpne = 1;
            } else if (checkedId == R.id.rbAdjustOpenNo) {
                mIsOpne = 0;
            }
        });

        // Stores 0 for shop and 1 for project, and swaps the label of the open row between two
        // resource strings.
        mRgSettlmentType.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.rbShop) {
                mSettlmentType = 0;
                mTextOpen.setText(getResources().getString(R.string.collect_is_jiaofang));
            } else if (i == R.id.rbProject) {
                mSettlmentType = 1;
                mTextOpen.setText(getResources().getString(R.string.collect_is_open));
            }
        });

        // onNoDoubleClick filters rapid repeat taps. The network check runs before validation, so
        // an offline tap only shows a toast.
        mTvCommit.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!NetWorkUtil.isNetConnected(AdjustActivity.this)) {
                    ToastUtils.showShort(AdjustActivity.this, getString(R.string.net_not_connected));
                    return;
                }

                commit();

            }
        });
    }

    /**
     * Reads the intent, creates the presenter and prepares the after-type choices from the source
     * payment.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        String typeStrs[] = getResources().getStringArray(R.array.account_types2);
        List<String> temps = Arrays.asList(typeStrs);
        // Copied into an ArrayList because Arrays.asList returns a fixed-size list, and the switch
        // below adds entries to it.
        mDataTypes = new ArrayList<>(temps);
        Intent intent = getIntent();
        if (intent.hasExtra("tag_from")) {
            mTagFrom = intent.getStringExtra("tag_from");
        }
        // The presenter must exist before the first request below; it is given mTagFrom as well.
        mPresenter = new AdjustPresenter(this, this, mTagFrom);
        if (intent.hasExtra(EXTRA_KEY_SHOUKUAN_MSG)) {
            mClientProgress = (LookClientProgressBean) intent.getSerializableExtra(EXTRA_KEY_SHOUKUAN_MSG);
            // Nothing is requested or shown when the extra is missing or its list is empty.
            if (mClientProgress != null && mClientProgress.getList().size() > 0) {

                // Fetches the adjustable amount for this payment; the answer fills mEtBeforeMoney
                // in showAdjustResultView.
                mPresenter.getAfterAdjustment(mClientProgress.getList().get(0).getId());

                mTvId.setText(String.format("(ID：%d)", mClientProgress.getList().get(0).getId()));
            }
        }
        if (intent.hasExtra(EXTRA_KEY_CLENT_MSG)) {
            mClientInfo = (LookClientInfo) intent.getSerializableExtra(EXTRA_KEY_CLENT_MSG);
        }

        // Sets the before-type label from the source payment's type code. Codes 10 and 30 also add
        // extra after-type choices; for example, code 30 adds "保管金" and "会员费". A code not listed
        // leaves the label empty and the list unchanged.
        if(mClientProgress!=null&&mClientProgress!= null &&mClientProgress.getList().size()>0){
            switch (mClientProgress.getList().get(0).getType()) {

                case 10:
                    mEtBeforeType.setText("意向金");
                    mDataTypes.add("意向金");
                    mDataTypes.add("保管金");
                    mDataTypes.add("会员费");
                    break;
                case 20:
                    mEtBeforeType.setText("定金");
                    break;

                case 30:
                    mEtBeforeType.setText("保管金");
                    mDataTypes.add("保管金");
                    mDataTypes.add("会员费");
                    break;
                case 40:
                    mEtBeforeType.setText("押金");
                    break;

                case 50:
                    mEtBeforeType.setText("租金");
                    break;
                case 60:
                    mEtBeforeType.setText("进场费");
                    break;
                case 70:
                    mEtBeforeType.setText("转让费");
                    break;
                case 80:
                    mEtBeforeType.setText("其他");
                    break;
                case 90:
                    mEtBeforeType.setText("佣金");
                    break;
                case 91:
                    mEtBeforeType.setText("中介费");
                    break;
                case 92:
                    mEtBeforeType.setText("案场费");
                    break;
            }
        }

        // Only office screens recompute the surplus while amounts are being typed.
        if (mTagFrom.equals("office")) {
            setListener();
        }
    }

    /**
     * Adds two watchers that recompute the surplus (mEtDuoShou) when the adjust amount or the
     * received commission changes, for "中介费" with agency-fee type 0.
     */
    private void setListener() {
        mEtAfterMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit posts its own runnable after a one-second delay, and each runnable
                // reads the fields as they are when it runs, not as they were at the keystroke.
                if (mAgencyFeeType == 0 && !StringUtils.isEmpty(mEtAfterMoney.getText().toString())) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!StringUtils.isEmpty(mEtAfterType.getText().toString())) {
                                if (mEtAfterType.getText().toString().equals("中介费") && !StringUtils.isEmpty(mtvReceivedCommission.getText().toString().toString()) && !StringUtils.isEmpty(mEtYingshou.getText().toString())) {
                                    String content = mtvReceivedCommission.getText().toString().toString();
                                    // Surplus = adjust amount + received commission − receivable.
                                    // For example, 3000 + 5000 − 7000 gives 1000.0, while 1000 +
                                    // 2000 − 7000 is negative and shows "0".
                                    float duoShou = Float.valueOf(mEtAfterMoney.getText().toString()) + Float.valueOf(content) - Float.valueOf(mEtYingshou.getText().toString());
                                    if (duoShou > 0) {
                                        mEtDuoShou.setText(String.valueOf(duoShou));
                                    } else {
                                        mEtDuoShou.setText("0");
                                    }
                                }
                            }
                        }

                    }, 1000);
                }
            }
        });

        // Mirrors the watcher above, triggered by the received-commission field instead.
        mtvReceivedCommission.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Same guard as the other watcher: agency-fee type 0 and a non-empty field of its
                // own.
                if (mAgencyFeeType == 0 && !StringUtils.isEmpty(mtvReceivedCommission.getText().toString())) {
                    new Handler().postDelayed(new Runnable() {
                                                  @Override
                                                  public void run() {
                                                      if (!StringUtils.isEmpty(mEtAfterType.getText().toString())) {
                                                          if (mEtAfterType.getText().toString().equals("中介费") && !StringUtils.isEmpty(mEtAfterMoney.getText().toString()) && !StringUtils.isEmpty(mEtYingshou.getText().toString())) {
                                                              String content = mtvReceivedCommission.getText().toString();
                                                              // Same formula as above, so both fields give the
                                                              // same result whichever one changed last.
                                                              float duoShou = Float.valueOf(mEtAfterMoney.getText().toString()) + Float.valueOf(content) - Float.valueOf(mEtYingshou.getText().toString());
                                                              if (duoShou > 0) {
                                                                  mEtDuoShou.setText(String.valueOf(duoShou));
                                                              } else {
                                                                  mEtDuoShou.setText("0");
                                                              }
                                                          }
                                                      }
                                                  }

                                              }
                            , 1000);

                }
            }
        });
    }

    /**
     * Builds a year-month-day picker limited to 1990-01-01 through 2050-12-31 and stores the
     * picked date in mLastData and mTvLastTime.
     */
    private void initDateDialog() {
        /**
         * @desc 时间开始范围设置：Y,M,D,H,M,S
         */
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January and 11 is December.
        startDate.set(1990, 0, 1);
        endDate.set(2050, 11, 31);
        mTimeView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // Millis are divided by 1000 because last_transfer_time is sent in seconds.
                mLastData = TimeUtils.date2Millis(date) / 1000;
                mTvLastTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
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
                .setTextColorCenter(ContextCompat.getColor(this, R.color.font_house_black))
                .setTextColorOut(ContextCompat.getColor(this, R.color.font_house_gray))
                .setDate(selectedDate)// 如果不设置，就是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    /**
     * Dispatches taps on the back button, the date field, the two target-ID rows and the popup
     * trigger fields.
     */
    @OnClick({R.id.rly_back, R.id.tvLastData, R.id.rlAfterBargain, R.id.rlBargain, R.id.tvShareMoney, R.id.etAfterType, R.id.etAgencyFeeType, R.id.etChargedParty})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rly_back://返回
                finish();

                break;
            case R.id.tvLastData://最后转定时间
                // Resets the picker to today each time it opens, so it does not reopen on an
                // earlier pick.
                mTimeView.setDate(Calendar.getInstance());
                mTimeView.show();

                break;
            case R.id.rlAfterBargain://调整后的带看ID
                // Asks whether the target order is the current one. Yes copies ids and the address
                // from mClientInfo and fetches shop info; no opens the viewing-order search with
                // request code 1, whose answer arrives in onActivityResult.
                mDialog = AdjustDialog.newInstance();
                mDialog.show(getSupportFragmentManager(), "adjust");
                mDialog.setDialogCallback(new AdjustDialog.DialogCallback() {
                    @Override
                    public void clickYes() {
                        mIsSameOrder = true;

                        mDialog.dismiss();
                        mTvAfterBargainId.setText(mClientInfo.getId() + "");
                        mEtAfterShopId.setText(mClientInfo.getHouse_id() + "");
                        mOrderNo = mClientInfo.getOrder_no();
                        mOrderId = Integer.valueOf(mClientInfo.getId());
                        mReportId = Integer.valueOf(mClientInfo.getReport_id());
                        if (!StringUtils.isEmpty(mClientInfo.getHouse_address())) {
                            mEtAfterShopAddress.setText(mClientInfo.getHouse_address());
                        }
                        // Fetches the shop number and industry type for the order;
                        // showBeforeShopIdMsg fills or clears both fields.
                        mPresenter.getBeforeShopMsg(mOrderId);

                    }

                    @Override
                    public void clickNo() {
                        mDialog.dismiss();
                        mIsSameOrder = false;
                        Intent intent = new Intent(AdjustActivity.this, LookClientSearchActivity.class);
                        intent.putExtra("site_agent_id", 0);
                        intent.putExtra("parent_look_state", "1");
                        intent.putExtra(AdjustActivity.KEY_FROM, AdjustActivity.FROM_ADJUST);
                        startActivityForResult(intent, 1);
                    }
                });
                break;
            case R.id.rlBargain://成交报告ID
                // The amount must exist first because showVertifyPayLogResultView, reached after a
                // deal is picked, parses this field with Double.valueOf.
                if (StringUtils.isEmpty(mEtAfterMoney.getText().toString())) {
                    ToastUtils.showShort(this, "请先填写调整金额！");
                    return;
                }
                mDialog = AdjustDialog.newInstance();
                mDialog.show(getSupportFragmentManager(), "adjust");
                // Both answers open the deal search with request code 0. Yes also passes the
                // current order id as "order_id"; no leaves it out.
                mDialog.setDialogCallback(new AdjustDialog.DialogCallback() {
                    @Override
                    public void clickYes() {
                        mIsSameOrder = true;
                        mDialog.dismiss();
                        Intent intent = new Intent(AdjustActivity.this, MyDealSearchActivity.class);
                        intent.putExtra("parentState", "0");
                        intent.putExtra("site_agent_id", 0);
                        intent.putExtra("order_id", mClientInfo.getId());
                        intent.putExtra(AdjustActivity.KEY_FROM, AdjustActivity.FROM_ADJUST);
                        intent.putExtra("tag_from", mTagFrom);

                        startActivityForResult(intent, 0);
                    }

                    @Override
                    public void clickNo() {
                        mDialog.dismiss();
                        mIsSameOrder = false;
                        Intent intent = new Intent(AdjustActivity.this, MyDealSearchActivity.class);
                        intent.putExtra("parentState", "0");
                        intent.putExtra("site_agent_id", 0);
                        intent.putExtra(AdjustActivity.KEY_FROM, AdjustActivity.FROM_ADJUST);
                        intent.putExtra("tag_from", mTagFrom);

                        startActivityForResult(intent, 0);
                    }
                });

                break;
            case R.id.tvShareMoney://是否分红
                // Each case sets mPopType before building the window, because getChildView and
                // onItemClick both branch on it.
                mPopType = SHARE_MONEY_TYPE;
                showAccountTypePopView();

                break;
            case R.id.etAfterType://调整后的类型
                mPopType = POP_TYPE_AFTER_ADJUST;
                showAccountTypePopView();
                break;
            case R.id.etAgencyFeeType://中介费类型
                mPopType = POP_TYPE_AGENCY_FEE;
                showAgencyFeeypePopView();
                break;
            case R.id.etChargedParty://被收取方
                mPopType = CHARGED_PARTY_TYPE;
                showAccountTypePopView();
                break;
        }
    }

    /**
     * Shows the bottom popup for the agency-fee choice; it returns early if a popup is already
     * showing, so repeated taps do not stack windows.
     */
    private void showAgencyFeeypePopView() {
        if (mPopWindow != null && mPopWindow.isShowing()) {
            return;
        }

        // Inflated only to measure its height, which becomes the popup height. The builder
        // inflates its own copy from the same layout, and this activity's getChildView fills that
        // copy.
        View bottomContentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_buttom, null);
        DisplayUtil.measureWidthAndHeight(bottomContentView);
        mPopWindow = new CustomPopWindow.Builder(this)
                .setView(R.layout.layout_popupwindow_buttom)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, bottomContentView.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .setViewOnclickListener(this)
                .create();
        mPopWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);

    }

    /**
     * popupwindow列表点击回调，根据弹窗类型刷新UI
     *
     * @param value   选中项位置
     * @param type    选中项对应的类型值
     * @param string  选中项文字
     * @param payType 中介费类型
     */
    @Override
    public void onItemClick(int value, int type, String string, int payType) {

        // The popup is dismissed first, whichever kind it was.
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }

        if (mPopType == SHARE_MONEY_TYPE) {
            mTvShareMoney.setText(string);
            mIsShareMoney = type;
        }

        // This chain is separate from the share-money check above, but the pop type constants
        // differ, so only one branch handles each click.
        if (mPopType == CHARGED_PARTY_TYPE) {
            mEtChargetdParty.setText(string);
            mChargedPartyType = type;

        } else if (mPopType == POP_TYPE_AFTER_ADJUST) { //调整后的类型
            // A new after-type clears the shown target IDs, shop fields and agents. commit
            // requires several of these fields to be non-empty, so the user has to pick the target
            // again.
            mTvAfterBargainId.setText("");
            mTvBeforeBargainId.setText("");
            mEtAfterShopId.setText("");
            mEtAfterShopAddress.setText("");
            mEtShopNumber.setText("");
            mEtYeTai.setText("");
            mTvYewuyuan.setText("");
            mAfterAccountType = type;
            mEtAfterType.setText(string);
            // Deposit-like types need a last transfer date and a target order: the date row is
            // shown, deal-related rows are hidden, and the target-order row can be tapped.
            if (string.equals("意向金") || string.equals("保管金")) {
                mRlAgencyFeeType.setVisibility(View.GONE);
                mRlReceivedCommission.setVisibility(View.GONE);

                mRlLastSureTime.setVisibility(View.VISIBLE);
                mLayoutIsShare.setVisibility(View.GONE);
                mLayoutIsOpen.setVisibility(View.GONE);
                mLayoutBargainId.setVisibility(View.GONE);
                mLayoutAfterLookId.setEnabled(true);
                mLayoutYewuyuan.setVisibility(View.GONE);
                mRlChengjiaoPrice.setVisibility(View.GONE);
                mRlYinShouPrice.setVisibility(View.GONE);
                mRlDuoShouPrice.setVisibility(View.GONE);
                mLayoutChargedParty.setVisibility(View.GONE);
                mLayoutSettlmentType.setVisibility(View.GONE);

            } else if (string.equals("中介费") || string.equals("案场费") || string.equals("会员费")) {
                mRlReceivedCommission.setVisibility(View.VISIBLE);
                mLayoutYewuyuan.setVisibility(View.VISIBLE);
                if (mTagFrom.equals("store")) {
                    mLayoutSettlmentType.setVisibility(View.VISIBLE);
                }
                // Only "中介费" shows the agency-fee, price, receivable, surplus and charged-party
                // rows, and prefills them when a deal is already picked.
                if (string.equals("中介费")) {

                    if (mDealBean != null && !StringUtils.isEmpty(mDealBean.getPrice())) {
                        mEtChengjiaojia.setText(mDealBean.getPrice() + "");
                        if (mAgencyFeeType == 0) {
                            // Receivable is the deal price times 0.7; for example, a price of
                            // "10000" gives 7000.0.
                            float yingshou = (float) (Float.valueOf(mDealBean.getPrice()) * 0.7);
                            mEtYingshou.setText(String.valueOf(yingshou));
                            if (mTagFrom.equals("office") && !StringUtils.isEmpty(mEtAfterMoney.getText().toString()) && !StringUtils.isEmpty(mtvReceivedCommission.getText().toString())) {
                                float duoShou = Float.valueOf(mEtAfterMoney.getText().toString()) + Float.valueOf(mtvReceivedCommission.getText().toString().toString()) - yingshou;
                                if (duoShou > 0) {
                                    mEtDuoShou.setText(String.valueOf(duoShou));
                                } else {
                                    mEtDuoShou.setText("0");
                                }
                            }

                        } else {
                            // Any non-zero agency-fee type makes the receivable 0, so on office
                            // screens the surplus is simply the adjust amount.
                            mEtYingshou.setText("0");
                            if (mTagFrom.equals("office")) {
                                mEtDuoShou.setText(mEtAfterMoney.getText().toString());
                            }
                        }

                    }
                    mRlAgencyFeeType.setVisibility(View.VISIBLE);
                    mRlChengjiaoPrice.setVisibility(View.VISIBLE);
                    mRlYinShouPrice.setVisibility(View.VISIBLE);
                    mRlDuoShouPrice.setVisibility(View.VISIBLE);
                    mLayoutChargedParty.setVisibility(View.VISIBLE);
                } else {
                    mRlAgencyFeeType.setVisibility(View.GONE);
                    mRlChengjiaoPrice.setVisibility(View.GONE);
                    mRlYinShouPrice.setVisibility(View.GONE);
                    mRlDuoShouPrice.setVisibility(View.GONE);
                    mLayoutChargedParty.setVisibility(View.GONE);
                    // The other commission types clear the price fields so values left from "中介费"
                    // are not shown or sent.
                    mEtChengjiaojia.setText("");
                    mEtYingshou.setText("");
                    mEtDuoShou.setText("");
                }

                mRlLastSureTime.setVisibility(View.GONE);
                mLayoutIsShare.setVisibility(View.VISIBLE);
                if (mTagFrom.equals("store")) {
                    mLayoutIsOpen.setVisibility(View.VISIBLE);
                } else {
                    mLayoutIsOpen.setVisibility(View.GONE);
                }
                mLayoutBargainId.setVisibility(View.VISIBLE);
                // The target order now comes from the picked deal, so the target-order row stops
                // taking taps.
                mLayoutAfterLookId.setEnabled(false);
            } else {
                // Any other type hides only these two rows and leaves the rest of the layout as
                // the previous choice set it.
                mRlAgencyFeeType.setVisibility(View.GONE);
                mRlReceivedCommission.setVisibility(View.GONE);
            }

        } else if (mPopType == POP_TYPE_AGENCY_FEE) {
            mEtAgencyFeeType.setText(string);
            mAgencyFeeType = payType;
            if (mDealBean != null && !StringUtils.isEmpty(mDealBean.getPrice())) {
                mEtChengjiaojia.setText(mDealBean.getPrice() + "");
                if (mAgencyFeeType == 0) {
                    float yingshou = (float) (Float.valueOf(mDealBean.getPrice()) * 0.7);
                    mEtYingshou.setText(String.valueOf(yingshou));
                    if (mTagFrom.equals("office") && !StringUtils.isEmpty(mEtAfterMoney.getText().toString()) && !StringUtils.isEmpty(mtvReceivedCommission.getText().toString())) {
                        float duoShou = Float.valueOf(mEtAfterMoney.getText().toString()) + Float.valueOf(mtvReceivedCommission.getText().toString()) - yingshou;
                        if (duoShou > 0) {
                            mEtDuoShou.setText(String.valueOf(duoShou));
                        } else {
                            mEtDuoShou.setText("0");
                        }
                    }
                } else {
                    mEtYingshou.setText("0");
                    if (mTagFrom.equals("office")) {
                        mEtDuoShou.setText(mEtAfterMoney.getText().toString());
                    }
                }

            }
        }
    }

    /**
     * Called with the popup's inflated view, whose list is then filled for the current mPopType.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        handlePopUpWindowList(view);
    }


    @Override
    public int getResLayoutId() {
        return R.layout.activity_ajust;
    }

    /**
     * 显示账单类型popwindow
     */
    public void showAccountTypePopView() {
        if (mPopWindow != null && mPopWindow.isShowing()) {
            return;
        }

        View bottomContentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_buttom, null);
        DisplayUtil.measureWidthAndHeight(bottomContentView);
        mPopWindow = new CustomPopWindow.Builder(this)
                .setView(R.layout.layout_popupwindow_buttom)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, bottomContentView.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .setViewOnclickListener(this)
                .create();
        mPopWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);

    }

    /**
     * 处理popupwindow列表
     *
     * @param contentView
     */
    private void handlePopUpWindowList(View contentView) {
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        AccountTypePopListAdapter typeAdapter = new AccountTypePopListAdapter();

        if (mPopType == POP_TYPE_AFTER_ADJUST) {
            // The after-adjust list comes from mDataTypes, so it includes the entries initData
            // added for the source type.
            if (mDataTypes != null) {
                typeAdapter.setData(mDataTypes, 0, 1);
            }
        } else if (mPopType == POP_TYPE_AGENCY_FEE) {
            // The agency-fee choices are a fixed two-item list rather than a resource array.
            List<String> typess = new ArrayList<>();
            typess.add("正常");
            typess.add("多收");
            typeAdapter.setData(typess, 0, POP_TYPE_AGENCY_FEE);

        } else if (mPopType == CHARGED_PARTY_TYPE) {
            String typeStrs[] = getResources().getStringArray(R.array.charged_party_types);
            List<String> temps = Arrays.asList(typeStrs);
            typeAdapter.setData(temps, 0, CHARGED_PARTY_TYPE);
        } else if (mPopType == SHARE_MONEY_TYPE) {
            String typeStrs[] = getResources().getStringArray(R.array.share_money_types);
            List<String> temps = Arrays.asList(typeStrs);
            typeAdapter.setData(temps, 0, SHARE_MONEY_TYPE);

        }
        // The listener is set before the adapter is attached, so the first click already reaches
        // onItemClick.
        typeAdapter.setItemClickListener(this);

        recyclerView.setAdapter(typeAdapter);
        typeAdapter.notifyDataSetChanged();

    }

    /**
     * Removes the image at pos from the picked list and, when that image's upload result already
     * exists, the matching upload result too.
     */
    @Override
    public void deletePic(int pos) {

        mSelectImages.remove(pos);
        mAddpicAdapter.setData(mSelectImages);
        // The index can be beyond mUploadImages while later images are still uploading; in that
        // case only the picked list shrinks.
        if (pos < mUploadImages.size()) {
            mUploadImages.remove(pos);
        }
    }

    /**
     * "scan_pic" opens the full-screen viewer at the tapped position; "add_pic" opens the album,
     * allowing up to 9 photos per pick.
     */
    @Override
    public void clickLayout(int position, String tag) {

        if (tag.equals("scan_pic")) {
            Intent intent = new Intent(this, ImageScanActivity.class);
            intent.putExtra("images", mSelectImages);
            intent.putExtra("current_position", position);
            startActivity(intent);

        } else if (tag.equals("add_pic")) {

            MediaUtils.getInstance().openAlbum(this, MediaUtils.MediaType.PHOTO, false, 9,
                    list -> {

                        if (list.isEmpty()) {
                            ToastUtils.showShort(this, "没有数据");
                        } else {
                            //上传到服务器
                            showProgressbar();
                            mPresenter.uploadImage(list);

                            mSelectImages.addAll(list);
                            mAddpicAdapter.setData(mSelectImages);
                        }
                    });
        }
    }

    /**
     * 提交数据
     */
    private void commit() {
        if (StringUtils.isEmpty(mEtAfterType.getText().toString())) {
            ToastUtils.showShort(this, "请选择调整后的类型！");
            return;
        }

        if (StringUtils.isEmpty(mEtAfterMoney.getText().toString())) {
            ToastUtils.showShort(this, "请填写调整的金额！");
            return;
        }

        if (mEtAfterMoney.getText().toString().equals("0")) {
            ToastUtils.showShort(this, "调整的金额不能为0！");
            return;
        }

        double afterMonry = Double.valueOf(mEtAfterMoney.getText().toString());

        // The cap is the source payment's money when it is given. For example, with money "5000",
        // an amount of 6000 is rejected, while 5000 passes.
        if (!StringUtils.isEmpty(mClientProgress.getList().get(0).getMoney()) && afterMonry > Double.valueOf(mClientProgress.getList().get(0).getMoney())) {
            ToastUtils.showShort(this, "调整的金额不得大于可调整金额！");

            return;
        }

        if (StringUtils.isEmpty(mEtShopNumber.getText().toString())) {
            ToastUtils.showShort(this, "请填写商铺号！");
            return;
        }

        if (StringUtils.isEmpty(mEtYeTai.getText().toString())) {
            ToastUtils.showShort(this, "请填写业态！");
            return;
        }

        // Counts picked images, not finished uploads, so an image still uploading satisfies this
        // check.
        if (mSelectImages.size() <= 0) {
            ToastUtils.showLong(this, "请上传收款相关图片！");
            return;
        }
        // Deposit-like types require a last transfer date and a target order ID.
        if (mEtAfterType.getText().toString().equals("意向金") || mEtAfterType.getText().toString().equals("保管金")) {

            if (StringUtils.isEmpty(mTvLastTime.getText().toString())) {
                ToastUtils.showShort(this, "请选择最后转定时间！");
                return;
            }
            if (StringUtils.isEmpty(mTvAfterBargainId.getText().toString())) {
                ToastUtils.showShort(this, "请选择调整后的带看ID！");
                return;
            }
        }

        if (mEtAfterType.getText().toString().equals("中介费") || mEtAfterType.getText().toString().equals("案场费") || mEtAfterType.getText().toString().equals("会员费")) {
            // Compared with the deal's remaining amount. If that lookup has not answered yet,
            // mRemainMoney is 0, so any positive amount fails here.
            if (afterMonry > mRemainMoney) {
                ToastUtils.showShort(this, "调整的金额不得大于该成交报告剩余可收金额！");
                return;
            }
            if (mEtAfterType.getText().toString().equals("中介费") && StringUtils.isEmpty(mEtChargetdParty.getText().toString())) {
                ToastUtils.showShort(this, "请选择被收取方！");
                return;
            }

            if (mIsShareMoney == -1) {
                ToastUtils.showShort(this, "请选择是否分红！");
                return;
            }
            // Store screens must also answer the open question; office screens never show that
            // row.
            if (mTagFrom.equals("store")) {
                if (mIsOpne == -1) {
                    ToastUtils.showShort(this, "请选择是否开业！");
                    return;
                }

            }


            if (StringUtils.isEmpty(mtvReceivedCommission.getText().toString())) {
                ToastUtils.showShort(this, "请填写之前已收佣金金额！");
                return;
            }
            if (StringUtils.isEmpty(mTvBeforeBargainId.getText().toString())) {
                ToastUtils.showShort(this, "请选择成交报告ID！");
                return;
            }
            if (mTagFrom.equals("store")) {

                if (mSettlmentType == -1) {
                    ToastUtils.showShort(this, "请选择结算类型！");
                    return;
                }

            }

        }

        // The button turns gray at once but stays enabled until commitParams runs, 500 ms later.
        showProgressbar();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                commitParams();
            }
        }, 500);
        mTvCommit.setBackgroundResource(R.drawable.click_enable_gray_shape);
    }


    /**
     * Builds the flat request map for the presenter from the stored ids, the form fields and the
     * source payment.
     */
    private void commitParams() {
        Map<String, Object> map = new HashMap<>();
        // The id of the source payment is the one being adjusted.
        map.put("pay_id", mClientProgress.getList().get(0).getId()); //收款记录id
        map.put("agent_id", UserInfoUtils.getAgentId(this));
        map.put("report_id", mReportId); //报告ID
        map.put("order_id", mOrderId);//调整后的带看ID
        map.put("bargain_id", mBargainId);//调整后的成交报告ID
        if (!StringUtils.isEmpty(mOrderNo)) {
            map.put("order_no", mOrderNo);//带看号
        }
        map.put("house_number", mEtShopNumber.getText().toString());
        map.put("industry_type", mEtYeTai.getText().toString());
        map.put("remark", mEtMarker.getText().toString());
        map.put("agent_name", UserInfoUtils.getUserName(this));//代理人姓名
        // Only finished uploads are sent, as a JSON array string of image paths; images still
        // uploading are left out.
        if (mUploadImages.size() > 0) {
            JSONArray urlArray = new JSONArray();
            for (UploadmageBean imageBean : mUploadImages) {
                urlArray.put(imageBean.getImg_path());

            }
            map.put("transfer_img", urlArray.toString());
        }

        map.put("AuthToken", UserInfoUtils.getUserToken(this));
        // The source payment's income time string is converted to millis, then to seconds.
        map.put("income_time", TimeUtils.string2Millis(mClientProgress.getList().get(0).getIncome_time()) / 1000);

        // The new bill is sent as a one-element JSON array string holding the type, the source pay
        // type and the amount text.
        JSONArray collectingBillArray = new JSONArray();
        JSONObject object = new JSONObject();


        try {
            object.put("type", mAfterAccountType);
            object.put("pay_type", mClientProgress.getList().get(0).getPay_type());
            object.put("money", mEtAfterMoney.getText().toString());
            collectingBillArray.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("collecting_bill", collectingBillArray.toString());
        // Always included; it is 0 when no date was picked, which includes the commission types
        // where the date row is hidden.
        map.put("last_transfer_time", mLastData);
        if (!StringUtils.isEmpty(mClientProgress.getList().get(0).getReceipt_number())) {
            map.put("receipt_number", mClientProgress.getList().get(0).getReceipt_number());//收据编号
        }

        if (!StringUtils.isEmpty(mClientProgress.getList().get(0).getTransfer_name())) {
            map.put("transfer_name", mClientProgress.getList().get(0).getTransfer_name());
        }


        // Commission types add the received commission and the dividend and open flags; is_open
        // stays -1 when no radio button was checked.
        if (mEtAfterType.getText().toString().equals("中介费") || mEtAfterType.getText().toString().equals("案场费") || mEtAfterType.getText().toString().equals("会员费")) {
            map.put("received_money", mtvReceivedCommission.getText().toString());
            map.put("is_dividend", mIsShareMoney);//是否分红 0, 1
            map.put("is_open", mIsOpne);//是否开业 0, 1
            if (mTagFrom.equals("store")) {
                map.put("account_type", mSettlmentType);
            }

            if (mEtAfterType.getText().toString().equals("中介费")) {

                // Only "中介费" sends the agency-fee type, the charged party and the surplus text.
                map.put("type_ext", mAgencyFeeType);
                map.put("be_charged_party", mChargedPartyType);//被收取方
                map.put("more_money", mEtDuoShou.getText().toString());
            }
        }
        mPresenter.commit(map);
        // 日志中不输出登录令牌
        Map<String, Object> logMap = new HashMap<>(map);
        logMap.remove("AuthToken");
        LogUtil.e("collect_request_map", logMap.toString());
        // The button stays disabled until showResultView or showNetErrorView re-enables it.
        mTvCommit.setBackgroundResource(R.drawable.click_enable_gray_shape);
        mTvCommit.setEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch goes by resultCode; requestCode is ignored. RESULT_CODE_DEAL_SEARCH carries a
        // MyDealsBean.ResultBean and RESULT_CODE_LOOK_SEARCH a LookClientBean, both under
        // EXTRA_KEY_SEARCH_BEAN.
        if (resultCode == MyDealSearchActivity.RESULT_CODE_DEAL_SEARCH) {
            if (data != null) {
                // A picked deal supplies both IDs, the house id, the order number and the stored
                // report and bargain ids.
                mDealBean = (MyDealsBean.ResultBean) data.getSerializableExtra(EXTRA_KEY_SEARCH_BEAN);
                mTvBeforeBargainId.setText(mDealBean.getId() + "");
                mTvAfterBargainId.setText(mDealBean.getOrder_id() + "");
                mEtAfterShopId.setText(mDealBean.getHouse_id() + "");
                mOrderNo = mDealBean.getOrder_no();
                mOrderId = mDealBean.getOrder_id();
                mReportId = mDealBean.getReport_id();
                mBargainId = mDealBean.getId();
                mHouseType = mDealBean.getShop_type();

                if (!StringUtils.isEmpty(mDealBean.getInternal_address())) {
                    mEtAfterShopAddress.setText(mDealBean.getInternal_address());
                }

                // Starts the bargain check with type 1; showCheckBargainResultView continues the
                // chain.
                mPresenter.checkBargain(mOrderId, 1, UserInfoUtils.getUserToken(this));


            }
        } else if (resultCode == LookClientSearchActivity.RESULT_CODE_LOOK_SEARCH) {

            if (data != null) {
                // A picked viewing order only sets the target order. The deal report ID is left as
                // it was.
                LookClientBean lookClientBean = (LookClientBean) data.getSerializableExtra(EXTRA_KEY_SEARCH_BEAN);

                mTvAfterBargainId.setText(lookClientBean.getId() + "");
                mEtAfterShopId.setText(lookClientBean.getHouse_id() + "");
                mOrderNo = lookClientBean.getOrder_no();
                mOrderId = lookClientBean.getId();
                mReportId = lookClientBean.getReport_id();
                if (!StringUtils.isEmpty(lookClientBean.getHouse_address())) {
                    mEtAfterShopAddress.setText(lookClientBean.getHouse_address());
                }


                // Fetches the shop number and industry type for the newly picked order.
                mPresenter.getBeforeShopMsg(mOrderId);

            }
        }
    }

    /**
     * Runs once the bargain check passes. It reloads the shop info, fetches agents and the
     * remaining amount for commission types, and recomputes the "中介费" price fields as onItemClick
     * does.
     */
    private void setOrderInfo() {

        mPresenter.getBeforeShopMsg(mDealBean.getOrder_id());

        if (!StringUtils.isEmpty(mEtAfterType.getText().toString())) {
            if (mEtAfterType.getText().toString().equals("中介费") || mEtAfterType.getText().toString().equals("案场费") || mEtAfterType.getText().toString().equals("会员费")) {
                // Both lookups use mBargainId from the deal search; their answers arrive in
                // showYewuyuanResultView and showVertifyPayLogResultView.
                mPresenter.getYewuyuan(mBargainId, UserInfoUtils.getUserToken(this), mEtAfterType.getText().toString());
                mPresenter.getVertifyPayLogMoney(mBargainId, UserInfoUtils.getUserToken(this));
            }
        }

        if (!StringUtils.isEmpty(mEtAfterType.getText().toString())) {
            if (mEtAfterType.getText().toString().equals("中介费") && !StringUtils.isEmpty(mDealBean.getPrice())) {
                mEtChengjiaojia.setText(mDealBean.getPrice() + "");
                if (mAgencyFeeType == 0) {
                    // Same 0.7 receivable rule as in onItemClick, so the fields match whichever
                    // step set them last.
                    float yingshou = (float) (Float.valueOf(mDealBean.getPrice()) * 0.7);
                    mEtYingshou.setText(String.valueOf(yingshou));
                    if (mTagFrom.equals("office") && !StringUtils.isEmpty(mEtAfterMoney.getText().toString()) && !StringUtils.isEmpty(mtvReceivedCommission.getText().toString())) {
                        float duoShou = Float.valueOf(mEtAfterMoney.getText().toString()) + Float.valueOf(mtvReceivedCommission.getText().toString()) - yingshou;
                        if (duoShou > 0) {
                            mEtDuoShou.setText(String.valueOf(duoShou));
                        } else {
                            mEtDuoShou.setText("0");
                        }
                    }
                } else {
                    mEtYingshou.setText("0");
                    if (mTagFrom.equals("office")) {
                        mEtDuoShou.setText(mEtAfterMoney.getText().toString());
                    }
                }
            }
        }


    }

    /**
     * Code "200" shows a toast, posts RefreshReportEvent and closes; any other code shows the
     * server message. The button is restored in both cases.
     */
    @Override
    public void showResultView(BaseResponse baseResponse) {
        hideProgressbar();
        mTvCommit.setBackgroundResource(R.drawable.mine_setting_btn_shape);
        if (baseResponse.getCode().equals("200")) {

            ToastUtils.showShort(this, getString(R.string.account_submit_success));

            RxBus.getInstance().post(new RefreshReportEvent(true));

            finish();

        } else {
            ToastUtils.showShort(this, baseResponse.getMsg() + "");
        }
        mTvCommit.setEnabled(true);
    }

    /**
     * A data value that prints as "[]" means no shop record and clears both fields; a non-200 code
     * leaves them as they were.
     */
    @Override
    public void showBeforeShopIdMsg(BaseResponse baseResponse) {
        if (baseResponse.getCode().equals("200")) {
            if (!baseResponse.getData().toString().equals("[]")) {
                // The generic data object is turned back into JSON and parsed into the bean,
                // because the response does not carry a typed payload.
                CollectBeforeShopNum shopNumBean = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<CollectBeforeShopNum>() {
                });
                if (!StringUtils.isEmpty(shopNumBean.getHouse_number())) {
                    mEtShopNumber.setText(shopNumBean.getHouse_number());
                } else {
                    mEtShopNumber.setText("");
                }
                if (!StringUtils.isEmpty(shopNumBean.getIndustry_type())) {

                    mEtYeTai.setText(shopNumBean.getIndustry_type());
                } else {
                    mEtYeTai.setText("");
                }
            } else {
                mEtShopNumber.setText("");
                mEtYeTai.setText("");
            }
        }
    }

    /**
     * Shows the deal's agents as one line; an empty "[]" payload clears the field.
     */
    @Override
    public void showYewuyuanResultView(BaseResponse baseResponse) {

        if (baseResponse.getCode().equals("200")) {
            if (!baseResponse.getData().toString().equals("[]")) {
                List<BargainAgentsBean> beans = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<List<BargainAgentsBean>>() {
                });

                if (beans != null && beans.size() > 0) {
                    mTvYewuyuan.setText(getYewuyuan(beans));
                }
            } else {
                mTvYewuyuan.setText("");
            }
        }
    }

    /**
     * Stores and shows the deal's remaining amount and shows a confirm dialog. Confirming clears
     * the amount when it exceeds the remainder; for example, 3000 against 2000 clears it. A
     * non-200 code closes the screen.
     */
    @Override
    public void showVertifyPayLogResultView(BaseResponse baseResponse) {

        if (baseResponse.getCode().equals("200")) {
            if (!baseResponse.getData().toString().equals("[]")) {
                BargainCollectMoneyVertify bargainCollectMoneyVertify = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<BargainCollectMoneyVertify>() {
                });
                mRemainMoney = bargainCollectMoneyVertify.getMoney();
                mLayoutRemainMoney.setVisibility(View.VISIBLE);
                mTvRemainMoney.setText(bargainCollectMoneyVertify.getMoney() + "");

                if (mRemainMoney >= 0) {

                    // The amount is read when the answer arrives, and the dialog compares this
                    // captured value, not the field's value at confirm time.
                    double afterMonry = Double.valueOf(mEtAfterMoney.getText().toString());

                    VertifyMoneyDialog confirmDialog = VertifyMoneyDialog.newInstance(String.valueOf(mRemainMoney));

                    confirmDialog.setDialogCallback(new VertifyMoneyDialog.DialogCallback() {

                        @Override
                        public void onConfirmClick() {
                            if (afterMonry > mRemainMoney) {
                                mEtAfterMoney.setText("");
                            }
                        }
                    });
                    confirmDialog.show(getSupportFragmentManager(), "client_not_collect");
                }

            }
        } else {
            ToastUtils.showShort(this, baseResponse.getMsg());
            finish();
        }
    }

    /**
     * Success appends the server results to mUploadImages. On failure, the images that have no
     * result are removed from the end of mSelectImages; for example, 2 uploaded plus 3 newly
     * picked leaves 2.
     */
    @Override
    public void showUploadImageView(BaseResponse baseResponse) {
        hideProgressbar();
        if (baseResponse.getCode().equals("200")) {

            if (baseResponse.getData() != null) {
                List<UploadmageBean> list = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<List<UploadmageBean>>() {
                });
                if (list.size() > 0) {
                    mUploadImages.addAll(list);

                }
            }
        } else {
            while (mSelectImages.size() > mUploadImages.size()) {
                mSelectImages.remove(mSelectImages.size() - 1);
            }
            mAddpicAdapter.setData(mSelectImages);
            ToastUtils.showLong(this, baseResponse.getMsg());
        }
    }

    /**
     * Shows the remaining adjustable amount of the source payment in the before-money field.
     */
    @Override
    public void showAdjustResultView(BaseResponse baseResponse) {
        if (baseResponse.getCode().equals("200")) { //查询可调整金额

            AdjustmentMoney adjustmentMoney = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<AdjustmentMoney>() {
            });
            mEtBeforeMoney.setText(adjustmentMoney.getResidue_money() + "");
        }
    }

    /**
     * Two-step check. Type 1 full asks for type 2, and type 1 not full goes straight to
     * setOrderInfo. Type 2 full goes to setOrderInfo, and type 2 not full shows BargainCheckDialog
     * instead.
     */
    @Override
    public void showCheckBargainResultView(BaseResponse baseResponse, int type) {
        if (baseResponse.getCode().equals("200")) {

            BargainCheckBean bargainCheckBean = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<BargainCheckBean>() {
            });
            if (type == 1) {
                if (bargainCheckBean.isIs_full()) {
                    mPresenter.checkBargain(mOrderId, 2, UserInfoUtils.getUserToken(this));
                } else {
                    setOrderInfo();
                }
            } else if (type == 2) {
                if (bargainCheckBean.isIs_full()) {
                    setOrderInfo();
                } else {

                    BargainCheckDialog mFragment = BargainCheckDialog.newInstance();
                    mFragment.show(getSupportFragmentManager(), "client_not_collect");
                }
            }
        } else {
            ToastUtils.showShort(this, baseResponse.getMsg());
        }
    }

    /**
     * Undoes the commit state (spinner and disabled button) before the base class shows the error.
     */
    @Override
    public void showNetErrorView(String msg) {

        hideProgressbar();
        mTvCommit.setBackgroundResource(R.drawable.mine_setting_btn_shape);
        mTvCommit.setEnabled(true);
        super.showNetErrorView(msg);
    }

    /**
     * Guarded so repeated calls, such as an upload during a commit, do not show the HUD twice.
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
     * Joins agents with commas, each as id, name and a role label with the scale. For example, id
     * 12, name "A", role 2 and scale 50 give "12A（客方50%）". A role outside 1–7 gets no suffix.
     */
    private String getYewuyuan(List<BargainAgentsBean> datas) {

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < datas.size(); i++) {
            if (builder.length() > 0) {
                builder.append(",");
            }

            builder.append(datas.get(i).getAgent_id()).append(datas.get(i).getName());

            switch (datas.get(i).getRole()) {

                case 1:
                    builder.append("（").append("盘方").append(datas.get(i).getScale()).append("%）");
                    break;
                case 2:
                    builder.append("（").append("客方").append(datas.get(i).getScale()).append("%）");
                    break;
                case 3:
                    builder.append("（").append("反签").append(datas.get(i).getScale()).append("%）");
                    break;
                case 4:
                    builder.append("（").append("独家").append(datas.get(i).getScale()).append("%）");
                    break;
                case 5:
                    builder.append("（").append("合作方").append(datas.get(i).getScale()).append("%）");
                    break;

                case 6:
                    builder.append("（").append("APP盘下载方").append(datas.get(i).getScale()).append("%）");
                    break;
                case 7:
                    builder.append("（").append("APP客下载方").append(datas.get(i).getScale()).append("）");
                    break;
            }
        }
        return builder.toString();
    }


    /**
     * Leaves "tag_from" unset, so the screen runs with the default "store".
     */
    public static void start(Context context, LookClientProgressBean shoukuanMsg, LookClientInfo clientBean) {

        Intent intent = new Intent(context, AdjustActivity.class);
        intent.putExtra(AdjustActivity.EXTRA_KEY_SHOUKUAN_MSG, shoukuanMsg);
        intent.putExtra(AdjustActivity.EXTRA_KEY_CLENT_MSG, clientBean);
        context.startActivity(intent);
    }

    /**
     * Same as above but also passes the caller's tag, such as "office", which turns on the surplus
     * watchers.
     */
    public static void start(Context context, LookClientProgressBean shoukuanMsg, LookClientInfo clientBean, String from) {

        Intent intent = new Intent(context, AdjustActivity.class);
        intent.putExtra(AdjustActivity.EXTRA_KEY_SHOUKUAN_MSG, shoukuanMsg);
        intent.putExtra(AdjustActivity.EXTRA_KEY_CLENT_MSG, clientBean);
        intent.putExtra("tag_from", from);
        context.startActivity(intent);
    }
}
