/*
 * Builds and submits a payment-collection form for an order and report, and optionally a bargain:
 * rows of amount, fee type and pay type, two dates, shop details, uploaded images and fee-specific
 * fields. The launching intent decides which sections show, and commit re-reads the same extras so
 * that validation matches the layout. A bottom pop-up, driven by the shared mSelectType and
 * mPosition, passes each pick to onItemClick, which updates the rows, the section visibility and
 * the derived amounts. ShouKuanPresenter does the network work and answers through the show*
 * callbacks, which hide the progress HUD and then re-enable or close the screen. initView must run
 * before initData, because initData reads the adapter and the first row that initView creates.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomPopWindow;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.client.clientnew.ShouKuanContract;
import com.evlevex.tonglian.event.RefreshReportEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.AccountBean;
import com.evlevex.tonglian.model.newentity.client.BargainAgentsBean;
import com.evlevex.tonglian.model.newentity.client.CollectBeforeShopNum;
import com.evlevex.tonglian.model.newentity.client.CollectCommitResultBean;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.presenter.client.clientnew.ShouKuanPresenter;
import com.evlevex.tonglian.ui.client.dialog.CollectMoneySureDialog;
import com.evlevex.tonglian.ui.client.dialog.CollectTypeWarningDialog;
import com.evlevex.tonglian.ui.client.dialog.CompanyPaysWeChatDialog;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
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

public class CollectionActivity extends BaseActivity implements View.OnClickListener, CustomPopWindow.ViewInterface
        , AccountTypePopListAdapter.ItemClickListener, AddAccountListAdapter.SelectTypeClickListener
        , ShouKuanContract.View, AddPicListAdapter.OnItemClickListener {
    /**
     * Selector codes held in mSelectType. They tell handlePopUpWindowList which list to show and
     * tell onItemClick where the pick goes. The agency fee selector uses the literal 11 and has no
     * constant.
     */
    public static final int SHARE_MONEY_TYPE = 14;
    public static final int ACCOUNT_TYPE = 1;
    public static final int PAY_TYPE = 2;
    public static final int CHARGED_PARTY_TYPE = 13;
    /**
     * Values of mSelectDataType. They tell the shared date picker's listener whether the picked
     * day is the collection time or the last transfer time.
     */
    private static final int SELECT_COLLECT_TIME = 1;
    private static final int SELECT_LAST_TIME = 2;
    @BindView(R.id.rly_back)
    RelativeLayout mBackLayout;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.recyclerViewAdd)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvAddAccount)
    TextView mTvAddAccount;
    @BindView(R.id.ivDelete)
    ImageView mIvDelete;
    @BindView(R.id.tvPayText)
    TextView mTvPayText;
    @BindView(R.id.ic_pic_Paytype)
    ImageView mIvPayQR;
    @BindView(R.id.llPayQR)
    RelativeLayout mLayoutPayQR;
    @BindView(R.id.tvCommit)
    TextView mTvCommit;
    @BindView(R.id.etYetai)
    EditText mEtYeTai;
    @BindView(R.id.etNote)
    EditText mEtNote;
    @BindView(R.id.tvAccountData)
    TextView mTvAccountData;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerViewPic;
    @BindView(R.id.tvRole1)
    TextView mTvRole1;
    @BindView(R.id.tvRole2)
    TextView mTvRole2;
    @BindView(R.id.tvRole3)
    TextView mTvRole3;
    @BindView(R.id.rlYewuyuan)
    RelativeLayout mLayoutYewuyuan;
    @BindView(R.id.tvYewuyuan)
    TextView mTvYewuyuan;
    @BindView(R.id.llIsShare)
    RelativeLayout mLayoutIsShare;
    @BindView(R.id.tvShareMoney)
    TextView mTvShareMoney;
    /**
     * Collection time in epoch seconds. Zero means no date has been picked, and commit then
     * refuses to go on. In COLLECT_OTHER mode initData presets it to the current time.
     */
    private long mAccountData;
    private AddAccountListAdapter mAdapter;
    private TimePickerView pvTimeView;
    /**
     * Account rows shown by mAdapter. initView seeds one row and the delete button never removes
     * the last one, so index 0 is always present for the checks that read it.
     */
    private List<AccountBean> mAccounts = new ArrayList<>();
    private CustomPopWindow mPopWindow;
    /**
     * Chooses which list the bottom pop-up shows and which field its pick updates. It holds one of
     * the selector codes and is set just before showAccountTypePopView.
     */
    private int mSelectType;
    /**
     * Index of the account row whose selector opened the pop-up. onItemClick writes row-level
     * picks into this row.
     */
    private int mPosition;
    private int mSelectDataType;
    /**
     * Images the user picked, capped at nine by the album call and shown by mAddpicAdapter.
     */
    private ArrayList<MediaFile> mSelectImages = new ArrayList<>();
    private AddPicListAdapter mAddpicAdapter;
    /**
     * Last pay type code chosen, either from a row's pay list or from the pay radio group. It
     * drives the QR preview click, the pay_type fallback in commitParams and the check after a
     * successful submit.
     */
    private int mPayType;
    private ShouKuanContract.Presenter mPrensenter;
    /**
     * Server results for uploaded images, appended in upload order. They stay index-aligned with
     * mSelectImages, so deletePic and a failed upload can trim both lists together.
     */
    private List<UploadmageBean> mUploadImages = new ArrayList<>();
    private int mReportId;
    private KProgressHUD mProgressHud;
    private int mOrderId;
    private String mOrderNo;
    private int mBargainId;
    /**
     * Stays -1 until a value is picked from the share-money list. commit demands a pick on the
     * bargain path.
     */
    private int mIsShareMoney = -1;
    /**
     * Deal price string from the launch. Only the bargain overload of start supplies it, and the
     * agency fee rules parse it as a number.
     */
    private String mPrice;
    @BindView(R.id.rbShop)
    RadioButton mRbShop;
    @BindView(R.id.rbProject)
    RadioButton mRbProject;
    @BindView(R.id.rbMember)
    RadioButton mRbMember;
    @BindView(R.id.etTransferAccount)
    EditText mEtTransferAccount;
    @BindView(R.id.etLastTime)
    EditText mEtLastTime;
    @BindView(R.id.radioGroupOpen)
    RadioGroup mRbOpen;
    /**
     * Stays -1 until the open radio group is checked, then holds 1 for the first button or 0 for
     * the second. commit requires it only on the bargain path when mTagFrom is "store".
     */
    private int mIsOpne = -1;
    @BindView(R.id.etReceiptNumber)
    EditText mEtReceiptNumber;
    @BindView(R.id.rlReceiptNumber)
    RelativeLayout mLayoutReceiptNumber;
    /**
     * Last transfer time in epoch seconds. If it is never picked it stays 0 and is still sent as
     * 0.
     */
    private long mLastTime;
    @BindView(R.id.tvDuoshou)
    EditText mEtDuoShou;
    @BindView(R.id.tvChengjiaojia)
    EditText mEtChengjiaojia;
    @BindView(R.id.tvYingshou)
    EditText mEtYingshou;
    @BindView(R.id.llIsOpen)
    RelativeLayout mLayoutIsOpen;
    @BindView(R.id.textOpen)
    TextView mTextOpen;
    @BindView(R.id.radioGroupSettlementType)
    RadioGroup mRgSettlmentType;
    /**
     * Stays -1 until the settlement radio group is checked, then holds 0, 1 or 2. It is sent as
     * account_type only in "store" mode.
     */
    private int mSettlmentType = -1;
    /**
     * Origin tag from the intent, "store" by default. "office" hides the open question, adds the
     * received-commission watcher and skips the settlement-type and remaining-money checks.
     */
    private String mTagFrom = "store";
    private CollectTypeWarningDialog mCollectTypeWarningDialog;
    /**
     * Set after the first settlement-type check, so the warning dialog appears only once per
     * screen.
     */
    private boolean mIsRemind;
    @BindView(R.id.rg_pay)
    RadioGroup mRgPayType;
    private String mHouseAddress;
    private int mHouseId;
    public static final int PAY_QR_WEIXIN = 1;
    public static final int PAY_QR_ALIPAY = 2;
    /**
     * Holds PAY_QR_WEIXIN or PAY_QR_ALIPAY and is passed to the follow-up pay screen after submit.
     */
    private int mPayQrType;
    /**
     * COLLECT_NORMAL unless the intent says otherwise. COLLECT_OTHER presets the pay type, hides
     * the QR preview and shows the pay radio group.
     */
    private String mCollectType = COLLECT_NORMAL;
    public static final String COLLECT_NORMAL = "normal";
    public static final String COLLECT_OTHER = "other";
    private static final String EXTRA_KEY_ORDER_ID = "order_id";
    private static final String EXTRA_KEY_ORDER_NO = "order_no";
    private static final String EXTRA_KEY_PRICE = "price";
    private static final String EXTRA_KEY_REPORT_ID = "report_id";
    private static final String EXTRA_KEY_BARGAIN_ID = "bargain_id";
    public static final String EXTRA_KEY_HOUSE_ID = "house_id";
    public static final String EXTRA_KEY_HOUSE_ADDRESS = "house_address";
    public static final String EXTRA_KEY_COLLECT_TYPE = "collect_type";
    public static final String EXTRA_KEY_REMAIN_MONEY = "remain_money";
    @BindView(R.id.rlAgencyFeeType)
    RelativeLayout mRlAgencyFeeType;
    @BindView(R.id.etAgencyFeeType)
    EditText mEtAgencyFeeType;
    @BindView(R.id.rlChargedParty)
    RelativeLayout mLayoutChargedParty;
    @BindView(R.id.etChargedParty)
    EditText mEtChargetdParty;
    @BindView(R.id.rlChengjiaoPrice)
    RelativeLayout mRlChengjiaoPrice;
    @BindView(R.id.rlYinshouPrice)
    RelativeLayout mRlYinShouPrice;
    @BindView(R.id.rlDuoshouPrice)
    RelativeLayout mRlDuoShouPrice;
    @BindView(R.id.tvReceivedCommission)
    EditText mtvReceivedCommission;
    @BindView(R.id.rlReceivedCommission)
    RelativeLayout mRlReceivedCommission;
    @BindView(R.id.etShopNumber)
    EditText mEtShopNumber;
    @BindView(R.id.llSettlementType)
    RelativeLayout mLayoutSettlmentType;
    @BindView(R.id.rlLastTime)
    RelativeLayout mRlLastTime;
    /**
     * Sub-type picked in the agency fee selector. Zero turns on the 0.7 receivable rule and the
     * over-collected recalculation; any other value zeroes the receivable.
     */
    private int mAgencyFeeType;
    /**
     * Code of the charged-party pick, sent as be_charged_party only for 中介费.
     */
    private int mChargedPartyType;
    /**
     * Remaining receivable from the intent. In store mode on the bargain path, the first row's
     * amount may not exceed it.
     */
    private double mRemainMoney;
    private CollectMoneySureDialog mCollectMoneySureDialog;

    /**
     * Full launch for a bargain, and the only overload that puts the bargain id, so only it turns
     * on the salesperson, share-money and settlement sections. The price feeds the agency fee
     * calculation, and the two house extras allow the follow-up pay screen after submit.
     */
    public static void start(Context context, int orderId, String orderNo, int reportId, int bargainId
            , final String price, int houseId, String houseAddress, String tagFrom, final double remainMoney, String collectType) {
        Intent intent = new Intent(context, CollectionActivity.class);
        intent.putExtra(EXTRA_KEY_ORDER_ID, orderId);
        intent.putExtra(EXTRA_KEY_ORDER_NO, orderNo);
        intent.putExtra(EXTRA_KEY_REPORT_ID, reportId);
        intent.putExtra(EXTRA_KEY_BARGAIN_ID, bargainId);
        intent.putExtra(EXTRA_KEY_PRICE, price);
        intent.putExtra(EXTRA_KEY_HOUSE_ID, houseId);
        intent.putExtra(EXTRA_KEY_HOUSE_ADDRESS, houseAddress);
        intent.putExtra("tag_from", tagFrom);
        intent.putExtra(EXTRA_KEY_REMAIN_MONEY, remainMoney);
        intent.putExtra(EXTRA_KEY_COLLECT_TYPE, collectType);
        context.startActivity(intent);
    }

    /**
     * Launch without a bargain or tag, so mTagFrom stays "store" and the last-time section shows,
     * plus the receipt number section for COLLECT_NORMAL. The house extras are carried for the
     * follow-up pay screen.
     */
    public static void start(Context context, int orderId, String orderNo, int reportId
            , int houseId, String houseAddress, String collectType) {
        Intent intent = new Intent(context, CollectionActivity.class);
        intent.putExtra(EXTRA_KEY_ORDER_ID, orderId);
        intent.putExtra(EXTRA_KEY_ORDER_NO, orderNo);
        intent.putExtra(EXTRA_KEY_REPORT_ID, reportId);
        intent.putExtra(EXTRA_KEY_HOUSE_ID, houseId);
        intent.putExtra(EXTRA_KEY_HOUSE_ADDRESS, houseAddress);
        intent.putExtra(EXTRA_KEY_COLLECT_TYPE, collectType);
        context.startActivity(intent);
    }

    /**
     * Minimal launch with a tag but no house extras, so a successful submit with pay type 25 or 27
     * finishes without opening the follow-up pay screen.
     */
    public static void start(Context context, int orderId, String orderNo, int reportId, String tagFrom) {
        Intent intent = new Intent(context, CollectionActivity.class);
        intent.putExtra(EXTRA_KEY_ORDER_ID, orderId);
        intent.putExtra(EXTRA_KEY_ORDER_NO, orderNo);
        intent.putExtra(EXTRA_KEY_REPORT_ID, reportId);
        intent.putExtra("tag_from", tagFrom);
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds the listeners, builds both adapters and the date picker, and seeds one empty account
     * row, so mAccounts is not empty once the screen is up.
     */
    @Override
    public void initView() {
        mTitle.setText(getString(R.string.client_shou_kuan));
        mAdapter = new AddAccountListAdapter(this, mAccounts, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Seeds the first row, which initData, commit and the amount rules all read through
        // mAccounts.get(0).
        addAccountView();
        mTvAddAccount.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);
        mBackLayout.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
        mIvPayQR.setOnClickListener(this);
        mTvAccountData.setOnClickListener(this);
        mEtLastTime.setOnClickListener(this);
        mEtAgencyFeeType.setOnClickListener(this);
        mEtChargetdParty.setOnClickListener(this);
        mTvShareMoney.setOnClickListener(this);

        //图片相关适配器
        mAddpicAdapter = new AddPicListAdapter(this, mSelectImages, this);
        // Picked images are laid out in three columns.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerViewPic.setLayoutManager(manager);
        mRecyclerViewPic.setAdapter(mAddpicAdapter);

        //加载时的等待框
        mProgressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
        //配置不同文字颜色显示
        String text1 = mTvRole1.getText().toString();
        // Darkens only a fixed leading span of each role label: the first four characters here and
        // the first three for the next two labels. setSpan throws if a label is shorter than its
        // end index.
        SpannableString text1Span = new SpannableString(text1);
        text1Span.setSpan(new ForegroundColorSpan(Color.parseColor("#1A1A1A")), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvRole1.setText(text1Span);

        String text2 = mTvRole2.getText().toString();
        SpannableString text2Span = new SpannableString(text2);
        text2Span.setSpan(new ForegroundColorSpan(Color.parseColor("#1A1A1A")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvRole2.setText(text2Span);

        String text3 = mTvRole3.getText().toString();
        SpannableString text3Span = new SpannableString(text3);
        text3Span.setSpan(new ForegroundColorSpan(Color.parseColor("#1A1A1A")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvRole3.setText(text3Span);

        // Builds the single date picker that both date fields share.
        initDateSelect();

        // Maps the open choice to 1 or 0. Any other checked id leaves mIsOpne unchanged.
        mRbOpen.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rbAdjustOpenYes) {
                    mIsOpne = 1;
                } else if (i == R.id.rbAdjustOpenNo) {
                    mIsOpne = 0;
                }
            }
        });

        // The first check in this group shows the warning dialog once. Every check sets
        // mSettlmentType to 0, 1 or 2 and relabels the open question; the first option uses a
        // different string from the other two.
        mRgSettlmentType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (!mIsRemind) {
                    mCollectTypeWarningDialog = CollectTypeWarningDialog.newInstance();
                    mCollectTypeWarningDialog.show(getSupportFragmentManager(), "pay_types");
                    mCollectTypeWarningDialog.setDialogCallback(new CollectTypeWarningDialog.DialogCallback() {
                        @Override
                        public void click() {
                            mCollectTypeWarningDialog.dismiss();
                        }
                    });
                }
                mIsRemind = true;
                if (i == R.id.rbShop) {
                    mSettlmentType = 0;
                    mTextOpen.setText(getResources().getString(R.string.collect_is_jiaofang));
                } else if (i == R.id.rbProject) {
                    mSettlmentType = 1;
                    mTextOpen.setText(getResources().getString(R.string.collect_is_open));
                } else if (i == R.id.rbMember) {//会员费
                    mSettlmentType = 2;
                    mTextOpen.setText(getResources().getString(R.string.collect_is_open));
                }
            }
        });
        // This group is made visible only in COLLECT_OTHER mode. Each button sets both the QR kind
        // for the follow-up screen and the pay code: 1 with 25, or 2 with 27.
        mRgPayType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_weixin_pay) {
                    mPayQrType = PAY_QR_WEIXIN;
                    mPayType = 25;
                } else if (i == R.id.rb_alipay_pay) {
                    mPayQrType = PAY_QR_ALIPAY;
                    mPayType = 27;
                }
            }
        });
    }

    /**
     * Reads the launch extras, shows the optional sections and starts the presenter's lookups. It
     * depends on initView having built mAdapter and the first row. Missing int extras fall back to
     * 0.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mReportId = intent.getIntExtra(EXTRA_KEY_REPORT_ID, 0);
        mOrderId = intent.getIntExtra(EXTRA_KEY_ORDER_ID, 0);
        mOrderNo = intent.getStringExtra(EXTRA_KEY_ORDER_NO);
        if (intent.hasExtra("tag_from")) {
            mTagFrom = intent.getStringExtra("tag_from");
        }

        if (intent.hasExtra(EXTRA_KEY_COLLECT_TYPE)) {
            mCollectType = intent.getStringExtra(EXTRA_KEY_COLLECT_TYPE);
        }
        mAdapter.setCollectType(mCollectType);
        // In COLLECT_OTHER mode the first row gets pay type 25 and the collection date defaults to
        // now, so commit's date check passes without a pick. For example, 1,700,000,000,123 ms
        // gives mAccountData 1,700,000,000.
        if (mCollectType.equals(COLLECT_OTHER)) {
            mAccounts.get(0).setPayType(25);
            mAccounts.get(0).setStrPayType("兰姐银行卡（微信收款码）");
            mPayType = 25;
            mPayQrType = 1;
            mLayoutPayQR.setVisibility(View.GONE);
            mTvPayText.setVisibility(View.GONE);
            mTvAccountData.setText(TimeUtils.getNowString("yyyy-MM-dd"));
            mAccountData = TimeUtils.getNowMills() / 1000;
            mRgPayType.setVisibility(View.VISIBLE);
        }

        // The presenter is created only after mTagFrom is settled, because the presenter receives
        // the tag.
        mPrensenter = new ShouKuanPresenter(this, this, mTagFrom);
        // The presence of the bargain id selects the bargain layout, not its value. commit and the
        // account-type list test the same extra.
        if (intent.hasExtra(EXTRA_KEY_BARGAIN_ID)) {
            mBargainId = intent.getIntExtra(EXTRA_KEY_BARGAIN_ID, 0);
            mLayoutYewuyuan.setVisibility(View.VISIBLE);
            mLayoutIsShare.setVisibility(View.VISIBLE);
            mRemainMoney = intent.getDoubleExtra(EXTRA_KEY_REMAIN_MONEY, 0);

            // Office mode hides the open question. Store mode shows it together with the
            // settlement type.
            if (mTagFrom.equals("office")) {
                mLayoutIsOpen.setVisibility(View.GONE);
            } else {
                mLayoutIsOpen.setVisibility(View.VISIBLE);
                mLayoutSettlmentType.setVisibility(View.VISIBLE);
            }
            mPrice = intent.getStringExtra(EXTRA_KEY_PRICE);
            // A null fee type asks for the salesperson list without one. onItemClick repeats the
            // call once a fee type is picked.
            mPrensenter.getYewuyuan(mBargainId, UserInfoUtils.getUserToken(this), null);
        } else {
            // Without a bargain, the last transfer time is required, and the receipt number too in
            // COLLECT_NORMAL.
            mRlLastTime.setVisibility(View.VISIBLE);
            if (mCollectType.equals(COLLECT_NORMAL)) {
                mLayoutReceiptNumber.setVisibility(View.VISIBLE);
            }
        }
        // Prefills the shop number and business type from an earlier collection for this order, if
        // there is one.
        mPrensenter.getBeforeShopMsg(mOrderId);

        // Only office mode watches the received-commission field.
        if (mTagFrom.equals("office")) {
            setListener();
        }
    }

    /**
     * Recomputes the over-collected amount one second after each edit of the received commission.
     * It does so only while the sub-type is 0 and the first row is 中介费 with an amount. Every
     * keystroke posts its own delayed task, and each task reads the field values current when it
     * runs. Example: amount 5000, received 3000 and receivable 7000.0 give 1000.0; with received
     * 1000 the result is -1000, which is shown as 0.
     */
    private void setListener() {
        mtvReceivedCommission.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mAgencyFeeType == 0) {
                    // A new Handler on the UI thread posts the recomputation, so the delayed task
                    // may touch the views.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mAccounts != null && mAccounts.get(0).getStrType().equals("中介费")
                                    && !StringUtils.isEmpty(mAccounts.get(0).getMoney()) && !StringUtils.isEmpty(mtvReceivedCommission.getText().toString())) {
                                String receivedText = mtvReceivedCommission.getText().toString();
                                float duoShou = Float.parseFloat(mAccounts.get(0).getMoney()) + Float.parseFloat(receivedText) - Float.parseFloat(mEtYingshou.getText().toString());
                                if (duoShou > 0) {
                                    mEtDuoShou.setText(String.valueOf(duoShou));
                                } else {
                                    mEtDuoShou.setText("0");
                                }
                            }

                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * Dispatches taps by view id. Only views given this listener in initView reach it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tvAddAccount:
                addAccountView();
                break;
            case R.id.ivDelete:
                // Removes rows from the end but always keeps at least one, since later code reads
                // mAccounts.get(0).
                if (mAccounts.size() > 1) {
                    mAccounts.remove(mAccounts.size() - 1);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tvAccountData://收款时间
                // Marks which field the shared picker fills, then reopens the picker at the
                // current day rather than at the last pick.
                mSelectDataType = SELECT_COLLECT_TIME;
                //重新设置当前时间
                Calendar calendar = Calendar.getInstance();
                pvTimeView.setDate(calendar);
                pvTimeView.show();
                break;
            case R.id.tvCommit:
                commit();
                break;
            case R.id.ic_pic_Paytype:
                Intent intent = new Intent(CollectionActivity.this, ImageScanActivity.class);
                ArrayList<MediaFile> payImages = new ArrayList<>();
                MediaFileImp fileImp = null;
                // Maps the current pay code to its QR image URL and opens the image full screen.
                // Codes without a mapping, such as bank-account codes, 25, 27 or an unset 0, open
                // nothing.
                if (mPayType == 10) {
                    fileImp = new MediaFileImp("", ApiHostManager.getInstance().getAlipayPayUrl());
                } else if (mPayType == 11) {
                    fileImp = new MediaFileImp("", ApiHostManager.getInstance().getAlipayPayUrl2());
                } else if (mPayType == 12) {
                    fileImp = new MediaFileImp("", ApiHostManager.getInstance().getAlipayPayUrl3());
                } else if (mPayType == 20) {
                    fileImp = new MediaFileImp("", ApiHostManager.getInstance().getWeixinPayUrl());
                } else if (mPayType == 21) {
                    fileImp = new MediaFileImp("", ApiHostManager.getInstance().getWeixinPayUrl2());
                } else if (mPayType == 22) {
                    fileImp = new MediaFileImp("", ApiHostManager.getInstance().getWeixinPayUrl3());
                } else if (mPayType == 13) {
                    fileImp = new MediaFileImp("", ApiHostManager.getInstance().getAlipayPayUrl4());
                } else if (mPayType == 23) {
                    fileImp = new MediaFileImp("", ApiHostManager.getInstance().getWeixinPayUrl4());
                } else if (mPayType == 14) {
                    fileImp = new MediaFileImp("", ApiHostManager.getInstance().getAlipayPayUrl5());
                } else if (mPayType == 24) {
                    fileImp = new MediaFileImp("", ApiHostManager.getInstance().getWeixinPayUrl5());
                } else if (mPayType == 26) {
                    fileImp = new MediaFileImp("", ApiHostManager.getInstance().getWeixinPayUrl6());
                }
                if (fileImp != null) {
                    payImages.add(fileImp);
                    intent.putExtra("images", payImages);
                    intent.putExtra("current_position", 0);
                    startActivity(intent);
                }
                break;
            case R.id.ic_pic_Paytype2:
                Intent intent1 = new Intent(CollectionActivity.this, ImageScanActivity.class);
                ArrayList<MediaFile> payImages2 = new ArrayList<>();
                MediaFileImp fileImp2 = null;
                if (mPayType == 10) {
                    fileImp2 = new MediaFileImp("", ApiHostManager.getInstance().getAlipayPayUrl2());
                } else if (mPayType == 20) {
                    fileImp2 = new MediaFileImp("", ApiHostManager.getInstance().getWeixinPayUrl2());
                }
                if (fileImp2 != null) {
                    payImages2.add(fileImp2);
                    intent1.putExtra("images", payImages2);
                    intent1.putExtra("current_position", 0);
                    startActivity(intent1);
                }
                break;
            case R.id.etLastTime:
                // Same shared picker as the collection date; this time the pick is routed to
                // mLastTime.
                mSelectDataType = SELECT_LAST_TIME;
                //重新设置当前时间
                Calendar calendar2 = Calendar.getInstance();
                pvTimeView.setDate(calendar2);
                pvTimeView.show();
                break;
            case R.id.etAgencyFeeType:
                // Agency fee sub-type selector, whose pop-up lists two fixed entries.
                mSelectType = 11;
                showAccountTypePopView();
                break;
            case R.id.etChargedParty:
                mSelectType = 13;
                showAccountTypePopView();
                break;
            case R.id.tvShareMoney:
                mSelectType = SHARE_MONEY_TYPE;
                showAccountTypePopView();
                break;
            default:
                break;
        }
    }

    /**
     * Validates in a fixed order, stops at the first failing check with a toast, then asks for
     * confirmation. Only the dialog's button leads on to commitParams. The fee-specific and
     * bargain-specific rules read the first row's type and the bargain extra, which match the
     * sections initData and onItemClick made visible.
     */
    private void commit() {
        // Zero means there was neither a pick nor the COLLECT_OTHER preset.
        if (mAccountData == 0) {
            ToastUtils.showShort(this, "请选择收款时间");
            return;
        }
        if (mAccounts.size() <= 0) {
            ToastUtils.showShort(this, "请填写收款");
            return;
        } else {
            // Any row with an empty amount blocks submission.
            for (int i = 0; i < mAccounts.size(); i++) {
                if (StringUtils.isEmpty(mAccounts.get(i).getMoney()) || StringUtils.isEmpty(mAccounts.get(0).getStrType()) || StringUtils.isEmpty(mAccounts.get(0).getStrPayType())) {
                    ToastUtils.showShort(this, "请将收款信息填写完整");
                    return;
                }
            }
        }

        // All three fee types need the received commission; 中介费 also needs the over-collected
        // amount.
        if (mAccounts.get(0).getStrType().equals("中介费") || mAccounts.get(0).getStrType().equals("案场费") || mAccounts.get(0).getStrType().equals("会员费")) {
            if (mAccounts.get(0).getStrType().equals("中介费")) {
                if (StringUtils.isEmpty(mEtDuoShou.getText().toString())) {
                    ToastUtils.showShort(this, "请填写多收金额");
                    return;
                }
            }
            if (StringUtils.isEmpty(mtvReceivedCommission.getText().toString())) {
                ToastUtils.showShort(this, "请填写之前已收佣金额");
                return;
            }
        }
        // 中介费 also needs a charged party, and in store mode these fee types need a settlement
        // type.
        if (mAccounts.get(0).getStrType().equals("中介费") || mAccounts.get(0).getStrType().equals("案场费") || mAccounts.get(0).getStrType().equals("会员费")) {
            if (mAccounts.get(0).getStrType().equals("中介费")) {
                if (StringUtils.isEmpty(mEtChargetdParty.getText().toString())) {
                    ToastUtils.showShort(this, "请选择被收取方");
                    return;
                }
            }
            if (mTagFrom.equals("store")) {
                if (mSettlmentType == -1) {
                    ToastUtils.showShort(this, "请选择结算类型");
                    return;
                }
            }
        }

        if (StringUtils.isEmpty(mEtShopNumber.getText().toString())) {
            ToastUtils.showShort(this, "请填写商铺号");
            return;
        }

        if (StringUtils.isEmpty(mEtYeTai.getText().toString())) {
            ToastUtils.showShort(this, "请填写业态");
            return;
        }

        if (mSelectImages.size() <= 0) {
            ToastUtils.showLong(this, "请上传收款相关图片");
            return;
        }
        // Without a bargain the form asks for the last transfer time and, in COLLECT_NORMAL, a
        // receipt number. With a bargain it asks for the share choice and, in store mode, the open
        // choice and the remaining-money cap.
        if (!(getIntent().hasExtra(EXTRA_KEY_BARGAIN_ID))) {

            if (StringUtils.isEmpty(mEtLastTime.getText().toString())) {
                ToastUtils.showShort(this, "请选择最后转定时间");
                return;
            }

            if (mCollectType.equals(COLLECT_NORMAL)) {
                if (StringUtils.isEmpty(mEtReceiptNumber.getText().toString())) {
                    ToastUtils.showShort(this, "请填写收条编号");
                    return;
                }
            }

        } else {
            if (mIsShareMoney == -1) {
                ToastUtils.showShort(this, "请选择是否分红");
                return;
            }
            if (mTagFrom.equals("store")) {
                if (mIsOpne == -1) {
                    ToastUtils.showShort(this, "请选择是否开业");
                    return;
                }
            }
            if (mTagFrom.equals("store")) {
                // A negative remainder skips the cap. Example: with a remainder of 800.0, a
                // first-row amount of "1000" is blocked and "800" passes, since the test is
                // strictly less than.
                if (mRemainMoney >= 0 && !StringUtils.isEmpty(mAccounts.get(0).getMoney()) && mRemainMoney < Double.parseDouble(mAccounts.get(0).getMoney())) {
                    ToastUtils.showShort(this, "所有收款不能超过对应成交报告的应收总佣金！");
                    return;
                }
            }
        }

        if (StringUtils.isEmpty(mEtTransferAccount.getText().toString())) {
            ToastUtils.showShort(this, "请填写转账户名");
            return;
        }
        // The confirmation dialog shows the first row's amount and type.
        mCollectMoneySureDialog = CollectMoneySureDialog.newInstance(mAccounts.get(0).getMoney(), mAccounts.get(0).getStrType());
        mCollectMoneySureDialog.show(getSupportFragmentManager(), "money_sure");
        mCollectMoneySureDialog.setDialogCallback(new CollectMoneySureDialog.DialogCallback() {
            @Override
            public void click() {
                // Progress shows at once, the dialog is dismissed right away, and the params are
                // built 500 ms later.
                showProgressbar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commitParams();
                    }
                }, 500);

                mCollectMoneySureDialog.dismiss();
            }
        });
    }

    /**
     * Gathers the form into one flat map for the presenter, with the rows and image paths sent as
     * JSON strings. The button is disabled after the hand-off, and only showCommitError or
     * showNetErrorView enable it again.
     */
    private void commitParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("agent_id", UserInfoUtils.getAgentId(this));
        params.put("report_id", mReportId);
        params.put("order_id", mOrderId);
        params.put("order_no", mOrderNo);
        params.put("bargain_id", mBargainId);
        params.put("house_number", mEtShopNumber.getText().toString());
        params.put("industry_type", mEtYeTai.getText().toString());
        params.put("remark", mEtNote.getText().toString());
        params.put("agent_name", UserInfoUtils.getUserName(this));
        // transfer_img is left out when no upload has succeeded. Two uploads give a JSON array
        // string of their two img_path values.
        if (mUploadImages.size() > 0) {
            JSONArray array = new JSONArray();
            for (UploadmageBean bean : mUploadImages) {
                array.put(bean.getImg_path());
            }
            params.put("transfer_img", array.toString());
        }
        params.put("AuthToken", UserInfoUtils.getUserToken(this));

        // Epoch seconds, from the picker or from the COLLECT_OTHER preset.
        params.put("income_time", mAccountData);
        //开始构造收款方法
        JSONArray moneysArray = new JSONArray();
        for (int i = 0; i < mAccounts.size(); i++) {
            JSONObject object = new JSONObject();
            try {
                object.put("type", mAccounts.get(i).getType());
                // Each row sends its own pay type. The other collect type has no per-row choice,
                // and a row left without one takes the last one picked, so both send mPayType.
                object.put("pay_type", mCollectType.equals(COLLECT_OTHER) || mAccounts.get(i).getPayType() == 0 ? mPayType : mAccounts.get(i).getPayType());
                object.put("money", mAccounts.get(i).getMoney());

                moneysArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //结束构造，加入进map
        params.put("collecting_bill", moneysArray.toString());
        // Zero when the last transfer time was never picked.
        params.put("last_transfer_time", mLastTime);
        params.put("receipt_number", mEtReceiptNumber.getText().toString());
        params.put("transfer_name", mEtTransferAccount.getText().toString());

        // The fee extras mirror what commit validated. 中介费 adds the sub-type, charged party and
        // over-collected amount. All three fee types send the received money, share and open
        // choices, and store mode adds the settlement type.
        if (mAccounts.get(0).getStrType().equals("中介费") || mAccounts.get(0).getStrType().equals("案场费") || mAccounts.get(0).getStrType().equals("会员费")) {
            if (mAccounts.get(0).getStrType().equals("中介费")) {
                params.put("type_ext", mAgencyFeeType);
                params.put("be_charged_party", mChargedPartyType);
                params.put("more_money", mEtDuoShou.getText().toString());
            }
            params.put("received_money", mtvReceivedCommission.getText().toString());
            params.put("is_dividend", mIsShareMoney);
            params.put("is_open", mIsOpne);
            if (mTagFrom.equals("store")) {
                params.put("account_type", mSettlmentType);
            }
        }

        mPrensenter.commit(params);
        // Greyed out and disabled so a second tap cannot send a duplicate. On success the screen
        // finishes instead of re-enabling it.
        mTvCommit.setBackgroundResource(R.drawable.click_enable_gray_shape);
        mTvCommit.setEnabled(false);
    }

    /**
     * Appends an empty row at the end and hands the whole list to the adapter again.
     */
    private void addAccountView() {
        mAccounts.add(mAccounts.size(), new AccountBean());
        mAdapter.setData(mAccounts);
    }


    /**
     * Receives the pop-up's content view because this activity is passed to the builder as its
     * view callback. It fills the list for the current mSelectType.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        handlePopUpWindowList(view);
    }

    /**
     * Ignores a second open while the pop-up is showing. The layout is inflated here only to
     * measure its height, so the pop-up spans the full width and is as tall as its content.
     */
    public void showAccountTypePopView() {
        if (mPopWindow != null) {
            if (mPopWindow.isShowing()) {
                return;
            }
        }
        View view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_buttom, null);
        DisplayUtil.measureWidthAndHeight(view);
        mPopWindow = new CustomPopWindow.Builder(this)
                .setView(R.layout.layout_popupwindow_buttom)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, view.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .setViewOnclickListener(this).create();
        mPopWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Picks the list for mSelectType and gives the adapter the current row and selector, so that
     * its clicks reach onItemClick with enough context.
     */
    private void handlePopUpWindowList(View view) {
        RecyclerView listView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        listView.setLayoutManager(manager);
        AccountTypePopListAdapter adapter = new AccountTypePopListAdapter();
        List<String> data = new ArrayList<>();
        if (mSelectType == ACCOUNT_TYPE) {
            if (getIntent().hasExtra(EXTRA_KEY_BARGAIN_ID)) {
                // Copied into an ArrayList because Arrays.asList is fixed-size and add would throw
                // UnsupportedOperationException. The bargain path gets 会员费 as an extra type.
                data = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.account_types2)));
                data.add("会员费");
            } else {
                data = Arrays.asList(getResources().getStringArray(R.array.account_types1));
            }
        } else if (mSelectType == PAY_TYPE) {
            // Each site id picks its own pay list. 10007 and 10009 share one list, 10002 and 10008
            // share another, and an unknown id leaves the list empty.
            if (UserInfoUtils.getSiteId(this) == 10001) {
                data = Arrays.asList(getResources().getStringArray(R.array.pay_types_shanghai));
            } else if (UserInfoUtils.getSiteId(this) == 10002) {
                data = Arrays.asList(getResources().getStringArray(R.array.pay_types_hangzhou));
            } else if (UserInfoUtils.getSiteId(this) == 10003) {
                data = Arrays.asList(getResources().getStringArray(R.array.pay_types_shenzhen));
            } else if (UserInfoUtils.getSiteId(this) == 10004) {
                data = Arrays.asList(getResources().getStringArray(R.array.pay_types_guangzhou));
            } else if (UserInfoUtils.getSiteId(this) == 10005) {
                data = Arrays.asList(getResources().getStringArray(R.array.pay_types_beijing));
            } else if (UserInfoUtils.getSiteId(this) == 10006) {
                data = Arrays.asList(getResources().getStringArray(R.array.pay_types_nanjing));
            } else if (UserInfoUtils.getSiteId(this) == 10007 || UserInfoUtils.getSiteId(this) == 10009) {
                data = Arrays.asList(getResources().getStringArray(R.array.pay_types_chengdu));
            } else if (UserInfoUtils.getSiteId(this) == 10008) {
                data = Arrays.asList(getResources().getStringArray(R.array.pay_types_hangzhou));
            }
        } else if (mSelectType == 11) {
            // Two fixed entries. For this selector, onItemClick reads its agencyFeeType argument.
            data.add("正常");
            data.add("多收");
        } else if (mSelectType == CHARGED_PARTY_TYPE) {
            data = Arrays.asList(getResources().getStringArray(R.array.charged_party_types));
        } else if (mSelectType == SHARE_MONEY_TYPE) {
            data = Arrays.asList(getResources().getStringArray(R.array.share_money_types));
        }
        adapter.setData(data, mPosition, mSelectType);
        adapter.setItemClickListener(this);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Called from a row's type or pay selector. It remembers the row and the selector before
     * opening the pop-up.
     */
    @Override
    public void onSelectTypeClick(int position, int selectType) {
        mPosition = position;
        mSelectType = selectType;
        showAccountTypePopView();
    }

    /**
     * Receives an edited amount from the row adapter and stores it when the index is in range. For
     * a 中介费 row with sub-type 0 and a received commission, it recomputes the over-collected field
     * as amount plus received minus receivable, shown floored at 0. Example: 5000 + 3000 − 7000.0
     * = 1000.0.
     */
    @Override
    public void getMoney(int position, String money) {
        if (position <= mAccounts.size() - 1) {
            mAccounts.get(position).setMoney(money);
        }

        if (mAgencyFeeType == 0) {
            if (mAccounts != null && !StringUtils.isEmpty(mAccounts.get(position).getStrType()) && mAccounts.get(position).getStrType().equals("中介费")
                    && !StringUtils.isEmpty(mtvReceivedCommission.getText().toString()) && !StringUtils.isEmpty(money)) {
                String receivedText = mtvReceivedCommission.getText().toString();
                float duoShou = Float.parseFloat(money) + Float.parseFloat(receivedText) - Float.parseFloat(mEtYingshou.getText().toString());
                if (duoShou > 0) {
                    mEtDuoShou.setText(String.valueOf(duoShou));
                } else {
                    mEtDuoShou.setText("0");
                }
            }
        }
    }

    /**
     * Most selectors use type. The agency fee type uses agencyFeeType.
     */
    @Override
    public void onItemClick(int position, int type, final String text, int agencyFeeType) {
        // Dismisses the pop-up first, so every branch closes the list.
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }

        // The share-money, charged-party and agency fee selectors set screen-level fields. Every
        // other pick updates the row at mPosition.
        if (mSelectType == SHARE_MONEY_TYPE) {
            mTvShareMoney.setText(text);
            mIsShareMoney = type;
        } else if (mSelectType == CHARGED_PARTY_TYPE) {
            mEtChargetdParty.setText(text);
            mChargedPartyType = type;
        } else if (mSelectType == 11) {
            mEtAgencyFeeType.setText(text);
            mAgencyFeeType = agencyFeeType;
            // Fills the deal price from the launch price before deriving the receivable. Example:
            // price "10000" with sub-type 0 gives a receivable of 7000.0. Any other sub-type sets
            // the receivable to 0 and, in office mode, copies the first row's amount into the
            // over-collected field.
            mEtChengjiaojia.setText(String.format("%s", mPrice));

            if (mAgencyFeeType == 0) {
                // The price is parsed as a float and then widened, so it keeps only float
                // precision.
                double prices = Float.parseFloat(mPrice);
                float yingshou = (float) (prices * 0.7);
                mEtYingshou.setText(String.valueOf(yingshou));

                if (mTagFrom.equals("office") && mAccounts != null && !StringUtils.isEmpty(mtvReceivedCommission.getText().toString()) && !StringUtils.isEmpty(mAccounts.get(0).getMoney())) {
                    float duoshou = Float.parseFloat(mAccounts.get(0).getMoney()) + Float.parseFloat(mtvReceivedCommission.getText().toString()) - yingshou;
                    if (duoshou > 0) {
                        mEtDuoShou.setText(String.valueOf(duoshou));
                    } else {
                        mEtDuoShou.setText("0");
                    }
                }
            } else {
                mEtYingshou.setText("0");

                if (mTagFrom.equals("office")) {
                    if (mAccounts != null) {
                        mEtDuoShou.setText(mAccounts.get(0).getMoney());
                    }
                }
            }
        } else {
            if (position <= mAccounts.size() - 1) {
                AccountBean accountBean = mAccounts.get(position);
                if (mSelectType == ACCOUNT_TYPE) {
                    accountBean.setType(type);
                    accountBean.setStrType(text);

                    // These three fee types query the salesperson list again with the fee type and
                    // reveal the received-commission field.
                    if (text.equals("中介费") || text.equals("案场费") || text.equals("会员费")) {
                        mPrensenter.getYewuyuan(mBargainId, UserInfoUtils.getUserToken(this), text);
                        mRlReceivedCommission.setVisibility(View.VISIBLE);

                        // 中介费 shows the agency sections and repeats the receivable and
                        // over-collected derivation. It uses the sub-type picked earlier, which is
                        // 0 if none was picked.
                        if (text.equals("中介费")) {//中介费
                            mRbMember.setVisibility(View.GONE);
                            mRbShop.setVisibility(View.VISIBLE);
                            mRbProject.setVisibility(View.VISIBLE);

                            mEtChengjiaojia.setText(String.format("%s", mPrice));

                            if (mAgencyFeeType == 0) {
                                double prices = Float.parseFloat(mPrice);
                                float yingshou = (float) (prices * 0.7);
                                mEtYingshou.setText(String.valueOf(yingshou));

                                if (mTagFrom.equals("office") && mAccounts != null && !StringUtils.isEmpty(mtvReceivedCommission.getText().toString()) && !StringUtils.isEmpty(mAccounts.get(0).getMoney())) {
                                    float duoshou = Float.parseFloat(mAccounts.get(0).getMoney()) + Float.parseFloat(mtvReceivedCommission.getText().toString()) - yingshou;
                                    if (duoshou > 0) {
                                        mEtDuoShou.setText(String.valueOf(duoshou));
                                    } else {
                                        mEtDuoShou.setText("0");
                                    }
                                }
                            } else {
                                mEtYingshou.setText("0");

                                if (mTagFrom.equals("office")) {
                                    mEtDuoShou.setText(mAccounts.get(0).getMoney());
                                }
                            }
                            mRlAgencyFeeType.setVisibility(View.VISIBLE);
                            mRlChengjiaoPrice.setVisibility(View.VISIBLE);
                            mRlYinShouPrice.setVisibility(View.VISIBLE);
                            mRlDuoShouPrice.setVisibility(View.VISIBLE);
                            mLayoutChargedParty.setVisibility(View.VISIBLE);
                        } else {//案场费、会员费
                            if (text.equals("会员费")) {
                                mRbMember.setVisibility(View.VISIBLE);
                                mRbShop.setVisibility(View.GONE);
                                mRbProject.setVisibility(View.GONE);
                            } else if (text.equals("案场费")) {
                                mRbMember.setVisibility(View.GONE);
                                mRbShop.setVisibility(View.VISIBLE);
                                mRbProject.setVisibility(View.VISIBLE);
                            }
                            mRlAgencyFeeType.setVisibility(View.GONE);
                            mRlChengjiaoPrice.setVisibility(View.GONE);
                            mRlYinShouPrice.setVisibility(View.GONE);
                            mRlDuoShouPrice.setVisibility(View.GONE);
                            mLayoutChargedParty.setVisibility(View.GONE);

                            mEtChengjiaojia.setText("");
                            mEtYingshou.setText("");
                            mEtDuoShou.setText("");
                        }
                    } else {
                        // Any other fee type hides the fee-specific sections.
                        mRlAgencyFeeType.setVisibility(View.GONE);
                        mRlReceivedCommission.setVisibility(View.GONE);
                        mLayoutChargedParty.setVisibility(View.GONE);
                    }

                } else if (mSelectType == PAY_TYPE) {
                    // Stores the pick both on the row and in mPayType. mPayType also feeds the
                    // preview click and the check after submit.
                    accountBean.setPayType(type);
                    accountBean.setStrPayType(text);
                    mPayType = type;
                    // QR codes load the matching image URL into the preview. Account codes show
                    // fixed account text and no image. Code 25 shows a tips dialog, and anything
                    // else hides both the text and the image.
                    if (type == 10) {
                        mTvPayText.setVisibility(View.VISIBLE);
                        mLayoutPayQR.setVisibility(View.VISIBLE);
                        mTvPayText.setText("支付宝二维码");
                        ImageManager manager = new ImageManager(this);
                        manager.loadUrlImage(ApiHostManager.getInstance().getAlipayPayUrl(), mIvPayQR);
                    } else if (type == 11) {
                        mTvPayText.setVisibility(View.VISIBLE);
                        mLayoutPayQR.setVisibility(View.VISIBLE);
                        mTvPayText.setText("支付宝二维码");
                        ImageManager manager = new ImageManager(this);
                        manager.loadUrlImage(ApiHostManager.getInstance().getAlipayPayUrl2(), mIvPayQR);
                    } else if (type == 12) {
                        mTvPayText.setVisibility(View.VISIBLE);
                        mLayoutPayQR.setVisibility(View.VISIBLE);
                        mTvPayText.setText("支付宝二维码");
                        ImageManager manager = new ImageManager(this);
                        manager.loadUrlImage(ApiHostManager.getInstance().getAlipayPayUrl3(), mIvPayQR);
                    } else if (type == 20) {
                        mTvPayText.setVisibility(View.VISIBLE);
                        mLayoutPayQR.setVisibility(View.VISIBLE);
                        mTvPayText.setText("微信二维码");
                        ImageManager manager = new ImageManager(this);
                        manager.loadUrlImage(ApiHostManager.getInstance().getWeixinPayUrl(), mIvPayQR);
                    } else if (type == 21) {
                        mTvPayText.setVisibility(View.VISIBLE);
                        mLayoutPayQR.setVisibility(View.VISIBLE);
                        mTvPayText.setText("微信二维码");
                        ImageManager manager = new ImageManager(this);
                        manager.loadUrlImage(ApiHostManager.getInstance().getWeixinPayUrl2(), mIvPayQR);
                    } else if (type == 22) {
                        mTvPayText.setVisibility(View.VISIBLE);
                        mLayoutPayQR.setVisibility(View.VISIBLE);
                        mTvPayText.setText("微信二维码");
                        ImageManager manager = new ImageManager(this);
                        manager.loadUrlImage(ApiHostManager.getInstance().getWeixinPayUrl3(), mIvPayQR);
                    } else if (type == 13) {
                        mTvPayText.setVisibility(View.VISIBLE);
                        mLayoutPayQR.setVisibility(View.VISIBLE);
                        mTvPayText.setText("支付宝二维码");
                        ImageManager manager = new ImageManager(this);
                        manager.loadUrlImage(ApiHostManager.getInstance().getAlipayPayUrl4(), mIvPayQR);
                    } else if (type == 23) {
                        mTvPayText.setVisibility(View.VISIBLE);
                        mLayoutPayQR.setVisibility(View.VISIBLE);
                        mTvPayText.setText("微信二维码");
                        ImageManager manager = new ImageManager(this);
                        manager.loadUrlImage(ApiHostManager.getInstance().getWeixinPayUrl4(), mIvPayQR);
                    } else if (type == 14) {
                        mTvPayText.setVisibility(View.VISIBLE);
                        mLayoutPayQR.setVisibility(View.VISIBLE);
                        mTvPayText.setText("支付宝二维码");
                        ImageManager manager = new ImageManager(this);
                        manager.loadUrlImage(ApiHostManager.getInstance().getAlipayPayUrl5(), mIvPayQR);
                    } else if (type == 24) {
                        mTvPayText.setVisibility(View.VISIBLE);
                        mLayoutPayQR.setVisibility(View.VISIBLE);
                        mTvPayText.setText("微信二维码");
                        ImageManager manager = new ImageManager(this);
                        manager.loadUrlImage(ApiHostManager.getInstance().getWeixinPayUrl5(), mIvPayQR);
                    } else if (type == 26) {
                        mTvPayText.setVisibility(View.VISIBLE);
                        mLayoutPayQR.setVisibility(View.VISIBLE);
                        mTvPayText.setText("微信二维码");
                        ImageManager manager = new ImageManager(this);
                        manager.loadUrlImage(ApiHostManager.getInstance().getWeixinPayUrl6(), mIvPayQR);
                    } else if (type == 41) {
                        mTvPayText.setVisibility(View.VISIBLE);
                        mTvPayText.setText("恒远公账卡号\n31600000000000041");
                        mLayoutPayQR.setVisibility(View.GONE);
                    } else if (type == 42) {
                        mTvPayText.setVisibility(View.VISIBLE);
                        mTvPayText.setText("3000账号卡号\n6210000000000042");
                        mLayoutPayQR.setVisibility(View.GONE);
                    } else if (type == 70) {
                        mTvPayText.setVisibility(View.VISIBLE);
                        mTvPayText.setText("上海金禾银行卡卡号\n03000000070");
                        mLayoutPayQR.setVisibility(View.GONE);
                    } else if (type == 71) {
                        mTvPayText.setVisibility(View.VISIBLE);
                        mTvPayText.setText("兰姐上海银行卡卡号\n622200000000000071");
                        mLayoutPayQR.setVisibility(View.GONE);
                    } else if (type == 72) {
                        mTvPayText.setVisibility(View.VISIBLE);
                        mTvPayText.setText("王老师建行卡卡号\n6217000000000000072");
                        mLayoutPayQR.setVisibility(View.GONE);
                    } else if (type == 73) {
                        mTvPayText.setVisibility(View.VISIBLE);
                        mTvPayText.setText("新鼎盛安家银行卡卡号\n03000000073");
                        mLayoutPayQR.setVisibility(View.GONE);
                    } else if (type == 75) {
                        mTvPayText.setVisibility(View.VISIBLE);
                        mTvPayText.setText("深圳金禾银行卡卡号\n755000000000075");
                        mLayoutPayQR.setVisibility(View.GONE);
                    } else if (type == 76) {
                        mTvPayText.setVisibility(View.VISIBLE);
                        mTvPayText.setText("北京安家公账卡号\n11050000000000000076");
                        mLayoutPayQR.setVisibility(View.GONE);
                    } else if (type == 77) {
                        mTvPayText.setVisibility(View.VISIBLE);
                        mTvPayText.setText("广州市鼎盛商业房地产有限公司卡号\n44050000000000000077");
                        mLayoutPayQR.setVisibility(View.GONE);
                    } else if (type == 78) {
                        mTvPayText.setVisibility(View.VISIBLE);
                        mTvPayText.setText("赵静工商银行（卢湾金钟支行）\n6222000000000000078");
                        mLayoutPayQR.setVisibility(View.GONE);
                    } else if (type == 79) {
                        mTvPayText.setVisibility(View.VISIBLE);
                        mTvPayText.setText("周明兴业银行（上海市南支行）\n622900000000000079");
                        mLayoutPayQR.setVisibility(View.GONE);
                    } else if (type == 80) {
                        mTvPayText.setVisibility(View.VISIBLE);
                        mTvPayText.setText("吴芳中国银行（上海市蒙自路支行）\n6217000000000000080");
                        mLayoutPayQR.setVisibility(View.GONE);
                    } else if (type == 81) {
                        mTvPayText.setVisibility(View.VISIBLE);
                        mTvPayText.setText("周明中国银行（上海黄浦支行）\n6217000000000000081");
                        mLayoutPayQR.setVisibility(View.GONE);
                    } else if (type == 82) {
                        mTvPayText.setVisibility(View.VISIBLE);
                        mTvPayText.setText("孙强建设银行（饶平支行）\n6236000000000000082");
                        mLayoutPayQR.setVisibility(View.GONE);
                    } else if (type == 83) {
                        mTvPayText.setVisibility(View.VISIBLE);
                        mTvPayText.setText("吴芳工商银行（卢湾金钟支行）\n6222000000000000083");
                        mLayoutPayQR.setVisibility(View.GONE);
                    } else if (type == 84) {
                        mTvPayText.setVisibility(View.VISIBLE);
                        mTvPayText.setText("周明农业银行（上海南外滩支行）\n6228000000000000084");
                        mLayoutPayQR.setVisibility(View.GONE);
                    } else if (type == 85) {
                        mTvPayText.setVisibility(View.VISIBLE);
                        mTvPayText.setText("郑伟邮政银行（饶平支行）\n6217000000000000085");
                        mLayoutPayQR.setVisibility(View.GONE);
                    } else if (type == 25) {
                        CompanyPaysWeChatDialog companyPaysWeChatDialog = CompanyPaysWeChatDialog.newInstance();
                        companyPaysWeChatDialog.show(getSupportFragmentManager(), "wechat_pay_tips");
                        mLayoutPayQR.setVisibility(View.GONE);
                        mTvPayText.setVisibility(View.GONE);
                    } else {
                        mTvPayText.setVisibility(View.GONE);
                        mLayoutPayQR.setVisibility(View.GONE);
                    }
                }
            }
            // Refreshes the row list after any row-level pick.
            mAdapter.setData(mAccounts);
        }
    }

    /**
     * Removes the image at this position from both lists. The upload list is trimmed only if that
     * index already has an upload result.
     */
    @Override
    public void deletePic(int position) {
        mSelectImages.remove(position);
        mAddpicAdapter.setData(mSelectImages);
        if (position < mUploadImages.size()) {
            mUploadImages.remove(position);
        }
    }

    @Override
    public void clickLayout(int position, String tag) {
        // "scan_pic" opens the viewer at the tapped image; "add_pic" opens the album.
        if (tag.equals("scan_pic")) {
            Intent intent = new Intent(this, ImageScanActivity.class);
            intent.putExtra("images", mSelectImages);
            intent.putExtra("current_position", position);
            startActivity(intent);
        } else if (tag.equals("add_pic")) {
            // Caps the album pick so the total stays at nine: with four images already picked, at
            // most five more are allowed. The picked files show at once while the upload runs, and
            // showUploadImageView trims them if the upload fails.
            MediaUtils.getInstance().openAlbum(this, MediaUtils.MediaType.PHOTO, true, 9 - mSelectImages.size(), list -> {
                        if (list.isEmpty()) {
                            ToastUtils.showShort(this, "没有数据");
                            return;
                        }
                        showProgressbar();
                        mPrensenter.uploadImage(list);
                        mSelectImages.addAll(list);
                        mAddpicAdapter.setData(mSelectImages);
                    }
            );
        }
    }

    /**
     * Year-month-day picker bounded by startDate and endDate. Calendar months are zero-based, so 0
     * is the first month and 11 the last. Its one listener routes each pick by mSelectDataType and
     * stores epoch seconds next to a yyyy-MM-dd label.
     */
    private void initDateSelect() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        endDate.set(2030, 11, 31);
        pvTimeView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (mSelectDataType == SELECT_COLLECT_TIME) {
                    // Example: a pick at 1,700,000,000,000 ms stores 1,700,000,000.
                    mAccountData = TimeUtils.date2Millis(date) / 1000;
                    mTvAccountData.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                } else if (mSelectDataType == SELECT_LAST_TIME) {
                    mLastTime = TimeUtils.date2Millis(date) / 1000;
                    mEtLastTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(ContextCompat.getColor(this, R.color.font_house_black))//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(this, R.color.home_orange))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.home_orange))//取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(this, R.color.bg_house2))//标题背景颜色
                .setBgColor(ContextCompat.getColor(this, R.color.font_house_white))//滚轮背景颜色
                .setTextColorCenter(ContextCompat.getColor(this, R.color.font_house_black))//设置选中项的颜色
                .setTextColorOut(ContextCompat.getColor(this, R.color.font_house_gray))//设置没有被选中项的颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    /**
     * Only code "200" counts as success: the report list is told to refresh through RxBus, and the
     * screen finishes. For pay types 25 and 27, the bill id is read from the response. The
     * follow-up pay screen then opens with the first row's amount and type, provided both house
     * extras came with the launch.
     */
    @Override
    public void showCommitSuccessView(BaseResponse response) {
        hideProgressbar();
        if (response.getCode().equals("200")) {
            ToastUtils.showShort(this, getString(R.string.account_submit_success));
            RxBus.getInstance().post(new RefreshReportEvent(true));
            finish();
            mTvCommit.setEnabled(true);
            // The pay radio group sets 25 or 27. Code 25 can also come from the COLLECT_OTHER
            // preset or from a pay-list pick.
            if (mPayType == 25 || mPayType == 27) {
                CollectCommitResultBean resultBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true)
                        , new TypeToken<CollectCommitResultBean>() {
                        });
                if (getIntent().hasExtra(EXTRA_KEY_HOUSE_ID) && getIntent().hasExtra(EXTRA_KEY_HOUSE_ADDRESS)) {
                    mHouseId = getIntent().getIntExtra(EXTRA_KEY_HOUSE_ID, 0);
                    mHouseAddress = getIntent().getStringExtra(EXTRA_KEY_HOUSE_ADDRESS);
                    CompanyPayWeChatActivity.start(this
                            , resultBean.getBill_id(), mAccounts.get(0).getMoney()
                            , mAccounts.get(0).getType(), mHouseId, mHouseAddress, mPayQrType);
                }
            }
        }
    }

    /**
     * Re-enables the commit button and restores its normal background, so the user can retry.
     */
    @Override
    public void showCommitError(String error) {
        hideProgressbar();
        ToastUtils.showShort(this, "" + error);
        mTvCommit.setBackgroundResource(R.drawable.mine_setting_btn_shape);
        mTvCommit.setEnabled(true);
    }

    /**
     * On "200" the server's entries are appended to mUploadImages.
     */
    @Override
    public void showUploadImageView(BaseResponse response) {
        hideProgressbar();
        if (response.getCode().equals("200")) {
            if (response.getData() != null) {
                List<UploadmageBean> beans = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true)
                        , new TypeToken<List<UploadmageBean>>() {
                        });
                if (beans.size() > 0) {
                    mUploadImages.addAll(beans);
                }
            }
        } else {
            // Drops trailing picked images until both lists have the same length, which removes
            // the images that have no upload result.
            while (mSelectImages.size() > mUploadImages.size()) {
                mSelectImages.remove(mSelectImages.size() - 1);
            }
            mAddpicAdapter.setData(mSelectImages);
            ToastUtils.showLong(this, response.getMsg());
        }
    }

    /**
     * Compares the data's string form with "[]" to detect an empty result before parsing. Only
     * non-empty fields overwrite the inputs.
     */
    @Override
    public void showBeforeShopIdMsg(BaseResponse response) {
        if (response.getCode().equals("200") && !response.getData().toString().equals("[]")) {
            CollectBeforeShopNum shopNum = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true)
                    , new TypeToken<CollectBeforeShopNum>() {
                    });
            if (!StringUtils.isEmpty(shopNum.getHouse_number())) {
                mEtShopNumber.setText(shopNum.getHouse_number());
            }
            if (!StringUtils.isEmpty(shopNum.getIndustry_type())) {
                mEtYeTai.setText(shopNum.getIndustry_type());
            }
        }
    }

    /**
     * A "[]" result clears the salesperson text. A non-empty list is shown joined by getYewuyuan.
     */
    @Override
    public void showYewuyuanResultView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            if (!response.getData().toString().equals("[]")) {
                List<BargainAgentsBean> agentsBeans = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<BargainAgentsBean>>() {
                });
                if (agentsBeans != null && agentsBeans.size() > 0) {
                    mTvYewuyuan.setText(getYewuyuan(agentsBeans));
                }
            } else {
                mTvYewuyuan.setText(null);
            }
        }
    }

    /**
     * Restores the commit button before the base class reports the error.
     */
    @Override
    public void showNetErrorView(String error) {
        hideProgressbar();
        mTvCommit.setBackgroundResource(R.drawable.mine_setting_btn_shape);
        mTvCommit.setEnabled(true);
        super.showNetErrorView(error);
    }

    /**
     * The guards let several callers show and hide the HUD without doubled calls.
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
     * Joins the agents with commas, each as id, name, and a role label with its scale. Example: id
     * 12, name "N", role 2 and scale 40 give "12N（客方40%）". Roles outside 1 to 7 add only the id
     * and name.
     */
    private String getYewuyuan(List<BargainAgentsBean> beans) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < beans.size(); i++) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(beans.get(i).getAgent_id());
            builder.append(beans.get(i).getName());

            switch (beans.get(i).getRole()) {
                case 1:
                    builder.append("（盘方");
                    builder.append(beans.get(i).getScale());
                    builder.append("%）");
                    break;
                case 2:
                    builder.append("（客方");
                    builder.append(beans.get(i).getScale());
                    builder.append("%）");
                    break;
                case 3:
                    builder.append("（反签");
                    builder.append(beans.get(i).getScale());
                    builder.append("%）");
                    break;
                case 4:
                    builder.append("（独家");
                    builder.append(beans.get(i).getScale());
                    builder.append("%）");
                    break;
                case 5:
                    builder.append("（合作方");
                    builder.append(beans.get(i).getScale());
                    builder.append("%）");
                    break;
                case 6:
                    builder.append("（APP盘下载方");
                    builder.append(beans.get(i).getScale());
                    builder.append("%）");
                    break;
                case 7:
                    builder.append("（APP客下载方");
                    builder.append(beans.get(i).getScale());
                    builder.append("）");
                    break;
                default:
                    break;
            }
        }

        return builder.toString();
    }
}
