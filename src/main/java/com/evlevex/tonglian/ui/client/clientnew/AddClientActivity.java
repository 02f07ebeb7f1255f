/*
 * Builds a form for adding a client, editing one or adding one and binding it to another user, and
 * submits the form as one key-value map through AddClientPresenter. The launch intent picks the
 * mode: "extra_userid" loads a client for editing, "bind_user_id" loads one for binding, and with
 * neither the form is prefilled from the cached user info. The presenter answers through the
 * show...View callbacks. These fill the form from a loaded client, limit the status list by
 * permission, warn about duplicate phones and list industry matches for typed text. Choices from
 * popups, radio groups, the tag row and child activities go into member fields that the commit
 * handler checks in a fixed order before building the request.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.rxview.RxViews;
import com.evlevex.tonglian.common.uielements.CustomPopWindow;
import com.evlevex.tonglian.common.uielements.addresswheel.ChooseAddressWheel;
import com.evlevex.tonglian.common.uielements.addresswheel.listener.OnAddressChangeListener;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.JsonFileUtil;
import com.evlevex.tonglian.common.utils.JsonUtil;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.AddClientContract;
import com.evlevex.tonglian.event.RefreshReportEvent;
import com.evlevex.tonglian.model.entity.newbean.ProjectNamePhone;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CheckClientPhoneBean;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.client.ClientFilter;
import com.evlevex.tonglian.model.newentity.client.ClientInfo;
import com.evlevex.tonglian.model.newentity.client.ClientPermissionBean;
import com.evlevex.tonglian.model.newentity.client.IndustryBean;
import com.evlevex.tonglian.model.newentity.client.SearchAgent;
import com.evlevex.tonglian.model.newentity.home.AddressDtailsEntity;
import com.evlevex.tonglian.model.newentity.home.AddressModel;
import com.evlevex.tonglian.model.newentity.mine.BrandIndustrySearchBean;
import com.evlevex.tonglian.presenter.client.clientnew.AddClientPresenter;
import com.evlevex.tonglian.ui.client.dialog.PopupDistrictButtomDialog;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.brand.dialog.PopupIndustrySearchDialog;
import com.evlevex.tonglian.ui.mine.store.StoreFromPopListAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.CheckUtils;
import com.jasonxu.fuju.library.widget.flowlayout.FlowLayout;
import com.jasonxu.fuju.library.widget.flowlayout.TagAdapter;
import com.jasonxu.fuju.library.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Triple;

/**
 * 新增客户
 */
