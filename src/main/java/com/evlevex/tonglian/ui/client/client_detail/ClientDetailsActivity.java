/*
 * Shows one client's detail screen and the actions an agent can take on that client: follow-ups,
 * masked calls, greetings, collecting, relating clients, tagging and shutting the client out.
 * initView reads the client id and builds the five tab fragments; initData creates the presenter,
 * checks the device token and requests the client record and demand. Every show*View callback
 * turns the BaseResponse data into a bean through a Gson round trip and updates the views. Most
 * successful writes then call getClientMsg again, so the screen redraws from the server.
 * mClientDetails, mClientType, mGenjinType and mTvConfirm are shared by the click handlers and
 * result callbacks, and mClientType is only set once the first client record has arrived.
 */
package com.evlevex.tonglian.ui.client.client_detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomPopWindow;
import com.evlevex.tonglian.common.utils.CommonUtils;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.JsonFileUtil;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.ClientDetailContract;
import com.evlevex.tonglian.event.RefreshClientDetailFollowEvent;
import com.evlevex.tonglian.event.RefreshReportEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.client.ClientDetailGenjinTag;
import com.evlevex.tonglian.model.newentity.client.ClientDetailLookFollowBean;
import com.evlevex.tonglian.model.newentity.client.ClientLableBean;
import com.evlevex.tonglian.model.newentity.client.ClientMsgBean;
import com.evlevex.tonglian.model.newentity.client.ClientRequireBean;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.evlevex.tonglian.model.newentity.project.CallPhone;
import com.evlevex.tonglian.presenter.client.clientnew.ClientDetailPresenter;
import com.evlevex.tonglian.ui.client.clientnew.AddClientActivity;
import com.evlevex.tonglian.ui.client.clientnew.ClientRequireFollowActivity;
import com.evlevex.tonglian.ui.client.clientnew.MyClientSearchActivity;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.client.clientnew.PopUpMoreHandleAdapter;
import com.evlevex.tonglian.ui.client.dialog.ClientCallIndustryEnsureDialog;
import com.evlevex.tonglian.ui.client.dialog.ClientDetailCallGenjinDialog;
import com.evlevex.tonglian.ui.client.dialog.ClientDetailGreetGenjinDialog;
import com.evlevex.tonglian.ui.client.dialog.ClientDetailLableDialog;
import com.evlevex.tonglian.ui.client.dialog.ClientDetailRecommendGenjinDialog;
import com.evlevex.tonglian.ui.client.dialog.ClientRequireGenjinDialog;
import com.evlevex.tonglian.ui.client.dialog.ClientTagEditDialog;
import com.evlevex.tonglian.ui.client.dialog.ClientUnbindRemindDialog;
import com.evlevex.tonglian.ui.client.dialog.RemoveShutDialog;
import com.evlevex.tonglian.ui.client.dialog.ShutDialog;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.home.report.ReportActivity;
import com.evlevex.tonglian.ui.mine.MineWebActivity;
import com.evlevex.tonglian.ui.mine.brand.BrandStoreHouseSearchActivity;
import com.evlevex.tonglian.ui.mine.login.LoginActivity;
import com.evlevex.tonglian.ui.mine.store.StorePhoneSearchActivity;
import com.evlevex.tonglian.ui.office.OfficeDetailsActivity;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;
import com.evlevex.tonglian.ui.project.dialog.ProjectDetailYinhaoDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements the presenter's view contract and the callback interfaces of the dialogs, the
 * relate-list adapter and CustomPopWindow. Those components report user actions straight to this
 * activity, which builds the request maps and hands them to mPresenter.
 */
