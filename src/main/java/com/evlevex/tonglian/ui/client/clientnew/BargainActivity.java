/*
 * Collects a deal report for one order and submits it through BargainPresenter.commit. The user
 * picks a trade type from a bottom popup, enters the deal price and the receivable commission, and
 * fills up to ten commission rows whose fees are derived from their percentage of that commission.
 * Depending on the trade type, the form also takes an expected collection day, photos,
 * confirmation amounts, a settlement type, recommended decoration and certificate companies, or a
 * single rebate company. initData reads the launch extras and starts the presenter requests, whose
 * answers come back through the BargainContract.View callbacks and fill the price, the company
 * grids and agents in mRoles. The commit branch of onClick checks all of this shared state in a
 * fixed order and flattens it into one request map.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomPopWindow;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.utils.CalculateUtils;
import com.evlevex.tonglian.common.utils.DecimalDigitsInputFilter;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.client.clientnew.BargainContract;
import com.evlevex.tonglian.event.RefreshReportEvent;
import com.evlevex.tonglian.model.entity.ExecuteLabel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.BargainFirstPriceBean;
import com.evlevex.tonglian.model.newentity.client.RoleBean;
import com.evlevex.tonglian.model.newentity.client.SearchAgent;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.presenter.client.clientnew.BargainPresenter;
import com.evlevex.tonglian.ui.client.dialog.BargainTypeDialog;
import com.evlevex.tonglian.ui.client.dialog.SelectRoleTypeAgentDialog;
import com.evlevex.tonglian.ui.client.dialog.SetRecommendCompanyRemindDialog;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.evlevex.tonglian.ui.mine.execute.ExecuteLabelCell;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeUtils;
import com.jasonxu.fuju.library.widget.flowlayout.FlowLayout;
import com.jasonxu.fuju.library.widget.flowlayout.TagAdapter;
import com.jasonxu.fuju.library.widget.flowlayout.TagFlowLayout;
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
 * Acts as the click listener for its own views, the content builder and item listener for the
 * shared bottom popup, the row callback for AddRoleListAdapter and AddPicListAdapter, and the view
 * side of BargainContract, so most user and network events end up in methods of this class.
 */