public class AddClientActivity extends BaseActivity implements AddClientContract.View, CustomPopWindow.ViewInterface
        , StoreFromPopListAdapter.ItemClickListener
        , YetaiTypePopListAdapter.ItemClickListener, OnAddressChangeListener {

    @BindView(R.id.etName)
    EditText mEtName;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etCommission)
    EditText mEtCommission;
    @BindView(R.id.etPrice)
    EditText mEtPrice;
    @BindView(R.id.etArea)
    EditText mEtArea;
    @BindView(R.id.etSelectArea)
    EditText mEtSelectArea;
    /**
     * Bound to the client-number field, but it shows the recommender name and phone returned by
     * MyClientSearchActivity or loaded with the client.
     */
    @BindView(R.id.etClientNumber)
    EditText mEtRecommendUser;
    @BindView(R.id.etIndustryDetail)
    EditText mEtIndustryDetail;
    @BindView(R.id.etWeiChatNumber)
    EditText mEtWeixinNumber;
    @BindView(R.id.etClientState)
    EditText mEtClientState;
    @BindView(R.id.etType)
    EditText mEtYeTai;
    @BindView(R.id.etJoinCommission)
    EditText mEtJoinCommisiion;
    /**
     * The industry text field. A debounced watcher searches it, the suggestion popup anchors under
     * it, and a pick writes the chosen caption back into it.
     */
    @BindView(R.id.etJoinIndustry)
    EditText mEtJoinIndustry;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.radioGroupVIP)
    RadioGroup mRadioGroupVIP;
    @BindView(R.id.radioGroupRecommed)
    RadioGroup mRgRecommend;
    @BindView(R.id.rbSexMan)
    RadioButton mRbSexMan;
    @BindView(R.id.rbSexWomen)
    RadioButton mRbSexWoman;
    @BindView(R.id.rbNotVip)
    RadioButton mRbNotVIP;
    @BindView(R.id.rbVip)
    RadioButton mRbVIP;
    @BindView(R.id.etBusinessSelest)
    EditText mEtBusinessSelest;
    /**
     * Grid of cities for the client's location. Its adapter's checked items become the "site_id"
     * value on commit, and at least one must be checked.
     */
    @BindView(R.id.rcy_city_list_view)
    RecyclerView mRecyclerView;
    /**
     * Label in front of the client-side agent field. It is set to a city name followed by "客方",
     * using either the location city or the matching entry in the loaded client's owner list.
     */
    @BindView(R.id.tvCommission)
    TextView mTvComission;
    @BindView(R.id.tvType)
    TextView mTvType;
    @BindView(R.id.etIndustryBelong)
    EditText mEtIndustryBelong;
    /**
     * Unit text after the price field. It reads "元" for tag positions 0 and 1 and "万" for position
     * 2.
     */
    @BindView(R.id.tvPrice1)
    TextView mTvPriceTag;
    @BindView(R.id.tvCommit)
    TextView mTvCommit;
    @BindView(R.id.tv_source_from)
    EditText mEtSourceFrom;
    /**
     * Single-select tag row of client types. The selected position is turned into mClientType by
     * the listener set in initView.
     */
    @BindView(R.id.flowClientType)
    TagFlowLayout mTagFlowClientType;
    @BindView(R.id.flowBusiness)
    TagFlowLayout mFlowBusiness;
    @BindView(R.id.layoutParent)
    LinearLayout mLayoutParent;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.rbTagFdRenter)
    RadioButton mRbFadonRenter;
    @BindView(R.id.rbTagFangdong)
    RadioButton mRbFangdong;
    @BindView(R.id.rlRecommendClient)
    RelativeLayout mLayoutRecommendClient;
    @BindView(R.id.rlIndustryBelong)
    RelativeLayout mLayoutIndustryBelong;
    @BindView(R.id.radioGroupLabel)
    RadioGroup mRGClientLabel;
    @BindView(R.id.ll_industry)
    LinearLayout mLayoutIndustry;
    @BindView(R.id.rlBargainType)
    RelativeLayout mLayoutIndustryType;
    @BindView(R.id.rlPriceCondition)
    RelativeLayout mLayoutPriceCondition;
    @BindView(R.id.rlAreaCondition)
    RelativeLayout mLayoutAreaCondition;
    @BindView(R.id.rlClientTag)
    RelativeLayout mLayoutClientTag;
    @BindView(R.id.radioGroupJoinIn)
    RadioGroup mRgJoinIn;
    @BindView(R.id.rl_joinin_client)
    RelativeLayout mLayoutJoinInClient;
    @BindView(R.id.rlSelectArea)
    RelativeLayout mLayoutSelectArea;
    @BindView(R.id.rlCustomerYeTai)
    RelativeLayout mLayoutCustomerYeTai;
    @BindView(R.id.llJoinIn)
    RelativeLayout mLayoutJoinIn;
    @BindView(R.id.radioGroupGas)
    RadioGroup mRadioGroupGas;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    /**
     * Request codes sent to child activities. onActivityResult uses them to decide which field
     * receives the returned agent or client. Three of them launch the same AgentSearchActivity, so
     * the code is the only thing that tells the results apart.
     */
    private static final int REQUEST_FROM_AGENT = 1;
    private static final int REQUEST_FROM_CLIENT = 2;
    private static final int REQUEST_FROM_JOIN = 3;
    private static final int REQUEST_FROM_INDUSTRY = 4;

    /**
     * Values for mPopType. The shared bottom popup reads it to choose which list to show, and
     * onItemClick reads it to decide which field a picked row fills.
     */
    private static final String POP_TYPE_SOURCE = "source";
    private static final String POP_TYPE_CLIENT_STATE = "client_state";
    private static final String POP_TYPE_INDUSTRY = "industry";

    /**
     * Source options from R.array.source_from. A row's index plus one is sent as "source_intro",
     * except for the "贴条" row.
     */
    private List<String> mFromTypes;
    private String mSelectDistrict;
    private String mSelectCity;
    /**
     * Business-circle id sent as "business_id". It is set to 0 when a district containing "全" is
     * picked, and to -1 when a loaded client has no business id.
     */
    private int mSelectBusinessId;
    private PopupDistrictButtomDialog mDistrictPopupDialog;
    private CustomPopWindow mPopWindow;
    private List<CityBean> mCitys = new ArrayList<>();
    private String mPopType;
    /**
     * Client-side agent id sent as "agents_id". It defaults to the current user in add mode and is
     * replaced by an agent picked through REQUEST_FROM_AGENT or by the loaded client's agent id.
     */
    private String mAgentId;
    /**
     * Join-owner agent id. It is sent as "ascription_agent_id" only while mIsJoinIn is 1.
     */
    private String mJoinAgentId;
    private int mSourceFrom;
    private int mUserId = 0;
    private AddClientContract.Presenter mPresenter;
    /**
     * Sent as "referrer_source" only when non-zero. It is set to 10 when a recommender is picked
     * and copied from the loaded client when editing.
     */
    private int source;
    /**
     * Industry codes for levels one to three. Null means nothing is chosen, and submitting then
     * fails unless mClientType is 4. Each non-null level is sent as code_1, code_2 or code_3.
     */
    Triple<Integer, Integer, Integer> mYeTaiSelect;
    /**
     * Names for the chosen levels. The industry watcher uses them to tell text written by a pick
     * or a load from text the user typed.
     */
    Triple<String, String, String> mYeTaiSelectName;
    /**
     * Suggestion popup and adapter for industry search. Both are created on the first search reply
     * that has matches and are reused after that.
     */
    PopupWindow mIndustryPopupWindow;
    PopIndustrySearchAdapter mPopIndustryAdapter;
    private ChooseAddressWheel chooseAddressWheel;
    /**
     * Agent id sent as "industry_agent_id" for client types 0 and 1. It defaults to the current
     * user and is replaced by an agent picked through REQUEST_FROM_INDUSTRY.
     */
    private String mIndustryAgentId;
    private boolean mIsSelectIndustry;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_add_client;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initView() {
        // Four-column grid of cities. The adapter holds the same list object as mCitys until
        // showCityResultView replaces that list with parsed data.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new MoreCityListAdapter(mCitys, this);
        mAdapter.setSingleSelect(true);
        mRecyclerView.setAdapter(mAdapter);
        // The address wheel is built here. The tvCity click shows it, and onAddressChange receives
        // its changes.
        initWheel();
        // Client type labels from R.array.client_type. A tag's position in this list is what the
        // listener below maps to mClientType.
        mClientTypeData = Arrays.asList(getResources().getStringArray(R.array.client_type));
        mClientTagAdapter = new TagAdapter<String>(mClientTypeData) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                View v = LayoutInflater.from(AddClientActivity.this).inflate(R.layout.item_store_type_view, parent, false);
                TextView tvName = v.findViewById(R.id.tv_type_name);
                tvName.setText(o);
                return v;
            }
        };
        mTagFlowClientType.setAdapter(mClientTagAdapter);
        // At most one tag can be selected, so the loop in the listener handles at most one
        // position.
        mTagFlowClientType.setMaxSelectCount(1);
        mTagFlowClientType.setOnSelectListener(selectPosSet -> {
            // Rebuilds the selection list from the current set each time. It then adjusts which
            // parts of the form are visible to match the selected type.
            mClientTypeSelectList.clear();
            for (int position : selectPosSet) {
                if (!mClientTypeSelectList.contains(mClientTypeData.get(position))) {
                    mClientTypeSelectList.add(mClientTypeData.get(position));
                    // mClientType takes the tag position. Position 2 overwrites it with 4 further
                    // down, so the three tags give entrust types 0, 1 and 4.
                    mClientType = position;
                    if (position == 0) {
                        mLayoutIndustry.setVisibility(View.VISIBLE);
                        mLayoutJoinIn.setVisibility(View.VISIBLE);
                        mLayoutClientTag.setVisibility(View.VISIBLE);
                        mLayoutSelectArea.setVisibility(View.GONE);
                        mLayoutCustomerYeTai.setVisibility(View.VISIBLE);
                        mLayoutPriceCondition.setVisibility(View.VISIBLE);
                        mLayoutAreaCondition.setVisibility(View.VISIBLE);
                        mLayoutIndustryBelong.setVisibility(View.VISIBLE);
                        mTvPriceTag.setText("元");
                        // Restores the full status list only when the permission reply has not
                        // limited it to "求租". Without this check, tapping a tag would undo the
                        // limit.
                        if (!mStateLimited)
                            mClientStateData = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.client_state)));
                    } else if (position == 1) {
                        mLayoutIndustry.setVisibility(View.GONE);
                        mLayoutJoinIn.setVisibility(View.VISIBLE);
                        mLayoutClientTag.setVisibility(View.VISIBLE);
                        mLayoutSelectArea.setVisibility(View.GONE);
                        mLayoutCustomerYeTai.setVisibility(View.VISIBLE);
                        mLayoutPriceCondition.setVisibility(View.VISIBLE);
                        mLayoutAreaCondition.setVisibility(View.VISIBLE);
                        mLayoutIndustryBelong.setVisibility(View.VISIBLE);
                        mTvPriceTag.setText("元");
                        if (!mStateLimited)
                            mClientStateData = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.client_state)));
                    } else if (position == 2) {
                        // The third tag maps to entrust type 4. For that type the commit handler
                        // skips the price, area and industry checks, and the matching sections are
                        // hidden here.
                        mClientType = 4;
                        mLayoutIndustry.setVisibility(View.VISIBLE);
                        mLayoutJoinIn.setVisibility(View.GONE);
                        mLayoutClientTag.setVisibility(View.VISIBLE);
                        mLayoutSelectArea.setVisibility(View.GONE);
                        mLayoutCustomerYeTai.setVisibility(View.GONE);
                        mLayoutPriceCondition.setVisibility(View.GONE);
                        mLayoutAreaCondition.setVisibility(View.GONE);
                        mLayoutIndustryBelong.setVisibility(View.GONE);
                        mTvPriceTag.setText("万");
                        if (!mStateLimited)
                            mClientStateData = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.client_state)));
                    }

                }
            }
            LogUtils.e("mSelectList", mClientTypeSelectList.toString());
        });

        // Sex codes sent as "sex": "1" for the man button, "2" for the woman button. The default
        // is "1" until one is chosen.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbSexMan) {
                mSex = "1";
            } else if (checkedId == R.id.rbSexWomen) {
                mSex = "2";
            }
        });
        // VIP flag sent as "vip": 1 for VIP, 0 for not VIP.
        mRadioGroupVIP.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbVip) {
                mVip = 1;
            } else if (checkedId == R.id.rbNotVip) {
                mVip = 0;
            }
        });
        // Shows the recommender row only when the answer is yes. Hiding it does not clear
        // mRecommendUserId, so a recommender picked earlier is still sent.
        mRgRecommend.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbRecYes) {
                mLayoutRecommendClient.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.rbRecNo) {
                mLayoutRecommendClient.setVisibility(View.GONE);
            }
        });
        // Client label sent as "user_label": 1 or 2 from these buttons. It stays 0 until a button
        // is checked.
        mRGClientLabel.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbTagFdRenter) {
                mUserLabel = 1;
            } else if (checkedId == R.id.rbTagFangdong) {
                mUserLabel = 2;
            }
        });
        // Join flag sent as "is_join": 1 for yes, which also shows the join-owner row and makes
        // that owner required on commit, and 2 for no.
        mRgJoinIn.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbJoinInYes) {
                mIsJoinIn = 1;
                mLayoutJoinInClient.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.rbJoinInNo) {
                mIsJoinIn = 2;
                mLayoutJoinInClient.setVisibility(View.GONE);
            }
        });
        // Gas flag sent as "is_natural_gas": 1 for yes, 2 for no. It stays 0 until a button is
        // checked, and commit refuses 0.
        mRadioGroupGas.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbGasYes) {
                    mGas = 1;
                } else if (checkedId == R.id.rbGasNo) {
                    mGas = 2;
                }
            }
        });
        // Checks the phone only once it reaches exactly 11 characters. Shorter or longer text
        // sends nothing. The reply goes to showChechPhoneExistResultView.
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmpty(s.toString())) {
                    if (s.toString().length() == 11) {
                        // Objects.requireNonNull throws if no user token is cached, instead of
                        // sending a null token.
                        mPresenter.chechPhoneExist(mEtPhone.getText().toString(), Objects.requireNonNull(UserInfoUtils.getUserToken(AddClientActivity.this)));
                    }

                }

            }
        });
        // Debounced with a 500 ms argument. Non-empty text starts a search unless it equals the
        // chosen names joined as "first-second-third". For example, with names A, B and C the text
        // "A-B-C" sends no search, but "A-B" does.
        RxViews.textChangeWatcher(mEtJoinIndustry, 500L, (Editable editable) -> {
            if (!StringUtils.isEmpty(editable.toString())) {
                if (mYeTaiSelectName != null) {
                    String yiji = mYeTaiSelectName.getFirst();
                    String erji = mYeTaiSelectName.getSecond();
                    String sanji = mYeTaiSelectName.getThird();
                    if (!editable.toString().equals(yiji + "-" + erji + "-" + sanji)) {
                        mPresenter.searchIndustry(editable.toString());
                    }
                } else {
                    mPresenter.searchIndustry(editable.toString());
                }
            } else {
                // Clearing the field also clears the industry choice, empties the suggestion list
                // and closes the popup, so an old choice cannot be submitted with an empty field.
                mYeTaiSelect = null;
                mYeTaiSelectName = null;
                if (mPopIndustryAdapter != null) {
                    mPopIndustryAdapter.emptyView();
                }
                if (mIndustryPopupWindow != null) {
                    mIndustryPopupWindow.dismiss();
                }
            }
            // Re-reads the live Editable half a second later. If the field is still empty it
            // repeats the clearing, which also closes a popup that a search reply opened in the
            // meantime.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (StringUtils.isEmpty(editable.toString())) {
                        mYeTaiSelect = null;
                        mYeTaiSelectName = null;
                        if (mPopIndustryAdapter != null) {
                            mPopIndustryAdapter.emptyView();
                        }
                        if (mIndustryPopupWindow != null) {
                            mIndustryPopupWindow.dismiss();
                        }
                    }
                }
            }, 500L);
        });
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Uses the cached city when one is stored and not empty, and falls back to the location
        // city. The result is passed to the business-circle dialog.
        if (UserInfoUtils.getCacheCity(this) != null && !StringUtils.isEmpty(UserInfoUtils.getCacheCity(this)))
            mSelectCity = UserInfoUtils.getCacheCity(this);
        else
            mSelectCity = UserInfoUtils.getLocationCity(this);
        mFromTypes = Arrays.asList(getResources().getStringArray(R.array.source_from));
        // Starts from the full status list. showGetPermissionResultView may later cut it down to
        // the single entry "求租".
        mClientStateData = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.client_state)));
        mPresenter = new AddClientPresenter(this);

        // The reply goes to showCityResultView. In edit mode that callback loads the client again,
        // so the saved cities can be ticked once mCitys holds data.
        mPresenter.getCityList();

        // Edit mode: loads the client by its id. On success showLoadClientView fills the form.
        if (getIntent().hasExtra("extra_userid")) {//编辑客户
            mUserId = getIntent().getIntExtra("extra_userid", 0);
            mPresenter.loadClientInfo(mUserId);
            mTitle.setText(getString(R.string.client_add_edit));
        } else if (getIntent().hasExtra("bind_user_id")) {//绑定客户
            mUserId = getIntent().getIntExtra("bind_user_id", 0);
            mPresenter.loadClientInfo(mUserId);
            mTitle.setText(getString(R.string.client_add_relate));
        } else {//新增客户
            mTitle.setText(getString(R.string.client_add));
            if (getIntent().hasExtra("extra_phone")) {//新增，电话是否已存在
                String phone = getIntent().getStringExtra("extra_phone");
                mEtPhone.setText(phone);
            }

            mAgentId = UserInfoUtils.getAgentId(this);
            mIndustryAgentId = UserInfoUtils.getAgentId(this);
            if (!StringUtils.isEmpty(UserInfoUtils.getLocationCity(this))) {
                mTvComission.setText(UserInfoUtils.getLocationCity(this) + "客方");
            }
            mEtCommission.setText(UserInfoUtils.getUserName(this));
            mEtIndustryBelong.setText(UserInfoUtils.getUserName(this));
            // Selects the tag at mClientType, which is still 0 here. The visibility lines below
            // repeat the layout the tag listener sets for position 0.
            mClientTagAdapter.setSelectedList(mClientType);
            mLayoutIndustry.setVisibility(View.VISIBLE);
            mLayoutJoinIn.setVisibility(View.VISIBLE);
            mLayoutClientTag.setVisibility(View.VISIBLE);
            mLayoutSelectArea.setVisibility(View.GONE);
            mLayoutCustomerYeTai.setVisibility(View.VISIBLE);
            mLayoutPriceCondition.setVisibility(View.VISIBLE);
            mLayoutAreaCondition.setVisibility(View.VISIBLE);
            mTvPriceTag.setText("元");
            mClientStateData = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.client_state)));

            // Shows the default status text. It matches mClientState's default of 0, which
            // onItemClick also maps from "求租".
            mEtClientState.setText("求租");
        }

        // On touch down, scrolls to three field heights so the suggestion popup has room under the
        // field. Returning false lets the EditText still take the touch and focus.
        mEtJoinIndustry.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mScrollView.scrollTo(0, mEtJoinIndustry.getHeight() * 3);
            }
            return false;
        });

        // The permission reply decides whether the status list is limited. Industry data is
        // requested only when no brand filter is cached.
        mPresenter.getPermission(UserInfoUtils.getUserToken(this));//获取权限
        if (StringUtils.isEmpty(UserInfoUtils.getBrandFilter(this))) {
            mPresenter.getIndustryData();

        }
    }

    /**
     * Loads province data from the "address.txt" asset. If the parse yields nothing, Result is
     * null or no province list exists, the wheel is left without provinces or default values.
     */
    private void initWheel() {
        // 所有省
        chooseAddressWheel = new ChooseAddressWheel(this);
        chooseAddressWheel.setOnAddressChangeListener(this);
        AddressModel model = JsonUtil.parseJson(JsonFileUtil.loadJSONFromAsset(this, "address.txt")
                , AddressModel.class);

        if (model != null) {
            AddressDtailsEntity mAddressDetailsEntity = model.Result;
            if (mAddressDetailsEntity == null) return;
            if (mAddressDetailsEntity.ProvinceItems != null && mAddressDetailsEntity.ProvinceItems.Province != null) {
                chooseAddressWheel.setProvince(mAddressDetailsEntity.ProvinceItems.Province);
                chooseAddressWheel.defaultValue(mAddressDetailsEntity.Province,
                        mAddressDetailsEntity.City, mAddressDetailsEntity.Area);
            }
        }
    }

    /**
     * One handler for every clickable field. Picker fields open a child activity or a popup, and
     * tvCommit checks the form and submits it.
     */
    @OnClick({R.id.etJoinCommission, R.id.etIndustryBelong, R.id.etType, R.id.etBusinessSelest, R.id.etCommission,
            R.id.etClientState, R.id.tvCommit, R.id.tv_source_from, R.id.tvClientState, R.id.rly_back, R.id.etClientNumber, R.id.rlBargainType, R.id.tvType, R.id.tvCity})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.etJoinCommission://选择加盟方
            case R.id.etCommission://选择客方
            case R.id.etIndustryBelong://选择业态归属方
                // All three agent fields open the same search screen with position_key 0. Only the
                // request code chosen below decides which field the result fills.
                Intent intent = new Intent(this, AgentSearchActivity.class);
                intent.putExtra("position_key", 0);
                if (v.getId() == R.id.etCommission) {
                    startActivityForResult(intent, REQUEST_FROM_AGENT);
                } else if (v.getId() == R.id.etJoinCommission) {
                    startActivityForResult(intent, REQUEST_FROM_JOIN);
                } else if (v.getId() == R.id.etIndustryBelong) {
                    startActivityForResult(intent, REQUEST_FROM_INDUSTRY);
                }
                break;
            case R.id.etBusinessSelest://商圈
                handleDistrictDialog();
                break;
            case R.id.etClientNumber://推荐客户
                // Opens the client search with "from_total_add". The result comes back as
                // REQUEST_FROM_CLIENT and sets the recommender fields.
                Intent intent1 = new Intent(this, MyClientSearchActivity.class);
                intent1.putExtra("where_from", "from_total_add");
                startActivityForResult(intent1, REQUEST_FROM_CLIENT);
                break;
            case R.id.rlBargainType:
            case R.id.tvType:
            case R.id.etType://业态分类
                // Setting mPopType before showPopView matters, because getChildView reads it when
                // the popup builds its content.
                mPopType = POP_TYPE_INDUSTRY;
                showPopView();
                break;
            case R.id.etClientState://客户状态
            case R.id.tvClientState:
                mPopType = POP_TYPE_CLIENT_STATE;
                showPopView();
                break;
            case R.id.tvCommit://提交
                // Checks run in this order and stop at the first failure with a toast. Nothing is
                // sent until every applicable check passes.
                if (mClientType == -1) {
                    ToastUtils.showShort(this, "请选择客户类型");
                    return;
                }
                if (StringUtils.isEmpty(mEtPhone.getText().toString())) {
                    ToastUtils.showShort(this, "请输入客户电话");
                    return;
                }
                // The mobile-number format check is skipped when editing. In that mode
                // showClientView sets the phone text and makes the field non-focusable.
                if (!getIntent().hasExtra("extra_userid") && !CheckUtils.isMobileNO(mEtPhone.getText().toString())) {
                    ToastUtils.showShort(this, "请输入正确的手机号");
                    return;
                }
                if (StringUtils.isEmpty(mEtName.getText().toString())) {
                    ToastUtils.showShort(this, "请输入客户姓名");
                    return;
                }
                if (StringUtils.isEmpty(mEtCommission.getText().toString())) {
                    ToastUtils.showShort(this, "请输入客方");
                    return;
                }
                // For entrust type 4, price, area and industry are not required. The same
                // condition later leaves price and area out of the request.
                if (mClientType != 4 && StringUtils.isEmpty(mEtPrice.getText().toString())) {
                    ToastUtils.showShort(this, "请输入价格需求");
                    return;
                }
                if (mClientType != 4 && StringUtils.isEmpty(mEtArea.getText().toString())) {
                    ToastUtils.showShort(this, "请输入面积需求");
                    return;
                }
                if (mClientType != 4 && mYeTaiSelect == null) {
                    ToastUtils.showShort(this, "请选择客户业态！");
                    return;
                }
                if (mIsJoinIn == 1 && StringUtils.isEmpty(mEtJoinCommisiion.getText().toString())) {
                    ToastUtils.showShort(this, "请选择加盟归属方！");
                    return;
                }
                // The industry owner is required only for types 0 and 1, which are the types whose
                // owner row the tag listener keeps visible.
                if ((mClientType == 0 || mClientType == 1) && StringUtils.isEmpty(mEtIndustryBelong.getText().toString())) {
                    ToastUtils.showShort(this, "请选择业态归属方！");
                    return;
                }
                // At least one city must be ticked in the grid. Null and empty results from the
                // adapter are both rejected.
                if (mAdapter.getCheckedData() == null || mAdapter.getCheckedData().size() <= 0) {
                    ToastUtils.showShort(this, "请选择客户所在地");
                    return;
                }

                if (StringUtils.isEmpty(mEtSourceFrom.getText().toString())) {
                    ToastUtils.showShort(this, "请选择来源");
                    return;
                }

                // mGas is 0 until a gas button is checked or a loaded client brings a value, so an
                // unanswered gas question blocks the submit.
                if (mGas == 0) {
                    ToastUtils.showShort(this, "请选择是否需要煤气");
                    return;
                }
                // In edit mode the request carries "id". It also carries "is_verify" = 1 when the
                // screen was opened with is_follow_latest set to true.
                Map<String, Object> map = new HashMap<>();
                if (getIntent().hasExtra("extra_userid")) {
                    map.put("id", mUserId);
                    if (getIntent().hasExtra("is_follow_latest") && getIntent().getBooleanExtra("is_follow_latest", false)) {
                        map.put("is_verify", 1);
                    }
                }
                // In bind mode the request carries the bound user's id and type as they came in
                // the launch intent.
                if (getIntent().hasExtra("bind_user_id")) {
                    map.put("bind_user_id", getIntent().getIntExtra("bind_user_id", 0));
                    map.put("bind_user_type", getIntent().getIntExtra("bind_user_type", 0));
                }
                map.put("user_name", mEtName.getText().toString());
                map.put("user_phone", mEtPhone.getText().toString());
                map.put("agents_id", mAgentId);
                // ccr_id is always the current user's agent id, whichever agent was picked for
                // "agents_id". requireNonNull throws if none is cached.
                map.put("ccr_id", Objects.requireNonNull(UserInfoUtils.getAgentId(this)));
                map.put("sex", mSex);
                map.put("AuthToken", Objects.requireNonNull(UserInfoUtils.getUserToken(this)));
                if (mClientType != 4) {
                    map.put("price_demand", mEtPrice.getText().toString());
                    map.put("area_demand", mEtArea.getText().toString());
                }
                map.put("vip", mVip);
                map.put("source_intro", mSourceFrom);
                // Joins the checked city ids with StringUtils.listToString. "site_id" is left out
                // when that result is empty.
                String siteIds = StringUtils.listToString(mAdapter.getCheckedData());
                if (!StringUtils.isEmpty(siteIds)) {
                    map.put("site_id", siteIds);
                }
                // The recommender id and referrer source are sent only when non-zero, so zero
                // means "not set" for both.
                if (mRecommendUserId != 0) {
                    map.put("referrer_id", mRecommendUserId);
                }
                if (source != 0) {
                    map.put("referrer_source", source);
                }
                // concrete_industry is sent for types 0 and 4 only, as an empty string when the
                // field is blank so that a stored value can be cleared.
                if (mClientType == 0 || mClientType == 4) {
                    if (!StringUtils.isEmpty(mEtIndustryDetail.getText().toString())) {
                        map.put("concrete_industry", mEtIndustryDetail.getText().toString());
                    } else {
                        map.put("concrete_industry", "");
                    }
                }
                map.put("user_label", mUserLabel);
                map.put("user_status", mClientState);
                map.put("entrust_type", mClientType);
                if (!StringUtils.isEmpty(mEtWeixinNumber.getText().toString())) {
                    map.put("weixin_nick", mEtWeixinNumber.getText().toString());
                }
                map.put("is_join", mIsJoinIn);
                if (mIsJoinIn == 1) {
                    map.put("ascription_agent_id", mJoinAgentId);
                }
                // Only levels with a non-null code are sent, so a two-level choice sends code_1
                // and code_2 but no code_3.
                if (mYeTaiSelect != null) {
                    if (mYeTaiSelect.getFirst() != null) {
                        map.put("code_1", mYeTaiSelect.getFirst());
                    }
                    if (mYeTaiSelect.getSecond() != null) {
                        map.put("code_2", mYeTaiSelect.getSecond());
                    }
                    if (mYeTaiSelect.getThird() != null) {
                        map.put("code_3", mYeTaiSelect.getThird());
                    }
                }
                // The business id and district are sent only when the business field shows text.
                // Clearing the field therefore drops them even if mSelectBusinessId is set.
                if (!StringUtils.isEmpty(mEtBusinessSelest.getText().toString())) {
                    map.put("business_id", mSelectBusinessId);
                    map.put("business_disc", mSelectDistrict);
                }
                map.put("is_natural_gas", mGas);
                if (mClientType == 0 || mClientType == 1) {
                    map.put("industry_agent_id", mIndustryAgentId);
                }

                // The commit button stays disabled until showAddResultView or showNetErrorView
                // turns it back on, which blocks double submits while the request is in flight.
                mPresenter.addClient(map);
                mTvCommit.setEnabled(false);
                showLoading("正在提交...");
                break;
            case R.id.tv_source_from:
                mPopType = POP_TYPE_SOURCE;
                showPopView();
                break;
            case R.id.tvCity:
                // Shows the address wheel anchored to the tapped view. Its changes go to
                // onAddressChange.
                chooseAddressWheel.show(v);
                break;

            case R.id.rly_back:
                finish();
                break;
        }
    }


    /**
     * 显示来源、客户状态、业态选择弹窗
     */
    private void showPopView() {
        // Returns early while a popup is open, so a second tap cannot stack a new popup on top of
        // it.
        if (mPopWindow != null && mPopWindow.isShowing()) {
            return;
        }

        // The layout is inflated once here only to measure it. The popup then inflates its own
        // copy from the resource at the measured height and full width, and calls back into
        // getChildView to fill it.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_buttom, null);
        DisplayUtil.measureWidthAndHeight(view);
        mPopWindow = new CustomPopWindow.Builder(this)
                .setView(R.layout.layout_popupwindow_buttom)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, view.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .setViewOnclickListener(this)
                .create();
        mPopWindow.showAtLocation(mLayoutParent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * resultCode is not checked, so any returned Intent is applied. A null Intent changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            if (requestCode == REQUEST_FROM_AGENT) {
                // The agent comes back as a Serializable "agent_key" extra. Its name fills the
                // field, and its id is stored as a string for the request.
                SearchAgent agent = (SearchAgent) data.getSerializableExtra("agent_key");
                mEtCommission.setText(agent.getName());
                mAgentId = String.valueOf(agent.getId());
            } else if (requestCode == REQUEST_FROM_CLIENT) {//选择推荐客户
                // The recommender's display text and id come back as separate extras. The id
                // defaults to 0, which the commit handler treats as no recommender.
                mRecommendUsernamePhone = data.getStringExtra("search_client_info");
                mRecommendUserId = data.getIntExtra("search_client_id", 0);
                if (!StringUtils.isEmpty(mRecommendUsernamePhone)) {
                    mEtRecommendUser.setText(mRecommendUsernamePhone);
                }
                // Marks the referrer source once a recommender has been picked. The commit handler
                // sends it as "referrer_source".
                source = 10;
            } else if (requestCode == REQUEST_FROM_JOIN) {
                SearchAgent agent = (SearchAgent) data.getSerializableExtra("agent_key");
                mEtJoinCommisiion.setText(agent.getName());
                mJoinAgentId = String.valueOf(agent.getId());
            } else if (requestCode == REQUEST_FROM_INDUSTRY) {
                SearchAgent agent = (SearchAgent) data.getSerializableExtra("agent_key");
                mEtIndustryBelong.setText(agent.getName());
                mIndustryAgentId = String.valueOf(agent.getId());
            }
        }
    }

    /**
     * Called by CustomPopWindow with the content view. The industry type gets the business-type
     * list, and source and client state share the simple string list.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        if (mPopType.equals(POP_TYPE_INDUSTRY)) {
            handlePopUpWindowList(view);
        } else {
            handlePopUpSourceList(view);
        }
    }

    /**
     * 显示来源、客户状态
     */
    private void handlePopUpSourceList(View view) {
        // Uses a local RecyclerView that hides the mRecyclerView field, so the city grid is not
        // touched.
        RecyclerView mRecyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        StoreFromPopListAdapter adapter = new StoreFromPopListAdapter();
        // Fills the list from the source or status options by mPopType. Row clicks arrive at
        // onItemClick(int, String) with the row's position and text.
        if (mPopType.equals(POP_TYPE_SOURCE)) {
            adapter.setData(mFromTypes);
        } else if (mPopType.equals(POP_TYPE_CLIENT_STATE)) {
            adapter.setData(mClientStateData);
        }
        adapter.setItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 弹出业态类型
     */
    private void handlePopUpWindowList(View view) {
        // Business types come from the cached client filter. When that cannot be parsed, the list
        // falls back to R.array.yetai.
        RecyclerView mRecyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        YetaiTypePopListAdapter adapter = new YetaiTypePopListAdapter();
        ArrayList<String> dataList;
        dataList = getTypeList();
        adapter.setData((dataList != null ? dataList : Arrays.asList(getResources().getStringArray(R.array.yetai))), 0);
        adapter.setItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Parses the cached client filter JSON with Gson and returns its business-type list. It
     * returns null when parsing throws, including when the parsed object is null.
     */
    public ArrayList<String> getTypeList() {
        String strFile = UserInfoUtils.getClientFilter(this);
        ArrayList<String> dataList = null;
        try {
            Gson gson = new Gson();
            ClientFilter response = gson.fromJson(strFile, ClientFilter.class);
            dataList = response.getYetai();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dataList;
    }

    /**
     * 显示商圈
     */
    private void handleDistrictDialog() {
        // getDistrictList is called once for the null check and again to build the dialog. A null
        // result shows a toast and no dialog.
        if (mPresenter.getDistrictList(this) != null) {
            mDistrictPopupDialog = new PopupDistrictButtomDialog(this, mPresenter.getDistrictList(this));
            // Starts the dialog on the current city and the last chosen district, so a reopened
            // dialog shows the previous choice.
            mDistrictPopupDialog.updateDialogView(mSelectCity, mSelectDistrict);
            mDistrictPopupDialog.showAtLocation(mLayoutParent, Gravity.BOTTOM, 0, 0);
            mDistrictPopupDialog.setDialogCallback(new PopupDistrictButtomDialog.OnPopupDistrictDialogCallback() {
                @Override
                public void onCityDistrictSelect(String city, String district, PopupDistrictButtomDialog.BusinessCircleBean businessCircleBean) {
                    LogUtils.e("select_fragment", city + "  " + district + "   " + businessCircleBean.toString());
                    // A district containing "全" is rejected as too broad. The business choice and
                    // the field are cleared, so nothing is sent for it.
                    if (district.contains("全")) {
                        ToastUtils.showShort(AddClientActivity.this, "请选择具体商圈!");
                        mSelectBusinessId = 0;
                        mSelectDistrict = null;
                        mEtBusinessSelest.setText("");
                    } else {
                        // Shows "district-circle". For example, district D and circle C give
                        // "D-C", and the circle's id becomes the business id sent on commit.
                        mEtBusinessSelest.setText(district + "-" + businessCircleBean.getName());
                        mSelectBusinessId = businessCircleBean.getId();
                        mSelectDistrict = district;
                    }
                }

                @Override
                public void onDismissClick() {

                }
            });
        } else {
            ToastUtils.showShort(this, "获取筛选条件失败");
        }
    }

    /**
     * The grouped click only closes the popup and stores nothing.
     */
    @Override
    public void onItemClick(int groupPosition, int childPosition, String childName) {
        mPopWindow.dismiss();

    }

    /**
     * Closes the popup first and then applies the row to the field mPopType names.
     */
    @Override
    public void onItemClick(int position, String typeName) {
        mPopWindow.dismiss();
        if (mPopType.equals(POP_TYPE_SOURCE)) {
            mEtSourceFrom.setText(typeName);
            // "贴条" maps to code 11. Other rows map to position plus one, so the third row sends 3.
            // showClientView reverses this mapping.
            if (typeName.equals("贴条")) {
                mSourceFrom = 11;
            } else {
                mSourceFrom = position + 1;
            }
        } else if (mPopType.equals(POP_TYPE_CLIENT_STATE)) {
            mEtClientState.setText(typeName);
            // Maps the status text to its code. Text matching no case leaves mClientState
            // unchanged.
            switch (typeName) {
                case "求租":
                    mClientState = 0;
                    break;
                case "已租":
                    mClientState = 1;
                    break;
                case "无效":
                    mClientState = -1;
                    break;
            }
        }
    }


    /**
     * On code "200", bind mode returns RESULT_OK to the caller. Edit mode posts RefreshReportEvent
     * on RxBus and shows an edit toast, add mode shows an add toast, and the screen closes.
     */
    @Override
    public void showAddResultView(BaseResponse response) {
        hideLoading();
        if (response != null) {
            if (response.getCode().equals("200")) {
                if (getIntent().hasExtra("bind_user_id")) {
                    setResult(Activity.RESULT_OK, new Intent());
                } else {
                    if (getIntent().hasExtra("extra_userid")) {
                        RxBus.getInstance().post(new RefreshReportEvent(true));
                        ToastUtils.showShort(this, "编辑成功");
                    } else {
                        ToastUtils.showShort(this, "新增成功");
                    }

                }
                finish();
            } else {
                // Non-200 replies show the server message. Appending "" turns a null message into
                // the text "null" rather than passing null.
                ToastUtils.showShort(this, response.getMsg() + "");
            }
        } else {
            if (getIntent().hasExtra("extra_userid")) {
                ToastUtils.showShort(this, "编辑客户失败");
            } else {
                ToastUtils.showShort(this, "新增客户失败");
            }
        }
        // Turns the commit button back on and restores its background on every path, so a failed
        // submit can be retried.
        mTvCommit.setEnabled(true);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.mine_setting_btn_shape);
        if (drawable != null) {
            mTvCommit.setBackground(drawable);
        }
    }

    /**
     * Only a "200" reply with a non-null start object fills the form. A null response is ignored
     * silently, and other codes show their message.
     */
    @Override
    public void showLoadClientView(BaseResponse<ClientInfo> clientInfoResponse) {
        if (clientInfoResponse != null) {
            if (clientInfoResponse.getCode().equals("200")) {
                if (clientInfoResponse.getData() == null || clientInfoResponse.getData().getStart() == null)
                    return;
                mClientBean = clientInfoResponse.getData().getStart();
                showClientView();
            } else {
                ToastUtils.showShort(this, clientInfoResponse.getMsg() + "");
            }
        }

    }

    /**
     * Converts the data to JSON and back to get a typed List<CityBean>. The grid is refreshed only
     * when the list is non-empty.
     */
    @Override
    public void showCityResultView(BaseResponse cityResponse) {
        if (cityResponse.getCode().equals("200")) {
            //将json字符串转换为实体
            mCitys = GsonUtils.fromJson(GsonUtils.toJson(cityResponse.getData(), true), new TypeToken<List<CityBean>>() {
            });
            if (mCitys.size() > 0) {
                mAdapter.updata(mCitys);
            }
            // Outside edit mode the location city is pre-ticked. When editing, the saved cities
            // are ticked by showClientView instead.
            if (!getIntent().hasExtra("extra_userid")) {
                mAdapter.setDefaultSiteCity(UserInfoUtils.getLocationCity(this));
            }
        }
        // Loads the client again after the city list is in place, so showClientView can match the
        // saved site ids against mCitys.
        if (getIntent().hasExtra("extra_userid")) {
            mPresenter.loadClientInfo(mUserId);
        }
    }

    /**
     * Authority 1 or user level 10 limits the status list to "求租". mStateLimited keeps the tag
     * listener from restoring the full list.
     */
    @Override
    public void showGetPermissionResultView(BaseResponse<ClientPermissionBean> permissionBeanBaseResponse) {
        if (permissionBeanBaseResponse.getCode().equals("200")) {
            if (permissionBeanBaseResponse.getData().getAuthority() == 1 || UserInfoUtils.getUserLevel(this) == 10) {
                mStateLimited = true;
                mClientStateData.clear();
                mClientStateData.add("求租");
            }
        } else {
            ToastUtils.showShort(this, permissionBeanBaseResponse.getMsg());
        }
    }

    /**
     * Success needs no handling here. Only a failing reply shows its message.
     */
    @Override
    public void showGetIndustryDataResultView(BaseResponse industryDataResponse) {
        if (!industryDataResponse.getCode().equals("200")) {
            ToastUtils.showShort(this, industryDataResponse.getMsg());
        }
    }

    /**
     * A user_id of 0 means the phone is not yet a client, so it is then checked against colleague
     * phones. Any other id shows a toast that the client already exists.
     */
    @Override
    public void showChechPhoneExistResultView(BaseResponse checkPhoneResponse) {
        if (checkPhoneResponse.getCode().equals("200")) {
            CheckClientPhoneBean checkClientPhoneBean = GsonUtils.fromJson(GsonUtils.toJson(checkPhoneResponse.getData(), true), new TypeToken<CheckClientPhoneBean>() {
            });

            if (checkClientPhoneBean.getUser_id() == 0) {//电话号未存在，判断是不是同事电话号
                mPresenter.searchAgentPhone(mEtPhone.getText().toString(), 0, UserInfoUtils.getUserToken(this));
            } else {
                ToastUtils.showShort(this, "系统里已存在该客户！");
            }
        } else {
            ToastUtils.showShort(this, checkPhoneResponse.getMsg());

        }
    }

    /**
     * A "200" reply with at least one entry means a colleague uses that phone, and only a toast
     * warns about it. The submit is not blocked.
     */
    @Override
    public void showGetAgentPhoneResultView(BaseResponse<List<ProjectNamePhone>> phoneResponse) {
        if (phoneResponse.getCode().equals("200")) {
            if (phoneResponse.getData().size() > 0) {
                ToastUtils.showShort(this, "该手机号是同事的手机号！");
            }
        }
    }

    /**
     * An empty list in the reply is recognised by its string form "[]" and leaves everything as it
     * is. Otherwise any earlier choice is cleared before the matches are shown.
     */
    @Override
    public void showSearchIndustryResultView(BaseResponse searchIndustryResponse) {
        if (searchIndustryResponse.getCode().equals("200")) {
            if (!searchIndustryResponse.getData().toString().equals("[]")) {
                mYeTaiSelect = null;
                mYeTaiSelectName = null;
                List<IndustryBean> industryBeans = GsonUtils.fromJson(GsonUtils.toJson(searchIndustryResponse.getData(), true), new TypeToken<List<IndustryBean>>() {
                });
                // Shows the matches in the dropdown. An empty parsed list closes the popup and
                // empties its adapter.
                if (industryBeans.size() > 0) {
                    showPopDialog(industryBeans);
                } else {
                    if (mIndustryPopupWindow != null) {
                        mIndustryPopupWindow.dismiss();
                    }
                    if (mPopIndustryAdapter != null) {
                        mPopIndustryAdapter.emptyView();
                    }
                }
            }

        } else {
            ToastUtils.showShort(this, searchIndustryResponse.getMsg());
        }
    }

    /**
     * Copies the loaded client into the form fields and member state. It needs mCitys to be loaded
     * already for the saved cities to be ticked.
     */
    private void showClientView() {
        mClientType = mClientBean.getEntrust_type();
        if (mClientType == 0) {
            mLayoutIndustry.setVisibility(View.VISIBLE);
        } else if (mClientType == 1) {
            mLayoutIndustry.setVisibility(View.GONE);
        } else if (mClientType == 4) {
            mLayoutIndustry.setVisibility(View.VISIBLE);
            mLayoutJoinIn.setVisibility(View.GONE);
            mLayoutClientTag.setVisibility(View.VISIBLE);
            mLayoutSelectArea.setVisibility(View.GONE);
            mLayoutCustomerYeTai.setVisibility(View.GONE);
            mLayoutPriceCondition.setVisibility(View.GONE);
            mLayoutPriceCondition.setVisibility(View.GONE);
            mLayoutAreaCondition.setVisibility(View.GONE);
        }
        int[] types;
        // Reverses the tag mapping: entrust type 4 selects tag position 2, and other types select
        // the position equal to their value.
        if (mClientType == 4) {
            types = new int[]{2};
        } else {
            types = new int[]{mClientBean.getEntrust_type()};
        }
        mClientTagAdapter.setSelectedList(types);
        // Shows the status text for codes 1, 0 and -1. Other codes are kept in mClientState but
        // leave the text as it was.
        mClientState = mClientBean.getUser_status();
        switch (mClientState) {
            case 1:
                mEtClientState.setText("已租");
                break;
            case 0:
                mEtClientState.setText("求租");
                break;
            case -1:
                mEtClientState.setText("无效");
                break;
        }
        if (!StringUtils.isEmpty(mClientBean.getConcrete_industry())) {
            mEtIndustryDetail.setText(mClientBean.getConcrete_industry());
        }

        if (!StringUtils.isEmpty(mClientBean.getWeixin_nick())) {
            mEtWeixinNumber.setText(mClientBean.getWeixin_nick());
        }
        //如果不是绑定电话
        if (!getIntent().hasExtra("bind_user_id") && !StringUtils.isEmpty(mClientBean.getUser_phone())) {
            mEtPhone.setText(PhoneUtil.xinPhone(mClientBean.getUser_phone()));
            mEtPhone.setFocusableInTouchMode(false);
            mEtPhone.setFocusable(false);
        }
        if (!StringUtils.isEmpty(mClientBean.getUser_name())) {
            mEtName.setText(mClientBean.getUser_name());
        }

        if (!StringUtils.isEmpty(mClientBean.getPrice_demand())) {
            mEtPrice.setText(mClientBean.getPrice_demand());
        }

        if (!StringUtils.isEmpty(mClientBean.getArea_demand())) {
            mEtArea.setText(mClientBean.getArea_demand());
        }
        // mSex takes the raw stored value. A value of 0 unchecks both buttons, and any value other
        // than 0 or 1 checks the woman button.
        mSex = String.valueOf(mClientBean.getSex());
        if (mClientBean.getSex() == 0) {
            mRbSexMan.setChecked(false);
            mRbSexWoman.setChecked(false);
        } else if (mClientBean.getSex() == 1) {
            mRbSexMan.setChecked(true);
        } else {
            mRbSexWoman.setChecked(true);
        }

        // A stored recommender is shown and locked, and its id is kept for "referrer_id" on the
        // next commit.
        mRecommendUserId = mClientBean.getReferrer_id();
        if (!StringUtils.isEmpty(mClientBean.getReferrer_user())) {
            mRecommendUsernamePhone = mClientBean.getReferrer_user();
            mEtRecommendUser.setText(mRecommendUsernamePhone);
            mEtRecommendUser.setEnabled(false);
        }

        // Label 0 unchecks both buttons, 1 checks the first, and any other value checks the
        // second.
        mUserLabel = mClientBean.getUser_label();
        if (mUserLabel == 0) {
            mRbFadonRenter.setChecked(false);
            mRbFangdong.setChecked(false);
        } else if (mUserLabel == 1) {
            mRbFadonRenter.setChecked(true);
            mRbFangdong.setChecked(false);
        } else {
            mRbFadonRenter.setChecked(false);
            mRbFangdong.setChecked(true);
        }

        source = mClientBean.getReferrer_source();

        // Reverses onItemClick: 11 shows "贴条", and a positive n shows the nth entry of mFromTypes.
        // For example, 3 shows index 2. A value of 0 or less leaves the field empty.
        mSourceFrom = mClientBean.getSource_intro();
        if (mSourceFrom == 11) {
            mEtSourceFrom.setText("贴条");
        } else if (mSourceFrom > 0) {
            mEtSourceFrom.setText(mFromTypes.get(mClientBean.getSource_intro() - 1));
        }

        // Splits the stored ids on commas and ticks each city whose id matches as a string. For
        // example, "5,9" ticks the cities with ids 5 and 9.
        if (!StringUtils.isEmpty(mClientBean.getSite_ids())) {
            List<String> ids = Arrays.asList(mClientBean.getSite_ids().split(","));
            for (int i = 0; i < ids.size(); i++) {
                for (int j = 0; j < mCitys.size(); j++) {
                    if (ids.get(i).equals(String.valueOf(mCitys.get(j).getId()))) {
                        mCitys.get(j).setChecked(true);
                    }
                }
            }
            mAdapter.updata(mCitys);
        }
        // Any VIP value other than 1 is shown as not VIP.
        if (mClientBean.getVip() == 1) {
            mRbVIP.setChecked(true);
            mRbNotVIP.setChecked(false);
        } else {
            mRbVIP.setChecked(false);
            mRbNotVIP.setChecked(true);
        }
        // Finds the owner entry for the current user's site. If several match, the last one wins.
        // Without a match the label falls back to the location city and the agent field keeps its
        // text.
        if (mClientBean.getCustomer_relegation_list() != null && mClientBean.getCustomer_relegation_list().size() > 0) {
            String agentName = "";
            String city = "";
            for (ClientInfo.StartBean.CustomerBean bean : mClientBean.getCustomer_relegation_list()) {
                if (bean.getSite_id() == UserInfoUtils.getSiteId(this)) {
                    agentName = bean.getAgent_name();
                    city = bean.getSite_name();
                }
            }
            if (!StringUtils.isEmpty(agentName)) {
                mTvComission.setText(city + "客方");
                mEtCommission.setText(agentName);
            } else {
                mTvComission.setText(UserInfoUtils.getLocationCity(this) + "客方");
            }
        }

        // The client's own agent id becomes "agents_id", even when the name shown came from the
        // owner list above.
        mAgentId = String.valueOf(mClientBean.getAgent_id());

        // Values 1 and 0 check the matching join button. For 1 the join owner's name and id are
        // restored so the commit check passes.
        mIsJoinIn = mClientBean.getIs_join();
        if (mIsJoinIn == 1) {
            mRgJoinIn.check(R.id.rbJoinInYes);
            mLayoutJoinInClient.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(mClientBean.getJoin_agent_name())) {
                mEtJoinCommisiion.setText(mClientBean.getJoin_agent_name());
            }
            mJoinAgentId = mClientBean.getAscription_agent_id() + "";
        } else if (mIsJoinIn == 0) {
            mRgJoinIn.check(R.id.rbJoinInNo);
            mLayoutJoinInClient.setVisibility(View.GONE);
        }

        // Only values 1 and 2 check a gas button. mGas still takes the stored value, so 0 keeps
        // the commit check failing until the user picks one.
        mGas = mClientBean.getIs_natural_gas();
        if (mGas == 1) {
            mRadioGroupGas.check(R.id.rbGasYes);
        } else if (mGas == 2) {
            mRadioGroupGas.check(R.id.rbGasNo);
        }

        // Restores both the codes and the names, so the watcher sees the text written below as
        // matching the choice and sends no search.
        mYeTaiSelect = new Triple<>(mClientBean.getCode_1(), mClientBean.getCode_2(), mClientBean.getCode_3());

        mYeTaiSelectName = new Triple<>(mClientBean.getCode_1_str(), mClientBean.getCode_2_str(), mClientBean.getCode_3_str());
        // Joins the names starting from the first level, skipping empty ones, as the industry
        // watcher expects. Names A, B and C for levels 1 to 3 give "A-B-C".
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty(mClientBean.getCode_1_str())) {
            sb.append(mClientBean.getCode_1_str());
        }
        if (!StringUtils.isEmpty(mClientBean.getCode_2_str())) {
            sb.append("-");
            sb.append(mClientBean.getCode_2_str());
        }
        if (!StringUtils.isEmpty(mClientBean.getCode_3_str())) {
            sb.append("-");
            sb.append(mClientBean.getCode_3_str());
        }
        if (sb.length() > 0) {
            mEtJoinIndustry.setText(sb);
        }

        // An empty business id becomes -1. The field then shows either the district followed by
        // "-全部" or nothing, depending on whether a district is stored.
        if (!StringUtils.isEmpty(mClientBean.getBusiness_id()) && mClientBean.getBusiness_id() != null) {
            mSelectBusinessId = Integer.valueOf(mClientBean.getBusiness_id());
        } else {
            mSelectBusinessId = -1;
        }
        mSelectDistrict = mClientBean.getBusiness_disc();
        // The stored business text is shown only when there is a non-zero id, a district and
        // business data. Otherwise the field shows "district-全部" or stays empty.
        if (mSelectBusinessId == 0 || mSelectDistrict == null || StringUtils.isEmpty(mClientBean.getBusiness_data())) {
            if (!StringUtils.isEmpty(mSelectDistrict) && mSelectDistrict != null) {
                mEtBusinessSelest.setText(String.format("%s-%s", mClientBean.getBusiness_disc(), "全部"));
            } else {
                mEtBusinessSelest.setText("");
            }


        } else {
            mEtBusinessSelest.setText(mClientBean.getBusiness_data());
        }
        if (!StringUtils.isEmpty(mClientBean.getIndustry_agent_name())) {
            mEtIndustryBelong.setText(mClientBean.getIndustry_agent_name());
        }
        // The industry owner id is kept from the client even when no owner name is stored.
        mIndustryAgentId = String.valueOf(mClientBean.getIndustry_agent_id());

    }

    /**
     * Set only from showLoadClientView, just before showClientView reads it.
     */
    private ClientInfo.StartBean mClientBean;


    /**
     * Besides the base handling, hides the loading view and turns the commit button back on, so a
     * network failure does not leave the form locked.
     */
    @Override
    public void showNetErrorView(String message) {
        super.showNetErrorView(message);
        hideLoading();
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.mine_setting_btn_shape);
        if (drawable != null) {
            mTvCommit.setBackground(drawable);
        }
        mTvCommit.setEnabled(true);
    }

    private List<String> mClientTypeData = new ArrayList<>();
    /**
     * Status options shown in the popup. Its contents can be cut down to "求租" by the permission
     * reply.
     */
    private List<String> mClientStateData = new ArrayList<>();
    /**
     * Set by the permission reply that limits the status list to "求租"; a type tag then keeps the
     * limited list.
     */
    private boolean mStateLimited;
    /**
     * The tag labels currently selected, rebuilt on each tag change. It is only logged.
     */
    private final List<String> mClientTypeSelectList = new ArrayList<>();
    private String mSex = "1";//1男，2女
    private int mVip = 0;//0非vip，1是vip
    private MoreCityListAdapter mAdapter;
    /**
     * Status code sent as "user_status": 0, 1 or -1, mapped from "求租", "已租" and "无效".
     */
    private int mClientState = 0;
    /**
     * Entrust type sent as "entrust_type". Tag positions 0 and 1 give 0 and 1, and position 2
     * gives 4.
     */
    private int mClientType = 0;
    private String mRecommendUsernamePhone;
    private int mUserLabel = 0;
    private TagAdapter<String> mClientTagAdapter;
    /**
     * 1 for joined and 2 for not joined from the radio buttons. It stays 0 until a button is
     * chosen or a loaded client sets it.
     */
    private int mIsJoinIn = 0;
    private int mRecommendUserId;
    private int mGas = 0;

    /**
     * Opens the screen in add mode with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddClientActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens in edit mode. isFollowLatest adds "is_verify" = 1 to the submitted map.
     */
    public static void startEdit(Activity context, int userid, boolean isFollowLatest) {
        Intent intent = new Intent(context, AddClientActivity.class);
        intent.putExtra("extra_userid", userid);
        intent.putExtra("is_follow_latest", isFollowLatest);
        context.startActivity(intent);
    }

    /**
     * 新增客户，预填电话
     */
    public static void startAddHasPhone(Activity context, String phone) {
        // Add mode with the phone field prefilled. Setting the text runs the phone watcher, so an
        // 11-character number is checked at once.
        Intent intent = new Intent(context, AddClientActivity.class);
        intent.putExtra("extra_phone", phone);
        context.startActivity(intent);

    }

    /**
     * 新增并关联客户
     */
    public static void startAddWithRelate(Activity context, int type, int userId) {
        Intent intent = new Intent(context, AddClientActivity.class);
        intent.putExtra("bind_user_type", type);
        intent.putExtra("bind_user_id", userId);
        // Bind mode, started for a result with request code 2. A successful save returns
        // RESULT_OK.
        context.startActivityForResult(intent, 2);
    }

    /**
     * The adapter and the window are created only on the first call. Later calls give new data to
     * the same adapter and reopen the same window, which keeps the content view from the first
     * call.
     */
    private void showPopDialog(List<IndustryBean> databeans) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_agent_view, null);
        RecyclerView mRecyclerView = view.findViewById(R.id.rcy_pop);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        if (mPopIndustryAdapter == null) {
            mPopIndustryAdapter = new PopIndustrySearchAdapter(databeans);
            mRecyclerView.setAdapter(mPopIndustryAdapter);
        } else {
            mPopIndustryAdapter.setData(databeans);
        }


        mPopIndustryAdapter.setOnItemClickListener(new PopIndustrySearchAdapter.DiscItemClickListener() {

            @Override
            public void onItemClick(IndustryBean data, String captionName) {
                // The level-three code comes from getCode and its name from getName. Both the
                // codes and the names are stored, so the commit handler can send the codes.
                mYeTaiSelect = new Triple<>(data.getCode_1(), data.getCode_2(), data.getCode());
                mYeTaiSelectName = new Triple<>(data.getName_1(), data.getName_2(), data.getName());
                if (!StringUtils.isEmpty(captionName)) {
                    mEtJoinIndustry.setText(captionName);
                }
                if (mIndustryPopupWindow != null) {
                    mIndustryPopupWindow.dismiss();
                }
                mIsSelectIndustry = true;
            }
        });

        if (mIndustryPopupWindow == null) {
            // 300 dp wide with a transparent background, which together with setOutsideTouchable
            // lets a tap outside dismiss it.
            mIndustryPopupWindow = new PopupWindow(view, DisplayUtil.dip2px(this, 300), LinearLayout.LayoutParams.WRAP_CONTENT);
            mIndustryPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }
        mIndustryPopupWindow.setOutsideTouchable(true);
        // Keeps the soft keyboard usable while the dropdown shows, so the user can go on typing in
        // the field.
        mIndustryPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mIndustryPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Drops down under the industry field, shifted 5 dp to the left.
        mIndustryPopupWindow.showAsDropDown(mEtJoinIndustry, -DisplayUtil.dip2px(this, 5), 0);
    }


    private PopupIndustrySearchDialog mIndustryPopupDialog;

    /**
     * Opens the industry tree dialog from the cached client filter. A parse failure or an empty
     * tree shows a toast. The dialog is created once and reused.
     */
    private void handleTypeDialog() {
        String strFile = UserInfoUtils.getClientFilter(this);
        List<BrandIndustrySearchBean> dataList = null;
        try {
            Gson gson = new Gson();
            ClientFilter response = gson.fromJson(strFile, ClientFilter.class);
            dataList = response.getIndustry();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dataList == null || dataList.isEmpty()) {
            ToastUtils.showShort(this, "获取筛选条件失败");
            return;
        }


        if (mIndustryPopupDialog == null) {
            mIndustryPopupDialog = new PopupIndustrySearchDialog(this, dataList, true);
        }
        mIndustryPopupDialog.showPopupWindow(mEtJoinIndustry);

        mIndustryPopupDialog.setDialogCallback(new PopupIndustrySearchDialog.OnPopupDistrictDialogCallback() {
            @Override
            public void onIndustrySelect(BrandIndustrySearchBean oneIndustryBean, BrandIndustrySearchBean.ListBean2 twoIndustryBean,
                                         List<BrandIndustrySearchBean.ListBean2.ListBean3> threeIndustryBean) {
                // Codes arrive as strings and are parsed to Integer. A missing level gives null,
                // and only the first level-three item is used.
                Integer oneIndustryBeanCode = oneIndustryBean == null ? null : Integer.valueOf(oneIndustryBean.getCode());
                Integer twoIndustryBeanCode = twoIndustryBean == null ? null : Integer.valueOf(twoIndustryBean.getCode());
                Integer threeIndustryBeanCode = (threeIndustryBean == null || threeIndustryBean.isEmpty()) ? null : Integer.valueOf(threeIndustryBean.get(0).getCode());
                mYeTaiSelect = new Triple<>(oneIndustryBeanCode, twoIndustryBeanCode, threeIndustryBeanCode);
                mYeTaiSelectName = new Triple<>(oneIndustryBean.getName(), twoIndustryBean.getName(), threeIndustryBean.get(0).getName());

                // Joins the names present from level one down. For example, levels A and B with no
                // third give "A-B".
                StringBuilder sb = new StringBuilder();

                if (oneIndustryBean != null) {
                    sb.append(oneIndustryBean.getName());
                }
                if (twoIndustryBean != null) {
                    sb.append("-");
                    sb.append(twoIndustryBean.getName());
                }
                if (threeIndustryBean != null && !threeIndustryBean.isEmpty()) {
                    sb.append("-");
                    sb.append(threeIndustryBean.get(0).getName());
                }
                mEtJoinIndustry.setText(sb);
            }

            // Clearing removes the choice and empties the field, which the watcher then treats as
            // empty input.
            @Override
            public void onIndustryClear() {
                mYeTaiSelect = null;
                mYeTaiSelectName = null;
                mEtJoinIndustry.setText(null);
            }

            @Override
            public void onDismissClick() {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the presenter's subscriptions after the activity is destroyed.
        mPresenter.unSubscribe();
    }

    /**
     * Wheel changes are accepted but nothing is stored from them.
     */
    @Override
    public void onAddressChange(String province, String city, String area) {

    }
}