public class ClientDetailsActivity extends BaseActivity implements ClientDetailContract.View,
        ProjectDetailYinhaoDialog.OnDialogCallback, ClientDetailRelateListAdapter.ItemClickListener,
        ClientDetailCallGenjinDialog.OnDialogCallback, ClientDetailGreetGenjinDialog.OnDialogCallback,
        ClientDetailLableDialog.OnDialogCallback, CustomPopWindow.ViewInterface, ClientRequireGenjinDialog.OnDialogCallback {


    /**
     * Views bound by ButterKnife to ids in activity_client_details; the field names do not always
     * match the ids, for example mTvGenjin is bound to tvFollow.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.ivStarCollect)
    ImageView mIvStarCollect;
    @BindView(R.id.tvStarCollect)
    TextView mTvStartCollect;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerViewRelates;
    @BindView(R.id.tvLooking)
    TextView mTvLooking;
    @BindView(R.id.tvProtected)
    TextView mTvProtected;
    @BindView(R.id.tvGreetCustomer)
    TextView mTvGreetCustomer;
    @BindView(R.id.tvPhone)
    TextView mTvPhone;
    @BindView(R.id.ivPhone)
    ImageView mIvPhone;
    /**
     * Holds the server's call-limit hint, which setClientView shows when calling is not allowed.
     */
    @BindView(R.id.tvPhoneLimitTips)
    TextView mTvCallLimitTips;
    @BindView(R.id.tvShut)
    TextView mTvShut;
    /**
     * Launches the normal follow screen; setClientView gives it a different background for a
     * client that has a bind_id, and the click handler refuses those clients.
     */
    @BindView(R.id.tvFollow)
    TextView mTvGenjin;
    @BindView(R.id.tvTagYuanpan)
    TextView mTvTagYuanPan;
    @BindView(R.id.tvJoinIndustry)
    TextView mTvJoinIndustry;
    @BindView(R.id.tvIsJoin)
    TextView mTvIsJoin;

    @BindView(R.id.tvBindBrand)
    TextView mTvBindBrand;

    @BindView(R.id.llRelate)
    LinearLayout mLayoutRelateList;
    @BindView(R.id.rlLasteFollow)
    RelativeLayout mLayoutLatestFollow;
    @BindView(R.id.main_content)
    RelativeLayout mLayoutParent;
    @BindView(R.id.tvRequest)
    TextView mTvClientRequest;
    @BindView(R.id.tvTagBusiness)
    TextView mTvBusinessTag;
    /**
     * Shown together with the call-limit hint; its ivRefresh child reloads only the client record.
     */
    @BindView(R.id.rlRefresh)
    RelativeLayout mLayoutRefresh;
    @BindView(R.id.ivRefresh)
    ImageView mIvRefresh;
    @BindView(R.id.tvSiteCity)
    TextView mTvSiteCity;

    /**
     * The fragments are kept in fields so showClientMessageView can pass them the client type
     * after each load. The tab order is not the numbering: the pager list holds fragment1,
     * fragment5, fragment2, fragment3, fragment4.
     */
    ClientDetailFollowFragment fragment1;
    ClientDetailLookStateFragment fragment2;
    ClientDetailMessageFragment fragment3;
    ClientDetailLookRecordFragment fragment4;
    ClientCallRecordFragment fragment5;
    @BindView(R.id.tv_more)
    TextView mTvMoreHandle;

    /**
     * Bottom sheet for forwarding to a colleague; getChildView wires its buttons when
     * CustomPopWindow inflates it.
     */
    private CustomPopWindow mPopWindow;
    /**
     * Bottom sheet for choosing how to relate a client. showRelatePopView checks isShowing on it
     * so that only one copy opens at a time.
     */
    private CustomPopWindow mPopWindowRelate;
    /**
     * Dropdown behind the "more" button; showPopDialog builds a new one on each tap.
     */
    private PopupWindow popupWindow;
    /**
     * Created once in initView and shared by the greet and call buttons. Each button sets its own
     * from-tag, and onCallCommitClick receives a fromTag to tell the two flows apart.
     */
    private ProjectDetailYinhaoDialog yinhaoDialog;
    private ClientDetailCallGenjinDialog mCallGenjinDialog;
    private ClientUnbindRemindDialog mDialog;
    /**
     * Copied from user_detail's entrust_type in setClientView and 0 until then. The code treats 0
     * as shop-seeking, 1 as office-seeking and 2 as brand. Types 3 and 4 are only handled by the
     * viewing-report launch.
     */
    private int mClientType;
    private int mClientId;
    /**
     * Client id and type passed to AddClientActivity when a new related client is added.
     * setRelateUserView sets them to the original client of the group, or to this client itself.
     */
    private int mBindUserId;
    private int mBindUserType;
    /**
     * Replaced by the server's bind list on every load. The adapter receives the new list through
     * setData, and removals by position edit this list in place.
     */
    private List<ClientMsgBean.UserBindListBean> mRelateDatas = new ArrayList<>();
    private ClientDetailContract.Presenter mPresenter;
    private ClientDetailGreetGenjinDialog mGreetDialog;
    private ClientDetailLableDialog mLableDialog;
    private ClientTagEditDialog mClientTagEditDialog;
    private ClientDetailRelateListAdapter mRelateListAdapter;
    /**
     * The phone binding returned by bindPhone, which holds the relayed phone, binding_phone_id and
     * follow_id. It stays null until a call has been bound, so the demand and follow paths check
     * it before reading binding_phone_id.
     */
    private CallPhone mCallPhone;
    private ClientDetailRecommendGenjinDialog mRecommendDialog;
    private ClientRequireGenjinDialog mRequireDialog;

    /**
     * Intent extra keys read in initView, setClientView, getChildView and showBindPhoneResultView.
     */
    private static final String EXTRA_CLIENT_ID = "client_id";
    private static final String EXTRA_CLIENT_FROM = "client_from";
    private static final String EXTRA_AGENT_ID = "agent_id";
    /**
     * These tags serve both as EXTRA_CLIENT_FROM values supplied by callers and as values of
     * mGenjinType.
     */
    public static final String FROM_DETAIL = "from_detail";
    public static final String FROM_GREET = "from_greet";
    public static final String FROM_DETAIL_CALL = "from_detail_call";
    public static final String FROM_DETAIL_GREET_CALL = "from_detail_greet_call";
    public static final String FROM_DETAIL_CALL_AFTER_MSG = "other_demand";
    public static final String FROM_COLLECT = "from_detail_greet_call";
    public static final String FROM_REMIND = "remind_dialog";

    /**
     * Records which follow flow is in progress: FROM_DETAIL after launching the normal follow
     * screen, FROM_DETAIL_CALL after a bound call, and FROM_DETAIL_CALL_AFTER_MSG after the
     * industry confirmation is submitted. showCommitGenjinResultView branches on it.
     */
    private String mGenjinType;
    /**
     * The agent-side number chosen in the yinhao dialog. It is kept so the follow dialogs can
     * unbind the same pairing later.
     */
    private String mSelectCallPhone;

    /**
     * Tag options parsed from the bundled genjintag.json asset. It stays an empty response if the
     * file reads as empty, and its data is handed to the call follow dialog.
     */
    private BaseResponse<List<ClientDetailGenjinTag>> mGenjinTags = new BaseResponse<>();
    /**
     * Starts as an empty bean so the field is never null before the first load. Handlers that need
     * the record check getUser_detail() for null instead.
     */
    private ClientMsgBean mClientDetails = new ClientMsgBean();
    /**
     * Submit button of whichever dialog sent the last request. It is greyed and disabled while the
     * request runs, and showCommitGenjinResultView or showNetErrorView restores it.
     */
    private TextView mTvConfirm;
    private PopupWindow popupWindowCity;
    /**
     * Cached after the first successful site fetch, so later taps on the city label open the
     * dropdown without another request.
     */
    private List<CityBean> mCitySites = new ArrayList<>();
    private ClientCallIndustryEnsureDialog mIndustryEnsureDialog;
    /**
     * Flag copied from the call follow dialog. Together with mLatestFollowNull it decides whether
     * the industry confirmation appears after a successful call follow-up.
     */
    private boolean mIsShowIndustryDialog;
    public static int mCityAgentId;
    /**
     * This screen's own site id. Follow screens launched from here receive it, and onResume copies
     * it into the shared static field.
     */
    private int mSiteAgentId;
    /**
     * The last demand record fetched. It is passed to the recommend dialog as the "client_require"
     * argument.
     */
    private ClientRequireBean mClientRequireBean;
    /**
     * Set from the is_show_industry_dialog result of the normal follow screen, or by a
     * "latest_follow" refresh event. Showing the industry dialog clears it, so that dialog appears
     * at most once per setting.
     */
    private boolean mLatestFollowNull;
    private boolean isEditKefang;
    /**
     * Agent id supplied by callers that open this screen with FROM_DETAIL_GREET_CALL. When
     * present, uncollecting uses it instead of the logged-in agent's id.
     */
    private String mCollectAgentId;
    /**
     * Passed to each new call follow dialog through setIsRequireEnable. The shown code never
     * changes it from true.
     */
    private boolean mIsClickRequire = true;
    /**
     * Labels of the "more" menu. setClientView edits this list, and showPopDialog matches taps by
     * label text, so labels added in code must equal the cases in that switch.
     */
    private List<String> moreItems;
    /**
     * Latest follow record. A tap on that row opens its house with the house id and title or store
     * name.
     */
    private ClientDetailLookFollowBean mLatestFollow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time this screen comes back to the front, including after a follow screen
        // launched from here finishes, so the static city site id matches this screen again.
        mCityAgentId = mSiteAgentId;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_client_details;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.client_detail));

        // Defaults to 0 when the caller gave no client id; every request then uses 0.
        mClientId = getIntent().getIntExtra(EXTRA_CLIENT_ID, 0);
        List<Fragment> list = new ArrayList<>();
        // Each fragment gets its tab index as a string and the client id. Tabs are titled by
        // position below, so changing the order of list.add calls also requires moving the titles.
        fragment1 = ClientDetailFollowFragment.newInstance("0", mClientId);
        fragment2 = ClientDetailLookStateFragment.newInstance("1", mClientId);
        fragment3 = ClientDetailMessageFragment.newInstance("2", mClientId);
        fragment4 = ClientDetailLookRecordFragment.newInstance("3", mClientId);
        fragment5 = ClientCallRecordFragment.newInstance("4", mClientId);
        list.add(fragment1);
        list.add(fragment5);
        list.add(fragment2);
        list.add(fragment3);
        list.add(fragment4);

        ProjectFragmentPagerAdapter adapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(adapter);
        // Keeps only the pages next to the current one alive; pages further away are rebuilt when
        // the user returns to them.
        mViewPager.setOffscreenPageLimit(1);
        mTabLayout.setupWithViewPager(mViewPager);

        // Titles are set after setupWithViewPager, because that call recreates the tabs from the
        // adapter. Null checks cover positions the adapter does not supply.
        TabLayout.Tab tabAt = mTabLayout.getTabAt(0);
        if (tabAt != null) {
            tabAt.setText(getString(R.string.client_detail_genjin_list));
        }

        TabLayout.Tab tabAt1 = mTabLayout.getTabAt(1);
        if (tabAt1 != null) {
            tabAt1.setText(getString(R.string.client_detail_call));
        }

        TabLayout.Tab tabAt2 = mTabLayout.getTabAt(2);
        if (tabAt2 != null) {
            tabAt2.setText(getString(R.string.client_detail_look_list));
        }

        TabLayout.Tab tabAt3 = mTabLayout.getTabAt(3);
        if (tabAt3 != null) {
            tabAt3.setText(getString(R.string.client_detail_message));
        }

        TabLayout.Tab tabAt4 = mTabLayout.getTabAt(4);
        if (tabAt4 != null) {
            tabAt4.setText(getString(R.string.client_detail_look_record));
        }

        // All three callbacks are empty, so tab changes only switch pages.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The adapter starts with the empty mRelateDatas list, and setRelateUserView later gives
        // it the server list.
        mRelateListAdapter = new ClientDetailRelateListAdapter(this, mRelateDatas);
        mRecyclerViewRelates.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewRelates.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewRelates.setAdapter(mRelateListAdapter);
        mRelateListAdapter.setItemClickListener(this);

        yinhaoDialog = ProjectDetailYinhaoDialog.newInstance();
        yinhaoDialog.setDialogCallback(this);
        mCitySites = new ArrayList<>();

        // Shows the stored location city when there is one; otherwise the label keeps its layout
        // text.
        if (!StringUtils.isEmpty(UserInfoUtils.getLocationCity(this))) {
            mTvSiteCity.setText(UserInfoUtils.getLocationCity(this));
        }

        // mCityAgentId is static, so it is shared by every open instance of this screen. Picking a
        // city in showCitySitePopDialog overwrites it, and the follow screens opened from here
        // receive this screen's own copy, mSiteAgentId, which onResume puts back into it.
        mCityAgentId = UserInfoUtils.getSiteId(this);
        mSiteAgentId = mCityAgentId;

        // The brand-binding button becomes visible only when the stored agent info has
        // is_can_binding_brand_client equal to 1; otherwise it keeps the layout's visibility.
        String json1 = UserInfoUtils.getUserInfo(this);
        if (json1 != null) {
            AgentInfo agentInfo = GsonUtils.fromJson(json1, new TypeToken<AgentInfo>() {
            });
            if (agentInfo.getIs_can_binding_brand_client() == 1) {
                mTvBindBrand.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and
        // setClientView adds and removes menu entries.
        moreItems = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.client_detail_more_items)));

        mPresenter = new ClientDetailPresenter(this);
        // Checks this device against the stored token and password. A failure is handled by
        // showCheckDeviceResultView, which logs the agent out.
        mPresenter.checkDeviceToken(CommonUtils.getDeviceId(this), UserInfoUtils.getUserToken(this), UserInfoUtils.getPassword(this));
        String tagJson = JsonFileUtil.getJson(this, "genjintag.json");//标签json文件
        if (!StringUtils.isEmpty(tagJson)) {
            mGenjinTags = GsonUtils.fromJson(tagJson, new TypeToken<BaseResponse<List<ClientDetailGenjinTag>>>() {
            });
        }

        // Without a token nothing is requested and no loading indicator is shown. With one, the
        // client record and demand load in parallel, and the record's callback then requests the
        // latest follow state.
        if (!StringUtils.isEmpty(UserInfoUtils.getUserToken(this))) {
            showLoading("加载中...");
            mPresenter.getClientMsg(mClientId, UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
            mPresenter.getClientRequire(mClientId, UserInfoUtils.getUserToken(this));
        }
    }

    @OnClick({R.id.ivBack, R.id.tv_more, R.id.tvFollow, R.id.tvGreetCustomer,
            R.id.ivPhone, R.id.tvMoreFollow, R.id.tvRelate, R.id.rlCollect, R.id.rlLasteFollow, R.id.tvLook,
            R.id.tvRequest, R.id.tvBindBrand, R.id.ivRefresh, R.id.tvSiteCity, R.id.tvPhone})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_more://更多操作
                showPopDialog(moreItems);
                break;
            case R.id.tvFollow://跟进
                // Following needs the loaded record, and a client with a non-zero bind_id may not
                // be followed. Request code 10 makes onActivityResult reload the client and read
                // the industry-dialog flag.
                if (mClientDetails == null || mClientDetails.getUser_detail() == null) return;
                if (mClientDetails != null && mClientDetails.getUser_detail().getBind_id() != 0) {
                    ToastUtils.showShort(this, "重盘客户不能跟进！");
                    return;
                }
                Intent intent = new Intent(this, NormalFollowActivity.class);
                intent.putExtra("client_id", mClientId);
                intent.putExtra("brand_id", mClientDetails.getUser_detail().getBrand_id());
                intent.putExtra("client_type", mClientType);
                intent.putExtra("industry", mClientDetails.getUser_detail().getConcrete_industry());
                intent.putExtra("price", mClientDetails.getUser_detail().getPrice_demand());
                intent.putExtra("area", mClientDetails.getUser_detail().getArea_demand());
                intent.putExtra("code_name1", mClientDetails.getUser_detail().getCode_1_str());
                intent.putExtra("code_name2", mClientDetails.getUser_detail().getCode_2_str());
                intent.putExtra("code_name3", mClientDetails.getUser_detail().getCode_3_str());
                intent.putExtra("site_agent_id", mSiteAgentId);
                startActivityForResult(intent, 10);
                mGenjinType = FROM_DETAIL;
                break;
            case R.id.tvGreetCustomer://招呼客户
                // Tapping again while the dialog is added closes it instead of opening a second
                // copy. The FROM_DETAIL_GREET_CALL tag makes onCallCommitClick send type 3.
                if (yinhaoDialog.isAdded()) {
                    yinhaoDialog.dismiss();
                } else {
                    yinhaoDialog.show(getSupportFragmentManager(), "yinhao");
                }
                yinhaoDialog.setFromTag(FROM_DETAIL_GREET_CALL);
                break;
            case R.id.ivPhone://拨打电话
            case R.id.tvPhone:
                // Shut-out clients (is_shut_out 1) cannot be dialled. Any other state, or a record
                // that has not loaded yet, opens the number dialog.
                if (mClientDetails != null && mClientDetails.getUser_detail() != null && mClientDetails.getUser_detail().getIs_shut_out() == 1) {
                    ToastUtils.showShort(this, "被封杀的客户不能拨号！");
                    return;
                }
                if (yinhaoDialog.isAdded()) {
                    yinhaoDialog.dismiss();
                } else {
                    yinhaoDialog.show(getSupportFragmentManager(), "yinhao");
                }
                yinhaoDialog.setFromTag(FROM_DETAIL_CALL);
                break;
            case R.id.rlCollect://收藏
                // is_collect 1 means collected, so the tap sends action 2 to uncollect; 2 means
                // not collected, so it sends action 1. Other values do nothing, and
                // showCollectResultView flips the local flag.
                if (mClientDetails.getUser_detail() != null) {
                    if (mClientDetails.getUser_detail().getIs_collect() == 1) {
                        if (!StringUtils.isEmpty(mCollectAgentId)) {
                            mPresenter.collect(mCollectAgentId, mClientId, 2);
                        } else {
                            mPresenter.collect(UserInfoUtils.getAgentId(this), mClientId, 2);
                        }
                    } else if (mClientDetails.getUser_detail().getIs_collect() == 2) {
                        mPresenter.collect(UserInfoUtils.getAgentId(this), mClientId, 1);
                    }
                }
                break;
            case R.id.tvSiteCity://选择城市站点
                // The first tap fetches the site list; showGetAgentGroupSite opens the dropdown
                // when the list is not empty.
                if (mCitySites.size() > 0) {
                    showCitySitePopDialog(mCitySites);
                } else {
                    mPresenter.getAgentGroupSite();
                }
                break;
            case R.id.tvMoreFollow://更更多客户跟进记录
                // Passes this screen's site id and the current city label so the full follow list
                // uses the same site.
                ClientDetailFollowMoreActivity.start(this, mClientType, mClientId, mSiteAgentId, mTvSiteCity.getText().toString());
                break;
            case R.id.tvLook://约带看
                if (mClientDetails.getUser_detail() != null) {
                    if (mClientDetails.getUser_detail().getBind_id() != 0) {
                        ToastUtils.showShort(this, "重盘客户不能进行约带看，请选择原盘客户约带看！");
                        return;
                    }
                    if (mClientDetails.getUser_detail().getIs_shut_out() == 1) {
                        ToastUtils.showShort(this, "被封杀的客户不能约带看！");
                        return;
                    }
                    // Types 0, 2, 3 and 4 report the viewing as "store", type 1 as "office", and
                    // any other type does nothing. Duplicate and shut-out clients are refused
                    // first.
                    if (mClientType == 0 || mClientType == 2 || mClientType == 3 || mClientType == 4) {
                        ReportActivity.startForClient(this, mClientDetails.getUser_detail().getUser_name(), mClientDetails.getUser_detail().getUser_phone(), mClientDetails.getUser_detail().getUser_id(), "store");
                    } else if (mClientType == 1) {
                        ReportActivity.startForClient(this, mClientDetails.getUser_detail().getUser_name(), mClientDetails.getUser_detail().getUser_phone(), mClientDetails.getUser_detail().getUser_id(), "office");
                    }
                }
                break;
            case R.id.tvRelate://关联客户
                // The relate sheet is refused once 12 related clients are listed.
                if (mRelateDatas.size() >= 12) {
                    ToastUtils.showShort(this, "关联人数已达上限！");
                    return;
                }
                showRelatePopView();

                break;
            case R.id.rlLasteFollow://查看最新跟进
                if (mLatestFollow != null) {
                    // The latest follow opens a project page for types 0 and 2 and an office page
                    // for type 1; other types do nothing.
                    if (mClientType == 0 || mClientType == 2) {
                        ProjectDetailsActivity.startForBannerItem(this, mLatestFollow.getHouse_id(), mLatestFollow.getHouse_title());
                    } else if (mClientType == 1) {
                        OfficeDetailsActivity.startForHomeItem(this, mLatestFollow.getHouse_id(), mLatestFollow.getStore_name());
                    }
                }
                break;
            case R.id.tvRequest://客户需求
                // The button text is set by showGetClientRequireResultView and decides the flow:
                // "需求跟进" when no demand is on record opens the demand follow screen, anything else
                // opens the recommend dialog. The last call's binding_phone_id is passed, or 0 if
                // no call was bound.
                if (mTvClientRequest.getText().toString().equals("需求跟进")) {
                    if (mCallPhone != null) {
                        ClientRequireFollowActivity.start(this, mClientId, mClientDetails.getUser_detail().getCode_1_str(),
                                mClientDetails.getUser_detail().getCode_2_str(),
                                mClientDetails.getUser_detail().getCode_3_str(),
                                mClientDetails.getUser_detail().getArea_demand(), mCallPhone.getBinding_phone_id());
                    } else {
                        ClientRequireFollowActivity.start(this, mClientId, mClientDetails.getUser_detail().getCode_1_str(),
                                mClientDetails.getUser_detail().getCode_2_str(),
                                mClientDetails.getUser_detail().getCode_3_str(),
                                mClientDetails.getUser_detail().getArea_demand(), 0);
                    }
                } else {
                    showRecommendDialog();
                }
                break;
            case R.id.tvBindBrand://绑定品牌客户
                // Passes the client's id, name and phone to the brand search with the
                // "brand_search" mode.
                if (mClientDetails != null && mClientDetails.getUser_detail() != null) {
                    BrandStoreHouseSearchActivity.start(this, mClientDetails.getUser_detail().getUser_id(),
                            mClientDetails.getUser_detail().getUser_name(),
                            mClientDetails.getUser_detail().getUser_phone(), "brand_search");
                }
                break;
            case R.id.ivRefresh:
                // Reloads only the client record; the demand text stays as it was.
                showLoading("加载中....");
                mPresenter.getClientMsg(mClientId, UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
                break;
        }
    }

    /**
     * 关联客户
     */
    private void showRelatePopView() {

        // Returns early while the sheet is showing, so repeated taps do not stack copies.
        if (mPopWindowRelate != null && mPopWindowRelate.isShowing()) return;
        final View inflate = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_select_relate_client, null);
        // Measures the view before building the window, because the sheet's height comes from the
        // measured height.
        DisplayUtil.measureWidthAndHeight(inflate);
        mPopWindowRelate = new CustomPopWindow.Builder(this)
                .setView(inflate)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, inflate.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .create();
        mPopWindowRelate.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);

        TextView tvRelateNormal = inflate.findViewById(R.id.tv_relate_normal);
        TextView tvRelateNew = inflate.findViewById(R.id.tv_relate_new);
        ImageView ivClose = inflate.findViewById(R.id.iv_close);

        // Picking an existing client opens the search with request code 1; onActivityResult then
        // relates the returned search_client_id.
        tvRelateNormal.setOnClickListener(v -> {
            mPopWindowRelate.dismiss();
            Intent intent = new Intent(ClientDetailsActivity.this, MyClientSearchActivity.class);
            intent.putExtra("where_from", "from_total_add");
            startActivityForResult(intent, 1);
        });

        tvRelateNew.setOnClickListener(v -> {
            mPopWindowRelate.dismiss();
            // If the record has not loaded yet, the bind id is still 0, so the new client is
            // related to this client itself.
            if (mBindUserId == 0) {
                mBindUserId = mClientId;
            }
            AddClientActivity.startAddWithRelate(ClientDetailsActivity.this, mBindUserType, mBindUserId);
        });

        ivClose.setOnClickListener(v -> {
            mPopWindowRelate.dismiss();
        });
    }

    /**
     * 推荐跟进dialog
     */
    private void showRecommendDialog() {

        // The dialog and its callback are created once and reused for later taps.
        if (mRecommendDialog == null) {
            mRecommendDialog = ClientDetailRecommendGenjinDialog.newInstance();
            mRecommendDialog.setDialogCallback(new ClientDetailRecommendGenjinDialog.OnDialogCallback() {
                @Override
                public void onGenjinCommitClick(String content, List<UploadmageBean> imgList, TextView tvConfirm,
                                                Map<String, Object> pushRecommendMap) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("AuthToken", Objects.requireNonNull(UserInfoUtils.getUserToken(ClientDetailsActivity.this)));
                    map.put("agent_id", Objects.requireNonNull(UserInfoUtils.getAgentId(ClientDetailsActivity.this)));
                    map.put("user_id", mClientId);
                    // Image paths are joined with commas and no trailing comma; for example
                    // "a.jpg" and "b.jpg" become "a.jpg,b.jpg". The img_str key is left out when
                    // there are no images.
                    if (imgList.size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        for (int j = 0; j < imgList.size(); j++) {
                            if (j == imgList.size() - 1) {
                                sb.append(imgList.get(j).getImg_path());
                            } else {
                                sb.append(imgList.get(j).getImg_path());
                                sb.append(",");
                            }
                        }
                        map.put("img_str", sb.toString());
                    }
                    map.put("content", content);
                    // A recommend follow-up always sends binding_phone_id 0, because it is not
                    // tied to a call.
                    map.put("binding_phone_id", 0);
                    mPresenter.commitRecommendGenjin(map);


                    // The company recommendation is sent as a second request only when the dialog
                    // supplied a fitment or certificate id.
                    if (pushRecommendMap.containsKey("push_fitment_id") ||
                            pushRecommendMap.containsKey("push_certificate_id")) {
                        mPresenter.commitRecommendCompany(pushRecommendMap);
                    }
                    // Keeps the button so showNetErrorView can re-enable it if a request fails on
                    // the network.
                    mTvConfirm = tvConfirm;
                    mTvConfirm.setEnabled(false);
                    mTvConfirm.setBackgroundResource(R.drawable.click_enable_gray_shape);
                }
            });
        }

        // Tapping while the dialog is added closes it. The demand is only attached as an argument
        // when one has been loaded.
        if (mRecommendDialog.isAdded()) {
            mRecommendDialog.dismiss();
        } else {
            mRecommendDialog.show(getSupportFragmentManager(), "recommend_genjin");
            if (mClientRequireBean != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("client_require", mClientRequireBean);
                mRecommendDialog.setArguments(bundle);
            }
        }

    }


    /**
     * Opens the bottom forward sheet over the whole screen. The view inflated here only supplies
     * the measured height, and the builder inflates its own copy from the layout id and passes it
     * to getChildView.
     */
    public void showActionPopView() {
        if (mPopWindow != null && mPopWindow.isShowing()) return;
        final View inflate = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_buttom_client_detail, null);
        DisplayUtil.measureWidthAndHeight(inflate);
        mPopWindow = new CustomPopWindow.Builder(this)
                .setView(R.layout.layout_popupwindow_buttom_client_detail)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, inflate.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .setViewOnclickListener(this)
                .create();
        mPopWindow.showAtLocation(mLayoutParent, Gravity.BOTTOM, 0, 0);
    }

    private void showCitySitePopDialog(List<CityBean> citySites) {
        // 加载弹出框的布局
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popup_disc_view, null);

        RecyclerView recyclerView = contentView.findViewById(R.id.rcy_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Choosing a site updates the label and both site ids. It then posts a refresh event with
        // "from_client_detail", which the follow fragments can react to while this screen's own
        // subscriber ignores it.
        recyclerView.setAdapter(new PopUpCitySiteAdapter(citySites, (bean, position) -> {
            mTvSiteCity.setText(bean.getCity());
            mCityAgentId = bean.getId();
            mSiteAgentId = bean.getId();
            RxBus.getInstance().post(new RefreshClientDetailFollowEvent(true, "from_client_detail"));
            if (popupWindowCity != null) {
                popupWindowCity.dismiss();
            }
        }));

        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // The window is built only once, with the content view from the first call, and later
        // calls reuse it as it is. Focus and outside touch let a tap elsewhere close it.
        if (popupWindowCity == null) {
            popupWindowCity = new PopupWindow(contentView, DisplayUtil.dip2px(this, 90), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindowCity.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }
        popupWindowCity.setFocusable(true);
        popupWindowCity.setOutsideTouchable(true);
        // Drops the list below the city label, shifted 5 dp to the left.
        popupWindowCity.showAsDropDown(mTvSiteCity, -DisplayUtil.dip2px(this, 5), 0);
    }

    private void showPopDialog(List<String> moreItems) {
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popup_disc_view, null);

        RecyclerView recyclerView = contentView.findViewById(R.id.rcy_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Taps are matched by label text, so a label in the resource array or added by
        // setClientView that has no case here only closes the dropdown.
        recyclerView.setAdapter(new PopUpMoreHandleAdapter(moreItems, new PopUpMoreHandleAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(String item) {
                switch (item) {
                    case "编辑客户":
                        AddClientActivity.startEdit(ClientDetailsActivity.this, mClientId, isEditKefang);
                        break;
                    case "编辑日志":
                        ClientEditRecordActivity.start(ClientDetailsActivity.this, mClientId);
                        break;
                    case "加标签":
                        // Before showing the tag editor, each label is checked only if its id
                        // matches the client's current label. The editor's callback sends just the
                        // first selected value.
                        if (mClientDetails != null && mClientDetails.getUser_detail().getAll_remark_label().size() > 0) {
                            if (mClientDetails.getUser_detail().getU_remark_label() != null) {
                                for (int i = 0; i < mClientDetails.getUser_detail().getAll_remark_label().size(); i++) {
                                    if (mClientDetails.getUser_detail().getAll_remark_label().
                                            get(i).getRemark_label_id() == mClientDetails.getUser_detail().getU_remark_label().getRemark_label_id()) {
                                        mClientDetails.getUser_detail().getAll_remark_label().get(i).setCheck(true);
                                    } else {
                                        mClientDetails.getUser_detail().getAll_remark_label().get(i).setCheck(false);
                                    }
                                }
                            }
                            mClientTagEditDialog = ClientTagEditDialog.newInstance(mClientDetails.getUser_detail().getAll_remark_label());
                            mClientTagEditDialog.setDialogCallback(values -> mPresenter.setTag(mClientId, values.get(0), UserInfoUtils.getUserToken(ClientDetailsActivity.this)));
                            mClientTagEditDialog.show(getSupportFragmentManager(), "tag");
                        }
                        break;
                    case "查通话":
                        Intent intent = new Intent();
                        intent.setClass(ClientDetailsActivity.this, MineWebActivity.class);
                        intent.putExtra("web_which", "phone_record");
                        intent.putExtra("client_id", mClientId);
                        ClientDetailsActivity.this.startActivity(intent);
                        break;
                    case "转发给同事":
                        showActionPopView();
                        break;
                    case "客户关联日志":
                        ClientRelateRecordActivity.start(ClientDetailsActivity.this, mClientId);
                        break;
                    case "封杀客户":
                        ShutDialog dialog = ShutDialog.newInstance();
                        dialog.show(getSupportFragmentManager(), "dialog");
                        // The shut dialog returns a reason, which is sent with the client id;
                        // showShutOrRemoveResultView reports the result.
                        dialog.setDialogCallback(s -> mPresenter.killClient(UserInfoUtils.getUserToken(ClientDetailsActivity.this), mClientId, s));
                        break;
                    case "解除封杀":
                        RemoveShutDialog removeDialog = RemoveShutDialog.newInstance();
                        removeDialog.show(getSupportFragmentManager(), "remove");
                        removeDialog.setDialogCallback(() -> mPresenter.removeKillClient(UserInfoUtils.getUserToken(ClientDetailsActivity.this), mClientId));
                        break;
                    case "推荐公司记录":
                        RecommendCompanyRecordActivity.start(ClientDetailsActivity.this, mClientId);
                        break;
                }
                // Closes the dropdown after every tap, whichever item was chosen.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }));

        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // A new window is built for every tap on "more", so it always shows the current moreItems.
        popupWindow = new PopupWindow(contentView, DisplayUtil.dip2px(this, 90), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(mTvMoreHandle, -DisplayUtil.dip2px(this, 5), 0);
    }

    /**
     * Called by CustomPopWindow with the inflated forward sheet. The collect-label button appears
     * only when the screen was opened with FROM_DETAIL_GREET_CALL.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        TextView tvSendShare = view.findViewById(R.id.tv_send_share);
        TextView tvCollectLable = view.findViewById(R.id.tv_collect_lable);
        TextView tvCancle = view.findViewById(R.id.tv_cancle);

        if (getIntent().hasExtra(EXTRA_CLIENT_FROM) &&
                getIntent().getStringExtra(EXTRA_CLIENT_FROM).equals(FROM_DETAIL_GREET_CALL)) {
            tvCollectLable.setVisibility(View.VISIBLE);
        }

        tvSendShare.setOnClickListener(v -> {
            mPopWindow.dismiss();
            StorePhoneSearchActivity.startForChat(this, "chat_client", String.valueOf(mClientId));
        });

        tvCollectLable.setOnClickListener(v -> {

            mPopWindow.dismiss();
            // The label dialog is built from the client's collect info: id, label options and the
            // current label.
            mLableDialog = ClientDetailLableDialog.newInstance(
                    mClientDetails.getUser_collect_info().getId(),
                    mClientDetails.getUser_collect_info().getLabel_arr(),
                    mClientDetails.getUser_collect_info().getLabel());

            mLableDialog.setDialogCallback(ClientDetailsActivity.this);

            if (mLableDialog.isAdded()) {
                mLableDialog.dismiss();
            } else {
                mLableDialog.show(getSupportFragmentManager(), "lable");
            }
        });

        tvCancle.setOnClickListener(v -> mPopWindow.dismiss());

    }

    /**
     * A body of "[]" means no record. In that case nothing is parsed and the views keep their last
     * state. The relation list is handled before setClientView, which sets mClientType; the
     * fragments receive the type only after that.
     */
    @Override
    public void showClientMessageView(BaseResponse response) {
        hideLoading();
        if (response.getCode().equals("200") && !response.getData().toString().equals("[]")) {
            mClientDetails = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<ClientMsgBean>() {
            });
            setRelateUserView();
            setClientView();
            fragment3.setClientType(mClientType);
            fragment1.setClientType(mClientType);
        }

        // The latest follow state is requested after every client-record response, even a failed
        // one, with whatever mClientType is current.
        if (!StringUtils.isEmpty(UserInfoUtils.getUserToken(this))) {
            mPresenter.getLatestGenjinState(mClientId, "1", mClientType);
        }
    }

    /**
     * 设置关联用户view
     */
    private void setRelateUserView() {
        // A null bind list becomes an empty list, so the adapter and the size checks always have a
        // list.
        mRelateDatas = mClientDetails.getUser_bind_list() != null ? mClientDetails.getUser_bind_list() : new ArrayList<>();
        mLayoutRelateList.setVisibility(View.VISIBLE);
        mRelateListAdapter.setData(mRelateDatas);
        if (mRelateDatas != null && mRelateDatas.size() > 0) {
            // For a client with a bind_id, the first related entry with bind_id 0 (the original)
            // becomes the relate target, and the method returns early. If no entry has bind_id 0,
            // the previous target is kept.
            if (mClientDetails.getUser_detail().getBind_id() != 0) {//该用户已是重盘用户
                for (int i = 0; i < mRelateDatas.size(); i++) {//取出关联的原盘用户
                    if (mRelateDatas.get(i).getBind_id() == 0) {
                        mBindUserType = 2;
                        mBindUserId = mRelateDatas.get(i).getUser_id();
                        return;
                    }
                }
            } else {

                mBindUserId = mClientId;
                mBindUserType = 2;
            }
        } else {
            // With no related clients the list is hidden, and this client becomes the target for
            // new relations.
            mLayoutRelateList.setVisibility(View.GONE);
            mBindUserId = mClientId;
            mBindUserType = 2;
        }
    }

    /**
     * 设置客户view
     */
    @SuppressLint("SetTextI18n")
    private void setClientView() {

        //标签
        if (mClientDetails.getUser_detail().getU_remark_label() != null) {
            if (!StringUtils.isEmpty(mClientDetails.getUser_detail().getU_remark_label().getRemark_label_name())) {
                mTvTag.setVisibility(View.VISIBLE);
                mTvTag.setText(mClientDetails.getUser_detail().getU_remark_label().getRemark_label_name());
            } else {
                mTvTag.setVisibility(View.GONE);
            }
        } else {
            mTvTag.setVisibility(View.GONE);
        }

        // Every later type check in this class uses the value copied here.
        mClientType = mClientDetails.getUser_detail().getEntrust_type();

        // "编辑客户" is put at the front of the menu only when is_can_edit_user_info is 0 and the
        // client is not type 2. It is never removed here once added.
        if (mClientDetails.getUser_detail().getIs_can_edit_user_info() == 0) {
            if (mClientDetails.getUser_detail().getEntrust_type() != 2) {//品牌客户不能编辑
                if (!moreItems.contains("编辑客户")) {
                    moreItems.add(0, "编辑客户");
                }
            }
        }

        //是否可报备
        if (mClientDetails.getUser_detail().getIs_user_report() == 0) {
            mTvLooking.setVisibility(View.GONE);
        } else if (mClientDetails.getUser_detail().getIs_user_report() == 1) {
            mTvLooking.setVisibility(View.VISIBLE);
        }

        //头像显示
        ImageView ivHeadPic = findViewById(R.id.ivHeadPic);
        if (!StringUtils.isEmpty(mClientDetails.getUser_detail().getUser_pic())) {
            new ImageManager(this).loadCircleImage(mClientDetails.getUser_detail().getUser_pic(), ivHeadPic);
        } else if (mClientDetails.getUser_detail().getSex() == 1) {
            new ImageManager(this).loadResImage(R.drawable.icon_default_header_male, ivHeadPic);
        } else if (mClientDetails.getUser_detail().getSex() == 2) {
            new ImageManager(this).loadResImage(R.drawable.icon_default_header_female, ivHeadPic);
        } else {
            new ImageManager(this).loadResImage(R.drawable.icon_head, ivHeadPic);
        }

        //电话显示
        if (!StringUtils.isEmpty(mClientDetails.getUser_detail().getUser_phone())) {
            mTvPhone.setText(PhoneUtil.xinPhone(mClientDetails.getUser_detail().getUser_phone()));
        }

        // The protected badge shows while is_outstrip_twenty_four_hours is 0.
        if (mClientDetails.getUser_detail().getIs_outstrip_twenty_four_hours() == 0) {//未超过24小时
            mTvProtected.setVisibility(View.VISIBLE);
        } else {
            mTvProtected.setVisibility(View.GONE);

        }


        //是否是招呼跳转到客户详情
        if (getIntent().hasExtra(EXTRA_CLIENT_FROM)) {
            if (getIntent().getStringExtra(EXTRA_CLIENT_FROM).equals(FROM_GREET)) {//招呼客户
                mTvGreetCustomer.setVisibility(View.VISIBLE);
                mIvPhone.setVisibility(View.GONE);
                mTvPhone.setEnabled(false);
            } else if (getIntent().getStringExtra(EXTRA_CLIENT_FROM).equals(FROM_DETAIL_GREET_CALL)) {
                mCollectAgentId = getIntent().getStringExtra(EXTRA_AGENT_ID);
            }
        }


        // When is_phone_button_show is 0, a hint of "1" allows calling. "1.0" is accepted as well,
        // which is the form a number takes after the Gson round trip. Any other hint is shown as
        // the limit tip, with the refresh row, and calling is disabled. A value of 1 always hides
        // calling.
        if (mClientDetails.getUser_detail().getIs_phone_button_show() == 0) {
            if (mClientDetails.getUser_detail().getIs_show_hint().equals("1") || mClientDetails.getUser_detail().getIs_show_hint().equals("1.0")) {
                mLayoutRefresh.setVisibility(View.GONE);
                mIvPhone.setVisibility(View.VISIBLE);
                mTvPhone.setEnabled(true);
            } else {
                mTvCallLimitTips.setText(mClientDetails.getUser_detail().getIs_show_hint());
                mLayoutRefresh.setVisibility(View.VISIBLE);
                mIvPhone.setVisibility(View.GONE);
                mTvPhone.setEnabled(false);
            }
        } else if (mClientDetails.getUser_detail().getIs_phone_button_show() == 1) {
            mIvPhone.setVisibility(View.GONE);
            mTvPhone.setEnabled(false);
        }

        ImageView ivSex = findViewById(R.id.ivSex);

        if (mClientDetails.getUser_detail().getSex() == 1) {
            ivSex.setImageResource(R.drawable.icon_male);
        } else if (mClientDetails.getUser_detail().getSex() == 2) {
            ivSex.setImageResource(R.drawable.icon_female);
        }

        // Passing null shows the stored name unchanged, plus the nickname when there is one.
        showName(null);

        TextView tvID = findViewById(R.id.tvID);
        tvID.setText("客户ID：" + mClientDetails.getUser_detail().getUser_id());

        TextView tvOtherInfo = findViewById(R.id.tvOtherInfo);
        // The summary depends on the client type. For example, type 0 with industry "A", price
        // "5000", area "80" and is_natural_gas 1 gives "找商铺，A，5000元/月，80㎡，要煤气". If the area is
        // empty and there is no gas flag, the text ends with a comma.
        StringBuilder infoBuilder = new StringBuilder();

        if (mClientType == 0) {
            infoBuilder.append("找商铺，");
            if (!StringUtils.isEmpty(mClientDetails.getUser_detail().getIndustry_type())) {
                infoBuilder.append(mClientDetails.getUser_detail().getIndustry_type());
                infoBuilder.append("，");
            }

        } else if (mClientType == 1) {
            infoBuilder.append("找办公楼");
            infoBuilder.append("，");
        } else if (mClientType == 2) {
            if (!StringUtils.isEmpty(mClientDetails.getUser_detail().getIndustry_type())) {
                infoBuilder.append(mClientDetails.getUser_detail().getIndustry_type());
                infoBuilder.append("，");
            }
        }

        // Price is skipped for type 2 (brand) clients even when it is present.
        if (mClientDetails.getUser_detail().getEntrust_type() != 2 && !StringUtils.isEmpty(mClientDetails.getUser_detail().getPrice_demand())) {
            infoBuilder.append(mClientDetails.getUser_detail().getPrice_demand());
            infoBuilder.append("元/月");
            infoBuilder.append("，");
        }

        if (!StringUtils.isEmpty(mClientDetails.getUser_detail().getArea_demand())) {
            infoBuilder.append(mClientDetails.getUser_detail().getArea_demand());
            infoBuilder.append("㎡");
        }

        if (mClientDetails.getUser_detail().getIs_natural_gas() == 1) {
            infoBuilder.append("，");
            infoBuilder.append("要煤气");

        } else if (mClientDetails.getUser_detail().getIs_natural_gas() == 2) {
            infoBuilder.append("，");
            infoBuilder.append("不要煤气");
        }


        tvOtherInfo.setText(String.format("%s", infoBuilder.toString()));

        // Only is_collect 1 shows the filled star; any other value shows the empty star.
        if (mClientDetails.getUser_detail().getIs_collect() == 1) {
            mIvStarCollect.setImageResource(R.drawable.icon_star_collected);
        } else {
            mIvStarCollect.setImageResource(R.drawable.icon_star_uncollect);
        }

        TextView tvTagCity = findViewById(R.id.tvTagCity);
        if (!StringUtils.isEmpty(mClientDetails.getUser_detail().getSite_ids_name_new())) {
            tvTagCity.setVisibility(View.VISIBLE);
            tvTagCity.setText(mClientDetails.getUser_detail().getSite_ids_name_new());
        } else {
            tvTagCity.setVisibility(View.GONE);
        }

        TextView tvTagFangdong = findViewById(R.id.tvTagFangdong);

        if (mClientDetails.getUser_detail().getIs_single_homeowner() == 1) {
            tvTagFangdong.setVisibility(View.VISIBLE);
        } else {
            tvTagFangdong.setVisibility(View.GONE);
        }
        TextView tvTagVip = findViewById(R.id.tvTagVip);
        if (mClientDetails.getUser_detail().getVip() == 1) {
            tvTagVip.setVisibility(View.VISIBLE);
        } else {
            tvTagVip.setVisibility(View.GONE);
        }

        TextView tvTagStatus = findViewById(R.id.tvTagStatus);
        if (mClientDetails.getUser_detail().getUser_status() == 0) {
            tvTagStatus.setText(getResources().getString(R.string.client_qiu_zu));
            tvTagStatus.setBackgroundResource(R.drawable.mine_setting_btn_shape);

        } else if (mClientDetails.getUser_detail().getUser_status() == 1) {
            tvTagStatus.setText(getResources().getString(R.string.client_yi_zu));
            tvTagStatus.setBackgroundResource(R.drawable.shape_client_status_yizu);

        } else if (mClientDetails.getUser_detail().getUser_status() == -1) {
            tvTagStatus.setText(getResources().getString(R.string.client_wuxiao));
            tvTagStatus.setBackgroundResource(R.drawable.click_enable_gray_shape);
        }

        // The original/duplicate badge appears only when related clients exist: bind_id 0 marks
        // the original, anything else the duplicate, and the duplicate also gets the follow
        // button's other background.
        if (mClientDetails.getUser_bind_list() != null && mClientDetails.getUser_bind_list().size() > 0) {
            if (mClientDetails.getUser_detail().getBind_id() == 0) {
                mTvTagYuanPan.setVisibility(View.VISIBLE);
                mTvTagYuanPan.setText(R.string.client_yuanpan);
            } else {
                mTvTagYuanPan.setVisibility(View.VISIBLE);
                mTvTagYuanPan.setText(R.string.client_chongpan);
                mTvGenjin.setBackgroundResource(R.drawable.btn_wait_check_clock);
            }
        } else {
            mTvTagYuanPan.setVisibility(View.GONE);
        }

        // Keeps exactly one of "封杀客户" and "解除封杀" in the menu, matching is_shut_out. Either one is
        // added at the end of the list.
        if (mClientDetails.getUser_detail().getIs_shut_out() == 1) {
            mTvShut.setVisibility(View.VISIBLE);
            if (moreItems.contains("封杀客户")) {
                moreItems.remove("封杀客户");
            }

            if (!moreItems.contains("解除封杀")) {
                moreItems.add("解除封杀");
            }
        } else {
            mTvShut.setVisibility(View.GONE);
            if (moreItems.contains("解除封杀")) {
                moreItems.remove("解除封杀");
            }

            if (!moreItems.contains("封杀客户")) {
                moreItems.add("封杀客户");
            }
        }

        // The business tag has four outcomes: description plus data, data alone, description plus
        // "全部" when there is no business id or data, or hidden when neither is present.
        if (mClientDetails.getUser_detail().getBusiness_id() != 0 && !StringUtils.isEmpty(mClientDetails.getUser_detail().getBusiness_data())) {
            mTvBusinessTag.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(mClientDetails.getUser_detail().getBusiness_disc())) {
                mTvBusinessTag.setText(String.format("%s%s", mClientDetails.getUser_detail().getBusiness_disc(), mClientDetails.getUser_detail().getBusiness_data()));
            } else {
                mTvBusinessTag.setText(String.format("%s", mClientDetails.getUser_detail().getBusiness_data()));

            }
        } else {
            if (!StringUtils.isEmpty(mClientDetails.getUser_detail().getBusiness_disc())) {
                mTvBusinessTag.setVisibility(View.VISIBLE);
                mTvBusinessTag.setText(String.format("%s%s", mClientDetails.getUser_detail().getBusiness_disc(), "全部"));
            } else {
                mTvBusinessTag.setVisibility(View.GONE);
            }
        }

        // Joins the industry codes from level 3 up to level 1 with "/"; for example "C", "B", "A"
        // give "C/B/A". If level 3 is empty and level 2 is present, the text starts with "/".
        StringBuilder stringBuilder = new StringBuilder();//加入行业
        if (!StringUtils.isEmpty(mClientDetails.getUser_detail().getCode_3_str())) {
            stringBuilder.append(mClientDetails.getUser_detail().getCode_3_str());
        }

        if (!StringUtils.isEmpty(mClientDetails.getUser_detail().getCode_2_str())) {
            stringBuilder.append("/");
            stringBuilder.append(mClientDetails.getUser_detail().getCode_2_str());
        }

        if (!StringUtils.isEmpty(mClientDetails.getUser_detail().getCode_1_str())) {
            stringBuilder.append("/");
            stringBuilder.append(mClientDetails.getUser_detail().getCode_1_str());
        }

        if (!StringUtils.isEmpty(stringBuilder.toString())) {
            mTvJoinIndustry.setText(stringBuilder.toString());
            mTvJoinIndustry.setVisibility(View.VISIBLE);
        } else {
            mTvJoinIndustry.setText("");
            mTvJoinIndustry.setVisibility(View.GONE);
        }

        if (mClientDetails.getUser_detail().getIs_join() == 1) {
            mTvIsJoin.setVisibility(View.VISIBLE);
        } else {
            mTvIsJoin.setVisibility(View.GONE);

        }
    }

    /**
     * Puts a found name in front of the stored name. For stored "Li,Wang" and found "Zhang", the
     * part before the first comma is replaced, giving "Zhang,Wang". String.replace changes every
     * occurrence of that part, not just the first. Without a comma the result is "Zhang,Li".
     */
    private void showName(String found) {
        String userName = mClientDetails.getUser_detail().getUser_name();
        if (found != null) {
            if (userName.contains(",")) {
                String s = userName.substring(0, userName.indexOf(","));
                userName = userName.replace(s, found);
            } else {
                userName = String.format("%s,%s", found, userName);
            }

        }

        // The nickname is added in full-width brackets for every type except brand clients.
        if (mClientDetails.getUser_detail().getEntrust_type() != 2) {
            if (!StringUtils.isEmpty(mClientDetails.getUser_detail().getUser_nick())) {
                userName += ("（" + mClientDetails.getUser_detail().getUser_nick() + "）");
            }
        }

        mTvName.setText(userName);

    }

    @Override
    public void showBindPhoneResultView(BaseResponse response, TextView mTvConfirm) {
        // The button is enabled again before the result is checked, so a failed bind can be
        // retried.
        mTvConfirm.setEnabled(true);
        if (response.getCode().equals("200")) {
            yinhaoDialog.dismiss();
            if (response.getData() != null) {

                mCallPhone = new Gson().fromJson(new Gson().toJson(response.getData()), CallPhone.class);
                // Without a relayed phone in the response the dialog closes and nothing is
                // dialled.
                if (StringUtils.isEmpty(mCallPhone.getPhone())) {
                    return;
                }

                // After PhoneUtil.call reports back, the follow dialog is posted 100 ms later. A
                // screen opened from a greet gets the greet follow dialog; any other gets the call
                // follow dialog, seeded with the tags and the call's follow_id.
                PhoneUtil.call(this, mCallPhone.getPhone(), () -> new Handler().postDelayed(() -> {
                    if (getIntent().hasExtra(EXTRA_CLIENT_FROM) && getIntent().getStringExtra(EXTRA_CLIENT_FROM).equals(FROM_GREET)) {
                        mGreetDialog = ClientDetailGreetGenjinDialog.newInstance(FROM_DETAIL_CALL);
                        mGreetDialog.setDialogCallback(this);

                        if (mGreetDialog.isAdded()) {
                            mGreetDialog.dismiss();
                        } else {
                            mGreetDialog.show(getSupportFragmentManager(), "genjin");
                        }
                    } else {
                        mCallGenjinDialog = ClientDetailCallGenjinDialog.newInstance(mGenjinTags.getData());
                        mCallGenjinDialog.setIsIndustryButtonEnable(isFollowIndustryEnable());
                        mCallGenjinDialog.setIsRequireEnable(mIsClickRequire);
                        mCallGenjinDialog.setDialogCallback(ClientDetailsActivity.this);

                        if (mCallGenjinDialog.isAdded()) {
                            mCallGenjinDialog.dismiss();
                        } else {
                            mCallGenjinDialog.show(getSupportFragmentManager(), "genjin");
                        }

                        // The call position is set after show, on the instance created just above.
                        mCallGenjinDialog.setCallPosition(mCallPhone.getFollow_id());
                    }
                    mGenjinType = FROM_DETAIL_CALL;
                }, 100));
            }
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    /**
     * Industry follow-up in the call dialog is offered only for type 0.
     */
    private boolean isFollowIndustryEnable() {
        return mClientDetails.getUser_detail().getEntrust_type() == 0;
    }

    /**
     * Empty; number selection arrives through the overload that also receives the from-tag.
     */
    @Override
    public void onCallCommitClick(String bindPhone, TextView tvConfirm) {

    }

    /**
     * The bind request sends type 3 for a greet call and type 4 for a type 2 client. Type 4 is set
     * last, so it wins when both apply. Otherwise no type key is sent.
     */
    @Override
    public void onCallCommitClick(String bindPhone, TextView tvConfirm, String fromTag) {
        mSelectCallPhone = bindPhone;
        if (mClientDetails.getUser_detail() != null) {
            tvConfirm.setEnabled(false);
            HashMap<String, Object> map = new HashMap<>();
            map.put("phone_a", bindPhone);
            map.put("user_id", mClientDetails.getUser_detail().getUser_id());
            map.put("AuthToken", UserInfoUtils.getUserToken(this));
            map.put("landlord", 0);
            if (fromTag.equals(FROM_DETAIL_GREET_CALL)) {
                map.put("type", 3);
            }

            if (mClientType == 2) {
                map.put("type", 4);
            }

            mPresenter.bindPhone(map, tvConfirm);
        }
    }

    @Override
    public void onCallGenjinCommitClick(Map<String, Object> map, TextView mTvConfirm, boolean mIsPhoneCorrect, boolean mIsFinish,
                                        Map<String, Object> requireMap, boolean mIsShowIndustryDialog) {

        // When the dialog reports the number as correct, the pairing of the agent number, the
        // client's phone and the relayed phone is released.
        if (mIsPhoneCorrect) {
            if (mClientDetails.getUser_detail() != null) {
                mPresenter.unbindPhone(mSelectCallPhone, mClientDetails.getUser_detail().getUser_phone(),
                        mCallPhone.getPhone(), mClientId, UserInfoUtils.getUserToken(this));

            }
        }

        // Finishing closes the dialog and reloads the client without sending a follow-up.
        if (mIsFinish) {
            mCallGenjinDialog.clearText();
            mCallGenjinDialog.dismiss();

            mPresenter.getClientMsg(mClientId, UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
        } else {
            this.mIsShowIndustryDialog = mIsShowIndustryDialog;
            map.put("user_id", mClientId);
            map.put("entrust_type", mClientType);
            map.put("brand_id", mClientDetails.getUser_detail().getBrand_id());
            map.put("AuthToken", UserInfoUtils.getUserToken(this));
            map.put("agent_id", UserInfoUtils.getAgentId(this));

            // Type 2 clients use the brand follow endpoint; every other type uses the normal one.
            if (mClientType == 2) {
                mPresenter.commitBrandGenjin(map);
            } else {
                mPresenter.commitGenjin(map);
            }

            // The demand map gets the ids, token, is_push_join 1 and the call's binding id when
            // there is one. When is_push_fitment is 0, house_area falls back to 1 if the client
            // has no area demand.
            if (requireMap != null) {
                requireMap.put("user_id", mClientId);
                requireMap.put("agent_id", Objects.requireNonNull(UserInfoUtils.getAgentId(this)));
                requireMap.put("AuthToken", Objects.requireNonNull(UserInfoUtils.getUserToken(this)));
                requireMap.put("is_push_join", 1);

                if (mCallPhone != null) {
                    requireMap.put("binding_phone_id", mCallPhone.getBinding_phone_id());
                }

                if (requireMap.containsKey("is_push_fitment") && (int) requireMap.get("is_push_fitment") == 0) {
                    if (!StringUtils.isEmpty(mClientDetails.getUser_detail().getArea_demand())) {
                        requireMap.put("house_area", mClientDetails.getUser_detail().getArea_demand());
                    } else {
                        requireMap.put("house_area", 1);
                    }
                }

                mPresenter.postRequire(requireMap);
            }
            // The button stays disabled until showCommitGenjinResultView or showNetErrorView
            // restores it.
            mTvConfirm.setEnabled(false);
            mTvConfirm.setBackgroundResource(R.drawable.click_enable_gray_shape);
            this.mTvConfirm = mTvConfirm;
        }
    }

    /**
     * Updates the local is_collect flag instead of reloading. A new collect opens the label dialog
     * with the id and label options from the response, or with an empty bean when the data is
     * "[]".
     */
    @Override
    public void showCollectResultView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            if (mClientDetails.getUser_detail() != null) {
                if (mClientDetails.getUser_detail().getIs_collect() == 1) {
                    mClientDetails.getUser_detail().setIs_collect(2);
                    mIvStarCollect.setImageResource(R.drawable.icon_star_uncollect);
                } else if (mClientDetails.getUser_detail().getIs_collect() == 2) {
                    ClientLableBean bean = new ClientLableBean();
                    if (response.getData() != null && !response.getData().toString().equals("[]")) {
                        bean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                                new TypeToken<ClientLableBean>() {
                                });
                    }

                    mClientDetails.getUser_detail().setIs_collect(1);
                    mIvStarCollect.setImageResource(R.drawable.icon_star_collected);

                    mLableDialog = ClientDetailLableDialog.newInstance(bean.getId(), bean.getLabel_arr(), null);

                    mLableDialog.setDialogCallback(ClientDetailsActivity.this);

                    if (mLableDialog.isAdded()) {
                        mLableDialog.dismiss();
                    } else {
                        mLableDialog.show(getSupportFragmentManager(), "lable");
                    }
                }
            }
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showGenjinTagsResultView(BaseResponse response) {

    }

    @Override
    public void showCommitGenjinResultView(BaseResponse response) {
        // The button is restored before the code is checked, so it is usable again after both
        // success and failure.
        mTvConfirm.setBackgroundResource(R.drawable.add_friend_button_bg);
        mTvConfirm.setEnabled(true);
        if (response.getCode().equals("200")) {
            if (mGenjinType.equals(FROM_DETAIL_CALL)) {
                mCallGenjinDialog.clearText();
                mCallGenjinDialog.dismiss();

                // The industry confirmation appears after a call follow-up only when the dialog
                // asked for it, mLatestFollowNull is set and the type is 0 or 1. Clearing
                // mLatestFollowNull keeps it from appearing again until the flag is set anew.
                if (mIsShowIndustryDialog && mLatestFollowNull) {
                    if (mClientType == 0 || mClientType == 1) {
                        mLatestFollowNull = false;
                        mIndustryEnsureDialog = ClientCallIndustryEnsureDialog
                                .newInstance(mClientDetails.getUser_detail().getConcrete_industry(),
                                        mClientDetails.getUser_detail().getPrice_demand(),
                                        mClientDetails.getUser_detail().getArea_demand(),
                                        mClientDetails.getUser_detail().getCode_1_str(),
                                        mClientDetails.getUser_detail().getCode_2_str(),
                                        mClientDetails.getUser_detail().getCode_3_str());
                        mIndustryEnsureDialog.setDialogCallback(new ClientCallIndustryEnsureDialog.DialogCallback() {
                            @Override
                            public void onConfirmIndustryClick(Map<String, Object> map) {
                                // An empty map just closes the dialog. A non-empty map sends the
                                // demand edit and switches mGenjinType, so the next successful
                                // response handled here closes the industry dialog.
                                if (map.size() > 0) {
                                    map.put("user_id", mClientId);
                                    map.put("AuthToken", UserInfoUtils.getUserToken(ClientDetailsActivity.this));
                                    mPresenter.editClientDemand(map);
                                    mGenjinType = FROM_DETAIL_CALL_AFTER_MSG;
                                } else {
                                    mIndustryEnsureDialog.dismiss();
                                }
                            }
                        });

                        mIndustryEnsureDialog.show(getSupportFragmentManager(), "lable");
                    }
                }
            } else if (mGenjinType.equals(FROM_DETAIL_CALL_AFTER_MSG)) {

                mIndustryEnsureDialog.clearText();
                mIndustryEnsureDialog.dismiss();
            }

            // Every successful response handled here reloads the client record.
            mPresenter.getClientMsg(mClientId, UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String message) {
        super.showNetErrorView(message);
        // Restores only a button that is still disabled, so a network error does not change a
        // button that is already usable.
        if (mTvConfirm != null && !mTvConfirm.isEnabled()) {
            mTvConfirm.setBackgroundResource(R.drawable.add_friend_button_bg);
            mTvConfirm.setEnabled(true);
        }
    }

    @Override
    public void showLatestGenjinResultView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            // A null or "[]" body hides the latest-follow row; a non-200 code leaves the row as it
            // was.
            if (response.getData() == null || response.getData().toString().equals("[]")) {
                mLayoutLatestFollow.setVisibility(View.GONE);
            } else {
                mLatestFollow = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                        new TypeToken<ClientDetailLookFollowBean>() {
                        });

                mLayoutLatestFollow.setVisibility(View.VISIBLE);
                if (mLatestFollow != null) {
                    setLatestFollowView(mLatestFollow);
                }
            }
        }
    }

    @Override
    public void showSaveLookRecordResultView(BaseResponse response) {

    }

    @Override
    public void showUnBindPhoneResultView(BaseResponse response) {
        if (!response.getCode().equals("200")) {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void unRelateUser(int position, ClientMsgBean.UserBindListBean relateBean) {
        // The confirm dialog sends the unrelate request with the list position, which
        // showRemoveRelateUserResultView uses to drop the entry.
        mDialog = ClientUnbindRemindDialog.newInstance(getResources().getString(R.string.client_unbind_remind));
        mDialog.show(getSupportFragmentManager(), "upgrade");
        mDialog.setDialogCallback(() -> {
            mPresenter.unRelateUser(position, relateBean.getUser_id(), mClientId, UserInfoUtils.getUserToken(this));
            mDialog.dismiss();
        });
    }

    @Override
    public void toClientDetail(int position, ClientMsgBean.UserBindListBean relateBean) {
        // Opens a new instance of this screen for the related client, without a from-tag.
        start(this, relateBean.getUser_id());
    }

    @Override
    public void setYuanPan(int position, ClientMsgBean.UserBindListBean relateBean) {
        // Once confirmed, the chosen related client is made the original; its result triggers a
        // reload.
        mDialog = ClientUnbindRemindDialog.newInstance(getResources().getString(R.string.client_set_yuanpan_remind));
        mDialog.show(getSupportFragmentManager(), "upgrade");
        mDialog.setDialogCallback(() -> {
            mPresenter.setYuanPan(relateBean.getUser_id(), UserInfoUtils.getUserToken(this));
            mDialog.dismiss();
        });
    }

    @Override
    public void showRelateUserResultView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            ToastUtils.showShort(this, "成功关联客户！");
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }

        // Reloads after every relate attempt, whether it succeeded or not, as long as a token is
        // stored.
        if (!StringUtils.isEmpty(UserInfoUtils.getUserToken(this))) {
            mPresenter.getClientMsg(mClientId, UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
        }
    }

    @Override
    public void showRemoveRelateUserResultView(BaseResponse response, int pos) {
        if (response.getCode().equals("200")) {
            ToastUtils.showShort(this, "关联客户取消成功！");
            // Removes the entry locally by position instead of reloading, and hides the list when
            // nothing is left.
            mRelateDatas.remove(pos);
            mRelateListAdapter.setData(mRelateDatas);
            if (mRelateDatas.size() <= 0) {
                mLayoutRelateList.setVisibility(View.GONE);

            }
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showSetYuanPanResultView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            ToastUtils.showShort(this, "设置成功");
            mPresenter.getClientMsg(mClientId, UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @SuppressLint("SetTextI18n")
    private void setLatestFollowView(ClientDetailLookFollowBean bean) {
        TextView tvStep = findViewById(R.id.tvStep);
        // Text fields are only written when the new value is non-empty, so an empty value leaves
        // the earlier text in place.
        if (!StringUtils.isEmpty(bean.getStep())) {
            tvStep.setText(bean.getStep());
        }

        TextView tvHandler = findViewById(R.id.tvHandler);
        TextView tvTime = findViewById(R.id.tvTime);

        if (!StringUtils.isEmpty(bean.getName())) {
            tvHandler.setText(bean.getName());
        }

        if (!StringUtils.isEmpty(bean.getCreate_time())) {
            tvTime.setText(bean.getCreate_time());
        }
        // "report" shows the arrival time and remark. The order-related steps reuse the remark
        // view to show the viewing order id. These views are made visible here and never hidden
        // again, and other steps leave them unchanged.
        switch (bean.getStep_name()) {
            case "report"://报备信息
                TextView tvArriveTime = findViewById(R.id.tvArriveTime);
                TextView tvRemark = findViewById(R.id.tvRemark);
                tvArriveTime.setVisibility(View.VISIBLE);
                tvRemark.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(bean.getPredict_see_time())) {
                    tvArriveTime.setText(String.format("到场时间：%s", bean.getPredict_see_time()));
                }

                if (!StringUtils.isEmpty(bean.getIntro())) {
                    tvRemark.setText(String.format("备注：%s", bean.getIntro()));
                }
                break;
            case "march_in"://进场
            case "pay_log"://收定
            case "refund"://退定
            case "bargain"://议价
            case "financial"://财务
                TextView mTvOrderId = findViewById(R.id.tvRemark);
                mTvOrderId.setVisibility(View.VISIBLE);
                mTvOrderId.setText(String.format(Locale.CHINESE, "带看订单ID：%d", bean.getOrder_id()));
                break;

            default:
                break;
        }
    }

    @Override
    public void showGetAgentGroupSite(BaseResponse response) {
        // Caches the site list and opens the dropdown right away; an empty or failed response does
        // nothing.
        if (response.getCode().equals("200") && !response.getData().toString().equals("[]")) {
            mCitySites = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                    new TypeToken<List<CityBean>>() {
                    });

            if (mCitySites.size() > 0) {
                showCitySitePopDialog(mCitySites);
            }
        }
    }


    @Override
    public void showCommitGreetGenjinResultView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            // Success clears and closes the greet dialog; a failure keeps it open with the
            // server's message.
            mGreetDialog.clearText();
            mGreetDialog.dismiss();
            ToastUtils.showShort(this, getString(R.string.account_submit_success));

        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showSetLableResultView(BaseResponse response) {

        if (response.getCode().equals("200")) {
            // Success clears and closes the label dialog; a failure keeps it open with the
            // server's message.
            mLableDialog.clearText();
            mLableDialog.dismiss();
            ToastUtils.showShort(this, getString(R.string.account_submit_success));

        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void onGrfeetGenjinCommitClick(String content, TextView mTvConfirm, boolean mIsPhoneCorrect, int isPurpose, boolean mIsFinish) {
        // Releases the number pairing the same way as the call follow path, then either closes the
        // dialog or checks and sends the greet follow-up.
        if (mIsPhoneCorrect) {
            if (mClientDetails.getUser_detail() != null) {
                mPresenter.unbindPhone(mSelectCallPhone, mClientDetails.getUser_detail().getUser_phone(),
                        mCallPhone.getPhone(), mClientId, UserInfoUtils.getUserToken(this));
            }
        }
        if (mIsFinish) {
            mGreetDialog.clearText();
            mGreetDialog.dismiss();
        } else {
            // Empty content stops here with a toast before the button is disabled, so the agent
            // can type and submit again.
            if (StringUtils.isEmpty(content)) {
                ToastUtils.showShort(this, "请填写跟进内容");
                return;
            }

            Map<String, Object> greetMap = new HashMap<>();
            // The greet follow-up sends the stored site id, not mSiteAgentId, so it ignores the
            // city picked on this screen.
            greetMap.put("city", UserInfoUtils.getSiteId(this));
            greetMap.put("AuthToken", UserInfoUtils.getUserToken(this));
            greetMap.put("content", content);
            greetMap.put("user_id", mClientId);
            greetMap.put("is_purpose", isPurpose);
            mPresenter.commitGreetGenjin(greetMap);
            this.mTvConfirm = mTvConfirm;
            mTvConfirm.setEnabled(false);
            mTvConfirm.setBackgroundResource(R.drawable.click_enable_gray_shape);

        }
    }

    @Override
    public void onSelectLableCommitClick(int id, String content, TextView mTvConfirm) {
        // Only the label id, text and token are sent; the dialog's button is left as the dialog
        // set it.
        mPresenter.setLable(id, content, UserInfoUtils.getUserToken(this));
    }

    @Override
    public void showAddClientRequireResultView(BaseResponse response) {
        // After the demand is added, both the record and the demand are reloaded, which also
        // updates the tvRequest text.
        if (response.getCode().equals("200")) {
            mRecommendDialog.clearText();
            mRecommendDialog.dismiss();
            ToastUtils.showShort(this, "提交成功！");
            mPresenter.getClientMsg(mClientId, UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
            mPresenter.getClientRequire(mClientId, UserInfoUtils.getUserToken(this));
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showGetClientRequireResultView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            // A stored demand switches tvRequest to the recommend flow; "[]" or a failed request
            // switches it back to the demand follow flow.
            if (!response.getData().toString().equals("[]")) {
                mClientRequireBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                        new TypeToken<ClientRequireBean>() {
                        });

                mTvClientRequest.setText("推荐跟进");

            } else {
                mTvClientRequest.setText("需求跟进");

            }
        } else {
            mTvClientRequest.setText("需求跟进");

        }
    }

    @Override
    public void onRequireGenjinCommitClick(int mIsPushFitment, int mIsPushCertificate, int mIsPushJoin) {
        // Sends the three push flags with the client, agent and token to create the demand.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mClientId);
        map.put("agent_id", UserInfoUtils.getAgentId(this));
        map.put("AuthToken", UserInfoUtils.getUserToken(this));
        map.put("is_push_fitment", mIsPushFitment);
        map.put("is_push_certificate", mIsPushCertificate);
        map.put("is_push_join", mIsPushJoin);
        mPresenter.addClientRequire(map);
    }

    @Override
    public void showCheckDeviceResultView(BaseResponse response) {
        // A failed device check clears the stored user and opens login after 500 ms, so the toast
        // is shown before this screen closes.
        if (!response.getCode().equals("200")) {
            ToastUtils.showLong(this, response.getMsg());
            UserInfoUtils.clearUserInfo(this);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoginActivity.start(ClientDetailsActivity.this);
                    finish();
                }
            }, 500);
        }
    }

    @Override
    public void showPutRequireResultView(BaseResponse response) {
        // After the demand posted from the call follow dialog succeeds, both the record and the
        // demand are reloaded.
        if (response.getCode().equals("200")) {
            mPresenter.getClientMsg(mClientId, UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
            mPresenter.getClientRequire(mClientId, UserInfoUtils.getUserToken(this));
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showSetTagResultView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            // Success closes and clears the tag editor and reloads the record so the new label
            // shows.
            mClientTagEditDialog.dismiss();
            mClientTagEditDialog.clear();
            mPresenter.getClientMsg(mClientId, UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showShutOrRemoveResultView(BaseResponse response, String tagFrom) {
        // The server message is kept for failures and for unknown tags; on success "shut" and
        // "remove_shut" show local texts, and the record reloads to swap the menu items.
        String msg = response.getMsg();
        if (response.getCode().equals("200")) {
            if (tagFrom.equals("shut")) {//封杀
                msg = getString(R.string.shut_client_success);
            } else if (tagFrom.equals("remove_shut")) {
                msg = getString(R.string.remove_shut_success);
            }

            mPresenter.getClientMsg(mClientId, UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
        }

        ToastUtils.showShort(this, msg);
    }

    @Override
    public void showRecommendCompanyResultView(BaseResponse response) {

        // On success both the record and the demand are reloaded; on failure only the message is
        // shown.
        if (response.getCode().equals("200")) {
            mPresenter.getClientMsg(mClientId, UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
            mPresenter.getClientRequire(mClientId, UserInfoUtils.getUserToken(this));

        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 comes from the client search; a missing search_client_id sends 0 as the client to
        // relate.
        if (requestCode == 1) {
            if (data != null) {
                int searchId = data.getIntExtra("search_client_id", 0);
                mPresenter.relateUser(searchId, mClientId, UserInfoUtils.getUserToken(this));
            }
        } else if (requestCode == 2 || requestCode == 10) {//跟进完成刷新
            // Only code 10, from the normal follow screen, can carry the industry-dialog flag;
            // both 2 and 10 reload the record.
            if (requestCode == 10 && data != null) {
                if (data.hasExtra("is_show_industry_dialog")) {
                    LogUtils.e("client detail show industry dialog");
                    mLatestFollowNull = data.getBooleanExtra("is_show_industry_dialog", false);
                }
            }

            mPresenter.getClientMsg(mClientId, UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
        } else if (requestCode == ClientRequireFollowActivity.REQUEST_CODE_REFRESH_MSG) {
            // The demand follow screen asks for a reload only by returning is_refresh true.
            if (data != null && data.getBooleanExtra("is_refresh", false)) {
                mPresenter.getClientMsg(mClientId, UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
                mPresenter.getClientRequire(mClientId, UserInfoUtils.getUserToken(this));
            }
        }
    }

    @Override
    protected Subscription subscriptionEvents() {
        // Bus events are handled on the main thread. A report refresh reloads the record when a
        // token is stored, and a follow refresh from "latest_follow" sets the industry-dialog
        // flag. The city picker's own event uses another tag and changes nothing here.
        return RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> {
                            if (o instanceof RefreshReportEvent) {//看房刷新
                                if (!StringUtils.isEmpty(UserInfoUtils.getUserToken(this))) {
                                    mPresenter.getClientMsg(mClientId, UserInfoUtils.getAgentId(ClientDetailsActivity.this), UserInfoUtils.getUserToken(ClientDetailsActivity.this));
                                }

                            } else if (o instanceof RefreshClientDetailFollowEvent) {
                                if (((RefreshClientDetailFollowEvent) o).mFrom.equals("latest_follow")) {
                                    mLatestFollowNull = true;
                                }
                            }
                        }
                )
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes the presenter's requests so their callbacks do not reach this destroyed
        // screen.
        mPresenter.unSubscribe();
    }


    /**
     * Opens the screen with only a client id, so setClientView applies no from-tag behaviour.
     */
    public static void start(Context c, int clientId) {
        Intent intent = new Intent(c, ClientDetailsActivity.class);
        intent.putExtra(EXTRA_CLIENT_ID, clientId);
        c.startActivity(intent);
    }

    /**
     * The from-tag selects the greet or greet-call behaviour in setClientView, getChildView and
     * showBindPhoneResultView.
     */
    public static void start(Activity activity, int clientId, String clientFrom) {
        Intent intent = new Intent(activity, ClientDetailsActivity.class);
        intent.putExtra(EXTRA_CLIENT_ID, clientId);
        intent.putExtra(EXTRA_CLIENT_FROM, clientFrom);
        activity.startActivity(intent);
    }

    /**
     * The agent id is read only when clientFrom is FROM_DETAIL_GREET_CALL, where it becomes
     * mCollectAgentId for uncollecting.
     */
    public static void start(Activity activity, int clientId, String clientFrom, String agentId) {
        Intent intent = new Intent(activity, ClientDetailsActivity.class);
        intent.putExtra(EXTRA_CLIENT_ID, clientId);
        intent.putExtra(EXTRA_AGENT_ID, agentId);
        intent.putExtra(EXTRA_CLIENT_FROM, clientFrom);
        activity.startActivity(intent);
    }

    /**
     * Builds the intent without starting it and tags it with the "com.notification.url" action, so
     * a notification can wrap it.
     */
    public static Intent launchNotificationIntent(Context context, int clientId) {
        Intent intent = new Intent(context, ClientDetailsActivity.class);
        intent.setAction("com.notification.url");
        intent.putExtra(EXTRA_CLIENT_ID, clientId);
        return intent;
    }
}