public class BargainActivity extends BaseActivity implements View.OnClickListener, CustomPopWindow.ViewInterface, BargainTypePopListAdapter.ItemClickListener,
        AddRoleListAdapter.SelectTypeClickListener, BargainContract.View, AddPicListAdapter.OnItemClickListener {
    /**
     * Intent extra keys, written by the static start overloads and read back in initData and
     * onItemClick.
     */
    private static final String EXTRA_KEY_ORDER_ID = "order_id";
    private static final String EXTRA_KEY_ORDER_NO = "order_no";
    private static final String EXTRA_KEY_REPORT_ID = "report_id";
    private static final String EXTRA_KEY_SHOP_NUMBER = "shop_number";
    private static final String EXTRA_KEY_IS_OPEN = "is_open";
    private static final String EXTRA_KEY_SHOP_YETAI = "shop_yatai";
    /**
     * Values for mType. They tell the shared popup whether to list trade types, or role types for
     * the row at mPosition.
     */
    public static final int TYPE_BARGAIN = 1;
    public static final int TYPE_ROLE = 2;
    /**
     * Read in onItemClick with a default of 1, so the company recommendation sections appear only
     * when a caller explicitly passed 0.
     */
    private final static String EXTRA_KEY_IS_COMMIT_DEMAND = "EXTRA_KEY_IS_COMMIT_DEMAND";
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.rly_back)
    RelativeLayout mBackLayout;
    @BindView(R.id.tvAddRole)
    TextView mTvAddView;
    @BindView(R.id.tvBargainType)//交易类型
            TextView mTvBarginType;
    @BindView(R.id.tvCommit)
    TextView mTvCommit;
    @BindView(R.id.recyclerViewAdd)//分佣方列表
    RecyclerView mRecyclerView;
    /**
     * Shown only after showGetFirstPriceResultView has prefilled the deal price from the server.
     */
    @BindView(R.id.tvTips)
    TextView mTvTips;
    /**
     * Its text is switched between two upload tips in onItemClick, depending on whether the trade
     * type is 10 or 40.
     */
    @BindView(R.id.tipDemandList)
    AppCompatTextView mTipDemandList;
    @BindView(R.id.rlPhoto)
    LinearLayout mLayoutPic;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerViewPic;
    @BindView(R.id.rbYes)
    RadioButton mRbYes;
    @BindView(R.id.rbNo)
    RadioButton mRbNo;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.etBargainPrice)
    EditText mEtBargainPrice; //成交额
    @BindView(R.id.etCommission)
    EditText mEtCommission; //佣金
    @BindView(R.id.etNote)
    EditText mEtRemark; //备注
    @BindView(R.id.etShopNum)
    EditText mEtShopNum; //店面号
    @BindView(R.id.etYeTai)
    EditText mEtYeTai; //业态
    /**
     * One popup reference serves both the trade-type list and the role list;
     * showBargainTypePopView uses it to refuse opening a second one while it is showing.
     */
    private CustomPopWindow mPopWindow;
    /**
     * A click opens pvTimeView, whose callback writes the chosen day here and into mCollectTime.
     */
    @BindView(R.id.etTime)
    EditText mEtCollectTime;
    @BindView(R.id.ivDelete)
    ImageView mIvDelete;
    /**
     * The client and landlord confirmation amounts are shown for 出租 and are required at commit for
     * trade type 10.
     */
    @BindView(R.id.etClientComission)
    EditText mEtClientComission;
    @BindView(R.id.etFangdongComission)
    EditText mEtfdComission;
    @BindView(R.id.rlClientComission)
    RelativeLayout mLayoutClientComission;
    @BindView(R.id.rlFangdongComission)
    RelativeLayout mLayoutfdComission;
    /**
     * Rows backing AddRoleListAdapter. addRoleView in initView seeds one empty RoleBean, tvAddRole
     * caps the list at 10 rows, and ivDelete never removes the last remaining row.
     */
    private List<RoleBean> mRoles = new ArrayList<>();
    private AddRoleListAdapter mAdapter;
    private BargainPresenter mPresenter;
    private SelectRoleTypeAgentDialog mDialog;
    /**
     * Set to TYPE_BARGAIN or TYPE_ROLE before the popup opens; handlePopUpWindowList and
     * onItemClick both branch on it.
     */
    private int mType;
    /**
     * Holds "1" or "0". It is seeded from EXTRA_KEY_IS_OPEN in initData and updated by
     * MyCheckChangeListener when mRadioGroup changes.
     */
    private String mIsBuiness = "1";
    private String mHouseNumber;//从上一个页面带过来的店面号
    /**
     * Stays 0 until a type is picked from the popup, and commit rejects values of 0 or less. The
     * values 10, 40, 60 and 62 switch on extra validation and request fields.
     */
    private int mTradeType;//交易类型
    private String mReportId;
    /**
     * Built once in initDateSelect, which initData calls, so it exists before the etTime click
     * handler uses it.
     */
    private TimePickerView pvTimeView;//时间选择器
    /**
     * The value 0 means no day has been picked and blocks commit. It is sent divided by 1000, as
     * seconds.
     */
    private long mCollectTime = 0;//预计收款时间（毫秒）
    private KProgressHUD mProgressHud;
    /**
     * mFanqianSize, mIsKefang and mIsPanfang are reset and recomputed from mRoles on every commit
     * attempt, so stale values from an earlier attempt never count.
     */
    private int mFanqianSize = 0;//反签人数
    private boolean mIsKefang;//是否有客方
    private boolean mIsPanfang;//是否有盘方
    /**
     * Passed to the presenter constructor and to AgentSearchActivity. It is overwritten only when
     * the launch intent carries "tag_from".
     */
    private String mTagFrom = "store";//标识订单来源
    private AddPicListAdapter mAddpicAdapter;
    /**
     * mSelectImages lists every picked image in display order, while this list holds only the
     * server results. deletePic and showUploadImageView match the two lists by index.
     */
    private List<UploadmageBean> mUploadImages = new ArrayList<>();//已上传的图片
    private ArrayList<MediaFile> mSelectImages = new ArrayList<>();//选择的图片
    @BindView(R.id.fitmentCompanyRecyclerView)
    RecyclerView fitmentRecyclerView;
    @BindView(R.id.verifyCompanyRecyclerView)
    RecyclerView verifyRecyclerView;
    @BindView(R.id.ll_decorate_company)
    LinearLayout mLayoutDecorateRecommend;
    @BindView(R.id.ll_certificate_company)
    LinearLayout mLayoutCertificateRecommend;
    @BindView(R.id.rg_decorate_recommend)
    RadioGroup mRgDecorateRecommend;
    @BindView(R.id.rg_certificate_recommend)
    RadioGroup mRgCertificateRecommend;
    /**
     * Adapter positions of the chosen ExecuteLabelCell items in each company grid, kept in tap
     * order. Choosing "no" leaves the single value 0 in the list.
     */
    private final List<Integer> mFitmentCompanySelectedIndexes = new ArrayList<>();
    private final List<Integer> mVerifyCompanySelectedIndexes = new ArrayList<>();
    @BindView(R.id.flowFandian)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.rlFandianCompany)
    RelativeLayout mLayoutfandian;
    private TagAdapter<String> mFandianTagAdapter;
    /**
     * Reset to -1 whenever setFandianView rebuilds the tags. At commit it indexes mPair.first for
     * trade type 60 and mPair.second for trade type 62.
     */
    private int mSelectFandinCompany = -1;//选中的返点公司下标
    /**
     * first holds the decoration company labels and second the certificate company labels, as
     * setFandianView and the commit map read them. It stays null until showPushListResultView runs
     * while the trade type is 60 or 62.
     */
    private Pair<List<ExecuteLabel>, List<ExecuteLabel>> mPair;
    private String mOrderNo;
    @BindView(R.id.radioGroupSettlementType)
    RadioGroup mRgSettlmentType;
    @BindView(R.id.llSettlementType)
    RelativeLayout mLayoutSettlmentType;
    /**
     * Still -1 when commit runs for trade type 10 means no settlement type was chosen, and the
     * submit is stopped with a toast.
     */
    private int mSettlmentType = -1;//结算类型：0 铺，1 项

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_bargain;
    }

    /**
     * Wires listeners and adapters for every section. The four radio groups get separate instances
     * of MyCheckChangeListener, which tells them apart by comparing the group argument.
     */
    @Override
    public void initView() {
        mTitle.setText(getString(R.string.look_client_report));
        mBackLayout.setOnClickListener(this);
        mTvBarginType.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
        mTvAddView.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);
        mEtCollectTime.setOnClickListener(this);
        mRadioGroup.setOnCheckedChangeListener(new MyCheckChangeListener());
        mRgDecorateRecommend.setOnCheckedChangeListener(new MyCheckChangeListener());
        mRgCertificateRecommend.setOnCheckedChangeListener(new MyCheckChangeListener());
        mRgSettlmentType.setOnCheckedChangeListener(new MyCheckChangeListener());
        mAdapter = new AddRoleListAdapter(this, mRoles, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Seeds the one starting row. setData is skipped while the commission field is empty, so
        // the row is only added to mRoles.
        addRoleView();
        // The adapter is given mSelectImages itself, and later calls setData with the same list
        // after it changes.
        mAddpicAdapter = new AddPicListAdapter(this, mSelectImages, this);
        // Three columns, matching the three-photo limit that clickLayout enforces.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewPic.setLayoutManager(gridLayoutManager);
        mRecyclerViewPic.setAdapter(mAddpicAdapter);
        mEtClientComission.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        mEtfdComission.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        // Shown during commit and image upload. Because it is cancellable, the user can dismiss it
        // while a request is still running.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
        mEtCommission.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                /*输入3秒后按新的应收佣金重新计算各分佣金额*/
                new Handler().postDelayed(() -> {
                    if (!StringUtils.isEmpty(mEtCommission.getText().toString())) {
                        for (RoleBean rb : mRoles) {
                            if (!StringUtils.isEmpty(rb.getScale())) {
                                // Example: scale "25" with commission "2000" gives 0.25 × 2000 =
                                // 500.0, stored as the string "500.0".
                                double percent = Float.parseFloat(rb.getScale()) * 0.01;
                                double num = percent * Float.parseFloat(mEtCommission.getText().toString());
                                rb.setScale_fee(num + "");
                            } else {
                                // A row with no scale also loses its fee, so a fee never remains
                                // next to an empty scale.
                                rb.setScale("");
                                rb.setScale_fee("");
                            }
                        }
                        // The adapter also receives the commission value itself, not only the
                        // rows.
                        mAdapter.setData(mRoles, Float.parseFloat(mEtCommission.getText().toString()));
                    }
                }, 3000);
            }
        });
        // Tapping an ExecuteLabelCell toggles its adapter position in the selection list and its
        // select flag, then notifies that one item with the "SELECT" payload. Taps on other cell
        // types are ignored.
        mFitmentCompanyAdapter = new MultiSortAdapter(new MultiSupport((cell, position1) -> {
            if (cell instanceof ExecuteLabelCell) {
                if (mFitmentCompanySelectedIndexes.contains(position1)) {
                    // The cast makes this List.remove(Object), which removes the value, not the
                    // element at that index. For example, with [4, 0] and position 0 the list
                    // becomes [4]; remove(0) would have dropped the 4 instead.
                    mFitmentCompanySelectedIndexes.remove((Integer) position1);
                    ((ExecuteLabelCell) cell).setSelect(false);
                } else {
                    mFitmentCompanySelectedIndexes.add(position1);
                    ((ExecuteLabelCell) cell).setSelect(true);
                }
                mFitmentCompanyAdapter.notifyItemChanged(position1, "SELECT");
            }
        }, Glide.with(this), this));
        fitmentRecyclerView.setAdapter(mFitmentCompanyAdapter);
        //混排效果处理
        GridLayoutManager fitmentLayoutManager = new GridLayoutManager(this, 5);
        fitmentLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                MultiCell cell = mFitmentCompanyAdapter.getDataList().get(position);
                if (cell instanceof ExecuteLabelCell) {
                    return 1;
                }
                return 5;
            }
        });
        fitmentRecyclerView.setLayoutManager(fitmentLayoutManager);

        //核验公司
        mVerifyCompanyAdapter = new MultiSortAdapter(new MultiSupport((cell, position12) -> {
            if (cell instanceof ExecuteLabelCell) {
                if (mVerifyCompanySelectedIndexes.contains(position12)) {
                    mVerifyCompanySelectedIndexes.remove((Integer) position12);
                    ((ExecuteLabelCell) cell).setSelect(false);
                } else {
                    mVerifyCompanySelectedIndexes.add(position12);
                    ((ExecuteLabelCell) cell).setSelect(true);
                }
                mVerifyCompanyAdapter.notifyItemChanged(position12, "SELECT");
            }
        }, Glide.with(this), this));
        verifyRecyclerView = (RecyclerView) BargainActivity.this.findViewById(R.id.verifyCompanyRecyclerView);
        verifyRecyclerView.setAdapter(mVerifyCompanyAdapter);
        GridLayoutManager verifyLayoutManager = new GridLayoutManager(this, 5);
        verifyLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                MultiCell cell = mVerifyCompanyAdapter.getDataList().get(position);
                if (cell instanceof ExecuteLabelCell) {
                    return 1;
                }
                return 5;
            }
        });
        verifyRecyclerView.setLayoutManager(verifyLayoutManager);


        // One divider decoration is shared by both grids. The custom drawable is applied only if
        // the resource resolves.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.divider_execute_label_horizontal);
        if (divider != null) {
            itemDecoration.setDrawable(divider);
        }
        fitmentRecyclerView.addItemDecoration(itemDecoration);
        verifyRecyclerView.addItemDecoration(itemDecoration);
        // mPair is still null at this point, so this call installs an empty tag adapter and sets
        // the single-select listener.
        setFandianView();
    }

    /**
     * 设置返点公司的数据
     */
    private void setFandianView() {
        // Collects the label names from mPair: decoration names for trade type 60, certificate
        // names for 62, and none for any other type or while mPair is null.
        List<String> data = new ArrayList<>();
        if (mPair != null && (mTradeType == 60 || mTradeType == 62)) {//返点类交易时展示对应的返点公司
            if (mTradeType == 60) {
                if (mPair.first != null && mPair.first.size() > 0) {
                    for (ExecuteLabel label : mPair.first) {  //装修公司
                        data.add(label.getLabelName());
                    }
                }
            } else {
                if (mPair.second != null && mPair.second.size() > 0) {
                    for (ExecuteLabel label : mPair.second) {//办证公司
                        data.add(label.getLabelName());
                    }
                }
            }

        }
        // Each name is inflated into its own item_store_type_view tag, and the tag's position in
        // data matches its index in the source list.
        mFandianTagAdapter = new TagAdapter<String>(data) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(BargainActivity.this).inflate(R.layout.item_store_type_view,
                        parent, false);
                TextView tvName = view.findViewById(R.id.tv_type_name);
                tvName.setText(s);
                return view;
            }
        };
        mTagFlowLayout.setAdapter(mFandianTagAdapter);
        mTagFlowLayout.setMaxSelectCount(1);//只能单选
        // The tags are replaced here, so an index kept from the previous list could point into the
        // other company list; the selection is cleared for that reason.
        mSelectFandinCompany = -1;
        //单列监听
        mTagFlowLayout.setOnSelectListener(selectPosSet -> {
            mSelectFandinCompany = -1;
            for (Integer integer : selectPosSet) {
                mSelectFandinCompany = integer;
            }
        });
    }

    /**
     * Appends an empty RoleBean at the end of mRoles and pushes the rows to the adapter when a
     * commission is present. The delete icon appears once there are at least two rows.
     */
    private void addRoleView() {
        mRoles.add(mRoles.size(), new RoleBean());
        if (!StringUtils.isEmpty(mEtCommission.getText().toString())) {
            mAdapter.setData(mRoles, Float.parseFloat(mEtCommission.getText().toString()));
        }
        if (mRoles.size() > 1) {
            mIvDelete.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the order identity and the optional prefill extras, then creates the presenter
        // with the order source. It starts two requests: getPushList(1) for the company lists,
        // answered in showPushListResultView, and getFirstPrice, answered in
        // showGetFirstPriceResultView.
        Intent intent = getIntent();
        mReportId = intent.getStringExtra(EXTRA_KEY_REPORT_ID);
        mOrderId = intent.getStringExtra(EXTRA_KEY_ORDER_ID);
        mOrderNo = intent.getStringExtra(EXTRA_KEY_ORDER_NO);
        if (intent.hasExtra("tag_from")) {
            mTagFrom = intent.getStringExtra("tag_from");
        }
        mPresenter = new BargainPresenter(this, this, mTagFrom);
        mPresenter.getPushList(1);
        mPresenter.getFirstPrice(UserInfoUtils.getUserToken(this), mOrderId);
        if (getIntent().hasExtra(EXTRA_KEY_IS_OPEN)) {
            // The int extra becomes text such as "1" or "0". Only "1" checks rbYes; any other
            // number checks rbNo.
            mIsBuiness = String.valueOf(getIntent().getIntExtra(EXTRA_KEY_IS_OPEN, 0));
            if (mIsBuiness != null && !StringUtils.isEmpty(mIsBuiness) && !mIsBuiness.equals("null")) {
                if (mIsBuiness.equals("1")) {
                    mRbYes.setChecked(true);
                } else {
                    mRbNo.setChecked(true);
                }
            }
        }
        // The shop number is prefilled only when it is non-empty and not the literal text "null";
        // the 业态 extra below follows the same rule.
        if (getIntent().hasExtra(EXTRA_KEY_SHOP_NUMBER) && !StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_KEY_SHOP_NUMBER))) {
            mHouseNumber = getIntent().getStringExtra(EXTRA_KEY_SHOP_NUMBER);
            if (mHouseNumber != null && !StringUtils.isEmpty(mHouseNumber) && !mHouseNumber.equals("null")) {
                mEtShopNum.setText(String.format("%s", mHouseNumber));
            }
        }
        if (getIntent().hasExtra(EXTRA_KEY_SHOP_YETAI) && !StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_KEY_SHOP_YETAI))) {
            String str = getIntent().getStringExtra(EXTRA_KEY_SHOP_YETAI);
            if (str != null && !StringUtils.isEmpty(str) && !str.equals("null")) {
                mEtYeTai.setText(String.format("%s", str));
            }
        }
        // Builds pvTimeView here so that the etTime click handler can use it.
        initDateSelect();
    }

    @Override
    public void onClick(View v) {
        // Routes clicks from the views registered in initView. The commit case does all validation
        // and request building inline.
        switch (v.getId()) {
            case R.id.etTime://预计收款时间
                // The picker is reset to today each time it opens, so an earlier pick is not
                // preselected.
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
                break;
            case R.id.ivDelete:
                // Only the last row is removed, and only while more than one row exists. The icon
                // hides once a single row is left.
                if (mRoles.size() > 1) {
                    mRoles.remove(mRoles.size() - 1);
                    mAdapter.notifyDataSetChanged();
                }
                if (mRoles.size() <= 1) {
                    mIvDelete.setVisibility(View.GONE);
                }
                break;
            case R.id.tvBargainType:
            // Both ids open the trade-type list in the shared popup.
            case R.id.rlBargainType:
                mType = TYPE_BARGAIN;
                showBargainTypePopView();
                break;
            case R.id.rly_back:
                finish();
                break;
            case R.id.tvAddRole://添加分佣方
                // At 10 rows the add is refused before the commission check runs.
                if (mRoles.size() >= 10) {
                    ToastUtils.showShort(this, "最多可新增10个分佣");
                    return;
                }
                // A new row's fee is derived from the commission, so the commission must be
                // entered before a row can be added.
                if (!StringUtils.isEmpty(mEtCommission.getText().toString())) {
                    addRoleView();
                } else {
                    ToastUtils.showShort(this, "请先输入应收佣金");
                    return;
                }
                break;
            case R.id.tvCommit://去提交
                // Validation runs in this order and stops at the first failure with a toast. Only
                // after every check passes is the HUD shown, the map built and the button
                // disabled.
                if (mRoles.size() <= 0) {
                    ToastUtils.showShort(this, "请输入分佣方信息");
                    return;
                }
                if (mTradeType <= 0) {
                    ToastUtils.showShort(this, "请选择成交类型");
                    return;
                }
                if (StringUtils.isEmpty(mEtBargainPrice.getText().toString())) {//成交金额
                    ToastUtils.showShort(this, "请输入成交价");
                    return;
                }
                if (StringUtils.isEmpty(mEtCommission.getText().toString())) {
                    ToastUtils.showShort(this, "请输入应收佣金");
                    return;
                }
                if (mCollectTime == 0) {
                    ToastUtils.showShort(this, "请选择预计收款时间");
                    return;
                }
                //共享佣金 分佣比例总和是否等于100
                mFanqianSize = 0;
                mIsKefang = false;
                mIsPanfang = false;
                String scale_sum = "0";
                for (int i = 0; i < mRoles.size(); i++) {
                    // Every row must have a role, an agent, a scale and a fee. One incomplete row
                    // stops the whole submit.
                    if (StringUtils.isEmpty(mRoles.get(i).getRole()) || StringUtils.isEmpty(mRoles.get(i).getAgent_id()) || StringUtils.isEmpty(mRoles.get(i).getScale()) || StringUtils.isEmpty(mRoles.get(i).getScale_fee())) {
                        ToastUtils.showShort(this, "分佣信息请填写完整");
                        return;
                    }
                    // The scales are summed as strings through CalculateUtils. For example, rows
                    // with 25, 25, 40 and 10 sum to 100.
                    scale_sum = CalculateUtils.add(scale_sum, mRoles.get(i).getScale());
                    if (!StringUtils.isEmpty(mRoles.get(i).getRole()) && mRoles.get(i).getRole().equals("3")) {
                        mFanqianSize++;
                    }
                    if (!StringUtils.isEmpty(mRoles.get(i).getRole()) && (mRoles.get(i).getRole().equals("1") || mRoles.get(i).getRole().equals("2"))) {
                        if (mRoles.get(i).getRole().equals("1")) {//盘方
                            mIsPanfang = true;
                        } else if (mRoles.get(i).getRole().equals("2")) {
                            mIsKefang = true;
                        }
                    }
                }
                // Role "3" rows are counted, and more than one is refused.
                if (mFanqianSize > 1) {
                    ToastUtils.showShort(this, "只能新增一个反签方！");
                    return;
                }
                // The summed percentage is rounded to zero places by CalculateUtils before it is
                // compared with 100.
                if (CalculateUtils.round(scale_sum, 0) != 100) {
                    ToastUtils.showShort(this, "分佣比例总和不是100%！");
                    return;
                }
                //出租时选择了反签方，则盘方和客方都必须有
                if (mTradeType == 10) {
                    if (mFanqianSize > 0 && (!mIsKefang || !mIsPanfang)) {
                        ToastUtils.showShort(this, "选择了反签方，请选择盘方和客方！");
                        return;
                    }else if (mSettlmentType==-1){//结算类型
                        ToastUtils.showShort(this,"请选择结算类型");
                        return;
                    }
                }
                if (mTradeType == 10) {
                    // Counts uploaded images, not picked ones. Three photos whose uploads are
                    // still pending do not yet satisfy this check.
                    if (mUploadImages.size() < 3) {
                        ToastUtils.showShort(this, "请上传3张图片！");
                        return;
                    } else if (StringUtils.isEmpty(mEtClientComission.getText().toString())) {
                        ToastUtils.showShort(this, "请输入客户佣金确认金额！");
                        return;
                    } else if (StringUtils.isEmpty(mEtfdComission.getText().toString())) {
                        ToastUtils.showShort(this, "请输入房东佣金确认金额！");
                        return;
                    }
                }
                if (mTradeType == 40 && mUploadImages.size() <= 0) {
                    ToastUtils.showShort(this, "请上传至少1张图片！");
                    return;
                }
                // These checks depend on visibility, and onItemClick shows the sections only for
                // 出租 launched with EXTRA_KEY_IS_COMMIT_DEMAND 0. Choosing "no" leaves index 0 in
                // the list, so the non-empty check passes.
                if (mLayoutDecorateRecommend.getVisibility() == View.VISIBLE) {
                    if (mRgDecorateRecommend.getCheckedRadioButtonId() == -1 ) {
                        ToastUtils.showShort(this, "请选择是否线下推荐给了甲方装修公司！");
                        return;
                    } else if (mFitmentCompanySelectedIndexes.isEmpty()){
                        ToastUtils.showShort(this, "请选择已推荐装修公司！");
                        return;
                    }
                }
                if (mLayoutCertificateRecommend.getVisibility() == View.VISIBLE) {
                    if (mRgCertificateRecommend.getCheckedRadioButtonId() == -1 ) {
                        ToastUtils.showShort(this, "请选择是否线下推荐给了甲方办证公司！");
                        return;
                    } else if (mVerifyCompanySelectedIndexes.isEmpty()) {
                        ToastUtils.showShort(this, "请选择已推荐办证公司！");
                        return;
                    }
                }
                if (mProgressHud != null){
                    mProgressHud.show();
                }
                Map<String, Object> map = new HashMap<>();
                map.put("submit_agent_id", UserInfoUtils.getAgentId(this));
                map.put("report_id", mReportId);
                map.put("order_id", mOrderId);
                map.put("order_no", mOrderNo);
                map.put("trade_type", mTradeType);
                // account_type is added only for trade type 10. It is 0 or 1 from the settlement
                // radio group, which has already been checked.
                if (mTradeType == 10) {//出租才有结算类型
                    map.put("account_type",mSettlmentType);

                }
                map.put("price", "" + mEtBargainPrice.getText().toString());
                map.put("commission", "" + mEtCommission.getText().toString());
                map.put("AuthToken", UserInfoUtils.getUserToken(this));
                map.put("submit_agent_name", UserInfoUtils.getUserName(this));
                if (!StringUtils.isEmpty(mEtShopNum.getText().toString())) {
                    map.put("house_number", mEtShopNum.getText().toString());
                }
                if (!StringUtils.isEmpty(mEtYeTai.getText().toString())) {
                    map.put("industry_type", mEtYeTai.getText().toString());
                }
                if (!StringUtils.isEmpty(mEtCollectTime.getText().toString())) {
                    // The picked day in milliseconds is divided by 1000 and sent in seconds.
                    map.put("estimated_receipt_date", mCollectTime / 1000);
                }
                if (!StringUtils.isEmpty(mEtRemark.getText().toString())) {
                    map.put("remark", mEtRemark.getText().toString());
                }
                // Each row becomes one JSON object, and the whole array is sent as a string. A
                // JSONException drops only that row's object.
                if (mRoles.size() > 0) {
                    JSONArray mJsonArray = new JSONArray();
                    for (int i = 0; i < mRoles.size(); i++) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("role", mRoles.get(i).getRole());
                            object.put("agent_id", mRoles.get(i).getAgent_id());
                            object.put("scale", mRoles.get(i).getScale());
                            object.put("scale_fee", mRoles.get(i).getScale_fee());
                            mJsonArray.put(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    map.put("commission_arr", mJsonArray.toString());
                }
                // The rebate company is sent only when a tag is selected. The tags were built from
                // mPair, so the index points into the list matching the trade type.
                if ((mTradeType == 60 || mTradeType == 62) && mSelectFandinCompany != -1) {//返点
                    if (mTradeType == 60) {//装修公司返点
                        map.put("push_type", 1);
                        map.put("push_rebates_id", mPair.first.get(mSelectFandinCompany).getId());
                        if (!StringUtils.isEmpty(mPair.first.get(mSelectFandinCompany).getLabelName())) {
                            map.put("push_rebates_name", mPair.first.get(mSelectFandinCompany).getLabelName());
                        }

                    } else {//办证公司返点
                        map.put("push_type", 2);
                        map.put("push_rebates_id", mPair.second.get(mSelectFandinCompany).getId());
                        if (!StringUtils.isEmpty(mPair.second.get(mSelectFandinCompany).getLabelName())) {
                            map.put("push_rebates_name", mPair.second.get(mSelectFandinCompany).getLabelName());
                        }
                    }
                }
                // Trade types 10 and 40 send the image paths, both confirmation amounts (which may
                // be empty for 40) and the two company recommendation fields.
                if (mTradeType == 10 || mTradeType == 40) {
                    if (mUploadImages.size() > 0) {
                        JSONArray mJsonArray = new JSONArray();
                        for (UploadmageBean ub : mUploadImages) {
                            mJsonArray.put(ub.getImg_path());
                        }
                        map.put("img_str", mJsonArray.toString());
                    }
                    map.put("user_commission", mEtClientComission.getText().toString());
                    map.put("landlord_commission", mEtfdComission.getText().toString());
                    //推进装修公司
                    if (mRgDecorateRecommend.getCheckedRadioButtonId() == R.id.rb_decorate_recommend_yes && !mFitmentCompanySelectedIndexes.isEmpty()) {
                        ArrayList<MultiCell> dataList = mFitmentCompanyAdapter.getDataList();
                        StringBuilder recommend_ids = new StringBuilder();
                        StringBuilder recommend_names = new StringBuilder();
                        for (Integer index : mFitmentCompanySelectedIndexes) {
                            MultiCell selectedItem = dataList.get(index);
                            if (selectedItem instanceof ExecuteLabelCell) {
                                ExecuteLabel label = ((ExecuteLabelCell) selectedItem).getLabel();
                                recommend_ids.append(label.getId()); //返回多个装修/核验公司id
                                recommend_names.append(label.getLabelName()); //返回多个装修/核验公司name
                                if ((mFitmentCompanySelectedIndexes.indexOf(index) != (mFitmentCompanySelectedIndexes.size() - 1))) {
                                    recommend_ids.append(",");
                                    recommend_names.append(",");
                                }
                            }
                        }
                        if (recommend_ids.length() > 0) {
                            map.put("push_fitment_id", recommend_ids.toString());
                            map.put("push_fitment_name", recommend_names.toString());
                        }
                    } else {//未推进
                        // This branch also covers the case where no recommendation radio was
                        // checked, so 0 and 尚未推荐 are sent for both the "no" answer and no answer.
                        map.put("push_fitment_id", 0);
                        map.put("push_fitment_name", "尚未推荐");
                    }

                    //推进办证公司
                    if (mRgCertificateRecommend.getCheckedRadioButtonId() == R.id.rb_certificate_recommend_yes && !mVerifyCompanySelectedIndexes.isEmpty()) {
                        ArrayList<MultiCell> dataList = mVerifyCompanyAdapter.getDataList();
                        StringBuilder recommend_ids = new StringBuilder();
                        StringBuilder recommend_names = new StringBuilder();
                        for (Integer index : mVerifyCompanySelectedIndexes) {
                            MultiCell selectedItem = dataList.get(index);
                            if (selectedItem instanceof ExecuteLabelCell) {
                                ExecuteLabel label = ((ExecuteLabelCell) selectedItem).getLabel();
                                recommend_ids.append(label.getId()); //返回多个装修/核验公司id
                                recommend_names.append(label.getLabelName()); //返回多个装修/核验公司name
                                if ((mVerifyCompanySelectedIndexes.indexOf(index) != (mVerifyCompanySelectedIndexes.size() - 1))) {
                                    recommend_ids.append(",");
                                    recommend_names.append(",");
                                }
                            }
                        }
                        if (recommend_ids.length() > 0) {
                            map.put("push_certificate_id", recommend_ids.toString());
                            map.put("push_certificate_name", recommend_names.toString());
                        }
                    } else {//未推进
                        map.put("push_certificate_id", 0);
                        map.put("push_certificate_name", "尚未推荐");
                    }


                }


                // The button stays disabled until showCommitError or showNetErrorView enables it
                // again; on success the screen finishes.
                mPresenter.commit(map);
                LogUtils.e("bargain_request_map=====" + map.toString());
                mTvCommit.setBackgroundResource(R.drawable.click_enable_gray_shape);
                mTvCommit.setEnabled(false);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化时间选择框控件
     */
    private void initDateSelect() {
        // The range starts at today and ends at the fixed endDate, whose month argument 11 is
        // December because Calendar months are zero-based. Only the year, month and day columns
        // are shown.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(TimeUtils.getYear(), TimeUtils.getMonth(), TimeUtils.getDay());
        endDate.set(2030, 11, 31);
        pvTimeView = new TimePickerView.Builder(BargainActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String end = TimeUtils.date2String(date, "yyyy-MM-dd");
                String start = TimeUtils.getNowString("yyyy-MM-dd");
                // The span is counted in whole days between the chosen day and today, both
                // formatted as yyyy-MM-dd.
                long timesPan = TimeUtils.getTimeSpan(end, start, 1000 * 60 * 60 * 24, "yyyy-MM-dd");

                // Example: a day eight days ahead gives 8, so a toast is shown and both the field
                // and mCollectTime keep their previous values.
                if (timesPan > 7) {
                    ToastUtils.showShort(BargainActivity.this, "预计收款时间不能超过当前时间的7天！");

                } else {
                    mEtCollectTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                    // Parsing back from the yyyy-MM-dd string stores the start of the chosen day,
                    // not the moment of the tap.
                    mCollectTime = TimeUtils.string2Millis(end, "yyyy-MM-dd");
                }
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(ContextCompat.getColor(this, R.color.font_house_black))//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(this, R.color.home_orange))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.home_orange))//取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(this, R.color.bg_house2))//标题背景颜色 Night mode
                .setBgColor(ContextCompat.getColor(this, R.color.font_house_white))//滚轮背景颜色 Night mode
                .setTextColorCenter(ContextCompat.getColor(this,R.color.font_house_black))//设置选中项的颜色
                .setTextColorOut(ContextCompat.getColor(this,R.color.font_house_gray))//设置没有被选中项的颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)//是否显示为对话框样式
                .build();
    }

    public void showBargainTypePopView() {
        // Callers set mType first, because getChildView builds the list from it once the popup is
        // created. Opening is ignored while a popup is already showing.
        if (mPopWindow != null && mPopWindow.isShowing()) {
            return;
        }
        // This inflated copy is only measured for its height. The builder inflates its own view
        // from the same layout id.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_buttom, null);
        DisplayUtil.measureWidthAndHeight(contentView);
        mPopWindow = new CustomPopWindow.Builder(this)
                .setView(R.layout.layout_popupwindow_buttom)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, contentView.getMeasuredHeight())
                .setBackGroundLevel(0.5f)//取值范围0.0f-1.0f 值越小越暗
                .setAnimationStyle(R.style.mypopwindow_anim_style)//设置动画
                .setViewOnclickListener(this)
                .create();
        mPopWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    private void handlePopUpWindowList(View contentView) {
        RecyclerView mRecyclerView = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        BargainTypePopListAdapter adapter = new BargainTypePopListAdapter();
        // The trade list comes from R.array.bargain_types with 0 as the third argument; the role
        // list comes from R.array.role_types with the row's mPosition.
        if (mType == TYPE_BARGAIN) {
            adapter.setData(Arrays.asList(getResources().getStringArray(R.array.bargain_types)), mType, 0);
        } else {
            adapter.setData(Arrays.asList(getResources().getStringArray(R.array.role_types)), mType, mPosition);
        }
        adapter.setItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // CustomPopWindow hands over the popup content here, and the list inside it is filled
        // according to mType.
        handlePopUpWindowList(view);
    }

    /**
     * 分类下拉框的点击事件
     *
     * @param position
     * @param roleTypeOrTradeType
     * @param keyword
     */
    @Override
    public void onItemClick(int position, int roleTypeOrTradeType, String keyword) {
        // Both branches dismiss the popup first. Roles are applied to a row; a trade type changes
        // which form sections are visible.
        if (mType == TYPE_ROLE) {
            if (mPopWindow != null) {
                mPopWindow.dismiss();
            }
            this.roleDataAdd(position, roleTypeOrTradeType, keyword);
        } else if (mType == TYPE_BARGAIN) {
            if (mPopWindow != null) {
                mPopWindow.dismiss();
            }
            // Visibility below is chosen by matching the keyword text, while the commit checks use
            // the numeric mTradeType from the adapter.
            mTradeType = roleTypeOrTradeType;
            mTvBarginType.setText(keyword);
            if (keyword.equals("出租")) {
                mLayoutClientComission.setVisibility(View.VISIBLE);
                mLayoutfdComission.setVisibility(View.VISIBLE);
                mLayoutSettlmentType.setVisibility(View.VISIBLE);
                /*判断是否填写成交需求，未填写时才展示推荐公司选择*/
                Intent mIntent = getIntent();
                // The start overloads that take tagFrom never put this extra, so their launches
                // get the default 1 and keep the recommendation sections hidden.
                int isPushDemand = mIntent.getIntExtra(EXTRA_KEY_IS_COMMIT_DEMAND,1 );
                if (isPushDemand == 0){
                    mLayoutDecorateRecommend.setVisibility(View.VISIBLE);
                    mLayoutCertificateRecommend.setVisibility(View.VISIBLE);
                    // The grids reappear only if "yes" was already checked earlier. Otherwise they
                    // wait for the confirmation dialog in MyCheckChangeListener.
                    if(mRgDecorateRecommend.getCheckedRadioButtonId() == R.id.rb_decorate_recommend_yes){
                        fitmentRecyclerView.setVisibility(View.VISIBLE);
                    }
                    if(mRgCertificateRecommend.getCheckedRadioButtonId() == R.id.rb_certificate_recommend_yes){
                        verifyRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
                mLayoutfandian.setVisibility(View.GONE);
            } else if (keyword.equals("装修返点") || keyword.equals("办证返点")) { //返点
                mLayoutfandian.setVisibility(View.VISIBLE);
                mLayoutClientComission.setVisibility(View.GONE);
                mLayoutfdComission.setVisibility(View.GONE);
                mLayoutSettlmentType.setVisibility(View.GONE);
                // A loaded pair is reused. Otherwise getPushList(2) is requested, and its result
                // arrives in showPushListResultView, which stores mPair because mTradeType is
                // already 60 or 62.
                if (mPair != null) {
                    setFandianView();
                } else {
                    mPresenter.getPushList(2);
                }
                fitmentRecyclerView.setVisibility(View.GONE);
                verifyRecyclerView.setVisibility(View.GONE);
                mLayoutDecorateRecommend.setVisibility(View.GONE);
                mLayoutCertificateRecommend.setVisibility(View.GONE);
            } else {
                fitmentRecyclerView.setVisibility(View.GONE);
                verifyRecyclerView.setVisibility(View.GONE);
                mLayoutfandian.setVisibility(View.GONE);
                mLayoutDecorateRecommend.setVisibility(View.GONE);
                mLayoutCertificateRecommend.setVisibility(View.GONE);
                mLayoutClientComission.setVisibility(View.GONE);
                mLayoutfdComission.setVisibility(View.GONE);
                mLayoutSettlmentType.setVisibility(View.GONE);
                // 反签增佣 hides the same sections as any other type and explains itself in a dialog.
                if (keyword.equals("反签增佣")) {
                    BargainTypeDialog dialog = BargainTypeDialog.newInstance();
                    dialog.show(getSupportFragmentManager(), "money_tag_tips");
                }
            }
            // The photo section appears only for trade types 10 and 40, each with its own tip
            // text.
            if (mTradeType == 10 || mTradeType == 40) {
                mLayoutPic.setVisibility(View.VISIBLE);
                if (mTradeType == 10) {
                    mTipDemandList.setText(getString(R.string.bargain_pic_upload_tips));
                } else {
                    mTipDemandList.setText(getString(R.string.bargain_pic_upload_tips_1));
                }
            } else {
                mLayoutPic.setVisibility(View.GONE);
            }
        }
    }

    private void roleDataAdd(int position, int roleTypeOrTradeType, String keyword) {
        // Sets the role code on the row, applies that role's default percentage (roles 8 and 9
        // depend on mTradeType), derives the fee from the commission, and then asks the presenter
        // for agents. The answer returns in showLoadSelectAgentsView.
        if (mPosition > mRoles.size() - 1 || mPosition < 0) {
            return;
        }
        RoleBean rb = mRoles.get(position);
        rb.setRole(roleTypeOrTradeType + "");
        // Role codes missing from this switch, and role 9 outside types 50 to 62, keep whatever
        // scale the row already had.
        switch (roleTypeOrTradeType) {
            case 1:
                rb.setScale("25");
                break;
            case 2:
                rb.setScale("25");
                break;
            case 3:
                rb.setScale("40");
                break;
            case 4:
                rb.setScale("100");
                break;
            case 7:
                rb.setScale("5");
                break;
            case 8:
                if (mTradeType == 50) {
                    rb.setScale("70");
                } else if ((mTradeType == 60 || mTradeType == 61 || mTradeType == 62)) {
                    rb.setScale("13");
                } else {
                    rb.setScale("10");
                }
                break;
            case 9:
                if (mTradeType == 50 || mTradeType == 60 || mTradeType == 61 || mTradeType == 62) {
                    rb.setScale("30");
                }
                break;
            case 10:
                rb.setScale("13");
                break;
            case 11:
                rb.setScale("7");
                break;
            case 12:
                rb.setScale("5");
                break;
            default:
                break;

        }
        if (!StringUtils.isEmpty(rb.getScale())) {
            double percent = Float.parseFloat(rb.getScale()) * 0.01;
            // Example: role 3 with commission 1000 gives scale 40 and fee 0.4 × 1000 = 400.0. The
            // commission is non-empty here because onSelectTypeClick refuses to open the popup
            // without it.
            double num = percent * Float.parseFloat(mEtCommission.getText().toString());
            rb.setScale_fee(num + "");
        } else {
            rb.setScale("");
            rb.setScale_fee("");
        }
        // Remembered so that showLoadSelectAgentsView can treat a role-5 answer differently.
        mRoleType = roleTypeOrTradeType;
        mPresenter.loadAgent(roleTypeOrTradeType, mOrderId, UserInfoUtils.getUserToken(this), position, mTradeType);
    }

    @Override
    public void onSelectTypeClick(int position) {
        // Role defaults turn into fees right away, so the role popup needs a commission to exist.
        if (StringUtils.isEmpty(mEtCommission.getText().toString())) {
            ToastUtils.showShort(this, "请先填写应收佣金");
            return;
        }
        // mPosition marks the row that the role popup and a later agent dialog write to.
        mPosition = position;
        mType = TYPE_ROLE;
        showBargainTypePopView();
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    @Override
    public void onSelectAgentClick(int position) {
        // The result comes back in onActivityResult with the same position.
        AgentSearchActivity.start(this, position, mTagFrom);
    }

    @Override
    public void getScale(int position, String scale) {
        // The new scale is stored, and the fee is recomputed only when both the scale and the
        // commission are present. For example, scale "10" with commission 3000 gives 300.0.
        if (position > mRoles.size() - 1 || position < 0) {
            return;
        }
        mRoles.get(position).setScale(scale);
        //计算分佣金额
        if (!StringUtils.isEmpty(scale) && !StringUtils.isEmpty(mEtCommission.getText().toString())) {
            double percent = Float.parseFloat(scale) * 0.01;
            double num = percent * Float.parseFloat(mEtCommission.getText().toString());
            mRoles.get(position).setScale_fee(num + "");
        }
        mAdapter.setData(mRoles, Float.parseFloat(mEtCommission.getText().toString()));

    }

    @Override
    public void getScaleFees(int position, String scaleFees) {
        // A typed fee is stored as entered, and the row's scale is not recalculated from it.
        if (position > mRoles.size() - 1 || position < 0) {
            return;
        }
        mRoles.get(position).setScale_fee(scaleFees);
        if (!TextUtils.isEmpty(scaleFees)) {
            mAdapter.setData(mRoles, Float.parseFloat(mEtCommission.getText().toString()));
        }
    }

    /**
     * mOrderId is the order from the launch intent. mPosition is the last row whose role popup was
     * opened. mRoleType is the role code most recently sent to loadAgent.
     */
    private String mOrderId;
    private int mPosition;
    private int mRoleType;

    /**
     * 通用自定义接口返回 返回code为200，说明数据正确
     * @param response
     * @param position
     */
    @Override
    public void showLoadSelectAgentsView(BaseResponse<List<SearchAgent>> response, int position) {
        // Only code "200" is handled. Role 5 or an empty agent list clears the row's agent and
        // opens the office agent search; one agent is assigned directly; several agents open a
        // chooser dialog.
        String mCode = response.getCode();
        if (mCode.equals("200")) {
            if (mRoleType == 5 || response.getData() == null || response.getData().size() <= 0) {
                mRoles.get(position).setAgent_id("");
                mRoles.get(position).setAgentName("");
                // A role-5 row also loses its scale and fee, so the user enters them by hand.
                if (mRoleType == 5) {
                    mRoles.get(position).setScale("");
                    mRoles.get(position).setScale_fee("");
                }
                mAdapter.setData(mRoles, Float.parseFloat(mEtCommission.getText().toString()));
                AgentSearchActivity.start(this, position, "office");
                return;
            }
            List<SearchAgent> mAgents = response.getData();
            if (mAgents.size() > 0) {
                if (mAgents.size() == 1) {
                    if (mPosition > mRoles.size() - 1) {
                        return;
                    }
                    RoleBean rb = mRoles.get(position);
                    rb.setAgent_id(String.valueOf(mAgents.get(0).getId()));
                    rb.setAgentName(mAgents.get(0).getName());
                    mAdapter.setData(mRoles, Float.parseFloat(mEtCommission.getText().toString()));
                    return;
                }
                mDialog = SelectRoleTypeAgentDialog.newInstance();
                mDialog.initData(mAgents);
                mDialog.show(getSupportFragmentManager(), "dialog");
                // The dialog's pick is written to the row at mPosition, which is the row whose
                // role popup was opened.
                mDialog.setDialogCallback(agent -> {
                    if (position <= mRoles.size() - 1) {
                        RoleBean rb1 = mRoles.get(mPosition);
                        rb1.setAgent_id(String.valueOf(agent.getId()));
                        rb1.setAgentName(agent.getName());
                        mAdapter.setData(mRoles, Float.parseFloat(mEtCommission.getText().toString()));
                    }
                    mDialog.dismiss();
                });
            } else {
                AgentSearchActivity.start(this, position, "office");
            }
        }
    }

    @Override
    public void showGetFirstPriceResultView(BaseResponse response) {
        // Fills the price only when the data is not an empty JSON array "[]" and the bean has a
        // price. The data goes through a Gson round trip to become a BargainFirstPriceBean. Any
        // non-200 code shows the server message instead.
        String mCode = response.getCode();
        if (mCode.equals("200")) {
            if (!response.getData().toString().equals("[]")) {
                BargainFirstPriceBean mBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<BargainFirstPriceBean>() {
                });
                if (mBean != null && !StringUtils.isEmpty(mBean.getPrice())) {
                    mEtBargainPrice.setText(mBean.getPrice());
                    mTvTips.setVisibility(View.VISIBLE);
                }
            }
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    /**
     * 总分佣id搜索出来 有多个id列表，选择完（一个则自动选择）后再次在该界面显示
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result that carries data is treated as an agent pick, whatever the request code. A
        // missing "position_key" falls back to row 0.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null){
            int position = data.getIntExtra("position_key",0);
            SearchAgent agent = (SearchAgent) data.getSerializableExtra("agent_key");
            if (position > mRoles.size() - 1) {
                return;
            }
            RoleBean rb1 = mRoles.get(position);
            rb1.setAgent_id(String.valueOf(agent.getId()));
            rb1.setAgentName(agent.getName());
            // The commission may still be empty here, so the plain refresh skips parsing it.
            if (!StringUtils.isEmpty(mEtCommission.getText().toString())) {
                mAdapter.setData(mRoles, Float.parseFloat(mEtCommission.getText().toString()));
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void showCommitError(String errorMsg) {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
        ToastUtils.showShort(this, "" + errorMsg);
        mTvCommit.setBackgroundResource(R.drawable.mine_setting_btn_shape);
        mTvCommit.setEnabled(true);
    }

    @Override
    public void showCommitSuccessView(String msg) {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
        ToastUtils.showShort(this, getString(R.string.account_submit_success));
        // Other screens listening on RxBus for RefreshReportEvent are told to refresh before this
        // screen finishes.
        RxBus.getInstance().post(new RefreshReportEvent(true));
        finish();
        mTvCommit.setEnabled(true);
    }

    /**
     * Upload results are appended in arrival order. On a code other than "200", the picked images
     * are taken off mSelectImages again, so both lists stay in step.
     */
    @Override
    public void showUploadImageView(BaseResponse response) {
        String mCode = response.getCode();
        hideProgressbar();
        if (mCode.equals("200")) {
            if (response.getData() != null) {
                List<UploadmageBean> mList = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<UploadmageBean>>() {
                });
                if (mList.size() > 0) {
                    mUploadImages.addAll(mList);
                }
            }
        } else {
            // Example: one photo uploaded, then two more picked, makes 3 selected against 1
            // uploaded; a failed upload trims the selection back to 1.
            while (mSelectImages.size() > mUploadImages.size()) {
                mSelectImages.remove(mSelectImages.size() - 1);
            }
            mAddpicAdapter.setData(mSelectImages);
            ToastUtils.showLong(this, response.getMsg());
        }

    }

    @Override
    public void showNetErrorView(String errorMsg) {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
        mTvCommit.setBackgroundResource(R.drawable.mine_setting_btn_shape);
        mTvCommit.setEnabled(true);
        super.showNetErrorView(errorMsg);
    }

    private void showProgressbar() {
        // Both helpers check isShowing first, so repeated calls neither stack nor fail.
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
     * Of the four start overloads, the two taking isCommitDemand set EXTRA_KEY_IS_COMMIT_DEMAND.
     * The two taking tagFrom set "tag_from" instead, and the longer overloads also prefill the
     * shop number, open state and 业态.
     */
    public static void start(Context context, String orderId, String orderNo, String reportId, int isCommitDemand) {
        Intent intent = new Intent(context, BargainActivity.class);
        intent.putExtra(EXTRA_KEY_ORDER_ID, orderId);
        intent.putExtra(EXTRA_KEY_ORDER_NO, orderNo);
        intent.putExtra(EXTRA_KEY_REPORT_ID, reportId);
        intent.putExtra(EXTRA_KEY_IS_COMMIT_DEMAND,isCommitDemand);
        context.startActivity(intent);
    }

    public static void start(Context context, String orderId, String orderNo, String reportId, String shopNumber, int isOpen, String yetai, int isCommitDemand) {
        Intent intent = new Intent(context, BargainActivity.class);
        intent.putExtra(EXTRA_KEY_ORDER_ID, orderId);
        intent.putExtra(EXTRA_KEY_ORDER_NO, orderNo);
        intent.putExtra(EXTRA_KEY_REPORT_ID, reportId);
        intent.putExtra(EXTRA_KEY_SHOP_NUMBER, shopNumber);
        intent.putExtra(EXTRA_KEY_IS_OPEN, isOpen);
        intent.putExtra(EXTRA_KEY_SHOP_YETAI, yetai);
        intent.putExtra(EXTRA_KEY_IS_COMMIT_DEMAND,isCommitDemand);
        context.startActivity(intent);
    }

    public static void start(Context context, String orderId, String orderNo, String reportId, String tagFrom) {
        Intent intent = new Intent(context, BargainActivity.class);
        intent.putExtra(EXTRA_KEY_ORDER_ID, orderId);
        intent.putExtra(EXTRA_KEY_ORDER_NO, orderNo);
        intent.putExtra(EXTRA_KEY_REPORT_ID, reportId);
        intent.putExtra("tag_from", tagFrom);
        context.startActivity(intent);
    }


    public static void start(Context context, String orderId, String orderNo, String reportId, String shopNumber, int isOpen, String yetai, String tagFrom) {
        Intent intent = new Intent(context, BargainActivity.class);
        intent.putExtra(EXTRA_KEY_ORDER_ID, orderId);
        intent.putExtra(EXTRA_KEY_ORDER_NO, orderNo);
        intent.putExtra(EXTRA_KEY_REPORT_ID, reportId);
        intent.putExtra(EXTRA_KEY_SHOP_NUMBER, shopNumber);
        intent.putExtra(EXTRA_KEY_IS_OPEN, isOpen);
        intent.putExtra(EXTRA_KEY_SHOP_YETAI, yetai);
        intent.putExtra("tag_from", tagFrom);
        context.startActivity(intent);
    }

    @Override
    public void deletePic(int position) {
        // Both lists are cut at the same index. Example: with three selected and two uploaded,
        // deleting position 2 shrinks only mSelectImages.
        mSelectImages.remove(position);
        mAddpicAdapter.setData(mSelectImages);
        //图片可能尚未上传成功
        if (position < mUploadImages.size()) {
            mUploadImages.remove(position);
        }
    }

    @Override
    public void clickLayout(int position, String type) {
        // "scan_pic" opens the full picked list at the tapped position. "add_pic" asks the album
        // for only the slots left up to three.
        if (type.equals("scan_pic")) {//查看大图
            Intent intent = new Intent(this, ImageScanActivity.class);
            intent.putExtra("images", mSelectImages);
            intent.putExtra("current_position", position);
            startActivity(intent);
        } else if (type.equals("add_pic")) {//添加图片
            if (!mSelectImages.isEmpty() && mSelectImages.size() >= 3) {
                ToastUtils.showShort(this, "最多只能上传3张照片");
            } else {
                MediaUtils.getInstance().openAlbum(this, MediaUtils.MediaType.PHOTO, true, 3 - mSelectImages.size(),
                        new MediaUtils.AlbumCallBack() {
                            @Override
                            public void onSelectCallback(ArrayList<MediaFile> list) {
                                if (!list.isEmpty()) {
                                    // The upload starts and the images are shown before any server
                                    // answer. showUploadImageView adds the results or trims the
                                    // selection on failure.
                                    showProgressbar();
                                    mPresenter.uploadImage(list);
                                    mSelectImages.addAll(list);
                                    mAddpicAdapter.setData(mSelectImages);
                                } else {
                                    Toast.makeText(BargainActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }
    }

    /**
     * One listener class serves all four radio groups and branches by comparing the group
     * reference.
     */
    private class MyCheckChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (group == mRadioGroup) {
                if (checkedId == R.id.rbYes) {
                    mIsBuiness = "1";
                } else if (checkedId == R.id.rbNo) {
                    mIsBuiness = "0";
                }
            } else if (group == mRgDecorateRecommend) {
                // "Yes" clears the earlier selection and shows a reminder dialog; the company grid
                // becomes visible only when the dialog is confirmed.
                if (checkedId == R.id.rb_decorate_recommend_yes) {

                            //清空以前的选择
                            if (!mFitmentCompanySelectedIndexes.isEmpty()) {
                                mFitmentCompanySelectedIndexes.clear();
                            }
                    SetRecommendCompanyRemindDialog dialog = SetRecommendCompanyRemindDialog.newInstance();
                    dialog.show(getSupportFragmentManager(), "pay_types");
                    dialog.setDialogCallback(new SetRecommendCompanyRemindDialog.DialogCallback() {
                        @Override
                        public void onConfirmClick() {
                            fitmentRecyclerView.setVisibility(View.VISIBLE);
                        }
                    });

                } else if (checkedId == R.id.rb_decorate_recommend_no) {
                    // "No" hides the grid, unselects every previously tapped cell, and then stores
                    // index 0. The commit check then sees a non-empty list, while the map sends
                    // push_fitment_id 0 because "yes" is not checked.
                    fitmentRecyclerView.setVisibility(View.GONE);
                    if (!mFitmentCompanySelectedIndexes.isEmpty()) {
                        for (Integer index : mFitmentCompanySelectedIndexes) {
                            MultiCell singleCell = mFitmentCompanyAdapter.getDataList().get(index);
                            if (singleCell instanceof ExecuteLabelCell) {
                                ((ExecuteLabelCell) singleCell).setSelect(false);
                                mFitmentCompanyAdapter.notifyItemChanged(index, "SELECT");
                            }
                        }
                        mFitmentCompanySelectedIndexes.clear();
                    }
                    mFitmentCompanySelectedIndexes.add(0);
                }
            }else if (group == mRgCertificateRecommend){
                if (checkedId == R.id.rb_certificate_recommend_yes) {
                    if (!mVerifyCompanySelectedIndexes.isEmpty()) {
                        mVerifyCompanySelectedIndexes.clear();
                    }
                    SetRecommendCompanyRemindDialog dialog = SetRecommendCompanyRemindDialog.newInstance();
                    dialog.show(getSupportFragmentManager(), "pay_types");
                    dialog.setDialogCallback(new SetRecommendCompanyRemindDialog.DialogCallback() {
                        @Override
                        public void onConfirmClick() {
                            verifyRecyclerView.setVisibility(View.VISIBLE);
                        }
                    });
                } else if(checkedId == R.id.rb_certificate_recommend_no){
                    // Mirrors the decoration "no" branch for the certificate grid and leaves the
                    // single index 0.
                    verifyRecyclerView.setVisibility(View.GONE);
                    //清除上次选择
                    if (!mVerifyCompanySelectedIndexes.isEmpty()) {
                        for (Integer index : mVerifyCompanySelectedIndexes) {
                            MultiCell singleCell = mVerifyCompanyAdapter.getDataList().get(index);
                            if (singleCell instanceof ExecuteLabelCell) {
                                ((ExecuteLabelCell) singleCell).setSelect(false);
                                mVerifyCompanyAdapter.notifyItemChanged(index, "SELECT");
                            }
                        }
                        mVerifyCompanySelectedIndexes.clear();
                    }
                    mVerifyCompanySelectedIndexes.add(0);
                }
            }else if (group == mRgSettlmentType){
                // rbShop maps to 0 and rbProject to 1, the values sent as account_type.
                if (checkedId == R.id.rbShop){
                    mSettlmentType = 0;
                }else if (checkedId == R.id.rbProject){
                    mSettlmentType = 1;
                }
            }

        }
    }

    /**
     * Created in initView and filled by resolveLabelDates. Their list positions are the indexes
     * held in the selection lists.
     */
    private MultiSortAdapter mFitmentCompanyAdapter;
    private MultiSortAdapter mVerifyCompanyAdapter;
    @Override
    public void showPushListResultView(Pair<List<ExecuteLabel>, List<ExecuteLabel>> data, int type) {
       // While the trade type is 60 or 62, the pair is stored and the rebate tags are rebuilt.
       // Otherwise, including the first call from initData while the type is still 0, both company
       // grids are filled.
       if (mTradeType == 60||mTradeType == 62){//返点
           mPair = data;
           setFandianView();
       }else { //其他交易类型
           resolveLabelDates(mFitmentCompanyAdapter, data.first, "已推荐装修公司：");
           resolveLabelDates(mVerifyCompanyAdapter, data.second, "已推荐办证公司：");
       }

    }

    private void resolveLabelDates(MultiSortAdapter adapter, List<ExecuteLabel> data, String tip) {
        // Labels with empty names are skipped, so adapter positions can differ from positions in
        // data. Commit reads labels back from getDataList, so the selected indexes stay consistent
        // with the adapter.
        List<MultiCell> cellList = new ArrayList<>(data.size() + 1);
        for (int index = 0; index < data.size(); index++) {
            ExecuteLabel label = data.get(index);
            if (!StringUtils.isEmpty(label.getLabelName())) {
                ExecuteLabelCell cell = new ExecuteLabelCell(label);
                cellList.add(cell);
            }
        }
        adapter.submitList(cellList);
    }
}
